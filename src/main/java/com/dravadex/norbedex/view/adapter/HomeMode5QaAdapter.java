/*
 * Binds question entries to rows that show the asker's avatar, a bold title and user name, a
 * time-and-answer-count line, and a row of tag chips. convert fills the fixed views and passes the
 * tags to setTagFlowLayout, which rebuilds the tag container from the item's related list every
 * time the row is bound.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMode5QaAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {
    Context context;

    public HomeMode5QaAdapter(Context context, ArrayList<QuestionsBean> data) {
        super(R.layout.item_home_mode5_qa, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        LinearLayout multi_tags = helper.getView(R.id.multi_tags);
        TextView tvUserName = helper.getView(R.id.item_qa_username);
        TextView tvTitle = helper.getView(R.id.item_qa_title);
        TextViewUtils.setTextStyle(tvTitle, Typeface.BOLD);
        TextViewUtils.setTextStyle(tvUserName, Typeface.BOLD);
        // The tag container is hidden when the related list is empty. getRelList must return a
        // list here because size() is called on it directly.
        multi_tags.setVisibility(item.getRelList().size() == 0 ? View.GONE : View.VISIBLE);
        setTagFlowLayout(item.getRelList(), multi_tags);
        RoundedImageView img_portrait = helper.getView(R.id.img_portrait);
        GlideApp.with(context).load(item.getHeadimg()).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(img_portrait);

        tvTitle.setText(item.getQuestionTitle());
        // The meta line is the launch time, a bullet, then the answer count followed by the answer
        // suffix, so a count of 3 appears as 3 just before the suffix.
        helper.setText(R.id.item_qa_time, item.getLaunchTime() + "•" + item.getAnswerCount() + "个回答");
        tvUserName.setText(item.getUserName());
    }

    /**
     * Clears the container first so a recycled row does not keep tags from a previous item. It
     * then adds one rounded SuperButton for each related entry, in list order.
     */
    private void setTagFlowLayout(List<QuestionsBean.RelListBean> datas, LinearLayout tagFlowLayout) {
        tagFlowLayout.removeAllViews();

        for (QuestionsBean.RelListBean data : datas) {
            SuperButton tvLabel = new SuperButton(context);
            tvLabel.setTextSize(10);
            tvLabel.setSingleLine();


            tvLabel.setTextColor(CommonUtil.getColor(R.color.subject_desc_color));
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // These margins are raw pixels, not dp: 5px on each side, so neighbouring chips sit
            // 10px apart.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            tvLabel.setLayoutParams(layoutParams);
            tvLabel.setShapeStrokeColor(CommonUtil.getColor(R.color.home_top_search_color))
                    .setShapeSolidColor(CommonUtil.getColor(R.color.home_top_search_color))
                    .setShapeCornersRadius(20)
                    .setShapeStrokeWidth(1)
                    .setUseShape();
            // The leading # and the padding spaces are built into the label text itself, not added
            // through view padding.
            tvLabel.setText("  #" + data.getSecondeName() + "  ");

            tagFlowLayout.addView(tvLabel);
        }

    }

    static String YDHXSTRING = "Example Corp";

}
