/*
 * Binds news entries to home-page rows: an optional picture, the title, and a meta line of publish
 * time and view count. When the entry is flagged, a bold tag in the theme color leads that line.
 * Clicks on the row root are registered, so the adapter's child-click listener receives them. A
 * divider is drawn under each row except the last.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.View;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.ArrayList;

/**
 * mode1 资讯
 */
public class HomeMode1NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;

    public HomeMode1NewsAdapter(Context context, ArrayList<NewsListBean> data) {
        super(R.layout.item_home_mode1_news, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        RoundedImageView roundedImageView = helper.getView(R.id.img_portrait);
        // Without a picture URL the image view is set to GONE, so picture rows and text-only rows
        // mix; the VISIBLE call undoes a GONE left on a recycled view.
        if (CheckUtil.isNotEmpty(item.getNewsPic())) {
            roundedImageView.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(item.getNewsPic())
                    .placeholder(R.mipmap.img_default)
                    .centerCrop()
                    .into(roundedImageView);
        } else {
            roundedImageView.setVisibility(View.GONE);
        }


        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // Only a flag of 1 adds the 推荐 tag; any other value gives the plain time and view-count
        // line.
        if (item.getRecommendFlag() == 1) {
            simplifySpanBuild.append(new SpecialTextUnit("推荐", CommonUtil.getThemeColor()).useTextBold())
                    .append("  " + item.getPublishTime())
                    .append(" · 浏览 ")
                    .append(String.valueOf(item.getClickCount()))
                    .build();
        } else {
            simplifySpanBuild.append(item.getPublishTime())
                    .append(" · 浏览 ")
                    .append(String.valueOf(item.getClickCount()))
                    .build();
        }


        helper.setText(R.id.item_news_time, simplifySpanBuild.build());
        helper.setText(R.id.item_news_title, item.getNewsTitle());

        //列表结束 行线处理
        if (getItemCount() - 2 >= helper.getLayoutPosition()) {
            helper.setVisible(R.id.line0, true);
        } else {
            helper.setVisible(R.id.line0, false);
        }
    }
}
