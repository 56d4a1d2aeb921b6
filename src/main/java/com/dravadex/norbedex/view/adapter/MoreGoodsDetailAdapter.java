/*
 * Binds each course entry of a multi-goods order to a row showing its commodity name, its real
 * price formatted by CommonUtil.covertYuanToString and its course status, plus a cover image
 * loaded with Glide.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.MoreGoodsDetailBean;

import java.util.List;

public class MoreGoodsDetailAdapter extends BaseQuickAdapter<MoreGoodsDetailBean.CourseInfoBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company";

    public MoreGoodsDetailAdapter(List<MoreGoodsDetailBean.CourseInfoBean> list) {
        super(R.layout.yd_more_order_detail_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreGoodsDetailBean.CourseInfoBean item) {
        helper.setText(R.id.more_item_title, item.getCommodityName())
                .setText(R.id.more_item_money, CommonUtil.covertYuanToString(item.getRealPrice()))
                .setText(R.id.more_item_state_type, item.getCourseStatus());
        RoundedImageView view= helper.getView(R.id.more_item_icon);
        // Glide loads the cover into the rounded view; if loading fails, the img_default
        // placeholder is shown instead.
        GlideApp.with(mContext).load(item.getCoverUrl()).error(R.mipmap.img_default).into(view);
    }
}
