/*
 * Binds question-bank rows: a root click, an icon loaded by Glide from a URL built by
 * CommonUtil.getImageUrl with head_big as placeholder and error image, and the bank name.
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

public class HomeMode3QuestionLibAdapter extends BaseQuickAdapter<TikuListBean, BaseViewHolder> {
    Context context;
    static String YDHXSTRING = "Example Co.";

    public HomeMode3QuestionLibAdapter(Context context, ArrayList<TikuListBean> data) {
        super(R.layout.item_home_mode3_footer_lib, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        ImageView img_icon = helper.getView(R.id.img_icon);
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getIconUrl())).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(img_icon);
        helper.setText(R.id.item_lib_name,item.getTikuName());
    }
}
