/*
 * Binds each exam record to a list row: the exam time, the paper name in bold, the submission
 * text, and then either a score area or an invalid marker. The submission code decides which of
 * the two right-hand views shows. The score-number label then copies the score view's visibility,
 * so the two always appear or hide together.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.ExamRecordBean;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamRecordActivity;

import java.util.List;

/**
 * 考试记录列表
 */

public class YdTk2ExamRecordListAdapter extends BaseQuickAdapter<ExamRecordBean.DataBean.RecordsBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company";
    public YdTk2ExamRecordListAdapter(YdTk2ExamRecordActivity context, List<ExamRecordBean.DataBean.RecordsBean> data) {
        super(R.layout.yd_tk2_item_examrecord_list, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final ExamRecordBean.DataBean.RecordsBean item) {
        // Every ".000" in the date string is removed, which drops a zero milliseconds part before
        // display.
        helper.setText(R.id.yd_tk2_item_exam_time, item.getExamDate().replace(".000",""));

        TextView mTvExamName = (TextView) helper.getView(R.id.yd_tk2_item_exam_name);

        TextView mTvExamScore = (TextView) helper.getView(R.id.yd_tk2_item_exam_score);
        TextView mTvExamScoreNum = (TextView) helper.getView(R.id.tv_scroe_dp);
        mTvExamName.setText(item.getPaperName());
        TextViewUtils.setTextStyle(mTvExamName, Typeface.BOLD);

        //交卷情况
        helper.setText(R.id.yd_tk2_item_exam_title, "交卷情况:"+item.getPaperSubmission());
        // A code of -1 marks the record as invalid: the invalid label shows and the score layout
        // is hidden. Any other code shows the score layout.
        if (item.getPaperSubCode() != -1) {
            helper.setVisible(R.id.yd_tk2_right_tv_invalid,false);
            helper.setVisible(R.id.yd_tk2_right_layout,true);
            if (item.getPaperSubCode() == 7) {
                // INVISIBLE, not GONE, keeps the score's space in the row, so the layout does not
                // shift for code 7.
                mTvExamScore.setVisibility(View.INVISIBLE);
            } else {
               mTvExamScore.setVisibility(View.VISIBLE);
                mTvExamScore.setText(DateUtil.getScoreFormat(item.getExamScore()));
            }
        } else {
            helper.setVisible(R.id.yd_tk2_right_tv_invalid,true);
            helper.setVisible(R.id.yd_tk2_right_layout,false);
        }
        // Must run after the branches above, because it reads the visibility they set on the score
        // view.
        mTvExamScoreNum.setVisibility(mTvExamScore.getVisibility());
    }
}
