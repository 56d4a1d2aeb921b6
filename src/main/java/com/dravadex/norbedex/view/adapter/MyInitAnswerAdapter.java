/*
 * Shows one question's answers as rows. Each row has a "[My answer]" prefix in the theme color,
 * the answer text, the question's title and its top and essence badges. dataBean describes the
 * parent question and is shared by every row. Tapping a row opens the Q&A detail page through
 * jumpToQaDetail.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.view.View;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.MyAnswerBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;

import java.util.List;

public class MyInitAnswerAdapter extends BaseQuickAdapter<MyAnswerBean.DataBean.OneAnswersBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Learning Studio";
    Activity context;
    /**
     * Parent question whose title, flags and id are repeated on every answer row.
     */
    private MyAnswerBean.DataBean dataBean;

    public MyInitAnswerAdapter(Activity context, List<MyAnswerBean.DataBean.OneAnswersBean> list, MyAnswerBean.DataBean dataBean) {
        super(R.layout.adapter_myqa_item, list);
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAnswerBean.DataBean.OneAnswersBean item) {
        // In this library, setGone(id, true) makes the view visible and false hides it with GONE.
        helper.setGone(R.id.ll_center, true);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        SpecialTextUnit specialTextUnit1 = new SpecialTextUnit("[我的回答] ", CommonUtil.getThemeColor());
        SpecialTextUnit specialTextUnit3 = new SpecialTextUnit(item.getAnswerDesc(), CommonUtil.getColor(R.color.course_list_title));
        simplifySpanBuild.append(specialTextUnit1)
                .append(specialTextUnit3)
                .build();
        helper.setText(R.id.tv_my_answer, simplifySpanBuild.build());
        helper.setText(R.id.tv_admire, item.getTimes());
        helper.setText(R.id.tv_headline, dataBean.getQuestionTitle());
        // The top badge shows only when topFlag is 1; the essence badge on the next line follows
        // the same rule with essenceFlag.
        helper.setGone(R.id.tv_top, dataBean.getTopFlag() == 1);
        helper.setGone(R.id.tv_essence, dataBean.getEssenceFlag() == 1);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getLayoutPosition();
                // The row is the current user's own when the answer's userId equals the logged-in
                // user id from Setting.
                boolean isOwner = item.getUserId() == Setting.getInstance().getUserId();
                // A courseFlag of 1 opens the detail page with owner type 2; any other value uses
                // type 3.
                if (dataBean.getCourseFlag() == 1) {
                    jumpToQaDetail(2, isOwner, dataBean.getQuestionId(), position);
                } else {
                    jumpToQaDetail(3, isOwner, dataBean.getQuestionId(), position);
                }
            }
        });
        // The comment-count view is hidden, but its text is still filled on the next line.
        helper.setGone(R.id.tv_comment, false);
        helper.setText(R.id.tv_comment, String.valueOf(item.getAnswerCount()));
    }

    public void jumpToQaDetail(int ownerType, boolean isOwner, int questionId, int position) {
        ModeController.qa2QaDetailActivity(ownerType, isOwner, questionId, "", "");
    }
}
