/*
 * A text view that appears with a countdown ticking each second when a round starts, and hides
 * itself when time runs out. A result is shown only for the round that was started last. It tells
 * whether the winner is this user by comparing the winner's id with the client's pusher user id.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bokecc.sskt.base.CCAtlasClient;

/**
 * The teacher's "who answers first": a countdown while it runs, then who won.
 */
public class CCRushAnswerView extends TextView {

    private CountDownTimer timer;
    /**
     * Id of the round started last; results for any other round are ignored.
     */
    private String rushAnswerId;

    public CCRushAnswerView(Context context) {
        this(context, null);
    }

    public CCRushAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void startRushAnswer(String rushAnswerId, int seconds) {
        this.rushAnswerId = rushAnswerId;
        setVisibility(VISIBLE);
        // Any earlier countdown is cancelled first, so two timers never write the text at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText("抢答 " + (millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                setVisibility(GONE);
            }
        }.start();
    }

    public void showRushResult(String rushAnswerId, String rushUserId) {
        if (timer != null) {
            timer.cancel();
        }
        // A null round id counts as a match. The timer is cancelled even when the result is
        // dropped.
        if (rushAnswerId != null && !rushAnswerId.equals(this.rushAnswerId)) {
            return;
        }
        setVisibility(VISIBLE);
        boolean self = rushUserId != null && rushUserId.equals(CCAtlasClient.getInstance().getUserIdInPusher());
        setText(self ? "抢答成功" : "抢答结束");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown so it can't keep updating a detached view.
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
