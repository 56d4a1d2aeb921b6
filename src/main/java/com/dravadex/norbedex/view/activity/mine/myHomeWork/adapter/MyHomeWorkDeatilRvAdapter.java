/*
 * Shows an upload's pictures as a grid of at most three cells, and marks the third as a show-more
 * tile when there are more. getItemCount caps the count and records in showMore whether the cap
 * applied, and convert reads that flag when it binds each cell.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;

import java.util.List;

public class MyHomeWorkDeatilRvAdapter extends BaseQuickAdapter<UploadBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Education Ltd.";
    private List<UploadBean> uploadBeans;
    private boolean showMore;

    public MyHomeWorkDeatilRvAdapter(List<UploadBean> uploadBeans) {
        super(R.layout.item_my_home_work_detail_rv, uploadBeans);
        this.uploadBeans = uploadBeans;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadBean item) {
        // Every path is prefixed with IMAGE_URL, unlike the edit and preview adapters, which check
        // for "temp/" first.
        String imgUrl = UrlList.IMAGE_URL + "/" + item.getUploadFilePath();
        GlideApp.with(mContext).load(imgUrl).into(((ImageView) helper.getView(R.id.yd_item_my_home_work_item_image)));
        // The overlay appears only on the third cell, and only when the list was capped.
        if (showMore && helper.getLayoutPosition() == 2) {
            helper.getView(R.id.yd_ll_show_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.yd_ll_show_more).setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // e.g. 5 pictures give 3 cells and showMore true; 3 pictures give 3 cells and showMore
        // false.
        if (getData().size() > 3) {
            showMore = true;
            return 3;
        } else {
            showMore = false;
            return super.getItemCount();
        }
    }


}
