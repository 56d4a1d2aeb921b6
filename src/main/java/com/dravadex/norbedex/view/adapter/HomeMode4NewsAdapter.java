/*
 * Binds news items into list rows, each with an optional cover image, a title line, a view count,
 * a publish time and a divider that the last row hides. The title is built as a span. Recommended
 * items get a bold prefix in the theme color, and other items get the publish time placed in front
 * of the title. Row clicks are reported through the base adapter's child-click mechanism, so the
 * owner listens for R.id.item_course_root.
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

public class HomeMode4NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    Context context;
    public HomeMode4NewsAdapter(Context context, ArrayList<NewsListBean> datas) {
        super(R.layout.item_home_mode4_news, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        ImageView portrait = helper.getView(R.id.img_portrait);

        // When there is no picture URL the image view is hidden rather than left blank, so the row
        // collapses its space. Rows are reused, so both branches must set the visibility.
        if (CheckUtil.isNotEmpty(item.getNewsPic())) {
            portrait.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(item.getNewsPic()).centerCrop().into(portrait);

        } else {
            portrait.setVisibility(View.GONE);

        }


        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();

        // Only a flag of exactly 1 counts as recommended, and any other value takes the else
        // branch.
        if (item.getRecommendFlag() == 1) {
            simplifySpanBuild.append(new SpecialTextUnit("【推荐】 ", CommonUtil.getThemeColor()).useTextBold())
                    .append(item.getNewsTitle()).build();
        } else {
            simplifySpanBuild.append(item.getPublishTime()).append(item.getNewsTitle()).build();
        }

        helper.setText(R.id.item_news_count, item.getClickCount() + "人浏览");
        helper.setText(R.id.item_news_time, item.getPublishTime());
        helper.setText(R.id.item_news_title, simplifySpanBuild.build());


        // The divider is turned on for every row except the last. With 5 items, rows 0 to 3 get
        // it. The last row has it turned off.
        if ((getItemCount() - 2) >= helper.getLayoutPosition()) {
            helper.setVisible(R.id.line0, true);
        } else {
            helper.setVisible(R.id.line0, false);
        }
    }

}
