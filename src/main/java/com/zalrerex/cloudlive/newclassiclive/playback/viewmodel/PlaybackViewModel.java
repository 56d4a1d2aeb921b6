package com.zalrerex.cloudlive.newclassiclive.playback.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalrerex.cloudlive.newclassiclive.playback.event.PlaybackInitStatus;
import com.zalrerex.comon_ui.common.SingleLiveEvent;
import com.zalrerex.comon_ui.util.SeekBarHelper;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.module.PopupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay screen's state: it starts the replay in the SDK, reports how the start went, ticks the
 * play time to the screen once a second while the replay is loaded, and queues the replay's
 * promotional popups one at a time.
 */
public class PlaybackViewModel extends ViewModel implements LiveInListener {
    private static final long PLAY_TIME_INTERVAL_MS = 1000;

    public String playbackId;
    public MutableLiveData<Integer> albumIndexEvent = new MutableLiveData<>();
    public SingleLiveEvent<PlaybackInitStatus> playBackInitEvent = new SingleLiveEvent<>();
    /**
     * The play position in seconds, as the SDK reports it.
     */
    public MutableLiveData<Integer> updatePlayTimeLiveData = new MutableLiveData<>();
    public SingleLiveEvent<String> downloadEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<SpannableString> danMuLiveData = new SingleLiveEvent<>();
    /**
     * True when the replay's messages are loaded, so the lists built from them start over.
     */
    public MutableLiveData<Boolean> playbackMsgStatusEvent = new MutableLiveData<>();
    public SingleLiveEvent<Integer> scrollChatItemEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<PopupItem> popupItemLiveData = new SingleLiveEvent<>();

    private SeekBarHelper seekBarHelper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playTimeTicker = new Runnable() {
        @Override
        public void run() {
            updatePlayTimeLiveData.setValue((int) HtSdk.getInstance().getVideoCurrentTime());
            handler.postDelayed(this, PLAY_TIME_INTERVAL_MS);
        }
    };
    private final List<PopupItem> waitPopupList = new ArrayList<>();
    private PopupItem dispatchedPopupItem = null;
    private long popupStartTime = -1L;

    /**
     * The whiteboard shows in pptContainer and the teacher video in videoContainer. The SDK shares
     * no desktop video here, so desktopVideoContainer stays empty.
     */
    public void init(AppCompatActivity activity, ViewGroup pptContainer, ViewGroup videoContainer, ViewGroup desktopVideoContainer,
                     String token, TFMode tfMode) {
        HtSdk.getInstance().init(activity, videoContainer, pptContainer, token, tfMode);
        // The SDK answers the init on a later main-thread turn, so the listener set here hears it.
        HtSdk.getInstance().setLiveListener(this);
    }

    public void setSeekBarHelper(SeekBarHelper seekBarHelper) {
        this.seekBarHelper = seekBarHelper;
    }

    public void resetSeekBarProgress() {
        if (seekBarHelper != null) {
            seekBarHelper.resetSeekBarProgress();
        }
    }

    public void setPlaybackPlaySpeed(float speed) {
        HtSdk.getInstance().setPlaybackSpeed(speed);
    }

    @Override
    public void onLaunch() {
        playBackInitEvent.setValue(new PlaybackInitStatus(PlaybackInitStatus.SUCCESS, null));
        playbackMsgStatusEvent.setValue(true);
        // A reload launches again; the ticker is restarted, never doubled.
        handler.removeCallbacks(playTimeTicker);
        handler.post(playTimeTicker);
        synchronized (waitPopupList) {
            waitPopupList.clear();
            waitPopupList.addAll(HtSdk.getInstance().getPlayBackPopupList());
        }
        dispatchNextPopup(false);
    }

    @Override
    public void onInitFail(String errorMsg) {
        handler.removeCallbacks(playTimeTicker);
        playBackInitEvent.setValue(new PlaybackInitStatus(PlaybackInitStatus.FAILED, errorMsg));
    }

    /**
     * A replay has no live to start, stop or be sent out of.
     */
    @Override
    public void onLiveStart() {
    }

    @Override
    public void onLiveStop() {
    }

    @Override
    public void memberForceout() {
    }

    @Override
    public void memberKick() {
    }

    /**
     * Shows the next queued popup. Unless forced, a popup still within its duration (in seconds)
     * stays; forced, the current one is replaced, or dropped when none is queued.
     */
    public void dispatchNextPopup(boolean force) {
        if (!force && dispatchedPopupItem != null && System.currentTimeMillis() - popupStartTime < dispatchedPopupItem.duration * 1000L) {
            return;
        }
        dispatchedPopupItem = null;
        synchronized (waitPopupList) {
            if (!waitPopupList.isEmpty()) {
                dispatchedPopupItem = waitPopupList.remove(0);
                popupStartTime = System.currentTimeMillis();
                popupItemLiveData.setValue(dispatchedPopupItem);
            }
        }
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacks(playTimeTicker);
        super.onCleared();
    }
}
