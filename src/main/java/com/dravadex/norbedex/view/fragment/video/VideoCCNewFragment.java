/*
 * Plays one lecture through a DWIjkMediaPlayer drawn onto a TextureView, drives the shared
 * GartaRoVideoUI controls and reports study progress to the hosting activity. initView reads the
 * bundle arguments and binds the views, then initPlayer wires the listeners and calls playCCVideo.
 * From there playVideoOrAudio resets the player, sets an online, offline or audio source, and
 * setPlayer calls prepareAsync. When the player is ready, onPrepared reads the size, duration and
 * definitions and sizes the view. It then starts a one-second VideoTask that refreshes the
 * position and enforces the trial and overflow limits, and starts playback after a delay. Fields
 * such as currentPosition, videoDuration, switchDefPos and isPrepared are shared across these
 * callbacks, and most player callbacks move to the UI thread before they touch them.
 */
package com.dravadex.norbedex.view.fragment.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.HotSpotInfo;
import com.bokecc.sdk.mobile.play.MarqueeInfo;
import com.bokecc.sdk.mobile.play.OnAuthMsgListener;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnHotspotListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.orhanobut.logger.Logger;
import com.gartaro.video.videoplay.config.ConfigUtil;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.MarqueeSetDataUtlis;
import com.norbedex.edu.util.PhoneUtils;
import com.norbedex.edu.util.ScreenUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.ui.MarqueeView;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.gartaro.video.videoplay.cc_config.MediaUtil;
import com.dravadex.norbedex.view.fragment.video.custom.GartaRoVideoUI;
import com.dravadex.norbedex.view.fragment.video.huode.MultiUtils;
import com.dravadex.norbedex.view.fragment.video.inter.GartaRoPlayUiInterface;
import com.dravadex.norbedex.view.fragment.video.score.ScoreTimer;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one lecture's video or audio through DWIjkMediaPlayer into a TextureView. It drives the
 * shared GartaRoVideoUI controls and reports study progress.
 */
public class VideoCCNewFragment extends BaseVideFragment implements TextureView.SurfaceTextureListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, OnDreamWinErrorListener, GartaRoPlayUiInterface {
    static String YDHXSTRING = "Example Co.";
    /**
     * Runs VideoTask once a second after preparation. startVideoTimer replaces it and
     * cancelVideoTimer stops it.
     */
    private Timer timer;
    /**
     * Fetched once in initViewcc and passed with videoId when online play info is set in
     * setVideoType.
     */
    private String verificationCode;
    private DWIjkMediaPlayer player;
    private Surface playSurface;
    private VideoTask videoTask;
    /**
     * Pixel size reported by the player in getVideoData and used for the aspect-ratio maths.
     * landScapeHeight holds the container height saved by setLandScape so that setPortrait can
     * restore it.
     */
    private int videoWidth, videoHeight, landScapeHeight;
    /**
     * Definition map copied from the player in onPrepared; YdDefinitionMap asks the player again
     * instead of reading this copy.
     */
    private Map<String, Integer> definitions;
    /**
     * isPrepared is false from each reset until onPrepared, and onResume only resumes playback
     * while it is true. In this class isLoop and isAutoLoop are read only by setSwitchDefPos.
     */
    private boolean isFullScreen = false, isPrepared = false, isAudioMode = false, isLoop, isAutoLoop, isBackGroundPlay;
    /**
     * currentDefinition starts at the normal definition. onPrepared replaces it with the player's
     * default, and YdSelectedDefinition replaces it with the user's choice, which setPlayer then
     * passes on as the default.
     */
    private int lastPlayPosition = 0, currentDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    /**
     * All three hold milliseconds. currentPosition is refreshed by each VideoTask tick.
     * switchDefPos is the position saved before a definition switch; it is cleared when
     * playVideoOrAudio runs with start true.
     */
    private long currentPosition = 0, videoDuration = 0, switchDefPos = 0;
    /**
     * Hotspot map delivered by the player listener; resetInfo clears it between lectures.
     */
    private TreeMap<Integer, String> hotSpotDatas;
    /**
     * Reapplied after a definition switch. setPlayer overwrites it from the saved speed setting
     * each time a new source is prepared.
     */
    private float currentSpeed = 1.0f;
    private LinearLayout ll_load_video;
    private RelativeLayout rl_play_video;
    private TextureView tv_video;
    private String videoId;
    private String audioUrl;
    private String overFlowMsg;
    private int controlHide = View.GONE;
    /**
     * isPlayVideo follows the user's own play and pause, so onResume restarts only media the user
     * left playing. isLocalPlay makes setVideoType read the offline file instead of the online id.
     */
    private boolean isPlayVideo = true, isLocalPlay;
    private GartaRoVideoUI gartaRoVideoUI;
    private CourseBean courseBean;
    /**
     * Written by the auth callback and set back to 2 by resetInfo. VideoTask pauses only when the
     * value is 0 and the position passes freeWatchTime seconds; for example, a 60-second trial
     * pauses after 60000 ms.
     */
    private int isAllowPlayWholeVideo = 2; // 1可看完, 0不可看完, 2默认
    private int freeWatchTime = 0;//试看时间 秒
    private PlayInfo playInfo;
    private YDMarqueeBean marqueeBean;
    private MarqueeView mCCMarqueeView;
    /**
     * Refreshed on buffering start and on player errors. The loading view appears during buffering
     * only when this is nonzero or playback is local.
     */
    private int netWorkStatus = 1; //网络状态

