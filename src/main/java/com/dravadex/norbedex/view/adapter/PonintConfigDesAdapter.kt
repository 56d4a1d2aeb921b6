/*
 * Shows each ConfigDesBean as one item_ponint_desc row, pairing its title with an earn line built
 * from getIntegralNum and the integralName given at construction.
 */
package com.dravadex.norbedex.view.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.net.response.bean.ConfigDesBean
import com.dravadex.norbedex.R

class PonintConfigDesAdapter(
    var integralName :String
):BaseQuickAdapter<ConfigDesBean,BaseViewHolder>(R.layout.item_ponint_desc) {
    override fun convert(helper: BaseViewHolder, item: ConfigDesBean) {
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_score = helper.getView<TextView>(R.id.tv_score)
        tv_name.text = item.title
        // For getIntegralNum 10 and integralName "积分", this reads "获取10积分".
        tv_score.text = "获取"+item.getIntegralNum+integralName
    }

}
