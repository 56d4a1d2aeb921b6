/*
 * Binds news items into rows that show an optional picture, the title, and a meta line of publish
 * time and view count. When the recommend flag is 1, the meta line starts with a bold,
 * theme-coloured "recommended" label. Taps on the row root go to the base adapter's child-click
 * listener, and the divider is hidden on the last row.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.ArrayList;

public class HomeMode2NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {


    static String YDHXSTRING = "Example Company";

    Context context;
    public HomeMode2NewsAdapter(Context context, ArrayList<NewsListBean> data) {
        super(R.layout.item_home_mode2_news,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.addOnClickListener(R.id.item_news_root);
        ImageView portrit = (ImageView) helper.getView(R.id.img_portrait);
        // Without a picture URL the image view is set to GONE so the text takes the space; setting
        // it VISIBLE in the other branch undoes this on recycled holders.
        if (CheckUtil.isNotEmpty(item.getNewsPic())){
            portrit.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(item.getNewsPic())
                    .centerCrop()
                    .into(portrit);
        }else {
            portrit.setVisibility(View.GONE);
        }
        // Parts are appended in order; e.g. a click count of 35 ends the line with " · 浏览 35".
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        //判断该资讯是否被推荐为热门资讯
        if (item.getRecommendFlag() == 1){
            simplifySpanBuild.append(
                    new SpecialTextUnit("推荐", CommonUtil.getThemeColor()).useTextBold())
                            .append("  "+item.getPublishTime())
                            .append(" · 浏览 ")
                            .append(String.valueOf(item.getClickCount()))
                            .build();
        }else {
            simplifySpanBuild.append(item.getPublishTime())
                    .append(" · 浏览 ")
                    .append(String.valueOf(item.getClickCount()))
                    .build();
        }

        helper.setText(R.id.item_news_time,simplifySpanBuild.build());
        helper.setText(R.id.item_news_title,item.getNewsTitle());
        // With five rows and no header or footer, itemCount minus 2 is 3, so positions 0 to 3 show
        // line0 and position 4 hides it.
        int pos = helper.getLayoutPosition();
        if (getItemCount()-2 >= pos){
            helper.setVisible(R.id.line0,true);
        }else {
            helper.setVisible(R.id.line0,false);
        }

    }
}
