package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gensee.room.RtSdk;
import com.gensee.routine.State;
import com.gensee.view.GSVideoView;

/**
 * The room's main video: the frames of the user whose video is shown, with a notice over it while
 * the class has not started.
 */
public class GSYDVideoView extends FrameLayout {
    private final GSVideoView videoView;
    private final TextView stateView;

    public GSYDVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new GSVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setText("课程尚未开始");
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Asks the room for the user's video; its frames come back through onReceiveFrame.
     */
    public void displayVideo(RtSdk rtSdk, long userId) {
        rtSdk.displayVideo(userId, null);
    }

    public void unDisplayVideo(RtSdk rtSdk, long userId) {
        rtSdk.unDisplayVideo(userId, null);
    }

    public void onReceiveFrame(byte[] data, int width, int height) {
        videoView.onReceiveFrame(data, width, height);
    }

    public void onRoomPublish(State state) {
        stateView.setVisibility(state.getValue() == State.S_RUNNING.getValue() ? GONE : VISIBLE);
    }
}
