/*
 * Shows a seconds count in a text view that counts up or down by one each second. startTimer sets
 * the start and current values. start marks the timer running, draws the value and queues the
 * first tick message. Each tick changes the value, redraws it and queues the next tick, and stop
 * removes the queued tick. Detaching from the window cancels ticks and reattaching resumes them
 * while the running flag is still set. Text is either a colon clock or, once a hint resource is
 * set, a unit-suffixed form inserted into that string.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.WeakReferenceHandler;
import com.dravadex.norbedex.basemodule.util.StringUtils;

public class MyChronometer extends AppCompatTextView {
    /**
     * Switches updateTime from the colon clock to the unit-suffixed text wrapped in the hint
     * resource.
     */
    boolean customHint = false;
    private boolean isTimerReduce;
    private boolean isTimerRuning = false;
    private final static int MSG_UPDATE_TIME = 1000;

    //提示文字资源id
    private int hintStrigId;

    /**
     * Value given to startTimer, kept so stopTimer can report the seconds that passed.
     */
    private int startTime;
    /**
     * Current value in seconds. Ticks and updateTime(int) both write it.
     */
    private int updateTime;//单位秒

    private TimeReduceFinishListener timeReduceFinishListener;

    public interface TimeReduceFinishListener {
        void onTimeReduceFinish();
    }

    /**
     * Before queuing the next tick, any pending tick is removed, so at most one is waiting after a
     * normal tick.
     */
    WeakReferenceHandler handler = new WeakReferenceHandler<MyChronometer>(this) {
        @Override
        protected void handleMessage(Message msg, MyChronometer object) {
            if (msg.what == MSG_UPDATE_TIME) {
                // A tick still queued after stop finds the flag cleared and ends here without
                // redrawing.
                if (!isTimerRuning()) {
                    return;
                }
                if (isTimerReduce) {
                    // Counting down from 3: the ticks show 2, 1 and 0, and only the following
                    // tick, a second after 0 is shown, clears the running flag and calls the
                    // listener.
                    if (updateTime > 0) {
                        updateTime--;
                    } else {
                        stop();
                        if (timeReduceFinishListener!=null){
                            timeReduceFinishListener.onTimeReduceFinish();
                        }
                    }
                } else {
                    updateTime++;
                }

                updateTime(updateTime);
                handler.removeMessages(MSG_UPDATE_TIME);
                handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending tick, so a tick is queued again here if the timer was
        // still marked running.
        if (isTimerRuning()) {
            handler.removeMessages(MSG_UPDATE_TIME);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the queued tick is removed. The running flag stays set so onAttachedToWindow can
        // resume.
        handler.removeMessages(MSG_UPDATE_TIME);
        super.onDetachedFromWindow();
    }

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHintStrigId(int hintStrigId) {
        customHint = true;
        this.hintStrigId = hintStrigId;
    }

    public void setOnTimeReduceFinishListener(TimeReduceFinishListener timeReduceFinishListener){
        this.timeReduceFinishListener = timeReduceFinishListener;
    }

    public void setTimerReduce(boolean timerReduce) {
        isTimerReduce = timerReduce;
    }

    /**
     * Setting both values to the same number makes stopTimer return 0 if it is called straight
     * away.
     */
    public void startTimer(int time) {
        this.updateTime = time;
        this.startTime = time;
        start();
    }

    public void start() {
        isTimerRuning = true;
        updateTime(updateTime);
        // The literal 1000 equals MSG_UPDATE_TIME, so this queues the first tick one second after
        // the value is drawn.
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    /**
     * Returns seconds elapsed in either direction: counting down from 60 and stopped at 45 gives
     * 15, and counting up from 10 and stopped at 25 also gives 15.
     */
    public int stopTimer() {
        stop();
        if (isTimerReduce) {
            return startTime - updateTime;
        }
        return updateTime - startTime;
    }

    private void stop() {
        handler.removeMessages(MSG_UPDATE_TIME);
        isTimerRuning = false;
    }

    public boolean isTimerRuning() {
        return isTimerRuning;
    }

    /**
     * The parameter shadows the field, so the value is written back explicitly before the text is
     * set.
     */
    private void updateTime(int updateTime) {
        String text;
        if (customHint) {
            String time = secToTimeWithHint(updateTime);
            text = StringUtils.getStringByKey(YunApplation.context, hintStrigId, time);
        } else {
            text = secToTime(updateTime);
        }
        this.updateTime = updateTime;
        setText(text);
    }

    /**
     * 42 gives "42秒". 3725 gives minute 62, then hour 1, minute 2 and seconds 3725 - 3600 - 120 =
     * 5, so "01时02分05秒". Zero or negative gives "00秒".
     */
    private String secToTimeWithHint(int seconds) {
        String timeStr = null;
        int hour;
        int minute;
        if (seconds <= 0)
            return "00秒";
        else {
            minute = seconds / 60;
            if (minute == 0) {//小于1分钟
                timeStr = unitFormat(seconds % 60) + "秒";
            } else if (minute < 60) {
                seconds = seconds % 60;
                timeStr = unitFormat(minute) + "分" + unitFormat(seconds) + "秒";
            } else {
                hour = minute / 60;
                minute = minute % 60;
                seconds = seconds - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "时" + unitFormat(minute) + "分" + unitFormat(seconds) + "秒";
            }
        }
        return timeStr;
    }

    /**
     * 125 gives "02:05" and 3725 gives "01:02:05". Once hours exceed 99 (360000 seconds or more),
     * the text is capped at "99:59:59".
     */
    private String secToTime(int seconds) {
        String timeStr = null;
        int hour;
        int minute;
        if (seconds <= 0)
            return "00:00";
        else {
            minute = seconds / 60;
            if (minute < 60) {
                seconds = seconds % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(seconds);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                seconds = seconds - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(seconds);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits. Negative numbers and numbers of 10 or more are returned as plain
     * digits.
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
