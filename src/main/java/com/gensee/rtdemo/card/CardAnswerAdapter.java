/*
 * Binds each answer option to a list row that shows its letter, how many people chose it with
 * their share of all answers, and a 0–100 progress bar whose drawable depends on whether the
 * option is flagged correct.
 */
package com.gensee.rtdemo.card;

import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.demo.R;

import java.text.DecimalFormat;
import java.util.List;

public class CardAnswerAdapter extends BaseQuickAdapter<CardAnswerBean.Answer, BaseViewHolder> {
    public CardAnswerAdapter(List<CardAnswerBean.Answer> data) {
        super(R.layout.fs_item_zs_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardAnswerBean.Answer item) {

        helper.setText(R.id.tv_letter, item.letter + "");

        ProgressBar progressBar = helper.getView(R.id.progressbar);
        DecimalFormat df = new DecimalFormat("0");
        progressBar.setMax(100);
        int percent = 0;
        // Zero responders skip the division, so a zero total is never divided into here.
        if (item.answered > 0) {

            // The share is rounded to a whole number and used for both the label and the bar, e.g.
            // 3 of 7 answers gives 42.857… and formats as "43".
            String percentStr = df.format(((double) item.answered) / item.all * 100);
            // If the formatted text is not a plain integer, the parse fails, percent stays 0, and
            // the label still shows the formatted text.
            try {
                percent = Integer.parseInt(percentStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tv_percent, item.answered + "人 （" + percentStr + "%)");
            progressBar.setProgress(percent);
        } else {
            helper.setText(R.id.tv_percent, item.answered + "人 （0%)");
            progressBar.setProgress(0);
        }
        //1为正确选项
        progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, item.answeredRight != 0 ? R.drawable.progress_bar_more : R.drawable.progress_bar_less));


    }


}
