/*
 * The context, seconds and room client are set by setters before the dialog is shown.
 * onCreateDialog builds an alert whose message counts down once a second and closes the dialog
 * when time runs out; onDestroyView stops the timer.
 */
package com.gensee.rtdemo.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.gensee.room.RtSdk;

/**
 * 点名: the host asks who is there; the user answers within the given seconds, or the call
 * closes by itself.
 */
public class RollCallDialog extends DialogFragment {
    private Context context;
    private int time;
    private RtSdk mSdk;
    private CountDownTimer timer;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setmSdk(RtSdk mSdk) {
        this.mSdk = mSdk;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the hosting activity when no context was set.
        final AlertDialog dialog = new AlertDialog.Builder(context != null ? context : getActivity())
                .setTitle("点名")
                .setMessage(message(time))
                .setPositiveButton("签到", (d, which) -> dismiss())
                .create();
        // Seconds to milliseconds, multiplied as a long; a time of 0 finishes at once.
        timer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 9,400 ms left shows 9.
                dialog.setMessage(message((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Allows state loss because the timer may end after the activity has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        };
        timer.start();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Null if the dialog was never built.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    private static String message(int seconds) {
        return "请在" + seconds + "秒内签到";
    }
}
