/*
 * Shows course-package tabs by targetName and highlights the row whose adapter position equals
 * selectPosition, using the theme colour and the selected background.
 */
package com.dravadex.norbedex.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.SearchLessonCoursePackageBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R

class LessonCoursePackageAdapter :
    BaseQuickAdapter<SearchLessonCoursePackageBean, BaseViewHolder>(R.layout.item_lesson_coursepackage) {
    /**
     * Starts at 0, so the first row is highlighted. Changing it only takes effect when rows are
     * bound again.
     */
    var selectPosition = 0

    override fun convert(
        helper: BaseViewHolder,
        item: SearchLessonCoursePackageBean
    ) {
        val tv_tabName = helper.getView<TextView>(R.id.tv_tabname)
        tv_tabName.text = item.targetName
        // Compared on every bind. Exactly one row matches while selectPosition is within the list.
        if (selectPosition == helper.adapterPosition) {
            tv_tabName.setTextColor(CommonUtil.getThemeColor())
                tv_tabName.setBackgroundResource(R.drawable.radio_back_select5)
        } else {
            tv_tabName.setTextColor(CommonUtil.getSysColor(R.color.gray_four))
            tv_tabName.setBackgroundResource(R.drawable.radio_back_normal5)
        }
    }
}
