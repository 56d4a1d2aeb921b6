/*
 * Hosts a Polyv video player inside a fragment. build stores a video id in the arguments, initView
 * inflates the layout and wires the player's views and listeners, and onActivityCreated reads the
 * id back and passes it to play. play uses the views looked up in initBlvsView, so those must
 * exist before it runs. onStop and onResume share the blvs_isPlay flag, so playback resumes only
 * when onActivityStop reported it. A viewer id and a one-time token are read from static fields of
 * CourseVideoPlayManager, and the token field is cleared the first time the player requests it.
 */
package com.dravadex.norbedex.view.fragment.workVideo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.easefun.polyvsdk.vo.listener.IPLVVideoTokenRequestListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

public class WorkVideoPolyvFragment extends BaseFragment {
    static String YDHXSTRING     = "示例单位";

    /**
     * Cast from getActivity in initView. It is used only to show the error dialog and to check
     * that the activity is still alive before showing or dismissing it.
     */
    private BaseActivity mActivity;

//    保利威视频播放器
    private RelativeLayout                blvs_viewLayout       = null;
    private PolyvVideoView                blvs_videoView        = null;
    private PolyvPlayerMediaController blvs_mediaController  = null;
    private PolyvPlayerLightView    blvs_lightView        = null;
    private PolyvPlayerVolumeView    blvs_volumeView        = null;
    private PolyvPlayerProgressView blvs_progressView    = null;
    private ProgressBar               blvs_loadingProgress = null;
    /**
     * Holds the value onActivityStop returned in onStop. onResume calls onActivityResume only when
     * it is true.
     */
    private boolean                   blvs_isPlay          = false;

    public WorkVideoPolyvFragment(){
    }

    /**
     * Creates a bare fragment and does not read the builder. build attaches the uvId as arguments
     * after this returns.
     */
    private static WorkVideoPolyvFragment newInstance(Builder builder) {
        WorkVideoPolyvFragment fragment = new WorkVideoPolyvFragment();


        return fragment;
    }

    /**
     * Passes a video id into the fragment. build stores it under the key "uvId", which
     * onActivityCreated reads back, so the two keys must stay identical.
     */
    public static class Builder {
        private String uvId;

        public Builder(String uvId) {
            this.uvId = uvId;
        }

        public WorkVideoPolyvFragment build() {
            WorkVideoPolyvFragment fragment = newInstance(this);

            // Using fragment arguments rather than a field keeps the id available when the system
            // recreates the fragment.
            Bundle bundle = new Bundle();
            bundle.putString("uvId", uvId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments or no "uvId" key, nothing plays. An empty id is rejected later inside
        // play.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String uvId = bundle.getString("uvId");
        if (uvId != null) {
            play(uvId);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // The layout must contain every id looked up in initBlvsView, because the results are cast
        // and used without null checks.
        setContentView(R.layout.gartaro_work_blvs_video_small2);

        // Assumes the host activity is a BaseActivity; any other host makes this cast throw.
        mActivity = (BaseActivity) getActivity();


        initBlvsView();
    }

    /**
     * Binds the controller to the layout and video view, enables the player features and registers
     * listeners. Listeners added here persist across later play calls.
     */
    private void initBlvsView(){

        blvs_viewLayout       = (RelativeLayout) mContentView.findViewById(R.id.view_layout);
        blvs_videoView        = (PolyvVideoView) mContentView.findViewById(R.id.polyv_video_view);
        blvs_mediaController  = (PolyvPlayerMediaController) mContentView.findViewById(R.id.polyv_player_media_controller);
        blvs_lightView        = (PolyvPlayerLightView) mContentView.findViewById(R.id.polyv_player_light_view);
        blvs_volumeView        = (PolyvPlayerVolumeView) mContentView.findViewById(R.id.polyv_player_volume_view);
        blvs_progressView    = (PolyvPlayerProgressView) mContentView.findViewById(R.id.polyv_player_progress_view);
        blvs_loadingProgress = (ProgressBar) mContentView.findViewById(R.id.loading_progress);
        blvs_mediaController.initConfig(blvs_viewLayout);

        blvs_videoView.setMediaController(blvs_mediaController);
        blvs_videoView.setPlayerBufferingIndicator(blvs_loadingProgress); // 设置buffer加载loading


        //开启广告
        blvs_videoView.setOpenAd(true);
        //开启片头
        blvs_videoView.setOpenTeaser(true);
        //开启问答
        blvs_videoView.setOpenQuestion(true);
        //开启字幕
        blvs_videoView.setOpenSRT(true);

        //开启预加载
        blvs_videoView.setOpenPreload(true, 2);
        //关闭自动续播
        blvs_videoView.setAutoContinue(false);
        //设置手势监听，设置为true时开启手势快进快退功能
        blvs_videoView.setNeedGestureDetector(true);

        // The token listener is installed only if a token is present when the view is created. A
        // token stored after initView is never handed to this player.
        if(CheckUtil.isNotEmpty(CourseVideoPlayManager.blvsIPToken)){

            // 令牌只使用一次，取出后清空
            blvs_videoView.setVideoTokenRequestListener(new IPLVVideoTokenRequestListener() {
                @Override
                public String onRequestToken(PolyvVideoVO polyvVideoVO, String s, String s2, String s3) {
                    // Read-then-clear: the first request gets the token, and any later request
                    // from this listener gets the cleared field instead.
                    String blvsTgoken1 = CourseVideoPlayManager.blvsIPToken;
                    CourseVideoPlayManager.blvsIPToken = "";

                    return blvsTgoken1;
                }
            });
        }

        blvs_videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {

            }

            @Override
            public void onPlay() {

            }

            @Override
            public void onCompletion() {

            }
        });

        // 监听视频是否可以正常播放
        blvs_videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Statuses below 60 raise a toast and all others are only logged; for example,
                // status 59 shows "状态错误 59".
                if (status < 60)
                    Toast.makeText(context, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                else
                    Log.d(TAG, String.format("状态正常 %d", status));
            }
        });

