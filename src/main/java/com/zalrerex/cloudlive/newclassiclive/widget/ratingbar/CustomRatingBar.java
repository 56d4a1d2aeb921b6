/*
 * A rating bar that keeps AppCompatRatingBar's behaviour unchanged; its three constructors pass
 * straight through, so it can be built in code or inflated from a layout, with or without a
 * default style.
 */
package com.zalrerex.cloudlive.newclassiclive.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star bar of a score row (new_classic_item_score).
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
