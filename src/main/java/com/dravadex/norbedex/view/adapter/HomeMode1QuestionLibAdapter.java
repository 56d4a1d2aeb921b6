/*
 * Binds each question-bank entry to a footer card that shows its name and its icon. The icon is
 * loaded through CommonUtil.getImageUrl, with a default head image while loading and on failure.
 * Clicks on the card root are registered for the adapter's child-click listener.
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

/**
 * 主页题库
 */
public class HomeMode1QuestionLibAdapter extends BaseQuickAdapter<TikuListBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;

    public HomeMode1QuestionLibAdapter(Context context, ArrayList<TikuListBean> data) {
        super(R.layout.item_home_mode1_footer_lib, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        //图标
        ImageView portrait = helper.getView(R.id.img_icon);
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl(item.getIconUrl()))
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .into(portrait);

        helper.setText(R.id.item_lib_name, item.getTikuName());
    }
}
