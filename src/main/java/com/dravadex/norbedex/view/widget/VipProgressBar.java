package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbedex.edu.net.response.bean.VipAreabBean;

/**
 * How far the student's total spending has come towards the next VIP level: a bar from 0 to the
 * level's consumption, and "spent / needed" below it with the level's name.
 */
public class VipProgressBar extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView tvProgress;

    public VipProgressBar(Context context) {
        this(context, null);
    }

    public VipProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvProgress = new TextView(context);
        tvProgress.setGravity(Gravity.END);
        tvProgress.setTextSize(12);
        addView(tvProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initData(int spent, VipAreabBean.CompanyMemberLevelAndLevelDetial nextLevel) {
        int needed = nextLevel.getConsumption();
        progressBar.setMax(Math.max(needed, 1));
        progressBar.setProgress(Math.min(spent, needed));
        tvProgress.setText(spent + "/" + needed + "  " + nextLevel.getVipName());
    }
}
