/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): a list whose top edge fades out, as the landscape chat over the video is shown.
 */
package com.zalrerex.comon_ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FadingEdgeRecyclerView extends RecyclerView {

    public FadingEdgeRecyclerView(Context context) {
        this(context, null);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(Math.round(24 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }
}
