/*
 * Binds each payment history entry of a multi-goods order to a row showing pay time, status and
 * pay type, with the paid price formatted by CommonUtil.covertYuanToString.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.MoreGoodsDetailBean;

import java.util.List;

public class MoreGoodsPayRecordAdapter extends BaseQuickAdapter<MoreGoodsDetailBean.PayHistoryBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company";

    public MoreGoodsPayRecordAdapter(List<MoreGoodsDetailBean.PayHistoryBean> data) {
        super(R.layout.yd_order_detail_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreGoodsDetailBean.PayHistoryBean item) {
        // Only the price gets the "￥" prefix; the time, status and type strings are shown exactly
        // as the bean returns them.
        helper.setText(R.id.order_detail_tv_paytime_content, item.getPayTime())
                .setText(R.id.order_detail_tv_paymeny_content, "￥" + CommonUtil.covertYuanToString(item.getPayPrice()))
                .setText(R.id.order_detail_tv_paystate_content, item.getPayStatus())
                .setText(R.id.order_detail_tv_payway_content, item.getPayType());
    }
}
