/*
 * Binds a news list: each row shows the title, an optional recommended label above a time and view
 * count line, and an optional cover image whose presence sets the content height. Clicks on the
 * row root are throttled and passed, with the adapter position, to the listener set through
 * setOnItemClickListener.
 */
package com.dravadex.norbedex.view.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GlideUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.bean.NewsBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 新闻资讯
 */
public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Corp";

    public NewsAdapter(List<NewsBean> data) {
        super(R.layout.item_news, data);
    }

    /**
     * Takes this file's own OnItemClickListener interface. It must be set before any row is
     * clicked, because the click handler calls it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, final NewsBean item) {
        helper.setText(R.id.title, item.getNewsTitle())
                .setText(R.id.tv_recommand,getRecommendText(item));

        ImageView ivPic = helper.getView(R.id.img_news);
        LinearLayout content = helper.getView(R.id.li_content);
        String newsPic = item.getNewsPic();

        // With a picture the content area is 74 dp tall and the image is loaded with default
        // corners. Without one it is 58 dp and the image is GONE, so both paths reset the height
        // on recycled views.
        if(CheckUtil.isNotEmpty(newsPic)){
            content.getLayoutParams().height = CommonUtil.dip2px(mContext, 74);
            ivPic.setVisibility(View.VISIBLE);
            GlideUtils.loadDefaultCornerImage(mContext,newsPic,ivPic);
        }else{
            content.getLayoutParams().height = CommonUtil.dip2px(mContext, 58);
            ivPic.setVisibility(View.GONE);
        }

        RxView.clicks(helper.getView(R.id.root_layout)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // getAdapterPosition is read at click time, so it reflects the item's current
                // position.
                listener.click(item, helper.getAdapterPosition());
            }
        });
    }

    private SpannableStringBuilder getRecommendText(NewsBean bean){
        int recommendFlag = bean.getRecommendFlag();
        SpanUtils spanUtils = new SpanUtils();
        // Only flag 1 adds the bold 12 sp theme-colored label and a 10 dp gap. The time line
        // starts after a newline either way; a click count of 35, for example, ends it with "浏览
        // 35".
        if(recommendFlag == 1){
            spanUtils.append(mContext.getString(R.string.recommand)).setForegroundColor(CommonUtil.getThemeColor())
                    .setFontSize(YDAutoSizeUtils.sp2px(12)).setBold()
                    ;
            spanUtils.appendSpace(YDAutoSizeUtils.dp2px(10));
        }
        spanUtils.append("\n")
                .append(bean.getPublishTimeStr() + " • 浏览 " + bean.getClickCount())
                .setFontSize(YDAutoSizeUtils.sp2px(12))
                .setForegroundColor(CommonUtil.getColor(R.color.news_grey));

        return spanUtils.create();
    }

    public interface OnItemClickListener {
        void click(NewsBean news, int position);
    }
}
