/*
 * Binds news items into rows with a picture, a title, a recommend badge and a line giving the
 * publish time and view count. Row clicks are reported through the base adapter's child-click
 * listener on R.id.item_course_root.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;

import java.util.ArrayList;

public class HomeMode5NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    Context context;
    public HomeMode5NewsAdapter(Context context, ArrayList<NewsListBean> datas) {
        super(R.layout.item_home_mode5_news, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        ImageView imgPortrait = helper.getView(R.id.img_portrait);
        SuperButton sbRecommend = helper.getView(R.id.item_news_sb_recommend);
        // No placeholder is set, so the default image appears only when the load fails.
        GlideApp.with(context).load(item.getNewsPic()).error(R.mipmap.img_default)
                .centerCrop().into(imgPortrait);

        // Only a flag of exactly 1 shows the badge. Rows are reused, so both branches must set the
        // visibility.
        if (item.getRecommendFlag() == 1) {
            sbRecommend.setVisibility(View.VISIBLE);
        } else {
            sbRecommend.setVisibility(View.GONE);
        }
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // The line is the publish time, two spaces, the view label, then the count with its
        // suffix, so a count of 8 ends in "浏览 8次".
        simplifySpanBuild.append(item.getPublishTime()).append("  浏览 ").append(item.getClickCount() + "次").build();
        helper.setText(R.id.item_news_time, simplifySpanBuild.build());
        helper.setText(R.id.item_news_title, item.getNewsTitle());
        // The title view's style is set through TextViewUtils.setTextStyle with argument 1 on
        // every bind.
        TextViewUtils.setTextStyle((TextView) helper.getView(R.id.item_news_title), 1);



    }

}
