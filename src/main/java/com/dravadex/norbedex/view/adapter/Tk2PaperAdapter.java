/*
 * Binds each exam paper bean to a list row, choosing the action button label and which of the
 * score, time and report views appear from the paper's exercise status code. An in-progress or
 * paused paper shows 未完成 with a continue button. A submitted paper shows its formatted score,
 * elapsed time and a report button. Any other code shows only a start button, and both buttons
 * hand the bound bean to the hosting activity.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2PaperActivity;
import com.dravadex.norbedex.view.bean.Tk2PaperBean;

public class Tk2PaperAdapter extends BaseQuickAdapter<Tk2PaperBean, BaseViewHolder> {
    static String YDHXSTRING = "示例教育服务商";

    YdTk2PaperActivity mActivity;

    public Tk2PaperAdapter(YdTk2PaperActivity activity) {
        // No initial list is given, so rows come from data set later; the activity is kept to
        // receive button clicks.
        super(R.layout.yd_tk2_paper_list_item, null);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2PaperBean item) {
        TextView yd_tk2_id_paper_name = helper.getView(R.id.yd_tk2_id_paper_name);
        yd_tk2_id_paper_name.setText(item.getPaperName());

        TextView yd_tk2_id_paper_score = helper.getView(R.id.yd_tk2_id_paper_score);
        TextView yd_tk2_id_paper_time = helper.getView(R.id.yd_tk2_id_paper_time);
        TextView yd_tk2_id_paper_report = helper.getView(R.id.yd_tk2_id_paper_report);
        TextView yd_tk2_id_paper_again = helper.getView(R.id.yd_tk2_id_paper_again);
        // The action button background is set on every bind, so a recycled row never keeps another
        // paper's drawable.
        yd_tk2_id_paper_again.setBackground(DrawableUtils.getSolidDrawable(14));


        // Each status branch sets the visibility of the report, score and time views explicitly,
        // because a recycled row may still show the previous paper's state.
        if (YdTk2ExerciseSatusEnum.EXERCISING.getCode() == (item.getExerciseStatusEnum()) ||
                YdTk2ExerciseSatusEnum.PAUSING.getCode() == (item.getExerciseStatusEnum())) {                      // 继续做题
            yd_tk2_id_paper_again.setText("继续做题");
            yd_tk2_id_paper_report.setVisibility(View.GONE);
            yd_tk2_id_paper_score.setVisibility(View.VISIBLE);
            yd_tk2_id_paper_score.setText("未完成");
            yd_tk2_id_paper_time.setVisibility(View.GONE);
        } else {
            if (YdTk2ExerciseSatusEnum.SUBMITTED.getCode() == (item.getExerciseStatusEnum())) {            //重新做题
                yd_tk2_id_paper_report.setVisibility(View.VISIBLE);
                yd_tk2_id_paper_again.setText("重新做题");
                yd_tk2_id_paper_report.setBackground(DrawableUtils.getStrokeDrawable(CommonUtil.getThemeColor(), 14));
                yd_tk2_id_paper_score.setVisibility(View.VISIBLE);
                yd_tk2_id_paper_time.setVisibility(View.VISIBLE);
                yd_tk2_id_paper_score.setText("得分："+DateUtil.getScoreFormat(item.getScore())+"分");
                yd_tk2_id_paper_time.setText("用时："+DateUtil.getCostTime(item.getCostTime()));
            } else {                                                    //开始做题
                yd_tk2_id_paper_again.setText("开始做题");
                yd_tk2_id_paper_report.setVisibility(View.GONE);
                yd_tk2_id_paper_score.setVisibility(View.GONE);
                yd_tk2_id_paper_time.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on each bind so they capture the bean now in this row. The null
        // check makes clicks do nothing when no activity was given.
        yd_tk2_id_paper_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity!=null) {
                    mActivity.onClickReport(item);
                }
            }
        });

        yd_tk2_id_paper_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity!=null) {
                    mActivity.onClickDone(item);
                }
            }
        });
    }
}
