/*
 * Shows a disabled seek bar with five labels under it and marks one of five steps.
 * setTextLocationColor moves the bar to a fixed progress for that step and recolors the labels so
 * only that step's label stands out. Because the bar is disabled, progress changes only through
 * that method. Step 3 uses the red bar and thumb drawables and its own label color.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravadex.norbedex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试/练习页面的 seekbar和textview
 */

public class ExamSeekBar extends FrameLayout {

    private SeekBar ydExamSeekBar;
    // 进度条位置
    private final int[] seekPro = new int[]{8, 29, 49, 69, 93};
    /**
     * Labels in step order, at indexes 0 to 4, matching the indexes of seekPro.
     */
    private List<TextView> textViews;

    public ExamSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ExamSeekBar(Context context) {
        this(context, null);
    }

    public ExamSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View inflate1 = inflate.inflate(R.layout.view_exam_seek_bar, this);
        ydExamSeekBar = (SeekBar) inflate1.findViewById(R.id.yd_exam_seekBar);
        // Disabled so the user cannot drag it; it only displays the current step.
        ydExamSeekBar.setEnabled(false);
        TextView tv1 = (TextView) inflate1.findViewById(R.id.yd_exam_tv_one);
        TextView tv2 = (TextView) inflate1.findViewById(R.id.yd_exam_tv_tow);
        TextView tv3 = (TextView) inflate1.findViewById(R.id.yd_exam_tv_three);
        TextView tv4 = (TextView) inflate1.findViewById(R.id.yd_exam_tv_four);
        TextView tv5 = (TextView) inflate1.findViewById(R.id.yd_exam_tv_five);
        textViews = new ArrayList<>();
        textViews.add(tv1);
        textViews.add(tv2);
        textViews.add(tv3);
        textViews.add(tv4);
        textViews.add(tv5);
    }

    /**
     * @param location 当前进度条位置，从0开始
     */
    public void setTextLocationColor(int location) {

        // The red drawables are applied only for step 3, and this method never switches them back.
        if (location == 3) {
            ydExamSeekBar.setProgressDrawable(
                    getResources().getDrawable(R.drawable.seekbar_shape_red));
            ydExamSeekBar.setThumb(
                    getResources().getDrawable(R.drawable.shape_seekbar_red_btn));
        }

        // location must be between 0 and 4, because it indexes seekPro; for example, 2 sets the
        // progress to 49.
        ydExamSeekBar.setProgress(seekPro[location]);

        for (int i = 0; i < textViews.size(); i++) {

            TextView textView = textViews.get(i);

            // Only the label at location is highlighted: step 3 in the countdown color and any
            // other step in questionAnalysis. All remaining labels get subject_desc_color.
            if (i == location) {
                if (i == 3) {
                    textView.setTextColor(getResources().getColor(R.color.yd_new_order_countdown_tv));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.questionAnalysis));
                }
            } else {
                textView.setTextColor(getResources().getColor(R.color.subject_desc_color));
            }
        }
    }
}
