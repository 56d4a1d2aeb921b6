/*
 * Hosts a video player view inside a course page, feeds a custom control overlay through the
 * GartaRoPlayUiInterface methods, and reports study progress to the hosting activity. initView
 * reads the arguments packed by newInstance, finds and configures the views, registers the player
 * listeners, starts a one-second overflow check and loads the lecture through playNextVideo and
 * play. When the video is prepared, the listener applies the saved speed, seeks to the stored
 * study position and starts the score timer. Position callbacks go to onGet and showProgress to
 * move the seek bar. Completion goes to playOver, and flagStudyLength sends throttled reports
 * through the activity.
 */
package com.dravadex.norbedex.view.fragment.video;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.util.PolyvTimeUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.easefun.polyvsdk.vo.listener.IPLVVideoTokenRequestListener;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.MarqueeSetDataUtlis;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.ui.MarqueeView;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetail2Activity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailActivity;
import com.dravadex.norbedex.view.fragment.video.custom.GartaRoVideoUI;
import com.dravadex.norbedex.view.fragment.video.inter.GartaRoPlayUiInterface;
import com.dravadex.norbedex.view.fragment.video.score.ScoreTimer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the player's position listener; the instance is registered as the overlay's
 * interface in blvsInitSetVideo and as the position listener.
 */
public class VideoPolyvFragment extends BaseVideFragment implements GartaRoPlayUiInterface, IPolyvOnGetCurrentPositionListener {

    private CourseBean courseBean;
    private final static int SHOW_PROGRESS = 16;
    static String YDHXSTRING = "Example Company";
    private ScoreTimer mScoreTimer;
    private YDMarqueeBean marqueeBeanData;
    private MarqueeView mMarqueeView;

    private ThemeModeEnum mode;

    //补漏防作弊
    double studycountpercent = 0D;
    /**
     * Percentage of the video, from 0 to 100, at which flagStudyLength treats a lecture as
     * complete; it is reloaded from the course in getBundleArguments and changeData.
     */
    double studyFinishPercent = 0D;
    boolean flag_studycountpercent = false;
    boolean flag_studyFinishPercent = false;
    /**
     * Regenerated on each playNextVideo call and sent with every report, so all reports from one
     * playback share the same id.
     */
    long playUUId;
    private String overFlowMsg;

    /**
     * Set in onPause and cleared in onResume; the onPlay listener reads it to pause again when
     * playback starts while the fragment is paused.
     */
    private boolean isPause;

