/*
 * Plays a downloaded video or audio file with a DWIjkMediaPlayer drawn on a TextureView, while a
 * GartaRoVideoUI control view drives it through the GartaRoPlayUiInterface callbacks.
 * initView(Bundle) inflates the layout, builds the player, wires the UI, then reads the arguments
 * packed by newInstance and calls startPlay, which resolves the file and calls prepareAsync.
 * onPrepared starts playback, seeks, and starts the progress loop and the study timer. The
 * isPrepared, isPlaying and isFreeze fields carry play state across onPause, onResume and surface
 * loss. A Handler adds one second to actualTime for each second of playback, and a Timer calls
 * flagStudyLength every second, which posts throttled SubmitStudyEvent reports on EventBus;
 * onDestroy sends a final report before it releases the player.
 */
package com.dravadex.norbedex.view.fragment.video.cache;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.gartaro.video.videoplay.listener.CCDownloadHelper;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.helper.common.IjkHelper;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.MarqueeSetDataUtlis;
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
import com.gartaro.video.videoplay.cc_config.ParamsUtil;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.video.custom.GartaRoVideoUI;
import com.dravadex.norbedex.view.fragment.video.huode.MultiUtils;
import com.dravadex.norbedex.view.fragment.video.inter.GartaRoPlayUiInterface;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements every player and surface listener itself, so one instance receives all callbacks; it
 * registers itself with the player in initPlayInfo and with the TextureView in initView.
 */
