/*
 * Binds question-bank tab cells: a root click listener, a Glide icon with head_big as placeholder
 * and error image, and the bank name.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.ArrayList;

public class HomeMode3TikuTableAdapter extends BaseQuickAdapter<TikuListBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;

    public HomeMode3TikuTableAdapter(Context context, ArrayList<TikuListBean> data) {
        super(R.layout.item_home_mode3_lib_tab, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuListBean item) {
        helper.addOnClickListener(R.id.item_root);
        // The image id comes from com.norbedex.edu.ysk.R, so the tab layout must contain that
        // id.
        ImageView img = helper.getView(com.norbedex.edu.ysk.R.id.item_image);
        // The URL is built by CommonUtil.getImageUrl from the icon value. While loading and on
        // failure, head_big is shown.
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getIconUrl())).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(img);
        helper.setText(R.id.item_name, item.getTikuName());
    }
}
