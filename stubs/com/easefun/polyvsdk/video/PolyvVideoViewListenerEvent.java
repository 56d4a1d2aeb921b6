/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had; see PolyvVideoView): the listeners a
 * Polyv video view calls.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

public abstract class PolyvVideoViewListenerEvent extends FrameLayout {

    protected IPolyvOnPreparedListener2 onPreparedListener;
    protected IPolyvOnCompletionListener2 onCompletionListener;
    protected IPolyvOnErrorListener2 onErrorListener;
    protected IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;
    protected IPolyvOnVideoStatusListener onVideoStatusListener;
    protected IPolyvOnPlayPauseListener onPlayPauseListener;
    protected IPolyvOnGetCurrentPositionListener onGetCurrentPositionListener;
    protected IPolyvOnGestureClickListener onGestureClickListener;

    protected PolyvVideoViewListenerEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IPolyvOnErrorListener2 listener) {
        onErrorListener = listener;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        onVideoPlayErrorListener = listener;
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
        onVideoStatusListener = listener;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }

    public void setOnGetCurrentPositionListener(IPolyvOnGetCurrentPositionListener listener) {
        onGetCurrentPositionListener = listener;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        onGestureClickListener = listener;
    }

    protected void clearListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onVideoPlayErrorListener = null;
        onVideoStatusListener = null;
        onPlayPauseListener = null;
        onGetCurrentPositionListener = null;
        onGestureClickListener = null;
    }
}
