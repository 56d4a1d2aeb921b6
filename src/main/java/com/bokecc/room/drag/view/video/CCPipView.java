/*
 * Holds at most one PipVideoView. Each show clears the previous child, builds a new video from
 * either the local texture or a remote stream, places it with margins at x,y with the given size,
 * and makes the layout visible. Tapping the video hands it to the restore listener. hidePip and
 * the two close methods remove it, drop the reference and hide the layout again.
 */
package com.bokecc.room.drag.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.video.widget.PipVideoView;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

/**
 * Shows one video picture-in-picture over the board. A double tap puts it back.
 */
public class CCPipView extends FrameLayout {

    private PipVideoView pipVideoView;
    private OnRestorePipListener restoreListener;

    public CCPipView(Context context) {
        this(context, null);
    }

    public CCPipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * The video shown, or null.
     */
    public PipVideoView getPipVideoView() {
        return pipVideoView;
    }

    public void setOnRestorePipListerening(OnRestorePipListener restoreListener) {
        this.restoreListener = restoreListener;
    }

    public void showLocalVideo(VideoStreamView localVideo, int x, int y, int width, int height) {
        // A local video is built with a null stream and the local texture. A remote video is built
        // the other way round.
        show(new PipVideoView(getContext(), localVideo.getUserId(), null, localVideo.getTexture()), x, y, width, height);
    }

    public void showRemoteVideo(SubscribeRemoteStream stream, int x, int y, int width, int height) {
        show(new PipVideoView(getContext(), stream.getUserId(), stream, null), x, y, width, height);
    }

    private void show(final PipVideoView video, int x, int y, int width, int height) {
        // Clearing first keeps a single child, so a new video replaces any that was shown.
        removeAllViews();
        pipVideoView = video;
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        addView(video, params);
        video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after show still receives the tap.
                if (restoreListener != null) {
                    restoreListener.onRestorePip(video);
                }
            }
        });
        setVisibility(VISIBLE);
    }

    public void closeLocalVideo(VideoStreamView localVideo) {
        // Any close hides whichever video is shown at the time.
        hidePip();
    }

    public void closeRemoteVideo() {
        hidePip();
    }

    public void hidePip() {
        removeAllViews();
        pipVideoView = null;
        setVisibility(GONE);
    }

    public interface OnRestorePipListener {
        void onRestorePip(PipVideoView pipVideo);
    }
}
