/*
 * Binds one row per question type of an exam result, showing the type's name and how many answers
 * were right and wrong. Each list string is a key into dataMap, whose AnswerCardBean supplies both
 * the type and the answers that the row tallies.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.norbedex.view.bean.AnswerCardBean;

import java.util.List;
import java.util.TreeMap;

public class ExamResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    private Activity activity;
    TreeMap<String, AnswerCardBean> dataMap;

    public ExamResultAdapter(Activity activity, List<String> list, TreeMap<String, AnswerCardBean> dataMap) {
        super(R.layout.item_exam_result, list);
        this.activity = activity;
        this.dataMap = dataMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView name = helper.getView(R.id.item_exam_result_type);
        TextView rightNum = helper.getView(R.id.item_exam_result_right_count);
        TextView wrongNum = helper.getView(R.id.item_exam_result_wrong_count);
        AnswerCardBean bean = dataMap.get(item);
        name.setText(bean.getTopicType().getDesc());

        int right = 0, wrong = 0;
        List<TikuUserExerciseAnswerNet> correctList = bean.getCorrectList();
        // An empty or missing answer list leaves both counts at 0.
        if (CheckUtil.isNotEmpty(correctList)) {
            for (int i = 0; i < correctList.size(); i++) {
                TikuUserExerciseAnswerNet answerNet = correctList.get(i);
                // Only a non-null answer whose flag is exactly 1 counts as right; a null entry, a
                // null flag or any other flag counts as wrong, so flags 1, 0 and null give right 1
                // and wrong 2.
                if (CheckUtil.isNotEmpty(answerNet) && CheckUtil.isNotEmpty(answerNet.getCorrectFlag()) && answerNet.getCorrectFlag() == 1) {
                    right++;
                } else {
                    wrong++;
                }
            }
        }
        rightNum.setText(String.valueOf(right));
        wrongNum.setText(String.valueOf(wrong));
    }
}