    public static VideoPolyvFragment newInstance(CourseBean courseBean, GartaroLecture playingBean, ArrayList<VideoCourseBean> videoCourseBeans) {
        VideoPolyvFragment videoFragment = new VideoPolyvFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("lecture", playingBean);
        bundle.putParcelable("courseBean", courseBean);
        bundle.putSerializable("VideoCourseBeans", videoCourseBeans);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    private GartaRoVideoUI ydBlvsVideoUi;
    private RelativeLayout blvs_viewLayout = null;//播放器最外层布局
    private PolyvVideoView blvs_videoView = null;//播放控件

    private PolyvPlayerMediaController blvs_mediaController = null;//播放控制布局
    private PolyvPlayerLightView blvs_lightView = null;//播放控制：亮度
    private PolyvPlayerVolumeView blvs_volumeView = null;//播放器控制：音量
    private PolyvPlayerProgressView blvs_progressView = null;//播放控制：播放快进
    private ProgressBar blvs_loadingProgress = null;//进度条

    /**
     * 记录播放的时间点
     */
    private int blvs_fastForwardPos = 0;
    /**
     * 记录播放状态
     */
    private boolean blvs_isPlay = false;

    /**
     * Set from the overlay; when true, onStop leaves playback running and onResume restarts it if
     * it has stopped.
     */
    private boolean isBackgroundPlay = false;

    /**
     * Scheduled in initView with timerTask; onDestroy cancels it and sets it to null, and
     * initAudition reschedules only while it is null.
     */
    private Timer timer = new Timer();


    /**
     * Runs on the Timer's background thread once per second, so checkOverflow posts its UI work to
     * the main thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            checkOverflow();
        }
    };
    /**
     * Together with isLoop, this makes setBlvsVideoSeekToLength resume from the saved position
     * without the near-end restart check.
     */
    private boolean isAutoPlay = false;
    private boolean isLoop = false;//是否要循环播放
    int defaultSeekSecond = 1;

    /**
     * Set by playOver and cleared when the next video is prepared; YdToStart reads it to reload
     * the lecture instead of toggling play and pause.
     */
    private boolean isPlayCompleted = false;

    @Override
    protected void setListener() {

    }

    /**
     * Receives the position in milliseconds from onGet. Practice and face-certification checks run
     * only while the video is actually playing; the seek bar and time text update in every state.
     */
    private void showProgress(int duration) {

        if (blvs_videoView.isPlaying()) {
            if (playingBean.getHasCoursePractice() == 1) {
                ydBlvsVideoUi.setCurrentLookTime(duration / 1000);
            }
            if (!this.needCertification) {
                isNeedFaceCertification(duration, ydBlvsVideoUi);
            }
        }

        // Integer division drops the milliseconds, so a 125,678 ms video gives 125,000 ms, and the
        // bar ends on a whole second.
        int maxLen = blvs_videoView.getDuration() / 1000 * 1000;
        // A position of 125,400 ms, or any position in the completed state, is clamped to that
        // 125,000 ms, so the bar shows full at the end.
        if (blvs_videoView.isCompletedState() || duration > maxLen) {
            duration = maxLen;
        }
        int pos = duration;
        int bufferPos = blvs_videoView.getBufferPercentage();
        ydBlvsVideoUi.setSeekBarBuffPos(bufferPos);
        ydBlvsVideoUi.setSeekBarPos(pos, maxLen);
        ydBlvsVideoUi.setCurrentTime(PolyvTimeUtils.generateTime(pos));
    }


    @Override
    public void YdToStart() {
        // While certification is required, the start button only runs the check at position 0 and
        // does not start playback.
        if (needCertification) {
            isNeedFaceCertification(0, ydBlvsVideoUi);
        } else {
            // After completion, the lecture is loaded again with a new play id; otherwise the
            // controller's playOrPause call resumes playback.
            if (isPlayCompleted) {
                playNextVideo();
            } else {
                blvs_mediaController.playOrPause();
            }
            initStudyeTimer(false);
        }
    }

    @Override
    public void YdToPause() {
        blvs_mediaController.playOrPause();
    }

    @Override
    public boolean YdIsPlaying() {
        return blvs_videoView.isPlaying();
    }

    @Override
    public float YdGetDuration() {
        return blvs_videoView.getDuration();
    }

    @Override
    public void YdToSeekTo(int value) {
        // Zero or negative targets become 1 ms, the same non-zero start that playOver seeks to.
        blvs_videoView.seekTo(value <= 0 ? 1 : value);
    }

    @Override
    public long YdGetCurrentPosition() {
        return blvs_videoView.getCurrentPosition();
    }

    @Override
    public void YdQuickTo(float value) {
        // Relies on String.valueOf giving "0.75", "1.5" or "2.0"; a value such as 1.75f matches no
        // case in setSpeed and falls back to 1.0.
        setSpeed(String.valueOf(value));
    }

    @Override
    public void YdLoopAction(boolean checked) {
        isLoop = checked;
    }

    @Override
    public void YdAutoLoopAction(boolean checked) {
        isAutoPlay = checked;
    }

    @Override
    public void YdBackgroundAction(boolean isBackgroundPlay) {
        this.isBackgroundPlay = isBackgroundPlay;
    }

    @Override
    public void YdScreenOrientationChange(boolean isFullScreen) {
        if (isFullScreen) {
            BarUtils.setStatusBarVisibility(mActivity, false);
            blvs_mediaController.changeToLandscape();
        } else {
            BarUtils.setStatusBarVisibility(mActivity, true);
            blvs_mediaController.changeToPortrait();
        }
    }

    @Override
    public void YdBackAction() {

    }

    @Override
    public View YdGetVideoView() {
        return blvs_videoView;
    }

    @Override
    public void YdSelectedDefinition(int item) {
        // Index 3, 2 and 1 pick the highest, middle and lowest bit rate, matching the labels
        // YdDefinitionMap lists; 0 or any other index selects automatic.
        switch (item) {
            case 3:
                setVideoBit(PolyvBitRate.chaoQing.getNum());
                break;
            case 2:
                setVideoBit(PolyvBitRate.gaoQing.getNum());
                break;
            case 1:
                setVideoBit(PolyvBitRate.liuChang.getNum());
                break;
            default:
                setVideoBit(PolyvBitRate.ziDong.getNum());
                break;
        }
    }

    @Override
    public boolean YdIsNoDrag() {
        return isNoDrag();
    }

    @Override
    public boolean YdRelease() {
        return false;
    }

    @Override
    public boolean YdReset() {
        return false;
    }

    @Override
    public void YdToNext(GartaroLecture lecture) {

    }

    @Override
    public Map<String, Integer> YdDefinitionMap() {
        // LinkedHashMap keeps insertion order, so the overlay lists automatic first and then the
        // levels from lowest to highest.
        Map<String, Integer> map = new LinkedHashMap<>();
        // With no video loaded the map stays empty, and setYdBlvsUiTime then skips the definition
        // reset. A dfNum outside 1 to 3 yields only the automatic entry.
        if (CheckUtil.isNotEmpty(blvs_videoView.getVideo())) {
            map.put("自动", PolyvBitRate.ziDong.getNum());
            switch (blvs_videoView.getVideo().getDfNum()) {
                case 3:
                    map.put("流畅", PolyvBitRate.liuChang.getNum());
                    map.put("高清", PolyvBitRate.gaoQing.getNum());
                    map.put("超清", PolyvBitRate.chaoQing.getNum());
                    break;
                case 2:
                    map.put("流畅", PolyvBitRate.liuChang.getNum());
                    map.put("高清", PolyvBitRate.gaoQing.getNum());
                    break;
                case 1:
                    map.put("流畅", PolyvBitRate.liuChang.getNum());
                    break;
                default:
                    break;
            }
        }
        return map;
    }

    @Override
    public int YdCurrentDefinition() {
        // Returns the same dfNum that YdDefinitionMap uses to decide how many levels to list, or 0
        // when no video is loaded.
        if (CheckUtil.isNotEmpty(blvs_videoView.getVideo())) {
            return blvs_videoView.getVideo().getDfNum();
        }
        return 0;
    }

    private void playLoop() {
        blvs_videoView.seekTo(1);
        blvs_videoView.start();
        initStudyeTimer(false);
    }

    /**
     * Written inside flagStudyLength's runnable. They keep their last values between calls, so a
     * report made while the controller reports no duration reuses the previous numbers.
     */
    long duration = 0;
    long maxDuration = 0;

    /**
     * 顺序播放
     */
    public void playNextVideo() {
        // The id and title change even when play returns early because the lecture has no video
        // id.
        playUUId = CommonUtil.toCreatePlayUUID();
        ydBlvsVideoUi.setVideoTitle(playingBean.getLectureName());
        play(playingBean.getWebVideoId());
    }


    public void changeData(CourseBean courseBean, GartaroLecture lecture,
                           List<VideoCourseBean> videoCourseBeans) {
        // Runs before the fields are replaced. When called on the main thread, runOnUiThread
        // executes the report at once, so it still sees the previous lecture and position. This
        // method swaps the data but does not start playback.
        flagStudyLength(true, false);//上传上一个视频的学习记录
        this.playingBean = lecture;
        this.overFlowMinutes = courseBean.getOver_flow_time();
        this.overFlowMsg = courseBean.getOver_flow_info();
        this.buyFlag = courseBean.isValidBuy() ? 1 : 0;
        this.videoCourseBeanList = videoCourseBeans;
        this.studycountpercent = courseBean.getStudyCountPercentDouble();
        this.studyFinishPercent = courseBean.getStudyFinishPercentDouble();
        this.courseBean = courseBean;
        this.flag_studycountpercent = false;
        this.flag_studyFinishPercent = false;
        setCertificationInfo(this.playingBean);
        ydBlvsVideoUi.clearQsIdAndTimeList();
        ydBlvsVideoUi.clearQsIdList();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mode = ModeController.queryCourseDetailMode();
    }


    /**
     * Order matters: the layout must exist before initBlvsView finds views, and the arguments must
     * be read before blvsInitSetVideo uses courseBean and playingBean. The score timer and marquee
     * data must be ready before playNextVideo leads to the prepared listener, which uses both.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.gartaro_blvs_video_small2);
        getBundleArguments();
        initBlvsView();
        timer.schedule(timerTask, 0, 1000);
        mScoreTimer = ScoreTimer.getVideoTimer(VideoPolyvFragment.this);
        initDaoData();
        BarUtils.setStatusBarVisibility(mActivity, true);
        playNextVideo();

    }

    /**
     * Returns true only when no arguments were set; initView ignores the result.
     */
    private boolean getBundleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            playingBean = (GartaroLecture) bundle.getSerializable("lecture");
            courseBean = bundle.getParcelable("courseBean");
            videoCourseBeanList = (List<VideoCourseBean>) bundle.getSerializable("VideoCourseBeans");
            buyFlag = courseBean.isValidBuy() ? 1 : 0;
            if (CheckUtil.isNotEmpty(courseBean)) {
                overFlowMinutes = courseBean.getOver_flow_time();
                overFlowMsg = courseBean.getOver_flow_info();
                studycountpercent = courseBean.getStudyCountPercentDouble();
                studyFinishPercent = courseBean.getStudyFinishPercentDouble();
                flag_studycountpercent = false;
                flag_studyFinishPercent = false;
            }
            setCertificationInfo(playingBean);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Only the first stored marquee record is used; with none stored, marqueeBeanData stays null
     * and the prepared listener skips the marquee.
     */
    private void initDaoData() {
        List<YDMarqueeBean> marqueeBeans = mActivity.getMDaoSession().getYDMarqueeBeanDao().loadAll();
        if (marqueeBeans != null && !marqueeBeans.isEmpty()) {
            marqueeBeanData = marqueeBeans.get(0);
        }
    }


    /**
     * Hides the brightness, volume and seek overlays so a half-finished gesture does not stay on
     * screen after pausing.
     */
    private void clearGestureInfo() {
        blvs_videoView.clearGestureInfo();
        blvs_progressView.hide();
        blvs_volumeView.hide();
        blvs_lightView.hide();
    }

    private void initBlvsView() {
        // Views must be bound first, because the listeners below and blvsInitSetVideo use them.
        blvsFindViewById();
        //清除之前的历史。
        ydBlvsVideoUi.clearQsIdAndTimeList();
        ydBlvsVideoUi.clearQsIdList();
        if (CheckUtil.isNotEmpty(CourseVideoPlayManager.blvsIPToken)) {
            // Registered only if a token exists at setup. The callback hands the shared token out
            // once and then clears it, so later requests in the same session receive an empty
            // string.
            blvs_videoView.setVideoTokenRequestListener(new IPLVVideoTokenRequestListener() {
                @Override
                public String onRequestToken(PolyvVideoVO polyvVideoVO, String vodid, String s2,
                                             String s3) {
                    //防止播放课程失败的时候，重复请求token不能播放问题。
                    String tokenTemp = CourseVideoPlayManager.blvsIPToken;
                    CourseVideoPlayManager.blvsIPToken = "";
                    return tokenTemp;
                }
            });
        }

        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnPreparedListener(() -> {
            // Runs each time a video finishes loading. It resets the completed flag, applies the
            // speed saved under "SPEED_STR" (default "1.0"), fills in the duration, starts the
            // score timer, seeks to the study position and shows the marquee.
            isPlayCompleted = false;

            initStudyeTimer(true);

            setSpeed(Setting.getInstance().getStringSp("SPEED_STR", "1.0"));
            blvs_mediaController.preparedView();
            //设置时长
            setYdBlvsUiTime();
            mScoreTimer.startTimer();
            //设置开始学习进度
            setBlvsVideoSeekToLength();
            //开启试听播放
            initAudition();
            //设置跑马灯
            if (marqueeBeanData != null) {
                MarqueeSetDataUtlis.setMarqueeData(marqueeBeanData, mMarqueeView);
            }
        });

        blvs_videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                // Zeroing both report timestamps makes the next report after resuming pass the
                // REPORTUSERHISTORYSPACETIME throttle at once.
                preReportUserHistoryTime = 0L;
                preReportUserHistoryTimeWithstudyComplete = 0L;
                mScoreTimer.pauseTimer();

                counterTimeHandler.removeCallbacks(counterTime);
            }

            @Override
            public void onPlay() {
                // Each play start sends a non-forced, throttled report.
                flagStudyLength(false, false);
                initStudyeTimer(false);
                // If playback starts while the fragment is paused and background play is off, it
                // is paused again straight away, and the score and counter timers are not resumed.
                if (isPause && !isBackgroundPlay) {
                    blvs_videoView.pause();
                } else {
                    mScoreTimer.resumeTimer();
                    setCounterTime();
                }
            }

            @Override
            public void onCompletion() {
            }
        });

        blvs_videoView.setOnVideoStatusListener(status -> {
            // Status codes below 60 are shown to the user as an error toast; others are only
            // logged.
            if (status < 60) {
                Toast.makeText(context, "状态错误 " + status, Toast.LENGTH_SHORT).show();
            } else {
                Logger.e(TAG + String.format("状态正常 %d", status));
            }
        });
        blvs_videoView.setOnVideoPlayErrorListener((IPolyvOnVideoPlayErrorListener2) code -> {
            String modeText = PolyvErrorMessageUtils.getPlayErrorMessage(code) + "(error code " + code + ")";
            // The dialog is built only while the activity is alive and not finishing; otherwise
            // the same message goes to a toast.
            if (CheckUtil.isNotEmpty(mActivity) && !mActivity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("错误");
                builder.setMessage(modeText);
                builder.setPositiveButton("确定", (dialog, m) -> {
                    if (CheckUtil.isNotEmpty(mActivity) && !mActivity.isFinishing()) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                YDToastUtil.show(modeText);
            }
            return true;
        });
        blvs_videoView.setOnErrorListener(() -> {
            Toast.makeText(context, "当前视频无法播放，请向管理员反馈(error code 20001)", Toast.LENGTH_SHORT)
                    .show();
            return true;
        });

        if (mActivity instanceof MeetCourseDetailActivity) {
            ((MeetCourseDetailActivity) mActivity).getScrollableLayout()
                    .setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // When a finger lifts anywhere on the scrollable page, a still-visible
                            // seek overlay is hidden.
                            if (MotionEvent.ACTION_UP == event.getAction()) {
                                if (blvs_progressView.getVisibility() == View.VISIBLE) {
                                    blvs_progressView.setVisibility(View.INVISIBLE);
                                }
                            }
                            // Returning false leaves the event to the layout, so scrolling keeps
                            // working.
                            return false;
                        }
                    });
        } else if (mActivity instanceof MeetCourseDetail2Activity) {
        }
    }

    /**
     * Removing before posting keeps at most one counterTime runnable queued, even when onPlay
     * fires repeatedly.
     */
    private void setCounterTime() {
        counterTimeHandler.removeCallbacks(counterTime);
        counterTimeHandler.post(counterTime);
    }

    private void setBlvsVideoSeekToLength() {
        // Study length is in seconds. Without a lecture it starts at 1 second.
        int studyLength = playingBean != null ? playingBean.getStudyLength() : 1;
        // With auto play or loop, the saved position is used directly, except that a lecture whose
        // study status is 3 starts again from 1 second.
        if (isAutoPlay || isLoop) {
            if (CheckUtil.isNotEmpty(playingBean) && playingBean.getStudyStatus() == 3) {
                studyLength = 1;
            }
            blvs_videoView.seekTo(studyLength * 1000);
        } else {
            if (isPlayCompleted) {
                isPlayCompleted = false;
                return;
            }
            if (playingBean != null && !ydBlvsVideoUi.isChangeBit) {
                // Restarts from 1 second when the saved point is within 6 seconds of the end. For
                // example, with a 300,500 ms video the limit is 294 seconds, so a saved 296
                // becomes 1 and the seek goes to 1,000 ms.
                if (studyLength >= (blvs_videoView.getDuration() / 1000) - 6) {
                    studyLength = 1;
                }
                if (studyLength <= 0) {
                    studyLength = 1;
                }
                Logger.d("开始位置：" + studyLength);
                blvs_videoView.seekTo(studyLength * 1000);
            } else {
                // After a bit-rate change, playback stays at the current position instead of
                // jumping to the saved study point.
                blvs_videoView.seekTo(blvs_videoView.getCurrentPosition());
            }
        }
    }


    /**
     * Does nothing while the timer from initView exists; it builds and schedules a new one only
     * after the field has been set to null.
     */
    private void initAudition() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }
    }


    private void setYdBlvsUiTime() {
        int duration = blvs_videoView.getDuration();
        ydBlvsVideoUi.setFinalTime(PolyvTimeUtils.generateTime(duration));
        ydBlvsVideoUi.changePlayStatusIcon();
        // Definition choices are reset only when the loaded video reports at least the automatic
        // entry.
        if (YdDefinitionMap().size() > 0) {
            ydBlvsVideoUi.resetDefinAndSetDefin();
        }
    }


    /**
     * Links the overlay back to this fragment, so its controls call the Yd* methods, and
     * configures the player. Auto-continue is turned off, and the start position is set in the
     * prepared listener. Registering this instance as the position listener is what drives onGet
     * and showProgress.
     */
    private void blvsInitSetVideo() {
        ydBlvsVideoUi.setGartaRoPlayUI(this);
        ydBlvsVideoUi.setPlayingBean(courseBean.getName(), playingBean, videoCourseBeanList);
        ydBlvsVideoUi.setVideoTitle(playingBean.getLectureName());
        mMarqueeView = mContentView.findViewById(R.id.mMarqueeView);
        blvs_mediaController.initConfig(blvs_viewLayout);
        blvs_videoView.setMediaController(blvs_mediaController);
        blvs_videoView.setPlayerBufferingIndicator(blvs_loadingProgress);
        blvs_videoView.setOpenAd(true);
        blvs_videoView.setOpenTeaser(true);
        blvs_videoView.setOpenQuestion(true);
        blvs_videoView.setOpenSRT(true);
        blvs_videoView.setOpenPreload(true, 2);
        blvs_videoView.setAutoContinue(false);
        blvs_videoView.setNeedGestureDetector(true);
        blvs_videoView.setOnGetCurrentPositionListener(this);

    }


    private void blvsFindViewById() {
        blvs_viewLayout = mContentView.findViewById(R.id.view_layout);
        blvs_videoView = mContentView.findViewById(R.id.polyv_video_view);
        blvs_mediaController = mContentView.findViewById(R.id.polyv_player_media_controller);
        blvs_lightView = mContentView.findViewById(R.id.polyv_player_light_view);
        blvs_volumeView = mContentView.findViewById(R.id.polyv_player_volume_view);
        blvs_progressView = mContentView.findViewById(R.id.polyv_player_progress_view);
        blvs_loadingProgress = mContentView.findViewById(R.id.loading_progress);

        // The overlay must be bound before blvsInitSetVideo, which uses it first.
        ydBlvsVideoUi = mContentView.findViewById(R.id.yd_blvs_video_ui);
        blvsInitSetVideo();

    }


    /**
     * 视频播放完成回调方法，
     */
    public void playOver() {
        // Completion handler registered in play. The report passes isPlayCompleted as true, so
        // flagStudyLength reports the full duration. The completed flag makes the next YdToStart
        // reload the lecture.
        ydBlvsVideoUi.clearQsIdList();
        ydBlvsVideoUi.clearQsIdAndTimeList();
        flagStudyLength(false, true);//上传上一个视频的学习记录
        onDestroyStudyeTimer();
        if (mScoreTimer != null)
            mScoreTimer.resetTimer();
        isPlayCompleted = true;
        counterTimeHandler.removeCallbacks(counterTime);

        ydBlvsVideoUi.onCompletion();
        // Seeking to 1 ms and storing a study length of 0 make a replay start at the beginning.
        blvs_videoView.seekTo(1);
        playingBean.setStudyLength(0);
        // Zeroing the throttle timestamps lets the first report of the next playback go out
        // without waiting.
        preReportUserHistoryTime = 0L;
        preReportUserHistoryTimeWithstudyComplete = 0L;
    }

    private void play(String vid) {
        // An empty id returns before the release, so the current playback is left as it is.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (CheckUtil.isNotEmpty(CourseVideoPlayManager.viewerId)) {
            PolyvSDKClient.getInstance().setViewerId(CourseVideoPlayManager.viewerId);
        }
        // The previous playback is released before the new id is set. Each video starts at the
        // automatic bit rate, and the completion listener is registered again on each call.
        blvs_videoView.release();
        blvs_mediaController.hide();
        blvs_loadingProgress.setVisibility(View.GONE);
        blvs_viewLayout.setVisibility(View.VISIBLE);
        blvs_videoView.setVid(vid, PolyvBitRate.ziDong.getNum(), false);

        ((PolyvVideoViewListenerEvent) blvs_videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                playOver();

            }
        });

    }

    /**
     * Both values come from the media controller in milliseconds; flagStudyLength and
     * checkOverflow read them.
     */
    public long getCurrentPosition() {
        return blvs_mediaController.getCurrentPosition();
    }

    public long getDuration() {
        return blvs_mediaController.getDuration();
    }

    public void stopPlayback() {
        blvs_mediaController.stopPlayback();
    }

    @Override
    public void onPause() {
        // The flag is set before pausing so that an onPlay callback arriving while paused is
        // paused again.
        isPause = true;
        clearGestureInfo();
        blvs_mediaController.pause();
        mScoreTimer.pauseTimer();
        counterTimeHandler.removeCallbacks(counterTime);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The forced report runs before the player is destroyed, because it reads the position
        // through the controller.
        if (playingBean != null) {
            flagStudyLength(true, false);//上传上一个视频的学习记录
        }

        super.onDestroy();
        blvs_videoView.destroy();
        mScoreTimer.cancelTimer();
        try {
            if (CheckUtil.isNotEmpty(timerTask)) {
                timerTask.cancel();
                timerTask = null;
            }
            if (CheckUtil.isNotEmpty(timer)) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
        }

        onDestroyStudyeTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isBackgroundPlay) {
            blvs_mediaController.pause();
            // Records whether playback was running, so that onResume resumes only a video that was
            // playing before the stop.
            blvs_isPlay = blvs_videoView.onActivityStop();
            counterTimeHandler.removeCallbacks(counterTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        if (!isBackgroundPlay) {
            if (blvs_isPlay) {
                blvs_videoView.onActivityResume();
                setCounterTime();
            }
        } else {
            // In background mode, a stopped video is restarted unless certification is pending.
            // The icon refresh is delayed 100 ms, presumably so the player state has settled
            // first.
            if (!blvs_videoView.isPlaying() && !needCertification) {
                blvs_videoView.start();
                initStudyeTimer(false);
                if (CheckUtil.isNotEmpty(ydBlvsVideoUi)) {
                    blvs_viewLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ydBlvsVideoUi.changePlayStatusIcon();
                        }
                    }, 100);
                }
            }
        }
        blvs_mediaController.resume();
        mScoreTimer.resumeTimer();
        // The back-key hook needs the fragment's root view; without one, it is skipped.
        if (getView() == null)
            return;

        back();
    }


    private void back() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // In landscape, back returns to portrait and consumes the key. In portrait, it
                // returns false so the activity handles back.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //横屏时返回键先切回竖屏
                    if (!isPortrait()) {
                        BarUtils.setStatusBarVisibility(mActivity, true);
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

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    private boolean isPortrait() {
        return YunApplation.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * 获取当前播放位置。
     */
    @Override
    public void onGet(String vid, int millisecond) {
        // The player may report positions before the views are bound or after they are torn down,
        // so a null view is ignored.
        if (blvs_videoView == null) {
            return;
        }
        showProgress(millisecond);
    }


    /**
     * 设置清晰度
     */
    private void setVideoBit(int index) {
        if (blvs_videoView != null) {
            blvs_videoView.changeBitRate(index);
        }
    }

    /**
     * 设置屏幕亮度
     */
    private void setVideoBrightnes(int bright) {
        if (blvs_videoView != null) {
            blvs_videoView.setBrightness(getActivity(), bright);
        }
    }

    /**
     * 设置播放音量
     */
    private void setVideoVolume(int volume) {
        if (blvs_videoView != null) {
            blvs_videoView.setVolume(volume);
        }
    }

    /**
     * 检测内存是否暂停
     *
     */
    @Override
    public void check2pausePlay() {
        if (blvs_videoView == null) {
            return;
        }
        // checkPlayStatus is a tri-state Boolean. It is true or false after this pause check and
        // null when no pause check is pending.
        checkPlayStatus = blvs_videoView.isPlaying();
        if (checkPlayStatus == true) {
            ydBlvsVideoUi.changePlayStatus();
        }
        blvs_viewLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ydBlvsVideoUi.changePlayStatusIcon();
            }
        }, 100);
    }

    @Override
    public void check2resumePlay() {
        if (blvs_videoView != null) {
            // The overlay state is changed back only if playback was running at the pause check.
            // Resetting to null makes a second resume call do nothing.
            if (checkPlayStatus != null) {
                if (checkPlayStatus) {
                    ydBlvsVideoUi.changePlayStatus();
                }
                checkPlayStatus = null;
            }
        }
    }

    /**
     * 设置播放速度
     */
    private void setVideoSpeed(float speed) {
        if (blvs_videoView != null)
            blvs_videoView.setSpeed(speed);
    }

    /**
     * 设置播放速度
     */
    private void setSpeed(String speedStr) {
        // Exact string match only: "2" or "1.0x" fall through to normal speed, as do null and any
        // other unlisted value.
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

    //检查是否超时
    private void checkOverflow() {
        // Runs every second on the timer thread. When the limit applies, minutes become
        // milliseconds; for example 5 minutes gives 300,000 ms.
        if (isOverFlow()) {
            long currentPosition = getCurrentPosition();
            long overFlowTime = (long) (overFlowMinutes * 60F * 1000);
            // Once playback passes the limit, the UI thread shows the message, seeks back to the
            // limit and pauses. After the seek the position equals the limit, so the check stops
            // firing.
            if (overFlowTime < currentPosition) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YDToastUtil.showStringToast(YunApplation.context, CheckUtil.isEmpty(overFlowMsg) ? getString(R.string.over_flow_info) : overFlowMsg);
                        blvs_videoView.seekTo(overFlowTime);
                        blvs_videoView.pause();
                    }
                });

            }
        }
    }

    /**
     * Reports position, duration and watched time through the activity. Inputs are clamped before
     * use, and reports are limited by two separate timestamps, so routine reports do not hold back
     * forced or completion reports.
     */
    @Override
    protected void flagStudyLength(boolean isForce, boolean isPlayCompleted) {


        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A duration of zero from the controller leaves the fields from the last call in
                // place.
                if (getDuration() > 0) {
                    duration = getCurrentPosition();
                    maxDuration = getDuration();
                }

                // On completion, the position is reported as the full duration.
                if (isPlayCompleted) {
                    duration = maxDuration;
                }
                boolean isVSP = false;
                // With no usable numbers, both are set to 1,000 ms and isVSP is set, which stops
                // the percentage from counting as completion.
                if (duration <= 0 && maxDuration <= 0) {
                    duration = maxDuration = 1000L;
                    isVSP = true;
                }

                // The position is clamped into the range from 1,000 ms to maxDuration.
                duration = (duration <= 0) ? 1000L : duration;
                duration = (duration > maxDuration) ? maxDuration : duration;
                // For example, 45,000 of 60,000 ms gives 75.0; the result is capped at 100.
                double percentValue = ((double) duration * 100.0D) / ((double) maxDuration);
                percentValue = percentValue > 100.0D ? 100.0D : percentValue;
                // Watched time is at least 1,000 ms.
                long timeLengthTmp = actualTime > 1000L ? actualTime : 1000L;
                // Watched time that exceeds the duration by at most 3,000 ms is snapped to the
                // duration. With a 60,000 ms video, 62,500 becomes 60,000, while 64,000 is kept.
                long timeLengthTime = (maxDuration > 0L && timeLengthTmp > maxDuration && timeLengthTmp - maxDuration <= 3000L) ? maxDuration : timeLengthTmp;
                // The percentage counts only when the report is not a completion and not the
                // fallback case. With studyFinishPercent at 90, 75.0 gives false; for a real
                // completion the result is simply true.
                boolean isComplete = (!isPlayCompleted && !isVSP && percentValue >= studyFinishPercent) ? true : isPlayCompleted;
                long currentTime = System.currentTimeMillis();
                // Completion always reports at once. Forced or threshold-complete reports wait
                // REPORTUSERHISTORYSPACETIME after the last such report. Other reports are
                // throttled separately by preReportUserHistoryTime.
                if (isForce || isComplete) {
                    if (isPlayCompleted) {
                        //同步
                        preReportUserHistoryTimeWithstudyComplete = currentTime;
                        mActivity.flagStudyLength(maxDuration, maxDuration, playingBean, playUUId, timeLengthTime, isForce, isComplete);
                    } else if (currentTime - preReportUserHistoryTimeWithstudyComplete >= BaseCommon.REPORTUSERHISTORYSPACETIME) {
                        preReportUserHistoryTimeWithstudyComplete = currentTime;
                        mActivity.flagStudyLength(duration, maxDuration, playingBean, playUUId, timeLengthTime, isForce, isComplete);
                    }
                } else {
                    if (currentTime - preReportUserHistoryTime >= BaseCommon.REPORTUSERHISTORYSPACETIME) {
                        preReportUserHistoryTime = currentTime;
                        mActivity.flagStudyLength(duration, maxDuration, playingBean, playUUId, timeLengthTime, isForce, isComplete);
                    }
                }

            }
        });


    }

    @Override
    public long getLectureId() {
        // Returns 0 when no lecture is set.
        if (playingBean == null) {
            return 0;
        }
        return playingBean.getId();
    }

    @Override
    public long getCurrentTime() {
        if (blvs_mediaController == null) {
            return 0;
        }
        return blvs_mediaController.getCurrentPosition();
    }

    @Override
    public void onFirstUserVisible(boolean hintDialog) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The marquee view is bound in blvsInitSetVideo during initView and stops rolling when the
        // view is torn down.
        mMarqueeView.stopRoll();
    }

}
