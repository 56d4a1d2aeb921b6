/*
 * Shows up to sixteen remote video streams in a four-by-four grid, plus a local camera preview,
 * while joined to a live session. onCreate joins through GSBaseLive, registers this activity for
 * video callbacks, builds the grid of slots and stores the chosen capture size in shared
 * preferences. When a user's video joins, the first free slot is bound to that user id. Each
 * rendered frame is then looked up by user id and passed to the bound view, and on leave the slot
 * is freed again.
 */
package com.calnero.rtdemo;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gensee.callback.IVideoCallBack;
import com.gensee.common.RTSharedPref;
import com.gensee.media.IVideoIndication;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSAudoDecodeViewEx;
import com.gensee.view.GSVideoViewEx;
import com.gensee.view.beauty.GSLocalVideoView;
import com.calnero.avs.OnNeedCallback;
import com.calnero.avs.VideoViewStatus;
import com.calnero.demo.DemoConfig;
import com.calnero.demo.R;
import com.calnero.live.GSBaseLive;

import java.util.ArrayList;
import java.util.List;

public class AVsTestActivity extends BaseActivity implements IVideoCallBack, OnNeedCallback {

    private static final String TAG = "AVsTestActivity";
    GSBaseLive baseLive;

    /**
     * Size of one grid cell in pixels; initAVViews replaces these defaults with a quarter of the
     * screen width and a 4:3 height.
     */
    private int width = 320;
    private int height = 240;

    // 布局
    private FrameLayout lyVideoViews;

    /**
     * Slot count and column count; 16 / 4 gives four rows.
     */
    private static final int total = 16;
    private static final int lineCount = 4;

    /**
     * Slots kept in grid order; a user id of zero or less marks a slot as free.
     */
    private List<VideoViewStatus> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fs_activity_avs_test);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PrefUtil.initPref(this);
        RTSharedPref.initPref(this);

        baseLive = new GSBaseLive();
        baseLive.setOnNeedCallback(this);
        baseLive.joinLive(DemoConfig.getIns().getInitParam(), this, this);
        baseLive.getRtSdk().setVideoCallBack(this);
        baseLive.getRtSdk().setAudioCallback(baseLive);
        initAVViews();

        gsLocalVideoView = findViewById(R.id.localVideoView);
        baseLive.getRtSdk().setLocalVideoView(gsLocalVideoView);

        int w;
        int h;
        // A stored resolution of 1 selects 640x480; any other value gives 320x240.
        if (PrefUtil.getIns().getInt("VIDEO_RESOLUTION") == 1) {
            w = 640;
            h = 480;
        } else {
            w = 320;
            h = 240;
        }

        RTSharedPref.getIns().putInt("save.video.width", w);
        RTSharedPref.getIns().putInt("save.video.height", h);
    }

    private void initAVViews() {
        lyVideoViews = findViewById(R.id.videoViews);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080-pixel-wide screen gives 270-pixel cells that are 270 * 3 / 4 = 202
        // pixels high, with integer division.
        width = displayMetrics.widthPixels / lineCount;
        height = width * 3 / 4;
        for (int i = 0; i < total; i++) {
            VideoViewStatus viewStatus = initVideoView(i);
            videos.add(viewStatus);
        }
    }

    /**
     * Row is i / lineCount and column is i % lineCount, so slot 6 sits at row 1, column 2, with
     * leftMargin = 2 * width and topMargin = height.
     */
    private VideoViewStatus initVideoView(int i) {
        int h = i / lineCount;
        int v = i % lineCount;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = width * v;
        layoutParams.topMargin = height * h;

        // The decode-type preference picks the view class, and both branches start the slot
        // unbound with user id 0.
        if (PrefUtil.getIns().getBoolean("PUB_VIDEO_DECODE_TYPE")) {
            GSAudoDecodeViewEx gsVideoView = new GSAudoDecodeViewEx(this);
            lyVideoViews.addView(gsVideoView, layoutParams);
            return new VideoViewStatus(gsVideoView, 0);
        } else {
            GenseeLog.i(TAG, "initVideoView i = " + i + " leftMargin = " + layoutParams.leftMargin + " topMargin = " + layoutParams.topMargin);
            GSVideoViewEx gsVideoView = new GSVideoViewEx(this);
            lyVideoViews.addView(gsVideoView, layoutParams);
            return new VideoViewStatus(gsVideoView, 0);
        }

    }

    /**
     * Takes the first free slot. When all sixteen are taken the user gets no view, and that user's
     * frames are dropped in onVideoDataRender.
     */
    private void binVideoViewByUserId(long userid) {
        GenseeLog.i(TAG, "binVideoViewByUserId userid = " + userid);
        for (VideoViewStatus viewStatus : videos) {

            if (viewStatus.getUserId() <= 0) {
                viewStatus.setUserId(userid);
                GenseeLog.i(TAG, "binVideoViewByUserId userid = " + userid + " viewStatus = " + viewStatus);
                break;
            }
        }
    }

    /**
     * Frees only the first slot matching the id by setting its id back to 0.
     */
    private void unBindVideoViewByUserId(long userid) {
        GenseeLog.i(TAG, "unBindVideoViewByUserId userid = " + userid);
        for (VideoViewStatus viewStatus : videos) {
            if (viewStatus.getUserId() == userid) {
                GenseeLog.i(TAG, "unBindVideoViewByUserId userid = " + userid + " viewStatus = " + viewStatus);
                viewStatus.setUserId(0);

                break;
            }
        }
    }

    /**
     * Returns the first slot bound to the id, or null when the user has no slot.
     */
    private IVideoIndication getBindVideoView(long userid) {
        for (VideoViewStatus viewStatus : videos) {
            if (viewStatus.getUserId() == userid) {
                GenseeLog.i(TAG, "getBindVideoView userid = " + userid + " viewStatus = " + viewStatus);
                return viewStatus.getiVideoIndication();
            }
        }
        return null;
    }


    @Override
    public void onVideoJoin(UserInfo userInfo) {
        // If a frame for this user is rendered before the slot is bound, getBindVideoView finds no
        // view and that frame is skipped.
        baseLive.displayVideo(userInfo.getId());
        binVideoViewByUserId(userInfo.getId());
    }

    @Override
    public void onVideoJoinConfirm(boolean b) {

    }

    @Override
    public void onVideoLeave(long l) {
        baseLive.unDisplayVideo(l);
        unBindVideoViewByUserId(l);
    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean b) {

    }

    @Override
    public void onVideoDisplay(UserInfo userInfo) {

    }

    @Override
    public void onVideoUndisplay(long l) {

    }

    @Override
    public void onVideoDataRender(long userid, int width, int height, int renderType, float rotation, byte[] bytes) {
        // These width and height parameters are the frame's own size and shadow the cell-size
        // fields.
        IVideoIndication iVideoIndication = getBindVideoView(userid);

        if (iVideoIndication != null) {
            iVideoIndication.onReceiveFrame(bytes, width, height);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is left after the activity's own teardown.
        baseLive.leave();
    }

    GSLocalVideoView gsLocalVideoView;


    @Override
    public void onVideoCameraAvailiable(boolean isAvailiable) {

    }

    @Override
    public void onVideoCameraOpened() {
    }

    @Override
    public void onVideoCameraClosed() {

    }

    @Override
    public void onRoomJoinSuccess() {
        // Hardware decoding follows the same preference that chose the view class in
        // initVideoView.
        baseLive.getRtSdk().setHardwareDecode(PrefUtil.getIns().getBoolean("PUB_VIDEO_DECODE_TYPE"));
    }


}
