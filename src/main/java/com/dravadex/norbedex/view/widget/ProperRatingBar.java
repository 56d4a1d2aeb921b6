/*
 * Builds five star TextViews once, in the constructor, and colours the first rating of them amber
 * and the rest grey. A tap on a star calls setRating with that star's 1-based number and then
 * reports this bar to the listener. Calling setRating from code updates the colours without
 * notifying the listener.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars; tapping a star sets the rating to its number and tells the listener.
 */
public class ProperRatingBar extends LinearLayout {

    private static final int TICK_COUNT = 5;
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TICK_COUNT; i++) {
            // Stars are numbered from 1, so tapping the third star gives rating 3 and colours
            // children 0 to 2 amber.
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            star.setGravity(Gravity.CENTER);
            // This padding is in raw pixels.
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(v -> {
                setRating(value);
                if (listener != null) {
                    listener.onRatePicked(this);
                }
            });
            addView(star);
        }
        // The bar starts with every star grey.
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // The rating is clamped to 0..5: setRating(7) stores 5, and setRating(-1) stores 0.
        this.rating = Math.max(0, Math.min(TICK_COUNT, rating));
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? Color.parseColor("#FFB400") : Color.parseColor("#D8D8D8"));
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public interface RatingListener {
        void onRatePicked(ProperRatingBar ratingBar);
    }
}
