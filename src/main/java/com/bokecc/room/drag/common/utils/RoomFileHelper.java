package com.bokecc.room.drag.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * The group's countdown. Once a second it tells the time left as "mm:ss"; when no more than the
 * remind time is left it reports the seconds left, first through onEnd and then through onTick,
 * until the user closes the reminder.
 */
public class RoomFileHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private int remindSeconds;
    private CutdownListener listener;
    private boolean reminded;
    private boolean remindClosed;
    private boolean stopped = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int left = (int) Math.max(0, (endTime - System.currentTimeMillis() + 999) / 1000);
            listener.onTextChanged(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
            if (left <= remindSeconds && !remindClosed) {
                if (!reminded) {
                    reminded = true;
                    listener.onEnd(left);
                } else {
                    listener.onTick(left);
                }
            }
            if (left == 0) {
                stopped = true;
                return;
            }
            handler.postDelayed(this, 1000L);
        }
    };

    /**
     * Counts down the given milliseconds; the listener is reset first.
     */
    public void start(long millis, int remindSeconds, CutdownListener listener) {
        handler.removeCallbacks(tick);
        this.endTime = System.currentTimeMillis() + millis;
        this.remindSeconds = remindSeconds;
        this.listener = listener;
        this.reminded = false;
        this.remindClosed = false;
        this.stopped = false;
        listener.onReset();
        tick.run();
    }

    /**
     * True once the countdown has run out or the user closed its reminder.
     */
    public boolean isStopped() {
        return stopped || remindClosed;
    }

    public void setRemindClosed(boolean remindClosed) {
        this.remindClosed = remindClosed;
    }

    public void release() {
        handler.removeCallbacks(tick);
        stopped = true;
    }

    public interface CutdownListener {
        void onTick(int time);

        void onTextChanged(String text);

        void onEnd(int time);

        void onReset();
    }
}
