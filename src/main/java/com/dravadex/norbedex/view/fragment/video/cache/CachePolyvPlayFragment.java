/*
 * Plays one downloaded lecture video, or a local audio file, inside a fragment and reports study
 * progress while it plays. newInstance packs the arguments, and initView(Bundle) runs
 * findIdAndNew, initView, initIntentData and then play, in that order. The prepared listener then
 * restores speed, the duration label, the seek position and the marquee. Two clocks share state:
 * counterTime adds 1000 ms to actualTime each second while playing, and a Timer posts
 * flagStudyLength through counterTimeHandler each second. flagStudyLength throttles
 * SubmitStudyEvent posts with two last-report timestamps, and the GartaRoVideoUI overlay drives
 * playback back through the Yd* callbacks.
 */
package com.dravadex.norbedex.view.fragment.video.cache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.util.PolyvTimeUtils;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.helper.common.IjkHelper;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.MarqueeSetDataUtlis;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.event.SubmitStudyEvent;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.ui.MarqueeView;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.dravadex.norbedex.view.activity.newCache.CachePlayActivity;
import com.gartaro.video.videoplay.cc_config.MediaUtil;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.video.custom.GartaRoVideoUI;
import com.dravadex.norbedex.view.fragment.video.inter.GartaRoPlayUiInterface;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements GartaRoPlayUiInterface so the custom overlay can start, pause, seek and switch
 * lectures; CancelAdapt opts this screen out of AutoSize density adaptation.
 */
public class CachePolyvPlayFragment extends BaseFragment implements GartaRoPlayUiInterface, CancelAdapt {

