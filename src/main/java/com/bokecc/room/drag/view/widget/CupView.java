package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows for a moment that a student was given a cup.
 */
public class CupView extends TextView {

    private static final long SHOW_TIME = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public CupView(Context context) {
        this(context, null);
    }

    public CupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * The name may be empty when the whole room was given a cup.
     */
    public void showCup(String userName) {
        setText("🏆 " + (userName == null ? "" : userName));
        setVisibility(VISIBLE);
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, SHOW_TIME);
    }

    public void release() {
        handler.removeCallbacks(hide);
    }
}
