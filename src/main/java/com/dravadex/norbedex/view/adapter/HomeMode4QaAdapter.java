/*
 * Binds question-and-answer items into rows with the asker's portrait, title, time and user name,
 * a strip of tag chips, and a divider that the last row hides. setTagFlowLayout rebuilds the chip
 * strip on each bind: it clears the strip and adds one outlined chip per related entry. Row clicks
 * are reported through the base adapter's child-click listener on R.id.item_course_root.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMode4QaAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    Context context;
    public HomeMode4QaAdapter(Context context, ArrayList<QuestionsBean> datas) {
        super(R.layout.item_home_mode4_qa, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        LinearLayout multiTags = (LinearLayout) helper.getView(R.id.multi_tags);
        setTagFlowLayout(item.getRelList(),multiTags);
        RoundedImageView imgPortrait = helper.getView(R.id.img_portrait);
        // The head_big image shows while the portrait loads and also if the load fails.
        GlideApp.with(context).load(item.getHeadimg()).error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big).into(imgPortrait);
        helper.setText(R.id.item_qa_title, item.getQuestionTitle());
        helper.setText(R.id.item_qa_time, item.getLaunchTime());
        helper.setText(R.id.item_qa_username, item.getUserName());



        // With 3 rows, 3 - 2 = 1, so positions 0 and 1 show the divider and position 2 hides it.
        helper.setVisible(R.id.line0, (getItemCount() - 2) >= helper.getLayoutPosition());
    }

    private void setTagFlowLayout(List<QuestionsBean.RelListBean> relList, LinearLayout multiTags) {
        // Clearing first matters because rows are reused; without it, chips from a previously
        // bound question would stay in the strip. An empty list leaves the strip empty. The list
        // must not be null, because the loop would throw.
        multiTags.removeAllViews();
        for (QuestionsBean.RelListBean relListBean : relList) {
            SuperButton superButton = new SuperButton(context);
            superButton.setTextSize(10);
            superButton.setSingleLine();
            superButton.setTextColor(CommonUtil.getThemeColor());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The margins and padding are raw pixel values, not dp, while setTextSize(10) is in
            // sp.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            superButton.setPadding(5, 0, 5, 0);
            superButton.setLayoutParams(layoutParams);
            // Each chip is drawn as a shape with a 1-wide theme-colored stroke, a white fill and a
            // corner radius of 3.
            superButton.setShapeStrokeColor(CommonUtil.getThemeColor())
                    .setShapeSolidColor(CommonUtil.getColor(R.color.white))
                    .setShapeCornersRadius(3).setShapeStrokeWidth(1).setUseShape();
            superButton.setText(" " + relListBean.getSecondeName() + " ");
            multiTags.addView(superButton);
        }


    }


}
