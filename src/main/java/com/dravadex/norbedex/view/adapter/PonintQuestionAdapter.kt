/*
 * Fills item_ponint_desc rows from IntegralQuestionBean, pairing each question type description
 * with a score line that appends the integralName supplied at construction.
 */
package com.dravadex.norbedex.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.IntegralQuestionBean
import com.dravadex.norbedex.R

class PonintQuestionAdapter(
    var integralName :String
):BaseQuickAdapter<IntegralQuestionBean, BaseViewHolder>(R.layout.item_ponint_desc) {
    override fun convert(helper: BaseViewHolder, item: IntegralQuestionBean) {
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_score = helper.getView<TextView>(R.id.tv_score)
        tv_name.text = item.questionTypeDes
        // A score of 5 with integralName "积分" gives "获取5积分".
        tv_score.text = "获取"+item.score+integralName
    }

}