        // 监听错误提示
        blvs_videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playError) {
                // The SDK text is suffixed with the numeric code; for example, code 5 yields the
                // message followed by "(error code 5)".
                String msg = PolyvErrorMessageUtils.getPlayErrorMessage(playError);
                msg += "(error code " + playError + ")";

                // A dialog needs a live activity. If mActivity is empty or finishing, the same
                // message is shown as a long toast instead.
                if (CheckUtil.isNotEmpty(mActivity) && !mActivity.isFinishing()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("错误");
                    builder.setMessage(msg);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (CheckUtil.isNotEmpty(mActivity) && !mActivity.isFinishing()) {
                                dialog.dismiss();

                            }
                        }
                    });
                    builder.show();
                }else {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });
        //播放出错时提示视频无法播放
        blvs_videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // Shows the same fixed message with code 20001 whatever the underlying cause.
                Toast.makeText(context, "当前视频无法播放，请向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        blvs_videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean left, boolean right) {
                // Taps toggle the controller only while the view is in a playback state, so taps
                // before the video is ready do nothing.
                if (blvs_videoView.isInPlaybackState() && blvs_mediaController != null) {
                    if (blvs_mediaController.isShowing()) {
                        blvs_mediaController.hide();
                    } else {
                        blvs_mediaController.show();
                    }
                }
            }
        });

        blvs_mediaController.setCanBigScreen(false);
    }

    /**
     * Resets the player and loads a new video id. It re-registers the completion and prepared
     * listeners on every call.
     */
    private void play(String uvId){

        if (TextUtils.isEmpty(uvId))
            return;

        //设置课程当前的viewerid
        if(CheckUtil.isNotEmpty(CourseVideoPlayManager.viewerId)){
            // Applied to the shared SDK client before the video is set. It is skipped when the
            // manager holds none, which leaves any earlier viewer id in place.
            PolyvSDKClient.getInstance().setViewerId(CourseVideoPlayManager.viewerId);
        }

        // Clears any earlier playback and hides the controller and spinner before the new id is
        // set, so a second play call starts from a clean view.
        blvs_videoView.release();
        blvs_mediaController.hide();
        blvs_loadingProgress.setVisibility(View.GONE);
        blvs_viewLayout.setVisibility(View.VISIBLE);
        blvs_videoView.setVid(uvId, PolyvBitRate.ziDong.getNum(), false);

        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

            }
        });

        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            public void onPrepared() {
                // Refreshes the controller only once the video reports it is prepared.
                blvs_mediaController.preparedView();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover a destroy that happens before initBlvsView assigned these views.
        if (blvs_videoView != null)
            blvs_videoView.destroy();

        if (blvs_mediaController != null)
            blvs_mediaController.destroy();

    }

    @Override
    public void onStop() {
        super.onStop();

        blvs_isPlay = blvs_videoView.onActivityStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (blvs_isPlay) {
            blvs_videoView.onActivityResume();
        }

        // The controller is resumed whether or not the video was playing at stop.
        blvs_mediaController.resume();

        if (getView() == null) {
            return;
        }

        // Runs on every resume, so the root view regains focus and key events after returning from
        // another screen.
        back();
    }

    private void back() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, which keeps one back press from acting twice. Back in
                // landscape switches the controller to portrait and consumes the key; in portrait
                // it returns false, so the activity handles back normally.
                if (event.getAction() == KeyEvent.ACTION_UP) {


                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && !isPortrait()) {
                        blvs_mediaController.changeToPortrait();

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            }
        });
    }

    private boolean isPortrait() {
        // Anything other than landscape, including an undefined orientation, counts as portrait.
        // It reads the application context's configuration, not the fragment's.
        return YunApplation.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void setListener() {

    }

    /**
     * These visibility hooks do nothing here. Pausing and resuming are driven only by onStop and
     * onResume in this class.
     */
    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {

    }

}
