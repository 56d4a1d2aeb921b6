/*
 * Binds each MyTrainingPlanBean to a row of item_favorite_training_plan. Every convert call loads
 * the cover with rounded corners, fills the name, course count and validity text, and shows an
 * agreement link only when the plan has a protocol; clicking that link goes to ModeController with
 * the constructor's Activity.
 */
package com.dravadex.norbedex.view.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.response.bean.MyTrainingPlanBean
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MyTrainingPlanAdapter(
    context: Activity,
    data:List<MyTrainingPlanBean>
):BaseQuickAdapter<MyTrainingPlanBean,BaseViewHolder>(R.layout.item_favorite_training_plan,data){
    var context = context
    /**
     * getDimension returns pixels as a float and toInt truncates, so 12.75 px becomes 12.
     */
    var home_space = context.resources.getDimension(R.dimen.home_space).toInt()
    var home_bottom_space = context.resources.getDimension(R.dimen.home_bottom_space).toInt()

    override fun convert(helper: BaseViewHolder, item: MyTrainingPlanBean) {
        // li_shoucang is hidden on every bind, so it never shows in this list.
        helper.getView<View>(R.id.li_shoucang).visibility = View.GONE


        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvCourseType = helper.getView<TextView>(R.id.item_course_type)
        val tvNum = helper.getView<SuperButton>(R.id.item_course_num)
        val itemCourseImage = helper.getView<ImageView>(R.id.item_course_image)
        val tvValideTime = helper.getView<TextView>(R.id.tv_valide_time)
        val tv_agreement = helper.getView<TextView>(R.id.tv_agreement)

        // If loading fails, img_default is shown; corners are rounded by 5 dp converted to pixels,
        // with a margin of 0.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.cover)).error(R.mipmap.img_default)
            .transform(RoundedCornersTransformation(
                CommonUtil.dip2px(context,5f),
                0)).into(itemCourseImage)

        tvName.text = item.name
        // A courseNum of 3 renders as "3个课程" (3 courses).
        tvNum.text = "${item.courseNum}个课程"
        tvNum.visibility = View.VISIBLE

        //有效期
        tvValideTime.visibility = View.VISIBLE
        tvValideTime.text = "有效期：" + item.indate
        // Rows are recycled, so visibility is set both ways on each bind; a protocolId of 0 or
        // below hides the link.
        tv_agreement.visibility = if(item.protocolId>0) View.VISIBLE else View.GONE
        tv_agreement.setOnClickListener {
            ModeController.startProtocolNewActivity(context,item.packageId.toInt(),"PACKAGE",item.protocolId,0,0,0L,-1L,
                "", 0,false,0)
        }
    }
}