    private double studycountpercent = 0;
    /**
     * Percentage threshold from the course; flagStudyLength treats progress at or above it as a
     * finished study.
     */
    private double studyFinishPercent = 0;
    private boolean flag_studycountpercent = false;
    private boolean flag_studyFinishPercent = false;

    /**
     * Delegates with an empty audio URL, so audio mode has no source unless one is supplied later.
     */
    public static VideoCCNewFragment newInstance(boolean isAudioMode, CourseBean courseBean, GartaroLecture playBean, ArrayList<VideoCourseBean> videoCourseBeanList) {
        return newInstance(isAudioMode, "", courseBean, playBean, videoCourseBeanList);
    }

    /**
     * Stores each value under the key that getBundleArguments reads back.
     */
    public static VideoCCNewFragment newInstance(boolean isAudioMode, String audioUrl, CourseBean courseBean, GartaroLecture playBean, ArrayList<VideoCourseBean> videoCourseBeanList) {
        VideoCCNewFragment videoFragment = new VideoCCNewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("lecture", playBean);
        bundle.putParcelable("courseBean", courseBean);
        bundle.putSerializable("VideoCourseBeans", videoCourseBeanList);
        bundle.putBoolean("isAudio", isAudioMode);
        bundle.putString("audioUrl", audioUrl);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) return;
    }

    /**
     * Must run after getBundleArguments, because it reads courseBean and playingBean. It ends with
     * initPlayer, so playback preparation starts as soon as the views are bound.
     */
    private void initViewcc() {
        gartaRoVideoUI = mContentView.findViewById(R.id.yd_video_ui);
        gartaRoVideoUI.setGartaRoPlayUI(this);
        gartaRoVideoUI.setPlayingBean(courseBean.getName(), playingBean, videoCourseBeanList);
        gartaRoVideoUI.clearQsIdAndTimeList();
        gartaRoVideoUI.clearQsIdList();
        tv_video = (TextureView) mContentView.findViewById(R.id.tv_video);
        ll_load_video = (LinearLayout) mContentView.findViewById(R.id.ll_load_video);
        rl_play_video = (RelativeLayout) mContentView.findViewById(R.id.rl_play_video);
        mCCMarqueeView = (MarqueeView) mContentView.findViewById(R.id.mCCMarqueeView);
        tv_video.setSurfaceTextureListener(this);
        verificationCode = MultiUtils.getVerificationCode();
        initPlayer();

    }

    /**
     * Study length is stored in seconds and seekTo takes milliseconds, so 90 becomes 90000. This
     * runs before a source is prepared; setSwitchDefPos repeats the seek once the player is ready.
     */
    private void getLastVideoPostion() {
        if (playingBean != null) {
            int studyLength = playingBean.getStudyLength();
            if (studyLength > 0 && CheckUtil.isNotEmpty(player)) {
                player.seekTo(studyLength * 1000);
                gartaRoVideoUI.setSeekBarPos(studyLength, (int) videoDuration);
            }
        }
    }

    /**
     * Builds a new player on every call, so callers release the previous one first. Completion
     * leads to playOver, auth data sets the trial limits and hotspot maps are stored. The DRM port
     * is applied before any source is set, and playback starts through playCCVideo.
     */
    private void initPlayer() {
        player = new DWIjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setCustomId(CourseVideoPlayManager.ccCustomerId);
        player.setOnCompletionListener(mp -> playOver());
        player.setOnAuthMsgListener(new OnAuthMsgListener() {
            @Override
            public void onAuthMsg(final int allowPlayWholeVideo, final int freeWatchSeconds, String msg, MarqueeInfo info) {

                // The auth fields are written on the UI thread, where the VideoTask body that
                // reads them also runs.
                mActivity.runOnUiThread(() -> {
                    isAllowPlayWholeVideo = allowPlayWholeVideo;
                    freeWatchTime = freeWatchSeconds;
                });
            }
        });
        player.setOnHotspotListener(new OnHotspotListener() {
            @Override
            public void onHotspots(TreeMap<Integer, String> treeMap) {
                hotSpotDatas = treeMap;
            }

            @Override
            public void onHotSpotInfo(LinkedHashMap<Integer, HotSpotInfo> map) {

            }
        });
        player.setDRMServerPort(YunApplation.getDrmServerPort());
        // Offline files go through the local DRM server, so it is reset before each local lecture.
        if (isLocalPlay) {
            YunApplation.resetLocalPlayDRMServer();
        }

        getLastVideoPostion();
        playCCVideo();

    }

    /**
     * Regenerated on each playCCVideo call and passed with every flagStudyLength report for this
     * playback.
     */
    private long playUUId;

    private void playCCVideo() {
        playUUId = CommonUtil.toCreatePlayUUID();
        // start true clears any saved definition-switch position, so a new lecture never resumes
        // at the previous lecture's offset.
        mActivity.runOnUiThread(() -> playVideoOrAudio(isAudioMode, true));
    }

    /**
     * Toggles playback from the current player state. Pausing zeroes both report timestamps, so
     * the next flagStudyLength call passes its interval check at once, and it stops the score
     * timer and the counter runnable. The UI icon is refreshed in both branches.
     */
    private void playOrPauseVideo() {
        if (CheckUtil.isEmpty(player)) return;
        if (player.isPlaying()) {
            preReportUserHistoryTime = 0;
            preReportUserHistoryTimeWithstudyComplete = 0;
            player.pause();
            mScoreTimer.pauseTimer();
            counterTimeHandler.removeCallbacks(counterTime);

            isPlayVideo = false;
        } else {
            ccPlay();
            isPlayVideo = true;
        }
        if (CheckUtil.isNotEmpty(gartaRoVideoUI))
            gartaRoVideoUI.changePlayStatusIcon();
    }


    /**
     * Resuming restarts the player together with the score timer and the counter runnable, so they
     * stay in step with playback; pausing stops all three.
     */
    private void ccPlay() {
        player.start();
        mScoreTimer.resumeTimer();
        counterTimeHandler.post(counterTime);
        initStudyeTimer(false);
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface is kept in playSurface because the player is reset during definition
        // switches and source changes, and setPlayer and YdSelectedDefinition attach it again.
        playSurface = new Surface(surface);
        player.setSurface(playSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The Surface built on this texture is released here, and returning true lets the
        // TextureView release the SurfaceTexture itself.
        if (player != null) player.setSurface(null);
        if (playSurface != null) {
            playSurface.release();
            playSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * The order matters. getVideoData must fill the size and duration before setPortVideo sizes
     * the view and setYdVideoUi shows the total time. setSwitchDefPos runs last, so the seek and
     * the delayed start happen only after the timers and UI are ready.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        playInfo = this.player.getPlayInfo();
        initStudyeTimer(true);
        if (playInfo != null) {
            // Without play info the previously chosen definition is kept.
            currentDefinition = playInfo.getDefaultDefinition();
        }
        isPrepared = true;
        getVideoData();
        if (!isFullScreen) {
            setPortVideo();
        }
        ll_load_video.setVisibility(View.GONE);
        startVideoTimer();

        if (marqueeBean != null) {
            MarqueeSetDataUtlis.setMarqueeData(marqueeBean, mCCMarqueeView);
        }
        mScoreTimer.startTimer();
        setCounterTime();
        setYdVideoUi();
        setSwitchDefPos();
    }


    /**
     * Caches what the player knows only after preparation; before onPrepared these values are
     * unset.
     */
    private void getVideoData() {
        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();
        definitions = player.getDefinitions();
        videoDuration = player.getDuration();
    }

    /**
     * Picks the start position. A saved definition-switch position wins; for example, 45000 ms
     * seeks straight back to 45000. Otherwise the stored study length in seconds is used, set to
     * zero when looping is on and the lecture's study status is 3. Playback then starts after the
     * delay.
     */
    private void setSwitchDefPos() {
        if (switchDefPos > 0) {
            player.seekTo(switchDefPos);
            delayedStart();
        } else {
            if (playingBean != null) {
                int studyLength = playingBean.getStudyLength();
                if ((isAutoLoop || isLoop) && playingBean.getStudyStatus() == 3)
                    studyLength = 0;
                if (studyLength > 0) {
                    player.seekTo(studyLength * 1000);
                    gartaRoVideoUI.setSeekBarPos(studyLength, (int) videoDuration);
                }
                delayedStart();
            }
        }
    }

    /**
     * Starts playback 900 ms later on a Handler bound to the calling thread. The null check covers
     * a player released during the delay.
     */
    private void delayedStart() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CheckUtil.isNotEmpty(player)) {
                    player.start();
                    initStudyeTimer(false);
                }
            }
        }, 900);
    }

    /**
     * Removing before posting keeps a single pending copy of the counter runnable.
     */
    private void setCounterTime() {
        counterTimeHandler.removeCallbacks(counterTime);
        counterTimeHandler.post(counterTime);
    }

    /**
     * Both times are millisecond values formatted as minutes and seconds.
     */
    private void setYdVideoUi() {
        gartaRoVideoUI.resetDefinAndSetDefin();
        gartaRoVideoUI.setVideoTitle(playingBean.getLectureName());
        gartaRoVideoUI.setCurrentTime(MultiUtils.millsecondsToMinuteSecondStr(currentPosition));
        gartaRoVideoUI.setFinalTime(MultiUtils.millsecondsToMinuteSecondStr(videoDuration));
        gartaRoVideoUI.changePlayStatusIcon();
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Returning false leaves the info events unconsumed; only the loading indicator reacts
        // here.
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: //开始缓冲视频的时候
                netWorkStatus = MultiUtils.getNetWorkStatus(context);
                if (netWorkStatus != 0 || isLocalPlay)
                    ll_load_video.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END: //缓冲结束的时候
                ll_load_video.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Network status is refreshed on the UI thread. Returning true marks the error as handled
        // for the player.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                netWorkStatus = MultiUtils.getNetWorkStatus(context);
            }
        });
        return true;
    }

    @Override
    public void onPlayError(final HuodeException he) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Code 102 switches to audio mode and restarts with start false, which keeps any
                // saved switch position. Codes 103 and 104 only show a toast containing the code,
                // and other codes are ignored.
                switch (he.getIntErrorCode()) {
                    case 102:
                        isAudioMode = true;
                        playVideoOrAudio(isAudioMode, false);
                        break;
                    case 103:
                        YDToastUtil.showStringToast(mActivity, "音频无播放节点（" + he.getIntErrorCode() + "）");
                        break;
                    case 104:
                        YDToastUtil.showStringToast(mActivity, "授权验证失败（" + he.getIntErrorCode() + "）");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        // The buffered percentage goes straight to the seek bar's secondary progress.
        gartaRoVideoUI.setSeekBarBuffPos(i);
    }

    @Override
    protected void setListener() {

    }


    /**
     * Tears down the current player, clears videoId so that the audio URL is the only source, and
     * rebuilds. resetInfo then clears the previous lecture's hotspot and trial values.
     */
    public void playNextAudio(boolean isLocal, String url, String name) {
        this.isLocalPlay = isLocal;
        if (player != null) {
            resetVideo();
            player.release();
            player = null;
        }
        videoId = null;
        audioUrl = url;
        initPlayer();
        resetInfo();
    }

    @Override
    public void YdToStart() {
        // While certification is pending, the position 0 goes to isNeedFaceCertification instead
        // of starting playback.
        if (needCertification) {
            isNeedFaceCertification(0, gartaRoVideoUI);
        } else
            playOrPauseVideo();
    }

    @Override
    public void YdToPause() {
        playOrPauseVideo();
    }

    @Override
    public void YdBackAction() {

    }

    @Override
    public boolean YdIsPlaying() {
        return player.isPlaying();
    }

    @Override
    public float YdGetDuration() {
        // Milliseconds from getDuration, returned as a float.
        return videoDuration;
    }

    @Override
    public void YdToSeekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public long YdGetCurrentPosition() {
        // Cached value refreshed once a second by VideoTask, so it can lag the player by up to a
        // second.
        return currentPosition;
    }

    @Override
    public boolean YdReset() {
        // Always returns false and leaves the player untouched.
        return false;
    }

    @Override
    public boolean YdRelease() {
        return false;
    }

    @Override
    public void YdQuickTo(float speed) {
        // Stored so that YdSelectedDefinition can reapply the speed after its reset.
        player.setSpeed(speed);
        currentSpeed = speed;
    }

    @Override
    public void YdLoopAction(boolean isLoop) {
        this.isLoop = isLoop;
    }

    @Override
    public void YdAutoLoopAction(boolean isAutoLoop) {
        this.isAutoLoop = isAutoLoop;
    }

    @Override
    public void YdToNext(GartaroLecture playBean) {

    }

    @Override
    public void YdBackgroundAction(boolean isBackGround) {
        // When true, onPause keeps the player running.
        setBackGroundPlay(isBackGround);
    }

    @Override
    public void YdScreenOrientationChange(boolean isLandScape) {
        if (isLandScape) {
            setLandScape();
        } else {
            setPortrait();
        }
    }

    @Override
    public View YdGetVideoView() {
        return tv_video;
    }

    @Override
    public void YdSelectedDefinition(int definition) {
        // Saves the position, resets the player, reattaches the surface and the DRM server, and
        // applies the chosen definition at the same speed. When the player prepares again,
        // onPrepared calls setSwitchDefPos, which seeks back to the saved position. On IOException
        // it falls back to playVideoOrAudio with start false, which keeps that position.
        try {
            switchDefPos = player.getCurrentPosition();
            currentDefinition = definition;
            player.reset();
            player.setSurface(playSurface);
            YunApplation.resetDRMServer();
            isPrepared = false;
            player.setDefaultDefinition(currentDefinition);
            player.setDefinition(mActivity, definition);
            player.setSpeed(currentSpeed);
        } catch (IOException e) {
            e.printStackTrace();
            playVideoOrAudio(isAudioMode, false);
        }
    }

    @Override
    public boolean YdIsNoDrag() {
        return isNoDrag();
    }

    @Override
    public Map<String, Integer> YdDefinitionMap() {
        // Returns null when no player exists.
        return CheckUtil.isNotEmpty(player) ? player.getDefinitions() : null;
    }

    @Override
    public int YdCurrentDefinition() {
        return   (currentDefinition);
    }

    /**
     * Releases the old player and rebuilds it, then reads the new lecture's video id and calls
     * playCCVideo again. That call prepares with this id under a fresh playUUId.
     */
    public void playNextVideo(boolean isLocal) {
        this.isLocalPlay = isLocal;
        if (player != null) {
            resetVideo();
            player.release();
            player = null;
        }
        initPlayer();
        resetInfo();
        videoId = playingBean.getVideoCcId();
        playCCVideo();
    }

    /**
     * Puts the trial state back to its defaults so a new lecture does not inherit the previous
     * one's limits.
     */
    private void resetInfo() {
        if (hotSpotDatas != null) hotSpotDatas.clear();
        isAllowPlayWholeVideo = 2;
        freeWatchTime = 0;
    }

    /**
     * 视频或音频
     *
     * @param audioMode 切换音频
     * @param start     是否清除切换清晰度时记录的播放位置
     */
    private void playVideoOrAudio(boolean audioMode, boolean start) {
        // The player is reset before a new source is set, which returns it to its idle state. If
        // setVideoType fails it returns before setPlayer, so the player stays reset and onPrepared
        // never fires.
        if (player == null) return;
        if (start) switchDefPos = 0;

        resetVideo();
        isPrepared = false;
        getLastVideoPostion();
        setVideoType(audioMode);
        if (CheckUtil.isNotEmpty(gartaRoVideoUI))
            gartaRoVideoUI.isAudioSpectrum(audioMode);
    }

    /**
     * Attaches the surface, definition, saved speed and audio flag before prepareAsync, whose
     * completion arrives in onPrepared. A saved speed that is not a number makes parseFloat throw
     * NumberFormatException.
     */
    private void setPlayer(boolean audioMode) {

        YunApplation.resetDRMServer();
        player.setSurface(playSurface);
        player.setDefaultDefinition(currentDefinition);
        currentSpeed = Float.parseFloat(Setting.getInstance().getStringSp("SPEED_STR", "1.0"));
        player.setSpeed(currentSpeed);
        player.setAudioPlay(audioMode);
        player.prepareAsync();
    }

    /**
     * Needs a non-null player; each caller checks or has just built one.
     */
    private void resetVideo() {
        player.pause();
        player.stop();
        player.reset();
    }


    /**
     * Chooses among three sources: the audio URL, the offline file under videoId, or online play
     * info built from videoId, the account values and verificationCode.
     */
    private void setVideoType(boolean audioMode) {
        if (audioMode) {
            try {
                player.setDataSource(audioUrl);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            if (isLocalPlay) {
                try {
                    player.setOfflineVideoPath(getPath(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else
                player.setVideoPlayInfo(videoId, ConfigUtil.USERID, ConfigUtil.API_KEY, verificationCode, context);

        }
        setPlayer(audioMode);
    }

    /**
     * Returns an empty path when external storage is not mounted. When the file is missing it
     * shows a toast but still returns the path.
     */
    private String getPath() {
        String path = "";
        String sdCardStatue = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdCardStatue)) {
            File file = MediaUtil.createFile(videoId);
            path = file.getAbsolutePath();
            if (!file.exists()) YDToastUtil.showToast(mActivity, R.string.local_file_is_notexist);
        }
        return path;
    }

    /**
     * Clears full screen, zeroes the top margin for either parent layout type and restores the
     * height saved by setLandScape. The requested orientation is left unchanged.
     */
    private void setPortrait() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams lp = rl_play_video.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).topMargin = 0;
        } else if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).topMargin = 0;
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = landScapeHeight;
        rl_play_video.setLayoutParams(lp);
        setPortVideo();
        isFullScreen = false;
    }

    /**
     * When the container has no layout params, the voide_height dimension serves as the saved
     * height.
     */
    private void setLandScape() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup.LayoutParams layoutParams = rl_play_video.getLayoutParams();
        if (CheckUtil.isEmpty(layoutParams)) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.voide_height));
        }
        // The current height must be read before it is overwritten with MATCH_PARENT, because
        // setPortrait restores it from landScapeHeight.
        landScapeHeight = layoutParams.height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rl_play_video.setLayoutParams(layoutParams);

        setLandScapeVideo();
        isFullScreen = true;
    }

    /**
     * Fits the video inside the screen's long and short sides. For a 1920x1080 video on a
     * 1080x2340 screen, 1080*1920/1080 = 1920 is not over 2340, so the view becomes 1920x1080. It
     * is skipped until the video height is known.
     */
    private void setLandScapeVideo() {
        if (videoHeight > 0) {
            ViewGroup.LayoutParams lp = tv_video.getLayoutParams();
            int screenWidth = Math.min(MultiUtils.getScreenWidth(getActivity()), MultiUtils.getScreenHeight(getActivity()));
            int screenHeight = Math.max(MultiUtils.getScreenWidth(getActivity()), MultiUtils.getScreenHeight(getActivity()));
            if (screenWidth * videoWidth / videoHeight > screenHeight) {
                lp.height = videoHeight * screenHeight / videoWidth;
                lp.width = screenHeight;
            } else {
                lp.height = screenWidth;
                lp.width = screenWidth * videoWidth / videoHeight;
            }
            tv_video.setLayoutParams(lp);
        }
    }

    /**
     * The target height is 200dp on phones. On tablets voide_height is scaled by the screen width
     * in dp over 375, rounded half up to two decimals; 768dp gives 2.05. A video narrower than the
     * short screen side gets that height at its aspect ratio. Otherwise it fills the width:
     * 1280x720 on a 1080px side becomes 1080x607.
     */
    private void setPortVideo() {
        if (videoHeight > 0) {
            ViewGroup.LayoutParams lp = tv_video.getLayoutParams();
            int widthDp;
            if (PhoneUtils.isTabletDevice(getContext())) {
                float x = new BigDecimal(CommonUtil.px2dip(getContext(), ScreenUtils.getScreenWidth(getContext()))).divide(new BigDecimal(375), 2, 4).floatValue() * CommonUtil.px2dip(getContext(), this.context.getResources().getDimension(R.dimen.voide_height));
                widthDp = MultiUtils.dipToPx(getActivity(), x);
            } else {
                widthDp = MultiUtils.dipToPx(getActivity(), 200f);
            }
            int screenWidth = Math.min(MultiUtils.getScreenWidth(getActivity()), MultiUtils.getScreenHeight(getActivity()));

            if (videoWidth < screenWidth) {
                lp.width = videoWidth * widthDp / videoHeight;
                lp.height = widthDp;
            } else {
                lp.width = screenWidth;
                lp.height = videoHeight * screenWidth / videoWidth;
            }
            tv_video.setLayoutParams(lp);
        }
    }

    public void setBackGroundPlay(boolean backGroundPlay) {
        isBackGroundPlay = backGroundPlay;
    }

    /**
     * Cancels first, so only one timer runs.
     */
    private void startVideoTimer() {
        cancelVideoTimer();
        timer = new Timer();
        videoTask = new VideoTask();
        timer.schedule(videoTask, 0, 1000);
    }

    private void cancelVideoTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoTask != null) videoTask.cancel();
    }

    /**
     * Runs on the Timer thread and leaves once the activity is gone. The body is posted to the UI
     * thread, where any exception is printed and the next tick goes on.
     */
    class VideoTask extends TimerTask {
        @Override
        public void run() {
            if (!MultiUtils.isActivityAlive(getActivity())) return;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        currentPosition = player.getCurrentPosition();

                        if (player.isPlaying()) {
                            // Lectures with practice questions get the position in seconds for the
                            // practice UI.
                            if (playingBean.getHasCoursePractice() == 1) {
                                gartaRoVideoUI.setCurrentLookTime(currentPosition / 1000);
                            }
                            Logger.e("cctime-->" + currentPosition / 1000 + "<--");
                            // The position is passed in milliseconds while certification is not
                            // already pending.
                            if (!needCertification)
                                isNeedFaceCertification(currentPosition, gartaRoVideoUI);
                        }
                        gartaRoVideoUI.setCurrentTime(MultiUtils.millsecondsToMinuteSecondStr(currentPosition));
                        gartaRoVideoUI.setSeekBarPos((int) currentPosition, (int) videoDuration);

                        checkOverflow();

                        if (isAllowPlayWholeVideo == 0 && currentPosition > freeWatchTime * 1000) {
                            player.pause();//试看
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Reports the lecture as finished, clears the question lists, resets the position and stored
     * study length to zero, and resets the score timer, so the next play starts from the
     * beginning.
     */
    public void playOver() {
        gartaRoVideoUI.clearQsIdList();
        gartaRoVideoUI.clearQsIdAndTimeList();
        flagStudyLength(false, true);
        onDestroyStudyeTimer();
        player.seekTo(0);
        player.pause();
        currentPosition = 0;
        playingBean.setStudyLength(0);
        if (mScoreTimer != null)
            mScoreTimer.resetTimer();
        counterTimeHandler.removeCallbacks(counterTime);
        gartaRoVideoUI.onCompletion();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background play leaves both the player and the counter running.
        if (!isBackGroundPlay) {
            player.pause();
            counterTimeHandler.removeCallbacks(counterTime);
        }
    }

    /**
     * Returns to the portrait layout and requests portrait orientation only when the configuration
     * is not already portrait.
     */
    private void back() {
        if (!isPortrait()) {
            setPortrait();
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Any orientation other than landscape counts as portrait.
     */
    private boolean isPortrait() {
        return getActivity().getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }


    //更新历史播放
    @Override
    protected void flagStudyLength(boolean isForce, final boolean studyFinsh) {

        // Runs on the UI thread. When both position and duration are 0, both become 1000: progress
        // reads 100 but does not count as finished. Otherwise progress is the position over the
        // duration, capped at 100; 30000 of 600000 gives 5. Unfinished, unforced reports go out
        // only once the reporting interval has passed since the last one.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long studyLength = currentPosition;
                long videoDuration1 = videoDuration;

                // A finished study reports the full duration as its length.
                if (studyFinsh) studyLength = (int) videoDuration;
                boolean switchFinish = false;
                if (studyLength <= 0 && videoDuration1 <= 0) {
                    switchFinish = true;
                    studyLength = 1000;
                    videoDuration1 = 1000;
                }
                if (studyLength <= 0) studyLength = 1000;
                if (studyLength > videoDuration1) studyLength = videoDuration1;

                // 播放进度百分比，超过100时取100
                double scoeStudyTimeNew = (studyLength * 100D);
                scoeStudyTimeNew = scoeStudyTimeNew / videoDuration1;
                scoeStudyTimeNew = scoeStudyTimeNew > 100 ? 100 : scoeStudyTimeNew;
                // Audio lectures stored with a zero time receive the measured duration.
                if ("00:00:00".equals(playingBean.getVideoTime()) && isAudioMode) playingBean.setVideoTime(DateUtil.getMediaPlayerDuration((int) videoDuration1));

                // Actual time is at least 1000, and it is pulled back to the duration when it is
                // less than 3 s over: 602000 against 600000 becomes 600000.
                long actualTimeNew = actualTime > 1000 ? actualTime : 1000;
                if (videoDuration1 > 0 && actualTimeNew > videoDuration1 && (actualTimeNew - videoDuration1) <= 3 * 1000) {
                    actualTimeNew = videoDuration1;
                }

                // 达到完成百分比即视为看完
                boolean completeStudy = studyFinsh;
                if (!studyFinsh) {
                    if (!switchFinish) completeStudy = scoeStudyTimeNew >= studyFinishPercent;
                }

                long currentTime = System.currentTimeMillis();
                // Finished reports are always sent, with the full duration. Forced or
                // threshold-complete reports share their own interval timestamp, apart from
                // routine periodic reports.
                if (isForce || completeStudy) {
                    if (studyFinsh) {
                        preReportUserHistoryTimeWithstudyComplete = currentTime;
                        mActivity.flagStudyLength(videoDuration1, videoDuration1, playingBean, playUUId, actualTimeNew, isForce, completeStudy);
                    } else {
                        if (currentTime - preReportUserHistoryTimeWithstudyComplete >= BaseCommon.REPORTUSERHISTORYSPACETIME) {
                            preReportUserHistoryTimeWithstudyComplete = currentTime;
                            mActivity.flagStudyLength(studyLength, videoDuration1, playingBean, playUUId, actualTimeNew, isForce, completeStudy);
                        }
                    }
                } else {
                    //按间隔定时上报
                    if (currentTime - preReportUserHistoryTime >= BaseCommon.REPORTUSERHISTORYSPACETIME) {
                        preReportUserHistoryTime = currentTime;
                        mActivity.flagStudyLength(studyLength, videoDuration1, playingBean, playUUId, actualTimeNew, isForce, completeStudy);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only prepared video the user left playing with no certification pending. The
        // icon is refreshed 100 ms later, after the player's state has changed.
        if (isPrepared && !isAudioMode && isPlayVideo && !needCertification) {
            ccPlay();
            setCounterTime();
            if (CheckUtil.isNotEmpty(gartaRoVideoUI)) {
                rl_play_video.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gartaRoVideoUI.changePlayStatusIcon();
                    }
                }, 100);
            }
        }
        // Lays out full screen again when the fragment returns in landscape.
        if (!isPortrait()) {
            setLandScape();
        }
    }


    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onDestroy() {
        // The final forced report goes first, while position and duration are still set.
        if (playingBean != null) {
            flagStudyLength(true, false);
        }
        super.onDestroy();
        onDestroyStudyeTimer();
        YunApplation.disconnectCurStreamDRMServer();
        cancelVideoTimer();
        if (player != null) {
            resetVideo();
            player.release();
            player = null;
        }
        mCCMarqueeView.stopRoll();
        mScoreTimer.cancelTimer();
        counterTimeHandler.removeCallbacks(counterTime);
    }

    @Override
    public void onFirstUserVisible(boolean first) {

    }

    /**
     * Order matters: arguments are read before initViewcc, which starts the player. The marquee
     * uses the first stored record. The score timer is created last.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.fragmentcc_speed_play);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getBundleArguments();

        if (mActivity.getMDaoSession().getYDMarqueeBeanDao().loadAll() != null && mActivity.getMDaoSession().getYDMarqueeBeanDao().loadAll().size() != 0) {
            marqueeBean = mActivity.getMDaoSession().getYDMarqueeBeanDao().loadAll().get(0);
        }
        initViewcc();
        mScoreTimer = ScoreTimer.getVideoTimer(this);
    }

    /**
     * Returns true when there is no bundle and false otherwise. buyFlag becomes 1 only for a valid
     * purchase.
     */
    private boolean getBundleArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return true;
        playingBean = (GartaroLecture) bundle.getSerializable("lecture");

        courseBean = bundle.getParcelable("courseBean");
        videoCourseBeanList = (List<VideoCourseBean>) bundle.getSerializable("VideoCourseBeans");

        videoId = playingBean.getVideoCcId();
        buyFlag = courseBean.isValidBuy() ? 1 : 0;

        isAudioMode = bundle.getBoolean("isAudio", false);
        audioUrl = bundle.getString("audioUrl");


        // Overflow limits and study percentages come from the course and replace any earlier
        // values.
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
    }


    /**
     * The limit is in minutes; 1.5 becomes 90000 ms. Past it, a toast shows the course message or
     * a default string, and playback seeks back to the limit and pauses.
     */
    private void checkOverflow() {
        if (isOverFlow()) {
            final long max = (long) (overFlowMinutes * 60f * 1000f);
            if (max < currentPosition) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YDToastUtil.showStringToast(YunApplation.context, CheckUtil.isEmpty(overFlowMsg) ? getString(R.string.over_flow_info) : overFlowMsg);
                        player.seekTo(max);
                        player.pause();
                    }
                });
            }
        }
    }

    /**
     * Saves whether media was playing in checkPlayStatus, and pauses through the UI only if it
     * was. The icon is refreshed after 100 ms.
     */
    @Override
    public void check2pausePlay() {
        if (player == null) return;
        checkPlayStatus = player.isPlaying();
        if (checkPlayStatus) {
            gartaRoVideoUI.changePlayStatus();
        }
        rl_play_video.postDelayed(new Runnable() {
            @Override
            public void run() {
                gartaRoVideoUI.changePlayStatusIcon();
            }
        }, 100);
    }

    /**
     * Acts only after check2pausePlay has saved a state, resumes only if media was playing then,
     * and clears the saved state so that a second call does nothing.
     */
    @Override
    public void check2resumePlay() {
        if (player == null) return;
        if (checkPlayStatus == null) return;
        if (checkPlayStatus) {
            gartaRoVideoUI.changePlayStatus();
        }
        checkPlayStatus = null;
    }

    @Override
    public long getCurrentTime() {
        // Same one-second-stale cached position as YdGetCurrentPosition.
        return currentPosition;
    }

}
