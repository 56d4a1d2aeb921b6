/*
 * Keeps one dialog field per kind of interaction. Each show method first closes the dialog of its
 * kind, then opens a fresh AlertDialog on the activity, so at most one of each kind is up at a
 * time. The roll call and the class timer use CountDownTimer. closeAll shuts all dialogs and the
 * roll-call timer, and reset also stops the class timer. No dialog opens while the activity is
 * finishing, and the field is then left null.
 */
package com.bokecc.room.drag.view.interact;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;

/**
 * The room's interactions over the board: roll call, invitation to the mic, the class timer,
 * votes, brainstorms and ballots. Each shows as a dialog until it is closed or answered.
 */
public class InteractGroupListener {

    private final Activity activity;
    private final int classType;
    private int leftMargin;
    private int rightMargin;
    private int topMargin;

    private Dialog rollCallDialog;
    private Dialog inviteDialog;
    private Dialog voteDialog;
    private Dialog voteResultDialog;
    private Dialog brainStormDialog;
    private Dialog ballotDialog;
    private CountDownTimer rollCallTimer;
    private CountDownTimer classTimer;
    /**
     * Seconds left on the class timer, updated on each tick and set to zero when stopped or
     * finished.
     */
    private long timerLeft;

    public InteractGroupListener(Activity activity, int classType) {
        this.activity = activity;
        this.classType = classType;
    }

    /**
     * The room the interactions may use beside the board.
     */
    public void updateLayout(int leftMargin, int rightMargin, int topMargin) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
    }

    /**
     * Same as updateLayout.
     */
    public void setLayoutSize(int leftMargin, int rightMargin, int topMargin) {
        updateLayout(leftMargin, rightMargin, topMargin);
    }

    /**
     * The roll call: it closes by itself after the given seconds.
     */
    public void showRollCall(int seconds) {
        dismiss(rollCallDialog);
        // The message is the count in seconds, for example 30s.
        rollCallDialog = show("点名", seconds + "s");
        if (rollCallTimer != null) {
            rollCallTimer.cancel();
        }
        // The interval equals the whole duration, so the timer serves only onFinish, which closes
        // the dialog after the given seconds.
        rollCallTimer = new CountDownTimer(seconds * 1000L, seconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reads the field when it finishes, so it closes whichever roll-call dialog is
                // current then.
                dismiss(rollCallDialog);
            }
        }.start();
    }

    public void showInvite(final InviteListener listener) {
        dismiss(inviteDialog);
        // Checked after the old invitation is closed, so a finishing activity gets no new window.
        // The listener is called only from the positive button.
        if (activity.isFinishing()) {
            return;
        }
        inviteDialog = new AlertDialog.Builder(activity)
                .setMessage("老师邀请你上麦")
                .setNegativeButton(R.string.cc_saas_cancel, null)
                .setPositiveButton(R.string.cc_saas_affirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onInvite();
                    }
                })
                .show();
    }

    public void cancelInvite() {
        dismiss(inviteDialog);
    }

    /**
     * The class timer, counting down from the given seconds.
     */
    public void startTimer(long seconds) {
        // Stopping first cancels any timer already running, so timerLeft follows only the newest
        // one.
        stopTimer();
        timerLeft = seconds;
        classTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, rounded down: 4500 ms left reads as 4.
                timerLeft = millisUntilFinished / 1000L;
            }

            @Override
            public void onFinish() {
                timerLeft = 0;
            }
        }.start();
    }

    public void stopTimer() {
        if (classTimer != null) {
            classTimer.cancel();
            classTimer = null;
        }
        timerLeft = 0;
    }

    public void showVote(Vote vote) {
        dismiss(voteDialog);
        voteDialog = show("答题卡", null);
    }

    public void closeVote() {
        dismiss(voteDialog);
    }

    public void showVoteResult(VoteResult voteResult) {
        dismiss(voteResultDialog);
        voteResultDialog = show("答题结果", null);
    }

    public void closeVoteResult() {
        dismiss(voteResultDialog);
    }

    public void showBrainStorm(BrainStom brainStom) {
        dismiss(brainStormDialog);
        brainStormDialog = show("头脑风暴", null);
    }

    public void closeBrainStorm() {
        dismiss(brainStormDialog);
    }

    public void showBallot(Ballot ballot) {
        dismiss(ballotDialog);
        ballotDialog = show("投票", null);
    }

    public void showBallotResult(BallotResult ballotResult) {
        // Shares the ballot field with showBallot, so the result replaces an open ballot dialog.
        dismiss(ballotDialog);
        ballotDialog = show("投票结果", null);
    }

    /**
     * Closes every interaction; the class timer keeps running.
     */
    public void closeAll() {
        dismiss(rollCallDialog);
        dismiss(inviteDialog);
        dismiss(voteDialog);
        dismiss(voteResultDialog);
        dismiss(brainStormDialog);
        dismiss(ballotDialog);
        // Only the roll-call timer is cancelled here; classTimer is left to stopTimer.
        if (rollCallTimer != null) {
            rollCallTimer.cancel();
        }
    }

    /**
     * Closes everything, the class timer too.
     */
    public void reset() {
        closeAll();
        stopTimer();
    }

    private Dialog show(String title, String message) {
        // Returns null when the activity is finishing. dismiss accepts null, so callers can store
        // the result as it is.
        if (activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.certain, null)
                .show();
    }

    private static void dismiss(Dialog dialog) {
        // Only showing dialogs are dismissed, so calling this twice or on a closed dialog does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