    private static final String TAG = CachePolyvPlayFragment.class.getSimpleName();
    public static final String KEY_PALYUUID = "KEY_palyUUID";
    /**
     * Keys shared by newInstance and initIntentData; the other argument keys ("playMode", "value",
     * "title", "bitrate") are plain literals in both methods.
     */
    public static final String KEY_CLASSTYPEID = "classTypeId";
    public static final String KEY_LECTUREID = "lectureId";
    public static final String KEY_AUDIO_ID = "KEY_AUDIO_ID";
    public static final String KEY_IS_AUDIO = "KEY_IS_AUDIO";
    public static final String KEY_SEEKTOPOSITION = "KEY_seekToPosition";
    public static final String KEY_STUDYCOUNTPERCENT = "KEY_STUDYCOUNTPERCENT";
    public static final String KEY_STUDYFINISHPERCENT = "KEY_STUDYFINISHPERCENT";
    public static final String MARQUEE_BEAN = "marqueeBean";
    private GartaRoVideoUI ydBlvsVideoUi;
    /**
     * 主要用于时间统计
     */
    protected long actualTime;
    /**
     * Created on the thread that builds the fragment; it runs counterTime and also carries Timer
     * callbacks back to that thread, because flagStudyLength touches views.
     */
    protected Handler counterTimeHandler = new Handler();
    /**
     * Reschedules itself every 1000 ms, so actualTime grows by one second per tick while playing.
     * onPlay removes any pending run before posting, so only one chain runs at a time.
     */
    protected Runnable counterTime = new Runnable() {
        @Override
        public void run() {
            actualTime += 1000;
            counterTimeHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Percent thresholds taken from the arguments: reaching studycountpercent sets isStudyCount,
     * and reaching studyFinishPercent makes a report count as finished.
     */
    boolean isOnlyLandScape = false;
    double studycountpercent = 0;
    double studyFinishPercent = 0;
    /**
     * Parsed again on every prepare by setMarqueeData, and passed on unchanged when YdToNext hands
     * a lecture to CachePlayActivity.
     */
    private String jsonBeanStr; //用于跑马灯的匹配字段
    private YDMarqueeBean marqueeBean;
    private MarqueeView marqueeView;
    static String YDHXSTRING = "示例企业";

    /**
     * 初始化学习时长计时器
     */
    protected void initStudyeTimer(boolean isAgain) {
        // With isAgain the old Timer is cancelled first so a fresh schedule starts, as onPrepared
        // does; with false an existing Timer is kept, so repeated onPlay or YdToStart calls do not
        // stack timers.
        if (isAgain) {
            onDestroyStudyeTimer();
        }
        // A new Timer is created only when both fields are empty, which onDestroyStudyeTimer
        // ensures by nulling them.
        if (CheckUtil.isEmpty(studyeTime) && CheckUtil.isEmpty(studyeTimeTask)) {
            studyeTime = new Timer();
            studyeTimeTask = new TimerTask() {
                @Override
                public void run() {
                    //当播放的时候，调用刷新学习时长（每秒刷新）
                    counterTimeHandler.post(() -> flagStudyLength(false, false));
                }
            };
            //延迟500毫秒后开始，之后每秒执行一次
            studyeTime.schedule(studyeTimeTask, 500, 1000);
        }
    }

    /**
     * 销毁学习时长计时器
     */
    protected void onDestroyStudyeTimer() {
        // Any exception while cancelling is ignored; both fields are nulled so the next
        // initStudyeTimer call can build a new pair.
        try {
            if (studyeTimeTask != null) {
                studyeTimeTask.cancel();
                studyeTimeTask = null;
            }
            if (studyeTime != null) {
                studyeTime.cancel();
                studyeTime = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 屏幕保持常亮
     *
     * @param activity    Activity 上下文
     * @param isKeepLight true表示屏幕要长亮
     */
    public static void keepScreenLongLight(Activity activity, boolean isKeepLight) {
        Window window = activity.getWindow();
        if (isKeepLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static CachePolyvPlayFragment newInstance(DownLoadVideo vidStr, BlvsPlayMode playMode,
                                                     boolean isOnlyLandScape, boolean isMustFromLocal,
                                                     int seekToPosition, double studycountpercent,
                                                     double studyFinishPercent, String marqueeBean) {
        // Audio entries store their numeric file id as the "value" string and videos store their
        // vid; play later tells them apart through KEY_IS_AUDIO.
        CachePolyvPlayFragment cachePolyvPlayFragment = new CachePolyvPlayFragment();
        //这fragment中传需要播放的视频类以及数据
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", playMode.getCode());
        bundle.putBoolean("isOnlyLandScape", isOnlyLandScape);
        bundle.putBoolean("isMustFromLocal", isMustFromLocal);
        bundle.putString("title", vidStr.getVideoName());
        // Bitrate is written only when present, so initIntentData falls back to the automatic
        // bitrate otherwise.
        if (CheckUtil.isNotEmpty(vidStr.getBitrate())) {
            bundle.putInt("bitrate", vidStr.getBitrate());
        }
        if (vidStr.isAudio()) {
            bundle.putString("value", String.valueOf(vidStr.getFileId()));
        } else {
            bundle.putString("value", vidStr.getVid());
        }
        bundle.putBoolean(KEY_IS_AUDIO, vidStr.isAudio());
        bundle.putLong(KEY_CLASSTYPEID, vidStr.getCourseId());
        bundle.putLong(KEY_LECTUREID, vidStr.getLessonId());
        bundle.putInt(KEY_SEEKTOPOSITION, seekToPosition);
        bundle.putDouble(KEY_STUDYCOUNTPERCENT, studycountpercent);
        bundle.putDouble(KEY_STUDYFINISHPERCENT, studyFinishPercent);
        bundle.putString(MARQUEE_BEAN, marqueeBean);
        cachePolyvPlayFragment.setArguments(bundle);
        return cachePolyvPlayFragment;
    }

    /**
     * 获得传入参数
     */
    private void initIntentData() {
        // Needs the arguments set by newInstance. Missing ids default to 0, which keeps
        // flagStudyLength from reporting because it requires both ids to be above 0.
        Bundle bundle = getArguments();
        jsonBeanStr = bundle.getString(MARQUEE_BEAN);
        vid = bundle.getString("value");
        isAudio = bundle.getBoolean(KEY_IS_AUDIO);
        bitrate = bundle.getInt("bitrate", PolyvBitRate.ziDong.getNum());
        isOnlyLandScape = bundle.getBoolean("isOnlyLandScape", false);
        isMustFromLocal = bundle.getBoolean("isMustFromLocal", false);
        title = bundle.getString("title");
        classTypeId = bundle.getLong(KEY_CLASSTYPEID, 0);
        lectureId = bundle.getLong(KEY_LECTUREID, 0);
        // Position is in seconds and defaults to 1; setVideoSeekToPosition multiplies it by 1000.
        seekToPosition = bundle.getInt(KEY_SEEKTOPOSITION, 1);
        studycountpercent = bundle.getDouble(KEY_STUDYCOUNTPERCENT, 0);
        studyFinishPercent = bundle.getDouble(KEY_STUDYFINISHPERCENT, 0);
        // Must run after findIdAndNew, which assigns ydBlvsVideoUi; the lecture and course list
        // are looked up in IjkHelper by course id, vid and lecture id.
        ydBlvsVideoUi.setPlayingBean(title, IjkHelper.INSTANCE.getPlayingBean(classTypeId, vid, lectureId), IjkHelper.INSTANCE.getVideoCourseBeanList(classTypeId, lectureId));
        ydBlvsVideoUi.setLocalPlay(true, classTypeId);
    }

    private void initPlayMode() {
        Bundle bundle = getArguments();
        // A code that maps to no mode falls back to portrait below.
        BlvsPlayMode playMode = BlvsPlayMode.getPlayMode(bundle.getInt("playMode", BlvsPlayMode.portrait.getCode()));
        if (playMode == null) {
            playMode = BlvsPlayMode.portrait;
        }
        // Only portrait and landScape change the status bar and controller; any other mode leaves
        // them as they are.
        switch (playMode) {
            case portrait:
                BarUtils.setStatusBarVisibility(getCurrentActivity(), true);
                blvs_mediaController.changeToPortrait();
                break;
            case landScape:
                //全屏显示
                BarUtils.setStatusBarVisibility(getCurrentActivity(), false);
                blvs_mediaController.changeToLandscape();
                break;
        }
    }

    /**
     * Uses the base class's context field when the fragment has no attached activity.
     */
    private Activity getCurrentActivity() {
        if (CheckUtil.isNotEmpty(getActivity())) {
            return this.getActivity();
        } else {
            return context;
        }
    }

    @Override
    public boolean YdIsNoDrag() {
        return false;
    }

    /**
     * 这里初始化以及View
     */
    private void findIdAndNew() {
        // The media controller needs viewLayout for initConfig, and the video view needs the
        // controller and loading bar before play loads a source.
        ydBlvsVideoUi = mContentView.findViewById(R.id.yd_video_ui);
        ydBlvsVideoUi.setGartaRoPlayUI(this);
        blvs_viewLayout = mContentView.findViewById(R.id.view_layout);
        blvs_videoView = mContentView.findViewById(R.id.polyv_video_view);
        blvs_mediaController = mContentView.findViewById(R.id.polyv_player_media_controller);
        blvs_lightView = mContentView.findViewById(R.id.polyv_player_light_view);
        blvs_volumeView = mContentView.findViewById(R.id.polyv_player_volume_view);
        blvs_progressView = mContentView.findViewById(R.id.polyv_player_progress_view);
        blvs_loadingProgress = mContentView.findViewById(R.id.loading_progress);
        marqueeView = mContentView.findViewById(R.id.mBLV_ad_MarqueeView);
        blvs_mediaController.initConfig(blvs_viewLayout);
        blvs_mediaController.setVidTitle(title);
        blvs_mediaController.setIsOnlyLandScape(isOnlyLandScape);
        blvs_videoView.setMediaController(blvs_mediaController);
        blvs_videoView.setPlayerBufferingIndicator(blvs_loadingProgress);
    }


    private void initView() {
        blvs_videoView.setOpenAd(true);//true表示视频开始播放前和结束后将播放广告
        blvs_videoView.setOpenTeaser(true);//true表示视频开始播放前播放片头
        blvs_videoView.setOpenQuestion(true);//true表示视频播放过程中播放提问
        blvs_videoView.setOpenSRT(true);//true表示视频播放过程中播放字幕
        blvs_videoView.setOpenPreload(true, 2);// 开启预加载，第二个参数表示预加载多少秒
        // Gesture detection lets swipes on the video change time or brightness, shown through the
        // light, volume and progress views.
        blvs_videoView.setAutoContinue(false);
        blvs_videoView.setNeedGestureDetector(true);   //设置滑动改变时间或亮度有效

        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // 视频准备完成
                initStudyeTimer(true);
                setSpeed(Setting.getInstance().getStringSp("SPEED_STR", "1.0"));
                blvs_mediaController.preparedView();
                setYdVideoUiTime();
                // Seeking waits until the duration is known, which setYdVideoUiTime has just used.
                setVideoSeekToPosition();
                setMarqueeData();
            }
        });

        blvs_videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int statusCode) {
                //视频状态错误
                //视频状态正常
                if (statusCode < 60) {
                    YDToastUtil.show("状态错误 " + statusCode);
                } else {
                    Logger.e(TAG + String.format("状态正常 %d", statusCode));
                }
            }
        });
        blvs_videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                setVideoPlayErrorDialog(playErrorReason);
                return true;
            }
        });
        // Fallback for generic player errors: a toast with a fixed code.
        blvs_videoView.setOnErrorListener(() -> {
            YDToastUtil.show("当前视频无法播放，请向管理员反馈(error code 20001)");
            return true;
        });
        //设置暂停和播放的监听
        blvs_videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                // Zeroing both timestamps means the first flagStudyLength after resuming passes
                // its throttle check at once, since currTime minus 0 exceeds the interval.
                preReportUserHistoryTime = 0;
                preReportUserHistoryTimeWithstudyComplete = 0;
                counterTimeHandler.removeCallbacks(counterTime);
            }

            @Override
            public void onPlay() {
                //当播放的时候，调用刷新学习时长,首先先清楚之前的计时器，再开后台不停的调用
                flagStudyLength(false, false);
                counterTimeHandler.removeCallbacks(counterTime);
                counterTimeHandler.post(counterTime);
                initStudyeTimer(false);
            }

            @Override
            public void onCompletion() {
                // Stops counting watched time; the forced final report comes from the completion
                // listener registered in play.
                counterTimeHandler.removeCallbacks(counterTime);
                //视频播放完成的操作
                ydBlvsVideoUi.onCompletion();
            }
        });
        // Called with the current position in ms, which feeds the overlay's seek bar and time
        // label.
        blvs_videoView.setOnGetCurrentPositionListener(new IPolyvOnGetCurrentPositionListener() {
            @Override
            public void onGet(String videoId, int currentPosition) {
                if (blvs_videoView != null) {
                    showProgress(currentPosition);
                }
            }
        });
    }

    /**
     * getContext() must be non-null here, so the dialog can only be built while the fragment is
     * attached.
     */
    private void setVideoPlayErrorDialog(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
        String anyReasonTip = PolyvErrorMessageUtils.getPlayErrorMessage(playErrorReason) + "(error code " + playErrorReason + ")";
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("错误");
        builder.setMessage(anyReasonTip);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    private void setMarqueeData() {
        // An empty string skips the marquee; a parse result or view that is empty is ignored.
        if (!TextUtils.isEmpty(jsonBeanStr)) {
            marqueeBean = JsonUtil.json2Bean(jsonBeanStr, YDMarqueeBean.class);
            if (CheckUtil.isNotEmpty(marqueeBean) && CheckUtil.isNotEmpty(marqueeView)) {
                MarqueeSetDataUtlis.setMarqueeData(marqueeBean, marqueeView);
            }
        }
    }

    /**
     * 恢复播放位置
     */
    private void setVideoSeekToPosition() {
        // Example: seekToPosition 95 with a controller position of 0 seeks to 95000 ms. A value of
        // 0, as set by YdToNext, skips seeking.
        if (seekToPosition > 0) {
            // With either loop mode on, the saved position is reset to 1 second, so playback
            // restarts near the beginning.
            if (isAutoLoop || isLoop) {
                seekToPosition = 1;
            }
            // A controller position above 0 (for example, kept from earlier playback) wins over
            // the saved argument position.
            if (blvs_mediaController.getCurrentPosition() > 0) {
                blvs_videoView.seekTo(blvs_mediaController.getCurrentPosition());
            } else {
                //如果这次页面有没恢复，那么就会按照之前看过的视频最后一次播放位置播放
                blvs_videoView.seekTo(seekToPosition * 1000);
            }
        }
    }

    private void setYdVideoUiTime() {
        // Duration is in ms and formatted as the total-time label.
        int duration = blvs_videoView.getDuration();
        ydBlvsVideoUi.setFinalTime(PolyvTimeUtils.generateTime(duration));
        ydBlvsVideoUi.changePlayStatusIcon();
    }

    /**
     * 播放一个blvsType类型的视频
     */
    private void play(String vid) {
        // A new play id is generated on every call, even for an empty vid, so every report after
        // this call carries it.
        playUUID = CommonUtil.toCreatePlayUUID();
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // Releases the previous source before loading a new one, which is required when YdToNext
        // reuses the same view.
        blvs_videoView.release();
        blvs_mediaController.hide();
        //取屏幕宽高中较小的值作为播放区域高度
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        // Uses the smaller screen side, e.g. 1080 for a 1080x2340 screen; flagStudyLength later
        // applies it as the overlay and marquee height.
        this.screenHeihgt = width > height ? height : width;
        blvs_loadingProgress.setVisibility(View.GONE);
        blvs_viewLayout.setVisibility(View.VISIBLE);
        if (isAudio) {
            // Audio ids must be numeric, because Integer.parseInt throws on anything else; the
            // cached file's absolute path becomes the URI.
            File file = MediaUtil.createAudioFile(Integer.parseInt(vid));
            Uri uri = Uri.parse(file.getAbsolutePath());
            blvs_videoView.setVideoURI(uri);
        } else {
            // Video loads by vid with the argument bitrate; isMustFromLocal comes from
            // newInstance.
            blvs_videoView.setVid(vid, bitrate, isMustFromLocal);
        }
        if (CheckUtil.isNotEmpty(ydBlvsVideoUi)) {
            ydBlvsVideoUi.setVideoTitle(title);
            ydBlvsVideoUi.isAudioSpectrum(isAudio);
            // The 50 ms delay runs changScreen after the layout changes above have been posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ydBlvsVideoUi.changScreen(true);
                }
            }, 50);
        }

        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                //全部播放完毕，强制上报进度
                flagStudyLength(false, true);
                onDestroyStudyeTimer();
            }
        });
    }

    private void clearGestureInfo() {
        blvs_videoView.clearGestureInfo();
        blvs_progressView.hide();
        blvs_volumeView.hide();
        blvs_lightView.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only if the video was playing when onStop ran and background play is
        // off; in background mode onStop never paused it.
        if (!isBackgroundPlay && blvs_isPlay) {
            blvs_videoView.onActivityResume();
        }
        blvs_mediaController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any half-finished gesture overlays so they do not stay visible after returning.
        clearGestureInfo();
        blvs_mediaController.pause();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: views first, listeners second, arguments third, and play last, because
        // play reads vid, isAudio and bitrate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polyv_activity_player);
        findIdAndNew();
        initView();
        keepScreenLongLight(getActivity(), true);
        initIntentData();
        // Reset for each new view creation, before playback begins.
        flag_studycountpercent = false;
        flag_studyFinishPercent = false;
        play(vid);
    }

    @Override
    public void onStop() {
        super.onStop();
        blvs_mediaController.pause();
        if (!isBackgroundPlay) {
            // Remembers whether the video was playing when stopped so onResume can resume only in
            // that case.
            blvs_isPlay = blvs_videoView.onActivityStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //页面销毁时强制上报学习进度
        flagStudyLength(true, false);
        super.onDestroy();
        blvs_videoView.destroy();
        blvs_mediaController.disable();
        if (marqueeView != null) {
            marqueeView.stopRoll();
        }
        onDestroyStudyeTimer();
    }

    private RelativeLayout blvs_viewLayout = null;
    private PolyvVideoView blvs_videoView = null;
    private PolyvPlayerMediaController blvs_mediaController = null;
    private PolyvPlayerLightView blvs_lightView = null;
    private PolyvPlayerVolumeView blvs_volumeView = null;
    private PolyvPlayerProgressView blvs_progressView = null;
    private ProgressBar blvs_loadingProgress = null;
    private boolean isAudio;
    private String vid;
    private int bitrate;
    private String title;
    private boolean isBackgroundPlay = false;
    private boolean blvs_isPlay = false, isLoop, isAutoLoop, isMustFromLocal;
    boolean flag_studycountpercent = false;
    boolean flag_studyFinishPercent = false;

    /**
     * Timer and task are created and cancelled together in initStudyeTimer and
     * onDestroyStudyeTimer; both are null whenever no timer runs.
     */
    private Timer studyeTime = null;
    private TimerTask studyeTimeTask = null;
    /**
     * Stays -1 until play computes it; flagStudyLength resizes views only when it is above 0.
     */
    int screenHeihgt = -1;
    /**
     * Wall-clock ms of the last throttled report and of the last finish or forced report; onPause
     * resets both to 0.
     */
    long preReportUserHistoryTime = 0,
            preReportUserHistoryTimeWithstudyComplete = 0;
    /**
     * Last known position and duration in ms; they keep their previous values whenever the
     * duration reads 0.
     */
    long time, totalMills;

    /**
     * 上报学习进度，刷新学习目录列表，刷新课程章节的学习时间
     *
     * @param isForceNotify 是否强制上报
     * @param studyIsFinish 向后台发送数据，用于判断是否播放结束，最后发送数据
     */
    private void flagStudyLength(boolean isForceNotify, boolean studyIsFinish) {
        // Each tick reapplies screenHeihgt to the overlay and marquee heights whenever the
        // overlay's height differs.
        if (screenHeihgt > 0 && CheckUtil.isNotEmpty(ydBlvsVideoUi)
                && ydBlvsVideoUi.getLayoutParams().height != screenHeihgt) {
            //每次刷新的时候就赋值相对应的屏幕高度
            ydBlvsVideoUi.getLayoutParams().height = screenHeihgt;
            marqueeView.getLayoutParams().height = screenHeihgt;
        }
        // Reads fresh values only once a duration is known; otherwise the previous time and
        // totalMills are reused.
        if (getDuration() > 0) {
            //取播放器的播放进度和总时长
            time = getCurrentPosition();
            totalMills = getDuration();
        }
        // On completion the reported position is pinned to the full duration.
        if (studyIsFinish) {
            //学完视频的时候要把当前进度完全设置到最大
            time = (int) totalMills;
        }
        boolean fakeFinishData = false;
        // With neither value known, both become 1000, giving 100 percent. fakeFinishData then
        // stops that from counting as finished unless the video really completed.
        if (time <= 0 && totalMills <= 0) {
            //没有取到播放进度和总时长，使用假数据并做标记
            time = 1000;
            totalMills = 1000;
            fakeFinishData = true;
        }
        // Clamps the position into range: with totalMills 60000, time 0 becomes 1000 and time
        // 61000 becomes 60000.
        time = time > 0 ? time : 1000;
        time = time < totalMills ? time : totalMills;  //上报的进度不超过总时长
        // Watched time is at least 1000 ms. A value up to 3000 ms over the duration is snapped to
        // it: 62000 against 60000 becomes 60000, while 64000 stays.
        long watchedTime = actualTime > 1000 ? actualTime : 1000;
        if (totalMills > 0 && watchedTime > totalMills && watchedTime - totalMills <= 3000) {
            watchedTime = totalMills;
        }
        //报告播放器状态和播放位置
        if (totalMills > 0 && time > 0 && classTypeId > 0 && lectureId > 0) {
            // Example: 45000 of 60000 ms gives 75.0 percent, so isStudyCount is true when
            // studycountpercent is 75 or less.
            double currStudyPercent = time * 100.0 / totalMills;
            currStudyPercent = currStudyPercent > 100 ? 100 : currStudyPercent;
            boolean isStudyCount = currStudyPercent >= studycountpercent ? true : false;
            // A threshold of 0 or less is replaced by 100 for the rest of this fragment's life.
            if (studyFinishPercent <= 0) {
                studyFinishPercent = 100;
            }
            //只有当没有假数据的情况下，才考虑是要上传学习完成的数据
            boolean reportFinish = studyIsFinish
                    || (!fakeFinishData && currStudyPercent >= studyFinishPercent);
            long currTime = System.currentTimeMillis();
            // Finish and forced reports are throttled by their own timestamp. A completion report
            // always goes out, but an onDestroy report made within REPORTUSERHISTORYSPACETIME of
            // it is skipped.
            if (isForceNotify || reportFinish) {
                if (studyIsFinish) {
                    //如果是播放器播放完毕，那么记录当前播放完毕的时间并立即上报
                    preReportUserHistoryTimeWithstudyComplete = currTime;
                    toSubmitStudy(time, totalMills, isStudyCount, watchedTime,
                            isForceNotify, reportFinish);
                } else { //如果不是播放完毕状态的上报，那么就需要先判断这个时间是不是达标
                    if (currTime -
                            preReportUserHistoryTimeWithstudyComplete >=
                            BaseCommon.REPORTUSERHISTORYSPACETIME) {
                        preReportUserHistoryTimeWithstudyComplete = currTime;
                        toSubmitStudy(time, totalMills, isStudyCount, watchedTime,
                                isForceNotify, reportFinish);
                    }
                }
            } else { //如果不是强制上报，那么就需要先判断这个时间是不是达标
                // Regular per-second calls submit at most once per REPORTUSERHISTORYSPACETIME.
                if (currTime - preReportUserHistoryTime >= BaseCommon.REPORTUSERHISTORYSPACETIME) {
                    preReportUserHistoryTime = currTime;
                    toSubmitStudy(time, totalMills, isStudyCount, watchedTime,
                            isForceNotify, reportFinish);
                }
            }
        }
    }

    /**
     * Reads from the media controller, while YdGetCurrentPosition reads the video view directly.
     */
    public long getCurrentPosition() {
        return blvs_mediaController.getCurrentPosition();
    }

    public long getDuration() {
        return blvs_mediaController.getDuration();
    }

    /**
     * Course and lecture ids come from the arguments; YdToNext changes only lectureId, and
     * seekToPosition is in seconds.
     */
    long classTypeId, lectureId;
    int seekToPosition;
    long playUUID;

    /**
     * The last argument receives reportFinish from flagStudyLength; the event goes to any
     * subscriber registered on the default EventBus.
     */
    private void toSubmitStudy(long time, long totalMills, boolean isStudyCount, long watchedTime, boolean isForceNotify, boolean studyIsFinish) {
        SubmitStudyEvent submitStudyEvent = new SubmitStudyEvent(classTypeId, lectureId, time,
                totalMills, playUUID, isStudyCount, watchedTime, isForceNotify, studyIsFinish);
        EventBus.getDefault().post(submitStudyEvent);
    }

    private void showProgress(int currentPosition) {
        // The duration is cut to whole seconds, e.g. 61500 becomes 61000. The position is clamped
        // to that on completion or overrun so the bar ends full.
        int duration = (blvs_videoView.getDuration() / 1000) * 1000;
        if (blvs_videoView.isCompletedState() || currentPosition > duration) {
            currentPosition = duration;
        }
        int bufferPercentage = blvs_videoView.getBufferPercentage();
        ydBlvsVideoUi.setSeekBarBuffPos(bufferPercentage);
        ydBlvsVideoUi.setSeekBarPos(currentPosition, duration);
        ydBlvsVideoUi.setCurrentTime(PolyvTimeUtils.generateTime(currentPosition));
    }

    @Override
    public void YdToStart() {
        // Both YdToStart and YdToPause toggle through playOrPause, so each must only be called in
        // the matching state. Starting also ensures the Timer exists.
        blvs_mediaController.playOrPause();
        initStudyeTimer(false);
    }

    @Override
    public void YdToPause() {
        blvs_mediaController.playOrPause();
    }


    @Override
    public void YdToNext(GartaroLecture vid) {
        //播放下一个视频
        if (CheckUtil.isNotEmpty(vid)) {
            // Clearing seekToPosition stops the next prepare from seeking. lectureId is updated so
            // later reports go to the new lecture, while classTypeId stays the same.
            seekToPosition = 0;
            lectureId = vid.getId();
            this.isAudio = vid.isAudio();
            if (isAudio) {
                String nextAudioVid = String.valueOf(vid.getFileId());
                play(nextAudioVid);
            } else {
                // Videos stored as BLVS play in place by their vid. Other storage types fetch the
                // download record for the current user and hand off to the host, which must be a
                // CachePlayActivity for the cast to work.
                VideoStorageTypeEnum videoType = VideoStorageTypeEnum.getTypeEnumByName(vid.getStorageType());
                if (videoType == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS) {
                    String nextBlvsVid = vid.getVideoCcId();
                    play(nextBlvsVid);
                } else {
                    DownLoadVideo temp = SqlUtil.getDownLoadAudio(YunApplation.getYunApplation().getMDaoSession(),
                            vid.getId(), Setting.getInstance().getUserId());
                    ((CachePlayActivity) getActivity())
                            .goToPlay(null, temp, 0, jsonBeanStr);
                }
            }
        }
    }

    @Override
    public boolean YdIsPlaying() {
        return blvs_videoView.isPlaying();
    }

    @Override
    public float YdGetDuration() {
        return blvs_videoView.getDuration();
    }

    /**
     * 跳转进度
     */
    @Override
    public void YdToSeekTo(int toPosition) {
        // Seeks are in ms; zero or negative targets become 1 ms.
        if (toPosition <= 0) {
            toPosition = 1;
        }
        blvs_videoView.seekTo(toPosition);
    }

    @Override
    public long YdGetCurrentPosition() {
        return blvs_videoView.getCurrentPosition();
    }

    @Override
    public void YdQuickTo(float rateFloat) {
        // String.valueOf maps 1.5f to "1.5" and 2f to "2.0", which setSpeed matches; a rate it
        // does not list, such as 0.8f, plays at 1.0.
        setSpeed(String.valueOf(rateFloat));
    }

    @Override
    public void YdLoopAction(boolean isLoop) {
        // isLoop and isAutoLoop are read only by setVideoSeekToPosition on the next prepare.
        this.isLoop = isLoop;
    }

    @Override
    public void YdAutoLoopAction(boolean isAutoLoop) {
        this.isAutoLoop = isAutoLoop;
    }

    @Override
    public void YdBackgroundAction(boolean isBackground) {
        // Read by onResume and onStop; when it is true, stopping the fragment does not stop the
        // video view.
        this.isBackgroundPlay = isBackground;
    }

    @Override
    public void YdScreenOrientationChange(boolean isFullModer) {
        // The argument play mode is applied first, then overridden by the requested orientation.
        initPlayMode();
        if (isFullModer) {
            BarUtils.setStatusBarVisibility(getCurrentActivity(), false);
            blvs_mediaController.changeToLandscape();
        } else {
            BarUtils.setStatusBarVisibility(getCurrentActivity(), true);
            blvs_mediaController.changeToPortrait();
        }
    }

    @Override
    public View YdGetVideoView() {
        return blvs_videoView;
    }

    @Override
    public void YdSelectedDefinition(int definition) {
        // Maps the overlay's definition values 20, 10 and 5 to the SDK bitrates; any other value
        // selects the automatic bitrate.
        switch (definition) {
            case 20:
                setVideoBit(PolyvBitRate.chaoQing.getNum());
                break;
            case 10:
                setVideoBit(PolyvBitRate.gaoQing.getNum());
                break;
            case 5:
                setVideoBit(PolyvBitRate.liuChang.getNum());
                break;
            default:
                setVideoBit(PolyvBitRate.ziDong.getNum());
                break;
        }
    }

    @Override
    public void YdBackAction() {
        getActivity().finish();
    }

    /**
     * Both setters do nothing once the video view is null.
     */
    private void setVideoBit(int bitRate) {
        if (blvs_videoView != null) {
            blvs_videoView.changeBitRate(bitRate);
        }
    }

    private void setVideoSpeed(float speed) {
        if (blvs_videoView != null) {
            blvs_videoView.setSpeed(speed);
        }
    }

    /**
     * 根据倍速字符串设置播放速度，无法识别时按1.0倍速播放
     */
    private void setSpeed(String speedStr) {
        if ("0.5".equals(speedStr)) {
            setVideoSpeed(0.5f);
        } else if ("0.75".equals(speedStr)) {
            setVideoSpeed(0.75f);
        } else if ("1.25".equals(speedStr)) {
            setVideoSpeed(1.25f);
        } else if ("1.5".equals(speedStr)) {
            setVideoSpeed(1.5f);
        } else if ("2.0".equals(speedStr)) {
            setVideoSpeed(2.0f);
        } else {
            setVideoSpeed(1.0f);
        }
    }

    /**
     * Fixed answers: definition 0, no definition map, and release or reset report false.
     */
    @Override
    public int YdCurrentDefinition() {
        return 0;
    }

    @Override
    public Map<String, Integer> YdDefinitionMap() {
        return null;
    }

    @Override
    public boolean YdRelease() {
        return false;
    }

    @Override
    public boolean YdReset() {
        return false;
    }

    /**
     * These visibility and listener hooks from BaseFragment do nothing here; pausing and resuming
     * are handled in onPause, onStop and onResume.
     */
    @Override
    public void onFirstUserVisible(boolean isFirst) {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    protected void setListener() {
    }

}
