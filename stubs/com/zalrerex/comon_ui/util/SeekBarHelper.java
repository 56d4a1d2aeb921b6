/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): drives the replay seek bar in seconds: it follows the play time unless the user is seeking, and a fast-seek swipe shows the target time and seeks there when it ends.
 */
package com.zalrerex.comon_ui.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrerex.common.utils.TimeUtils;
import com.zalrerex.sdk.HtSdk;

public class SeekBarHelper {

    /** Whether the fast-seek time shows. */
    public boolean isShowPoped;

    private final Context context;
    private SeekBar seekBar;
    private TextView popup;
    private ViewGroup popupParent;
    private int fastSeekFrom;
    private int fastSeekTo;

    public SeekBarHelper(Context context, SeekBar seekBar) {
        this.context = context;
        this.seekBar = seekBar;
    }

    public void setSeekbar(SeekBar seekBar) {
        int progress = this.seekBar == null ? 0 : this.seekBar.getProgress();
        this.seekBar = seekBar;
        seekBar.setProgress(progress);
    }

    public void updatePlayTime(Integer seconds) {
        if (seekBar != null && seconds != null && !isShowPoped) {
            seekBar.setProgress(seconds);
        }
    }

    public void resetSeekBarProgress() {
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }

    public void seekTo(int seconds) {
        if (seekBar != null) {
            seekBar.setProgress(seconds);
        }
        HtSdk.getInstance().playbackSeekTo(seconds);
    }

    public void startFastSeek(ViewGroup parent) {
        fastSeekFrom = seekBar == null ? 0 : seekBar.getProgress();
        fastSeekTo = fastSeekFrom;
        popupParent = parent;
        popup = new TextView(context);
        popup.setTextColor(Color.WHITE);
        popup.setBackgroundColor(0x99000000);
        popup.setText(TimeUtils.displayHHMMSS(fastSeekTo));
        parent.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        isShowPoped = true;
    }

    /** percent of the whole length, forward when positive. */
    public void fastSeekOffset(float percent) {
        if (!isShowPoped || seekBar == null) {
            return;
        }
        fastSeekTo = Math.max(0, Math.min(seekBar.getMax(), fastSeekFrom + Math.round(percent * seekBar.getMax())));
        popup.setText(TimeUtils.displayHHMMSS(fastSeekTo) + " / " + TimeUtils.displayHHMMSS(seekBar.getMax()));
    }

    public void stopFastSeek() {
        if (!isShowPoped) {
            return;
        }
        popupParent.removeView(popup);
        popup = null;
        isShowPoped = false;
        seekTo(fastSeekTo);
    }
}