public class CacheIjkPlayFragment extends BaseFragment implements
        CancelAdapt, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        TextureView.SurfaceTextureListener,
        OnDreamWinErrorListener, GartaRoPlayUiInterface {
    /**
     * Argument keys read back by initOrResetPlayingInfo; newInstance writes all of them except
     * KEY_PALYUUID, so playUUID stays 0 for fragments built there.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_VIDEOID = "videoId";
    public static final String KEY_AUDIO_ID = "audioId";
    public static final String KEY_ISONLYLANDSCAPE = "isOnlyLandScape";
    public static final String KEY_ISLOCALPLAY = "isLocalPlay";
    public static final String KEY_CLASSTYPEID = "classTypeId";
    public static final String KEY_LECTUREID = "lectureId";
    public static final String KEY_STUDYCOUNTPERCENT = "KEY_STUDYCOUNTPERCENT";
    public static final String KEY_STUDYFINISHPERCENT = "KEY_STUDYFINISHPERCENT";
    public static final String KEY_SEEKTOPOSITION = "KEY_seekToPosition";
    public static final String KEY_PALYUUID = "KEY_palyUUID";
    public static final String KEY_IS_AUDIO = "isAudio";
    public static final String MARQUEE_BEAN = "marqueeBean";
    /**
     * Bounds for the progress refresh delay in updateProgress: the delay is 1000 divided by the
     * speed, clamped to the range 200 to 1000 ms.
     */
    private static final int Max_Update_Interval_Ms = 1000;  //最大更新间隔-进度
    private static final int Min_Update_Interval_Ms = 200;  //最小更新间隔-进度
    static String YDHXSTRING = "Example Co.";
    /**
     * Milliseconds actually played, raised by 1000 on each counterTime tick and reported as
     * newActualTime, so pauses do not count.
     */
    protected long actualTime;
    int audioId;
    long classTypeId;
    long lectureId;
    /**
     * Held in seconds; onPrepared multiplies it by 1000 before seeking.
     */
    int seekToPosition;
    long playUUID;
    private TextureView textureView;
    private DWIjkMediaPlayer player;
    private String videoId;
    private TextView videoIdText;
    private boolean isPrepared;
    private String path;
    private TextView playDuration;
    private TextView videoDuration;
    /**
     * Last position in ms that updateProgress sampled while playing, saved by updateDataPosition.
     */
    private int currentPlayPosition;
    private boolean isLoop;
    private boolean isLocalPlay;
    private boolean isAutoLoop;
    private RelativeLayout rlPlay;
    protected Handler counterTimeHandler = new Handler();
    /**
     * Reposts itself every 1000 ms. Every caller removes it before posting, so only one chain runs
     * and actualTime is never counted twice.
     */
    protected Runnable counterTime = new Runnable() {
        public void run() {
            actualTime += 1000;//实际播放时长
            counterTimeHandler.postDelayed(this, 1000);
        }
    };
    boolean isOnlyLandScape = true;
    /**
     * Position captured when the surface is destroyed; onPrepared shows it as the current time.
     */
    int currentPosition;
    double studycountpercent = 0;// 完成率的百分比（达到此完成率就是完成学习）
    double studyFinishPercent = 0;// 0 或空 则默认为100
    boolean flag_studycountpercent = false;// 是否达到学习完成率
    boolean flag_studyFinishPercent = false;// 是否达到标记完成百分比
    ImageView ivPlay;
    TextView tvSpeedPlay;
    /**
     * Null until the first onPause; onPrepared and delayedStart treat null as "not paused by the
     * user" and play.
     */
    private Boolean isPlaying;
    private boolean isBackgroundPlay = false;
    private MarqueeView mCC_ad_MarqueeView;
    private YDMarqueeBean marqueeBean = new YDMarqueeBean();
    private String jsonBean;
    //播放清晰度（标清/高清）
    private int curPlayerDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    private Surface surface;
    /**
     * True when onPause came before preparation finished; onResume then starts playback if
     * preparation has finished, whatever isPlaying holds.
     */
    private boolean isFreeze = false;
    private float curPlayerSpeed = 1.0f;
    //播放进度刷新
    private Handler playerHandler = new Handler();
    /**
     * Calls updateProgress, which posts this action again, forming the refresh loop.
     */
    private Runnable updateProgressAction = () -> {
        updateProgress();
    };

    private GartaRoVideoUI gartaRoVideoUI;

    //学习进度计时器
    private Timer studyeTime = null;
    private TimerTask studyeTimeTask = null;
    //记录播放长度
    protected void initStudyeTimer(boolean isAgentCall) {
        if (isAgentCall){
            onDestroyStudyeTimer();
        }
        if (CheckUtil.isEmpty(studyeTime) && CheckUtil.isEmpty(studyeTimeTask)){
            studyeTime = new Timer();
            studyeTimeTask = new TimerTask() {
                @Override
                public void run() {
                    flagStudyLength(false,false);
                }
            };
            studyeTime.schedule(studyeTimeTask, 500, 1000);
        }
    }

    /**
     * 超时器销毁
     */
    protected void onDestroyStudyeTimer() {
        // Cancels and nulls both objects so a later initStudyeTimer passes its empty check and
        // builds a fresh pair; exceptions are swallowed.
        try {
            if (studyeTimeTask != null) {
                studyeTimeTask.cancel();
                studyeTimeTask = null;
            }
            if (studyeTime != null) {
                studyeTime.cancel();
                studyeTime = null;
            }
        }
        catch (Exception e) {
        }
    }
    //虚拟状态栏
    private void virtualStatusBar() {
        // On API 21 and up it paints the status and navigation bars black; on API 19 and 20 it
        // only makes the status bar translucent.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  // 清除状态栏的透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 由窗口绘制系统栏背景
            window.setStatusBarColor(Color.BLACK);  // 设置状态栏和导航栏的背景颜色,黑色
            window.setNavigationBarColor(Color.BLACK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上用这个
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //初始化界面
    private void initView() {
        // The container is made clickable, long-clickable and focusable so it can take touch
        // events itself.
        rlPlay = mContentView.findViewById(R.id.rl_play);
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);
        textureView = mContentView.findViewById(R.id.playerSurfaceView);
        videoIdText = mContentView.findViewById(R.id.videoIdText);
        playDuration = mContentView.findViewById(R.id.playDuration);
        videoDuration = mContentView.findViewById(R.id.videoDuration);
        // Both time labels start at a formatted zero until onPrepared knows the duration.
        playDuration.setText(ParamsUtil.millsecondsToStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToStr(0));
        ivPlay = mContentView.findViewById(R.id.iv_play_cc);
        tvSpeedPlay = mContentView.findViewById(R.id.tv_speed_play);
        mCC_ad_MarqueeView = mContentView.findViewById(R.id.mCC_ad_MarqueeView);
        // The Surface is only attached in onSurfaceTextureAvailable, which can arrive after
        // startPlay has already handed the player the surface field.
        textureView.setSurfaceTextureListener(this);
    }


    /**
     * Copies the DownLoadVideo fields into arguments. KEY_ISLOCALPLAY is always true here, and the
     * bitrate is stored only when it is not empty.
     */
    public static CacheIjkPlayFragment newInstance(
            DownLoadVideo downLoadVideo,
            boolean isOnlyLandScape, int seektoPosition,
            double studycountpercent, double studyFinishPercent, String jsonBean ) {
        CacheIjkPlayFragment fragment = new CacheIjkPlayFragment();
        Bundle args = new Bundle();

        args.putBoolean(KEY_ISONLYLANDSCAPE, isOnlyLandScape);
        args.putString(KEY_TITLE, downLoadVideo.getVideoName());
        args.putString(KEY_VIDEOID, downLoadVideo.getVid());
        args.putInt(KEY_AUDIO_ID, downLoadVideo.getFileId());
        if (CheckUtil.isNotEmpty(downLoadVideo.getBitrate())){
            args.putInt("bitrate", downLoadVideo.getBitrate());
        }
        args.putBoolean(KEY_ISLOCALPLAY, true);
        args.putBoolean(KEY_IS_AUDIO, downLoadVideo.isAudio());
        args.putLong(KEY_CLASSTYPEID, downLoadVideo.getCourseId());
        args.putLong(KEY_LECTUREID, downLoadVideo.getLessonId());

        args.putInt(KEY_SEEKTOPOSITION, seektoPosition);
        args.putDouble(KEY_STUDYCOUNTPERCENT, studycountpercent);// 百分比完成率
        args.putDouble(KEY_STUDYFINISHPERCENT, studyFinishPercent);// 0 或空 则默认为100
        args.putString(MARQUEE_BEAN, jsonBean);
        fragment.setArguments(args);
        return fragment;
    }

    //播放器状态修正
    private void initPlayInfo() {
        // Creates a fresh player and points every listener at this fragment. It must run before
        // initOrResetPlayingInfo, because startPlay uses the player.
        player = new DWIjkMediaPlayer();
        player.reset();
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
        player.setScreenOnWhilePlaying(true);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        setPlayerUserId(player);
        // 设置DRM中转服务端口并重置中转服务器
        player.setDRMServerPort(YunApplation.getDrmServerPort());
        YunApplation.resetDRMServer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the texture in a Surface kept in a field, so startPlay can reattach it after each
        // player reset.
        this.surface = new Surface(surface);
        player.setSurface(this.surface);
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Saves the position only when prepared. stop and reset then drop the loaded source, so
        // playback needs a new startPlay. Returning false means, by the TextureView contract, that
        // the view does not release the SurfaceTexture itself.
        if (player == null) {
            return false;
        }
        if (isPrepared) {
            currentPosition = (int) player.getCurrentPosition();
        }
        isPrepared = false;
        player.stop();
        player.reset();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // isPrepared is set first so that updateProgress, called below, keeps rescheduling itself.
        // initStudyeTimer(true) replaces any timer left from an earlier preparation.
        isPrepared = true;
        // 监听学习进度
        initStudyeTimer(true);
        player.setSpeed(curPlayerSpeed);
        if (!isFreeze){
            // Starts only when no freeze is pending and the user had not paused, that is when
            // isPlaying is null or true.
            if (this.isPlaying == null || this.isPlaying) {
                player.start();
                counterTimeHandler.removeCallbacks(counterTime);
                counterTimeHandler.post(counterTime);
                ivPlay.setImageResource(R.drawable.smallstop_ic);
            }
        }
        // Converts seconds to ms, for example 90 becomes seekTo(90000). With looping on, the field
        // is zeroed first, so the seek goes to 0 and later preparations skip the seek.
        if (seekToPosition > 0) {
            if (isAutoLoop || isLoop) {
                seekToPosition = 0;
            }
            mp.seekTo(seekToPosition*1000);
        }
        videoDuration.setText(ParamsUtil.millsecondsToStr((int) player.getDuration()));
        setMarquee();
        // Starts the periodic progress refresh.
        updateProgress();
        gartaRoVideoUI.setCurrentTime(MultiUtils.millsecondsToMinuteSecondStr(currentPosition));
        gartaRoVideoUI.setFinalTime(MultiUtils.millsecondsToMinuteSecondStr((int) player.getDuration()));
        gartaRoVideoUI.changePlayStatusIcon();
        // The player is started again 900 ms later if it still exists, the fragment is resumed and
        // playback was not paused by the user, and a study timer is created if none is running.
        delayedStart();
    }

    private void delayedStart(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (CheckUtil.isNotEmpty(player) && isResumed() && (isPlaying == null || isPlaying)){
                    player.start();//启动播放器
                    initStudyeTimer(false);
                }
            }
        }, 900);
    }

    private void setSurfaceViewLayout() {
        // Fills and centres the view in its parent, and does not use the reported video width or
        // height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(params);

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // 刷新当前视频的缓冲百分比
        gartaRoVideoUI.setSeekBarBuffPos(percent);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // 视频大小适配
        setSurfaceViewLayout();
    }

    /**
     * 播放错误的提示框
     */
    @Override
    public void onPlayError(HuodeException e) {
        // Shows the SDK error message as a short toast.
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 暂停和播放切换
     */
    private void changePlayStatus() {
        // Toggles on the player's real state, so YdToStart and YdToPause act as the same toggle.
        // Pausing stops the actualTime counter but leaves the study timer running, so ticks keep
        // reporting the unchanged position at the throttle interval.
        if (player.isPlaying()) {
            player.pause();
            counterTimeHandler.removeCallbacks(counterTime);
            ivPlay.setImageResource(R.drawable.smallbegin_ic);
        } else {
            player.start();
            counterTimeHandler.removeCallbacks(counterTime);
            counterTimeHandler.post(counterTime);
            initStudyeTimer(false);
            ivPlay.setImageResource(R.drawable.smallstop_ic);
        }
    }


    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Only buffering start is matched. The method always returns false, leaving the event
        // unhandled.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // 等待缓冲时候
                player.isPlaying();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        // In the freeze path, playback had not begun when the fragment paused, so it starts as
        // soon as the player is prepared. In the other path it restarts only if it was playing at
        // onPause.
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                player.start();
                counterTimeHandler.removeCallbacks(counterTime);
                counterTimeHandler.post(counterTime);
                initStudyeTimer(false);
            }
        } else {
            if (isPlaying != null && isPlaying) {
                if (isPrepared) {
                    player.start();
                    counterTimeHandler.removeCallbacks(counterTime);
                    counterTimeHandler.post(counterTime);
                    initStudyeTimer(false);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Records whether the pause came before preparation. While background play is on, the
        // player and the time counter keep running.
        isFreeze = !isPrepared;
        if (isPrepared) {
            isPlaying = player.isPlaying();
            if (!isBackgroundPlay) {
                player.pause();
                counterTimeHandler.removeCallbacks(counterTime);
            }
        }
        super.onPause();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: layout, then stored speed, then views, player, UI, and last the arguments
        // and startPlay. The speed setting defaults to "1.0", and Float.parseFloat throws
        // NumberFormatException on a non-numeric value.
        setContentView(R.layout.new_ad_media_play);
        curPlayerSpeed = Float.parseFloat(Setting.getInstance().getStringSp("SPEED_STR", "1.0"));
        CommonUtil.keepScreenLongLight(getActivity());
        BarUtils.setStatusBarVisibility(getActivity(), false);
        virtualStatusBar();
        initView();
        initPlayInfo();
        initVideoUI();
        initOrResetPlayingInfo(getArguments());
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 更新视频最后一次播放的位置
     */
    private void updateDataPosition() {
        // Returns at once for local play, and newInstance always sets local play. Otherwise it
        // updates the stored position when one above 0 exists, and inserts one when none does.
        if (isLocalPlay) {
            return;
        }
        if (currentPlayPosition > 0) {
            if (CCDownloadHelper.getVideoPosition(videoId) > 0) {
                CCDownloadHelper.updateVideoPosition(videoId, currentPlayPosition);
            } else {
                CCDownloadHelper.insertVideoPosition(videoId, currentPlayPosition);

            }
        }
    }

    @Override
    public void onDestroy() {
        // The final report runs before the timer is cancelled and the player released, because
        // flagStudyLength returns early once player is null.
        flagStudyLength(true,false);
        onDestroyStudyeTimer();
        counterTimeHandler.removeCallbacks(counterTime);
        playerHandler.removeCallbacks(updateProgressAction);
        playerHandler = null;
        updateDataPosition();
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        // 断开上次播放的DRM服务中转
        YunApplation.disconnectCurStreamDRMServer();
        mCC_ad_MarqueeView.stopRoll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**播放完成
     * */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Passing true as the second flag forces the time to the full duration, so percent is 100
        // and the lesson counts as finished; that report skips the throttle. The timer and counter
        // then stop.
        flagStudyLength(false,true);
        onDestroyStudyeTimer();
        counterTimeHandler.removeCallbacks(counterTime);
        gartaRoVideoUI.onCompletion();
    }

    //-----------播放进度处理上报

    long time, totalMills;
    /**
     * Two throttle stamps: one for routine ticks and one for destroy-time or finished-lesson
     * reports, so each kind is limited on its own.
     */
    long preReportUserHistoryTime = 0;   // 此值用来控制上传播放进度的时间间隔
    long preReportUserHistoryTimeWithstudyComplete = 0;   // 此值用来控制上传播放进度的时间间隔

    /**
     * 学习进度
     */
    private void flagStudyLength(boolean isMyTimerInterruption,boolean isMediaPlayerInterruption) {
        // Example: time 45000 and totalMills 60000 give 75.0. With studycountpercent 70,
        // isFinishedCount is true; with studyFinishPercent 0, the threshold becomes 100 and
        // isFinishedCurLesson is false. If totalMills is still 0, the division gives Infinity,
        // clamped to 100, for a positive time, or NaN for a zero time, and NaN compares false
        // against both thresholds.
        if (player == null) {
            return;
        }
        if (player.getDuration() > 0) {
            time = player.getCurrentPosition();
            totalMills = player.getDuration();
        }
        if (isMediaPlayerInterruption){
            time = (int) totalMills;
        }
        //计算百分比
        double percent = time * 100.0 / totalMills;
        if (percent > 100) {
            percent = 100;
        }
        boolean isFinishedCount = percent >= studycountpercent; //是否达到完成率

        boolean isFinishedCurLesson;//是否达到标记完成百分比

        boolean actualTimelessZero = false;//播放位置和总时长是否都无效
        // The fallback values are set after percent is computed, so they only change what is
        // submitted. actualTimelessZero stops a percent-based finish.
        if (time <= 0 && totalMills <= 0) {
            // 时长均无效时使用默认值
            time = 1000;
            totalMills = 1000;
            actualTimelessZero = true;
        }
        if (time <= 0) {
            time = 1000;
        }
        if (studyFinishPercent <= 0) {
            studyFinishPercent = 100;
        }
        // Reported playback time is at least 1000. If it exceeds the duration by at most 3000 it
        // is snapped down: 62000 against 60000 becomes 60000, while 64000 stays.
        long newActualTime = actualTime;
        if (actualTime <=  1000){
            newActualTime = 1000 ;
        }
        if (totalMills > 0 && newActualTime > totalMills ) {
            if(newActualTime - totalMills <= 3000){
                newActualTime =totalMills;
            }
        }
        // Completion marks the lesson finished outright; otherwise the percent threshold decides,
        // unless both times were invalid.
        isFinishedCurLesson = isMediaPlayerInterruption;
        if (!isMediaPlayerInterruption && !actualTimelessZero ){
            isFinishedCurLesson = percent >= studyFinishPercent;
        }

        long nowTime = System.currentTimeMillis();
        // Completion reports always go out. Destroy-time and finished-lesson reports go out only
        // if none was sent within BaseCommon.REPORTUSERHISTORYSPACETIME. Routine ticks use their
        // own stamp and the same interval.
        if (isMyTimerInterruption || isFinishedCurLesson){
            if (isMediaPlayerInterruption){
                preReportUserHistoryTimeWithstudyComplete = nowTime;
                toSubmitStudy(time,totalMills,isFinishedCount,newActualTime,isMyTimerInterruption,isFinishedCurLesson);
            }else {
                if (nowTime - preReportUserHistoryTimeWithstudyComplete >= BaseCommon.REPORTUSERHISTORYSPACETIME ) {
                    preReportUserHistoryTimeWithstudyComplete = nowTime;
                    toSubmitStudy(time,totalMills,isFinishedCount,newActualTime,isMyTimerInterruption,isFinishedCurLesson);
                }
            }
        }else {
            if (nowTime - preReportUserHistoryTime >= BaseCommon.REPORTUSERHISTORYSPACETIME ) {
                preReportUserHistoryTime = nowTime;
                toSubmitStudy(time,totalMills,isFinishedCount,newActualTime,isMyTimerInterruption,isFinishedCurLesson);
            }
        }
    }
    /**提交数据*/
    private void toSubmitStudy(long time, long totalMills,boolean isFinishedCount,long newActualTime,boolean isMyTimerInterruption ,boolean isFinishedCurLesson){
        //发送学习进度
        SubmitStudyEvent event = new SubmitStudyEvent(classTypeId, lectureId, time, totalMills, playUUID ,isFinishedCount,newActualTime,isMyTimerInterruption,isFinishedCurLesson);
        // EventBus posts from the calling thread, which here may be the Timer thread or the main
        // thread.
        EventBus.getDefault().post(event);
    }

    private void setPlayerUserId(DWIjkMediaPlayer player) {
        // The custom id is set only when the stored user id is above -1.
        long userId = Setting.getInstance().getUserId();
        if (userId > -1) {
            player.setCustomId(String.valueOf(userId));
        }
    }


    private void setMarquee() {
        // Re-reads the marquee JSON from the arguments on every preparation and keeps it in
        // jsonBean, which YdToNext forwards to the activity.
        Bundle bundle = getArguments();
        if ((jsonBean = bundle.getString(CacheIjkPlayFragment.MARQUEE_BEAN)) != null) {
            marqueeBean = JsonUtil.json2Bean(jsonBean, YDMarqueeBean.class);
            if (CheckUtil.isNotEmpty(marqueeBean)){
                if (CheckUtil.isNotEmpty(mCC_ad_MarqueeView)) {
                    MarqueeSetDataUtlis.setMarqueeData(marqueeBean, mCC_ad_MarqueeView);
                }
            }
        }
    }

    /**
     * UI fields refresh only while playing and once the duration is above 0. The loop re-posts
     * only while prepared. Example delays: speed 2.0 gives 500 ms, speed 0.5 gives 2000 clamped to
     * 1000, speed 10 gives 100 raised to 200.
     */
    private void updateProgress() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()){
            currentPlayPosition = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            if (duration > 0) {
                gartaRoVideoUI.setCurrentTime(MultiUtils.millsecondsToMinuteSecondStr(currentPlayPosition));
                gartaRoVideoUI.setSeekBarPos(currentPlayPosition,duration);
            }
        }
        playerHandler.removeCallbacks(updateProgressAction);
        if (isPrepared) {
            // 循环执行
            int delayMillis = (int) (Max_Update_Interval_Ms / curPlayerSpeed);
            delayMillis = Math.max(Min_Update_Interval_Ms, Math.min(delayMillis, Max_Update_Interval_Ms));
            playerHandler.postDelayed(updateProgressAction, delayMillis);
        }
    }


    /**
     * 初始化或重置播放信息并开始播放
     */
    private void initOrResetPlayingInfo(Bundle intent) {
        // Clearing isPrepared first stops the refresh loop and the Yd controls until the new
        // source is prepared. Missing keys fall back to 0 or false.
        if (intent == null){
            return;
        }
        isPrepared = false;
        videoId = intent.getString(KEY_VIDEOID);
        videoIdText.setText(intent.getString(KEY_TITLE));

        gartaRoVideoUI.setVideoTitle(intent.getString(KEY_TITLE));

        isOnlyLandScape = intent.getBoolean(KEY_ISONLYLANDSCAPE, false);

        isLocalPlay = intent.getBoolean(KEY_ISLOCALPLAY, false);
        classTypeId = intent.getLong(KEY_CLASSTYPEID,0);
        lectureId = intent.getLong(KEY_LECTUREID,0);

        seekToPosition = intent.getInt(KEY_SEEKTOPOSITION,0);
        playUUID = intent.getLong(KEY_PALYUUID,0);
        isAudio = intent.getBoolean(KEY_IS_AUDIO, false);

        audioId = intent.getInt(KEY_AUDIO_ID, 0);

        // 百分比完成率
        studycountpercent = intent.getDouble(KEY_STUDYCOUNTPERCENT, 0);
        // Both thresholds are reset with their flags each time a new item starts.
        studyFinishPercent = intent.getDouble(KEY_STUDYFINISHPERCENT, 0);
        flag_studycountpercent = false;
        flag_studyFinishPercent = false;

        // Hands the UI the current item and the course's lesson list, looked up by course and
        // lecture id.
        gartaRoVideoUI.setPlayingBean(intent.getString(KEY_TITLE),
                IjkHelper.INSTANCE.getPlayingBean(classTypeId, videoId,lectureId),
                IjkHelper.INSTANCE.getVideoCourseBeanList(classTypeId, lectureId));

        gartaRoVideoUI.setLocalPlay(true,classTypeId);

        startPlay();
    }

    /**
     * 开始播放本地文件
     */
    private void startPlay() {
        // Nothing happens unless external storage is mounted. A landscape-only fragment makes the
        // container full height.
        try {
            if (isOnlyLandScape){
                rlPlay.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File destDir;
                if (isAudio) {
                    // Audio files are located by file id and video files by video id.
                    destDir = MediaUtil.createAudioFile(audioId);
                } else {
                    destDir = MediaUtil.createFile(videoId);
                }
                if (!destDir.exists()) {
                    YDToastUtil.show("没有找到下载的资源文件");
                    getActivity().finish();
                }
                path = destDir.getAbsolutePath();

                // 开始播放
                player.clearMediaData();
                player.reset();
                player.setSurface(surface);
                player.setDefaultDefinition(curPlayerDefinition);
                player.setSpeed(curPlayerSpeed);
                // 启动本地播放SDK中转服务器
                YunApplation.resetLocalPlayDRMServer();
                //本地离线播放路径
                if (isLocalPlay){
                    // The offline path is given only for local play, which is always true for
                    // fragments made by newInstance.
                    player.setOfflineVideoPath(path, getContext());
                }
                player.prepareAsync();
                if (CheckUtil.isNotEmpty(gartaRoVideoUI)){
                    gartaRoVideoUI.isAudioSpectrum(isAudio);
                    // Switches the UI to full screen 50 ms after preparation is requested.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            gartaRoVideoUI.changScreen(true);
                        }
                    }, 50);
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // Failures are only logged; isPrepared stays false, so the Yd controls keep ignoring
            // input.
            Log.e("player error", e.getMessage());
        }
        catch (IllegalStateException e) {
            Log.e("player error", "" + e);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    //是否为音频
    boolean isAudio;
    /**
     * Registers this fragment as the UI's callback target. It must run before
     * initOrResetPlayingInfo, which uses gartaRoVideoUI.
     */
    private void initVideoUI() {
        gartaRoVideoUI = mContentView.findViewById(R.id.yd_video_ui);
        gartaRoVideoUI.setGartaRoPlayUI(this);
    }

    //-------接口开始--------

    @Override
    public void YdToStart() {
        // Ignored until prepared.
        if (!isPrepared) {
            return;
        }
       changePlayStatus();
    }

    @Override
    public void YdToPause() {
        // Ignored until prepared; it calls the same toggle as YdToStart.
        if (!isPrepared) {
            return;
        }
        changePlayStatus();
    }

    @Override
    public void YdToNext(GartaroLecture gartaroLecture) {
        // Restarts from 0. Audio lessons switch by file id and CC-stored videos by CC id, both
        // replayed in this fragment. Any other storage type looks up the downloaded record and
        // hands it to the host activity's goToPlay, which assumes the host is a CachePlayActivity.
        if (CheckUtil.isNotEmpty(gartaroLecture)){
            seekToPosition = 0;
            lectureId = gartaroLecture.getId();
            isAudio = gartaroLecture.isAudio();
            if (isAudio){
               audioId = gartaroLecture.getFileId();
            }else {
                VideoStorageTypeEnum typeEnum = VideoStorageTypeEnum.getTypeEnumByName(gartaroLecture.getStorageType());
                if (typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                    videoId = gartaroLecture.getVideoCcId();
                }else {
                    DownLoadVideo downLoadVideo = SqlUtil.getDownLoadAudio(YunApplation.getYunApplation().getMDaoSession(), gartaroLecture.getId(), Setting.getInstance().getUserId());
                    Activity activity = getActivity();
                    ((CachePlayActivity)activity).goToPlay(null,downLoadVideo,0, jsonBean);
                    return;
                }
            }
            startPlay();
        }
    }

    @Override
    public boolean YdReset() {
        return false;
    }

    @Override
    public boolean YdIsPlaying() {
        return player.isPlaying();
    }

    @Override
    public float YdGetDuration() {
        // A negative duration is reported as 0.
        float zFloat =  player.getDuration();
        return zFloat < 0 ? 0: zFloat;
    }

    @Override
    public boolean YdRelease() {
        return false;
    }

    @Override
    public void YdToSeekTo(int time) {
        // Passes the value straight to the player, with none of the seconds-to-ms conversion done
        // in onPrepared.
        player.seekTo(time);
    }

    @Override
    public boolean YdIsNoDrag() {
        return false;
    }

    @Override
    public long YdGetCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void YdQuickTo(float f) {
        // Stored so onPrepared and startPlay reapply it after a reset, and so updateProgress
        // scales its interval.
        curPlayerSpeed = f;
        player.setSpeed(f);
    }

    @Override
    public void YdLoopAction(boolean isLoop) {
        // Only onPrepared reads this, to drop the resume seek.
        this.isLoop = isLoop;
    }

    @Override
    public void YdAutoLoopAction(boolean isAutoLoop) {
        // Only onPrepared reads this, to drop the resume seek.
        this.isAutoLoop = isAutoLoop;
    }

    @Override
    public void YdBackgroundAction(boolean isBackgroundPlay) {
        // onPause also reads this flag to decide whether to keep playing.
        this.isBackgroundPlay = isBackgroundPlay;
        player.setKeepInBackground(isBackgroundPlay);
    }

    @Override
    public void YdScreenOrientationChange(boolean isFullScreen) {

        // Returns without effect when context is missing or finishing. Otherwise it requests
        // sensor portrait or sensor landscape.
        if (CheckUtil.isEmpty(context)||context.isFinishing()){
            return;
        }
        if (!isFullScreen){
            //竖屏
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }else {
            //横屏
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public View YdGetVideoView() {
        return textureView;
    }

    @Override
    public int YdCurrentDefinition() {
        return 0;
    }

    @Override
    public Map<String, Integer> YdDefinitionMap() {

        return null;
    }

    @Override
    public void YdSelectedDefinition(int definition) {
        // Values 20 and 30 select high definition and all others normal. startPlay then
        // re-prepares, and onPrepared seeks again to any seekToPosition still held.
        if (definition == 20 || definition == 30) {
            curPlayerDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
        } else {
            curPlayerDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
        }
        startPlay();
    }

    @Override
    public void YdBackAction() {
        // Finishes the host activity.
        getActivity().finish();
    }

    @Override
    public void onFirstUserVisible(boolean isSupportVisible) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    //-------YD接口结束--------

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Always returns false, reporting the error as not handled.
        return false;
    }


}
