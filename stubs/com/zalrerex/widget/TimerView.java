/*
 * Stand-in for the zalrerex widget library (the SDK can't be had): a round countdown: it shows the seconds left (or passed) of a total time and tells the listener each tick and at the end.
 */
package com.zalrerex.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerView extends AppCompatTextView {

    public interface OnTimeListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private long durationSeconds;
    private long totalSeconds;
    private boolean reverse;
    private OnTimeListener listener;
    private CountDownTimer timer;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** The seconds left to count. */
    public void setDuration(long seconds) {
        durationSeconds = seconds;
        show(seconds * 1000);
    }

    public void setTotalTime(long seconds) {
        totalSeconds = seconds;
    }

    /** Shows the time left rather than the time passed. */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        show(durationSeconds * 1000);
    }

    public void setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        timer = new CountDownTimer(durationSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millisLeft) {
        long left = (millisLeft + 999) / 1000;
        setText(String.valueOf(reverse ? left : Math.max(0, Math.max(totalSeconds, durationSeconds) - left)));
    }
}
