/*
 * Binds one row per question type, showing its name and its correct, wrong and unanswered counts.
 * Each count is turned into text with String.valueOf before it is set, and nothing else is
 * computed here.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.Tk2ExamReportTypeBean;

import java.util.List;

public class YdTk2ExamResultTypeAdapter extends BaseQuickAdapter<Tk2ExamReportTypeBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company";
    public YdTk2ExamResultTypeAdapter(List<Tk2ExamReportTypeBean> data) {
        super(R.layout.yd_tk2_exam_result_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2ExamReportTypeBean item) {

        helper.setText(R.id.yd_tk2_exam_type,item.getName());

        helper.setText(R.id.yd_tk2_exam_true_num, String.valueOf(item.getCorrectNum()));
        helper.setText(R.id.yd_tk2_exam_false_num, String.valueOf(item.getErrorNum()));
        helper.setText(R.id.yd_tk2_exam_wjd_num,String.valueOf(item.getUndoneNum()));



    }
}
