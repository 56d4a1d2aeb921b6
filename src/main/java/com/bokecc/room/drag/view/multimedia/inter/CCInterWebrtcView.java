/*
 * Abstract base for a floating media window whose playback runs through the CCAtlasClient
 * singleton instead of a player of its own. One constructor builds a placeholder view with
 * ToastUtils.createView and lets the subclass override the height through getViewHeight. The other
 * subscribes to a remote stream and starts its audio. Later, setMediaInfo records the play state,
 * shows the name and calls startPlayer, which binds mView to the client's player. The pause, seek,
 * volume and close controls go straight to client-wide calls, and none of those calls pass mView.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.view.View;

import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

import org.json.JSONObject;

public abstract class CCInterWebrtcView extends CCInterBaseView {

    /**
     * Surface given to layoutView and to startPlay; in the subscribing constructor it stays null
     * when the subscription returns nothing.
     */
    protected View mView;
    /**
     * The initial position is kept so setMediaInfo can report it to syncMediaLayout long after
     * construction.
     */
    private int startX;
    private int startY;

    public CCInterWebrtcView(Context context, int x, int y, int width, int height,
                             InterViewListener listener) {
        super(context, listener);

        mediaKind = 1;
        mView = ToastUtils.createView(context);
        // Any value other than -1 replaces the caller's height, and that replaced height is what
        // setBounds receives.
        int viewHeight = getViewHeight();
        if (viewHeight != -1) {
            height = viewHeight;
        }
        // Subclass layout runs before setBounds, so the view exists when the bounds are applied.
        layoutView(mView, x, y);
        setBounds(x, y, width, height);
        startX = x;
        startY = y;
    }

    public CCInterWebrtcView(Context context, SubscribeRemoteStream subscribeRemoteStream, int x, int y, int width, int height,
                             InterViewListener listener) {
        super(context, listener);

        // Any exception here skips setBounds and leaves startX and startY at 0.
        try {
            mView = CCAtlasClient.getInstance().subscribeRemoteStream(context, subscribeRemoteStream.getRemoteStream(),
                    2, false);
            CCAtlasClient.getInstance().playAudio(subscribeRemoteStream.getRemoteStream());
            if (mView != null) {
                layoutView(mView, x, y);
            } else {
                Tools.showToast(Tools.getString(R.string.cc_saas_subscription_failed));
            }
            // Bounds are applied even after a failed subscription, so the window is still placed
            // with the caller's size.
            setBounds(x, y, width, height);
            startX = x;
            startY = y;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void setName(String name);

    public abstract void layoutView(View v, int x, int y);

    public abstract int getViewHeight();

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDimensionChanged(int width, int height) {

    }

    @Override
    public void onRemoteJson(JSONObject json) {

    }

    @Override
    public void onLocalJson(JSONObject json) {

    }

    @Override
    public String getMediaName() {
        return mediaName;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public void setMediaInfo(boolean isVideo, boolean isStartPlay, String userId, String name,
                             String mediaId, int width, int height) {
        // The same as this.isVideo; the video flag picks the play flag, and mediaType becomes 1
        // for video or 2 for audio.
        CCInterWebrtcView.this.isVideo = isVideo;
        if (isVideo) {
            mediaType = 1;
            videoPlaying = isStartPlay;
        } else {
            mediaType = 2;
            audioPlaying = isStartPlay;
        }
        // paused is always the opposite of the requested start state, whatever the media type.
        paused = !isStartPlay;
        this.userId = userId;

        this.mediaName = name;
        setName(name);
        this.mediaId = mediaId;
        // rid and mediaId hold the same value.
        this.rid = mediaId;
        // Playback is bound before the layout sync, and this happens for every role.
        startPlayer(isVideo, userId);

        // Only role 0 pushes the layout: the stored start position together with the width and
        // height passed here, not the current bounds.
        if (CCAtlasClient.getInstance().getRole() == 0) {
            syncMediaLayout(1, startX, startY, width, height);
        }
    }

    @Override
    public void startPlayer(boolean isVideo, String uid) {
        // Only onPlayStart and onPlayStop reach this view, through handlePlayStart and
        // handlePlayStop; the other callbacks do nothing here.
        CCAtlasClient.getInstance().startPlay(mView, uid, true,
                new CCStreamPlayerCallback() {
                    @Override
                    public void onPlayStart() {
                        Tools.log("houge", "webrtc:onPlayStart");
                        handlePlayStart();
                    }

                    @Override
                    public void onPlayPause() {

                    }

                    @Override
                    public void onPlayResume() {

                    }

                    @Override
                    public void onPlayStop() {
                        handlePlayStop();
                    }

                    @Override
                    public void onPlayEnd() {

                    }

                    @Override
                    public void onPlayError(int error) {

                    }

                    @Override
                    public void onBufferBegin() {

                    }

                    @Override
                    public void onBufferEnd() {

                    }

                    @Override
                    public void onSeekComplete(int code, long position) {

                    }

                    @Override
                    public void onVideoBegin() {

                    }

                    @Override
                    public void onAudioBegin() {

                    }

                    @Override
                    public void onSize(int videoWidth, int videoHeight) {

                    }

                    @Override
                    public void onProcessInterval(long position) {

                    }

                    @Override
                    public void onLoadComplete() {

                    }
                });
    }

    /**
     * This call and those below act on the client's current player and take no reference to mView.
     */
    @Override
    public void resumeMedia() {
        CCAtlasClient.getInstance().resumePlay();
    }

    @Override
    public void pauseMedia() {
        CCAtlasClient.getInstance().pausePlay();
    }

    @Override
    public void seekMedia(long position) {
        CCAtlasClient.getInstance().seekToPlayer(position);
    }

    @Override
    public void closeMedia() {
        CCAtlasClient.getInstance().closePlayer();
    }

    @Override
    public long mediaPlayerDuration() {
        return CCAtlasClient.getInstance().mediaPlayerDuration();
    }

    @Override
    public long mediaPlayerCurrentPosition() {
        return CCAtlasClient.getInstance().mediaPlayerCurrentPosition();
    }

    @Override
    public void setVolume2(int volume) {
        CCAtlasClient.getInstance().setVolume(volume);
    }

    /**
     * Always false for this family of views.
     */
    @Override
    public boolean isInteractive() {
        return false;
    }
}
