/*
 * Wraps a video surface in a frame for picture-in-picture display and keeps the user id and remote
 * stream it belongs to, so callers can tell whose video it shows.
 */
package com.bokecc.room.drag.view.video.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

/**
 * The video shown picture-in-picture: the user's own or a remote one.
 */
public class PipVideoView extends FrameLayout {

    private final String userId;
    private final SubscribeRemoteStream subscribeRemoteStream;
    private final View surfaceView;

    public PipVideoView(Context context, String userId, SubscribeRemoteStream subscribeRemoteStream, View surfaceView) {
        super(context);
        this.userId = userId;
        this.subscribeRemoteStream = subscribeRemoteStream;
        this.surfaceView = surfaceView;
        // A null surface leaves the frame empty. A View can have only one parent and addView
        // throws IllegalStateException otherwise, so the surface is first taken out of whatever
        // ViewGroup holds it.
        if (surfaceView != null) {
            if (surfaceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            addView(surfaceView);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Null for the user's own video.
     */
    public SubscribeRemoteStream getSubscribeRemoteStream() {
        return subscribeRemoteStream;
    }

    public View getStreamVideoViewSurfaceView() {
        return surfaceView;
    }
}
