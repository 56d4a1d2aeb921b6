/*
 * Lists each question type in an exam introduction with its name and a line giving its question
 * count and total score.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.ExamIntroduceBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;

import java.util.List;

public class YdTk2ExamIntroduceListAdapter extends BaseQuickAdapter<ExamIntroduceBean.DataBean.IntroduceDTOListBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";

    public YdTk2ExamIntroduceListAdapter(Activity activity, List<ExamIntroduceBean.DataBean.IntroduceDTOListBean> data) {
        super(R.layout.yd_tk2_exam_introduce, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamIntroduceBean.DataBean.IntroduceDTOListBean item) {
        // For example, 10 questions produce "共10道，共…分", where the score is filled in by
        // DateUtil.getScoreFormat.
        helper.setText(R.id.yd_tk2_introduce_title1, item.getQuestionTypeName())
                .setText(R.id.yd_tk2_introduce_title2, "共" + item.getQuestionTypeNumber() + "道，共" + DateUtil.getScoreFormat(Double.valueOf(item.getQuestionScore())) + "分");
    }

}
