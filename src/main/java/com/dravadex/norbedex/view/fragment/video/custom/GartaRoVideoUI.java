/*
 * Drives the on-screen controls for course video and audio playback, laid over a player that the
 * host behind GartaRoPlayUiInterface owns. The view inflates its top bar once and swaps the bottom
 * bar between a portrait layout and a landscape layout. User actions become calls on the host:
 * taps, seek-bar drags, dialog choices, swipe gestures for seeking, volume and brightness, and the
 * back, volume and space keys. Controls hide themselves five seconds after being shown. Lecture
 * state is shared by setPlayingBean, the playNext overloads and the EventBus handlers:
 * playingBean, the flattened allLectures and currentPos. setCurrentLookTime decides from playback
 * seconds when to pause and open an in-class practice. setGartaRoPlayUI must be called before
 * setPlayingBean, seek-bar drags or gestures reach the host.
 */
package com.dravadex.norbedex.view.fragment.video.custom;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.data.CourseVideoCheck;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.view.event.CourseQSEvent;
import com.norbedex.edu.view.event.VideoItemCourseClickEvent;
import com.norbedex.edu.view.event.VideoItemCycleCourseClickEvent;
import com.norbedex.edu.view.event.GartaRoPlayUiEvent;
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.tkTwo.help.YdTk2VideoOrLiveToTkHttpHelp;
import com.dravadex.norbedex.view.fragment.video.dialog.YDMoreSettingsDialog;
import com.dravadex.norbedex.view.fragment.video.dialog.YDSelectDefinitionDialog;
import com.dravadex.norbedex.view.fragment.video.dialog.YDSelectEpisodeDialog;
import com.dravadex.norbedex.view.fragment.video.dialog.YDSpeedMenuDialog;
import com.dravadex.norbedex.view.fragment.video.huode.MultiUtils;
import com.dravadex.norbedex.view.fragment.video.inter.SelectEpisode;
import com.dravadex.norbedex.view.fragment.video.inter.GartaRoMoreSettings;
import com.dravadex.norbedex.view.fragment.video.inter.GartaRoPlayUiInterface;
import com.dravadex.norbedex.view.widget.YDSpectrumView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class listens for its own clicks and takes the show/hide callbacks of the navigation-bar
 * layout listener. It stays registered on the default EventBus from construction until it is
 * detached from the window.
 */
public class GartaRoVideoUI extends FrameLayout implements View.OnClickListener, GartaRoGlobalLayoutListener.NavigationListener {

    /**
     * Action codes matched against GartaRoPlayUiEvent.getAction() in onEventToPlayUIEvent.
     */
    public static int ActionDoubleSpeed = 0x1001;
    public static int ActionBackgroundPlay = 0x1002;
    public static int ActionConnectPlay = 0x1003;
    public static int ActionAutoPlay = 0x1004;
    static String YDHXSTRING = "示例培训机构";
    @BindView(R.id.yd_iv_back)
    ImageView ydIvBack;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.ll_title_and_audio)
    LinearLayout llTitleAndAudio;
    @BindView(R.id.fl_sv_view)
    FrameLayout flSvView;
    @BindView(R.id.sv_view)
    YDSpectrumView svView;
    @BindView(R.id.ll_bottom_container)
    FrameLayout llBottomContainer;
    /**
     * The bottom-bar fields below are not bound by ButterKnife. initVerView and initHorView look
     * them up again in whichever bottom layout is attached, so they refer to the views of the
     * current orientation.
     */
    TextView tvCurrentTime;
    TextView tvVideoTime;
    SeekBar skbProgress;
    ImageView ivPlayPause;
    ImageView ivVideoFullScreen;
    ImageView ivNextVideo;
    TextView tvPlaySpeed;
    /**
     * tvPlayDefinition is first taken from the landscape layout in initView, so setLocalPlay can
     * set its text even while the portrait layout is showing.
     */
    TextView tvPlayDefinition;
    TextView tvVideoSelect;
    @BindView(R.id.iv_lock_or_unlock)
    ImageView ivLockOrUnlock;
    @BindView(R.id.iv_more_settings)
    ImageView ivMoreSettings;
    @BindView(R.id.tv_holder_speed)
    TextView tvHolderSpeed;
    @BindView(R.id.linear_holder_speed)
    LinearLayout linearHolderSpeed;
    /**
     * The host player. Playback, seeking, definitions and the video view all go through it.
     * stopPlay sets it to null when the view is detached.
     */
    GartaRoPlayUiInterface gartaRoPlayUI;
    /**
     * This comes from a cast of the constructor context, so the view must be created with a
     * BaseActivity context.
     */
    BaseActivity mActivity;
    //视频类型
    private String currentPlayType = VideoFileTypeEnum.FILE_TYPE_VIDEO.getName();
    /**
     * courseId is passed to CourseVideoCheck when the next lecture is checked for local playback.
     */
    private long courseId;
    private GestureDetector detector;
    private AudioManager audioManager;
    private WindowManager wm;
    private String videoTime;
    /**
     * Both values are read from STREAM_MUSIC. currentVolume is refreshed by the volume keys and
     * when the settings dialog opens, and the right-half vertical swipe writes it.
     */
    private int maxVolume, currentVolume;
    //右下角的三个布局
    private YDSpeedMenuDialog speedMenu;
    private YDMoreSettingsDialog moreSettingsDialog;
    private YDSelectDefinitionDialog YDSelectDefinitionDialog;
    //播放速度
    private final String[] speedArray = new String[]{
            "0.5", "0.75", "1.0", "1.25", "1.5", "2.0"
    };
    //是否为有声音频
    private boolean isAudio;
    //倍速倍数
    private int currentSpeed = 2;
    //亮度
    private int currentBrightness;
    //视频窗口大小
    private int currentVideoSizePos = 0;
    //播放次序
    private int currentPos;
    //播放项目
    private GartaroLecture playingBean;
    //视频集合
    private List<VideoCourseBean> playingListBean;
    //所有视频
    private ArrayList<GartaroLecture> allLectures;
    //播放标题
    private String currentName;
    //清晰度
    private Map<String, Integer> definitions;
    //当前默认的清清晰度名称
    private String currentDefinitionName;
    //当前默认的清清晰度
    private int currentDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    //控制面板是否显示
    private boolean isDisplay = false;
    //底部显示的布局
    private View llProgressAndFullscreen;
    //选集布局
    private YDSelectEpisodeDialog YDSelectEpisodeDialog;
    //横屏时候布局
    private View viewHor;
    //导航栏变化监听
    private GartaRoGlobalLayoutListener mYenDuoGlobalLayoutListener;
    //竖屏时候布局
    private View viewVer;
    //设置是否自动播放
    private boolean isAutoPlayNext = false;
    //设置是否后台运行
    private boolean isBackGround = false;
    //设置是否循环播放
    private boolean isLoop = false;
    //是否本地播放
    private boolean isLocalPlay;
    /**
     * This is the seek target, in the host's position units, that a horizontal swipe previews.
     * onTouchEvent applies it when the finger lifts.
     */
    private float videoCurrentPosition;
    //随堂练习题目id
    public List<String> qsIdList = new ArrayList<>();
    /**
     * Holds the ids whose practice request has already returned, so goToYdTiku will not open them
     * again. Every seek clears it, so appointed-time questions can appear again after the user
     * jumps back. The qsIdList above is filled from CourseQSEvent instead.
     */
    List<String> qsIdAndTimeList = new ArrayList<>();

    /**
     * unBinder is released in onDetachedFromWindow.
     */
    private Unbinder unBinder;
    //touch事件
    private Boolean isSeekToAction;
    // 定时隐藏控制栏
    private Runnable hidePlayRunnable = this::hideAtOnce;


    public GartaRoVideoUI(Context context) {
        this(context, null);
    }

    /**
     * Passes -1 as defStyleAttr to the three-argument constructor.
     */
    public GartaRoVideoUI(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All inflation, binding and listener wiring happen in initView here, so bound views exist as
     * soon as construction returns.
     */
    public GartaRoVideoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Call this before setPlayingBean, which reads the host straight away.
     */
    public void setGartaRoPlayUI(GartaRoPlayUiInterface gartaRoPlayUI) {
        this.gartaRoPlayUI = gartaRoPlayUI;
    }

    /**
     * Local playback shows the label "本地" and anything else shows "清晰". courseId is kept for the
     * local-file check run when moving to the next lecture.
     */
    public void setLocalPlay(boolean localPlay, long courseId) {
        this.isLocalPlay = localPlay;
        this.courseId = courseId;
        if (localPlay && CheckUtil.isNotEmpty(tvPlayDefinition)) {
            tvPlayDefinition.setText("本地");
        } else {
            tvPlayDefinition.setText("清晰");
        }
    }

    /**
     * The guard leaves the title unchanged if the bound TextView is missing.
     */
    public void setVideoTitle(String title) {
        if (CheckUtil.isNotEmpty(tvVideoTitle)) {
            tvVideoTitle.setText(title);
        }
    }

    /**
     * The host's text is shown as given, and nothing in this method parses or checks it.
     */
    public void setCurrentTime(String time) {
        tvCurrentTime.setText(time);
    }

    /**
     * The duration text is cached because the bottom bar is rebuilt on every rotation, and
     * initVerView and initHorView write videoTime back into the new tvVideoTime.
     */
    public void setFinalTime(String time) {
        videoTime = time;
        tvVideoTime.setText(time);
    }

    /**
     * 设置当前播放时长，到点时弹出随堂练习
     */
    long currentTime;
    /**
     * currentTime holds the playback second at which a FIX_TIME prompt last fired, so repeated
     * calls for that second do nothing; playStart resets it to 0. delayTime is the wait in
     * milliseconds between the toast and the pause.
     */
    long delayTime;

    /**
     * chooseTime is the playback position in seconds. Nothing happens when the question bank
     * setting is not 1, when no lecture is set, or when chooseTime is 0. An empty practice type
     * counts as FIX_TIME, and unknown types are ignored.
     */
    public void setCurrentLookTime(long chooseTime) {
        //仅在开启题库时处理
        if (Setting.getInstance().getUseQuestionBank() != 1)
            return;
        if (CheckUtil.isEmpty(playingBean))
            return;

        if (chooseTime == 0) return;
        String practiseType = playingBean.getPracticeType();
        if (CheckUtil.isEmpty(practiseType))
            practiseType = "FIX_TIME";
        switch (practiseType) {
            case "FIX_TIME":
                //视频播放或直播播放时长，秒
                toFixTime(chooseTime, practiseType);
                break;
            case "APPOINT_TIME":
                //指定播放时长 toAppointTime
                toAppointTime(chooseTime, practiseType);
                break;
            default:
                break;
        }
    }

    /**
     * Each entry maps a question id to a second, stored as text. The entry fires when that text
     * equals chooseTime written in decimal: with {"q1":"120"} and chooseTime 120, goToYdTiku("q1")
     * runs. Several ids sharing a second each call goToYdTiku.
     */
    private void toAppointTime(long chooseTime, String practiseType) {
        Map<String, String> qsIdAndTime = playingBean.getQsIdAndTime();
        Set<String> tkIds = qsIdAndTime.keySet();
        for (Object tkId : tkIds) {
            String tkId2Time = qsIdAndTime.get(tkId);
            if (tkId2Time.equals("" + chooseTime)) {
                String qsId = (String) tkId;
                goToYdTiku(qsId, practiseType);
            }
        }
    }

    /**
     * The interval is getMinutePer() minutes turned into seconds, and an interval of 0 disables
     * the prompt. Example: minutePer 5 gives showTime 300, so at normal speed prompts fire at
     * seconds 300, 600 and so on. delayTime becomes 1400 ms at 0.5x and 700 ms at any other speed.
     */
    private void toFixTime(long chooseTime, String practiseType) {
        if (playingBean.getMinutePer() == 0)
            return;
        //弹题间隔，秒
        long showTime = playingBean.getMinutePer() * 60;
        // No prompt fires before the first full interval has passed.
        if (chooseTime != 0 && chooseTime >= showTime) {
            //拿到倍速
            double speed = YdTk2VideoOrLiveToTkHttpHelp.getSpeedValue();
            //是否有倍速
            boolean isDouble = speed != 0 && speed != 1;
            //弹题前的延迟
            delayTime = speed == 0.5 ? 2 * 700 : 700;

            // At a speed other than 0 or 1, an odd second first has the whole part of the speed
            // subtracted. It then fires if the next multiple of showTime is at most speed seconds
            // away. Example at 2x with showTime 300: chooseTime 601 gives 599, 599 % 300 is 299,
            // and 300 - 299 = 1, which is at most 2, so it fires. Even seconds, and every second
            // at normal speed, must land exactly on a multiple.
            if (isDouble && chooseTime % 2 == 1) {
                //减去倍速相差的值
                long currentTimeDouble = chooseTime - Double.valueOf(speed).longValue();

                if (showTime - (currentTimeDouble % showTime) <= speed) {
                    // Comparing with currentTime stops the same adjusted second from opening the
                    // practice twice.
                    if (currentTime != currentTimeDouble) {
                        goToYdTiku(null, practiseType);
                        currentTime = currentTimeDouble;
                    }
                }
            } else if (chooseTime % showTime == 0) {
                // The same once-per-second guard as above, for exact multiples.
                if (currentTime != chooseTime) {
                    goToYdTiku(null, practiseType);
                    currentTime = chooseTime;
                }
            }
        }
    }

    /**
     * It returns early when a non-empty qsId is already in qsIdAndTimeList or when qsIdList
     * contains qsId. FIX_TIME passes a null id, so only the qsIdList check applies to it. After
     * the toast and delayTime it pauses the host and shows the play icon. Online, if the screen is
     * not portrait, it first returns to portrait. It then requests the practice, and on the
     * callback records the id and starts the exercise screen for the returned lecture id.
     */
    private void goToYdTiku(String qsId, String practiseType) {
        boolean updateQsIdAndTimeList = updateQsIdAndTimeList(qsId);
        boolean contains = qsIdList.contains(qsId);
        if (updateQsIdAndTimeList || contains) return;

        YDToastUtil.showCenter("即将进入随堂练习");
        // The no-argument Handler posts to the looper of the calling thread, which then runs the
        // delayed pause.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // stopPlay may clear the host before the delay ends, and in that case nothing is
                // done.
                if (gartaRoPlayUI == null) return;
                gartaRoPlayUI.YdToPause();
                ivPlayPause.setImageResource(R.mipmap.iv_play);
                //回到默认的竖屏
                if (!isLocalPlay && !isPortrait()) {
                    toRestByBack();
                }
                YdTk2VideoOrLiveToTkHttpHelp.getCoursePractise(playingBean, qsId, practiseType
                        , lectureId -> {
                    qsIdAndTimeList.add(qsId);
                    ModeController.startInClassToYdTk2TopicActivity(mActivity, YdTk2ExerciseTypeEnum.COURSE_PRACTISE_EXERCISE, lectureId, qsId);
                });

            }
        }, delayTime);
    }

    /**
     * A new list replaces the old one rather than being cleared in place.
     */
    public void clearQsIdList() {
        qsIdList = new ArrayList<>();
    }

    /**
     * Called on every seek, so questions that were already shown can be triggered again.
     */
    public void clearQsIdAndTimeList() {
        qsIdAndTimeList = new ArrayList<>();
    }

    /**
     * This only reads the list and never adds to it. It returns true when qsId is non-empty and
     * already recorded, and false for an empty or null id.
     */
    public boolean updateQsIdAndTimeList(String qsId) {
        if (CheckUtil.isEmpty(qsId)) return false;
        if (qsIdAndTimeList.contains(qsId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The maximum is set before the progress so the new position is not clamped to the previous
     * maximum.
     */
    public void setSeekBarPos(int pos, int total) {
        skbProgress.setMax(total);
        skbProgress.setProgress(pos);
    }

    /**
     * Maps a buffered percentage onto the seek-bar scale. Example: max 600000 and percent 25 give
     * a secondary progress of 150000.
     */
    public void setSeekBarBuffPos(int percent) {
        skbProgress.setSecondaryProgress(percent * skbProgress.getMax() / 100);
    }

    /**
     * Flattens the groups into allLectures and loads the AUTO and CYCLE preferences. It then
     * pushes AUTO, BACKGROUND (which defaults to true here) and CYCLE to the host, and finds the
     * index of the lecture by id. An unknown or null lecture gives index 0.
     */
    public void setPlayingBean(String currentName, GartaroLecture playingBean,
                               List<VideoCourseBean> playingListBean) {
        this.playingBean = playingBean;
        this.playingListBean = playingListBean;
        this.currentName = currentName;
        allLectures = getAllLectures(playingListBean);
        isAutoPlayNext = Setting.getInstance().getBooleanSp("AUTO");
        isLoop = Setting.getInstance().getBooleanSp("CYCLE");
        gartaRoPlayUI.YdAutoLoopAction(Setting.getInstance().getBooleanSp("AUTO"));
        gartaRoPlayUI.YdBackgroundAction(Setting.getInstance().getBooleanSp("BACKGROUND", true));
        gartaRoPlayUI.YdLoopAction(Setting.getInstance().getBooleanSp("CYCLE"));
        currentPos = getCurrentPosByData(playingBean);
    }

    /**
     * nextPosition must be an index into allLectures; -1, an empty list or an index past the end
     * do nothing. isFirstPlay clears the lecture's lock flag. The selected lecture then goes to
     * CourseVideoCheck for local playback, or is posted as a VideoItemCourseClickEvent with code 3
     * for online playback.
     */
    private void playNext(int nextPosition, boolean isFirstPlay, boolean hasLock) {
        //数据验证
        if (CheckUtil.isEmpty(allLectures))
            return;
        if (allLectures.size() == 0 || -1 == nextPosition)
            return;
        int totalCount = allLectures.size() - 1;
        if (totalCount < nextPosition)
            return;

        GartaroLecture playNextItem = allLectures.get(nextPosition);
        if (isFirstPlay) {
            playNextItem.setHasLock(0);
        }
        // playingBean must be updated first, because getVideoCourseBeanByNext finds the group by
        // object identity with it.
        playingBean = playNextItem;
        //用于定位是播放列表的哪集
        VideoCourseBean currentPlayVideoGroup = getVideoCourseBeanByNext();
        toPlayVideo(playNextItem);
        //拿到资源判断，走相应播放路径
        if (isLocalPlay) {
            toCheckLocalVideo(playNextItem);
        } else {
            //开始播放视频
            EventBus.getDefault().post(new VideoItemCourseClickEvent(3, currentPlayVideoGroup, playNextItem));
        }
    }

    /**
     * The callback is registered before the check starts. The host's YdToNext receives the lecture
     * only when the check reaches toPlayPage.
     */
    private void toCheckLocalVideo(GartaroLecture playNextBean) {
        CourseVideoCheck.setCheckCallBack(new CourseVideoCheck.CourseVideoCheckCallBack() {
            @Override
            public void toPlayPage(DownLoadVideoPermission downLoadVideoPermission) {
                gartaRoPlayUI.YdToNext(playNextBean);
            }
        });
        CourseVideoCheck.toNextPlayPage(mActivity, playNextBean.getId(), courseId);
    }

    /**
     * Starts from the first group, so playingListBean must not be empty. Lectures are matched by
     * reference within each group's getLectures(). The break leaves only the inner loop, so if
     * several groups hold the same object, the last of them is returned.
     */
    private VideoCourseBean getVideoCourseBeanByNext() {
        VideoCourseBean bean = playingListBean.get(0);
        for (VideoCourseBean videoCourseBean : playingListBean) {
            for (GartaroLecture lectures : videoCourseBean.getLectures()) {
                if (lectures == playingBean) {
                    bean = videoCourseBean;
                    break;
                }
            }
        }
        return bean;
    }

    /**
     * It always updates the title, the playing flags, the icon and currentPlayType. A video file
     * whose storage type maps to anything but VIDEO_STORAGE_TYPE_OTHER stops there. Every other
     * case dismisses the dialogs and, when online, records portrait and requests portrait
     * orientation.
     */
    private void toPlayVideo(GartaroLecture playNextItem) {
        //播放器状态更新
        playChangeStatus(playNextItem);
        //设置最新的播放类型
        VideoFileTypeEnum typeEnum = VideoFileTypeEnum.getTypeEnumByName(playNextItem.getFileType());
        currentPlayType = typeEnum.getName();

        if (typeEnum == VideoFileTypeEnum.FILE_TYPE_VIDEO && VideoStorageTypeEnum.getTypeEnumByName(playNextItem.getStorageType()) != VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_OTHER) {
            return;
        }
        //每次切换视频都隐藏所有弹窗
        goneDialogs();
        //在线播放时恢复竖屏
        if (!isLocalPlay) {
            Setting.getInstance().isLandSpace(false);
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Each dialog is dismissed only if it exists and is showing. Afterwards landscape hides the
     * navigation bar, and portrait calls changeStatusBar(true). It runs on rotation, on lecture
     * changes, on single taps and on detach.
     */
    private void goneDialogs() {
        if (moreSettingsDialog != null && moreSettingsDialog.isShowing()) {
            moreSettingsDialog.dismiss();
        }
        if (YDSelectEpisodeDialog != null && YDSelectEpisodeDialog.isShowing()) {
            YDSelectEpisodeDialog.dismiss();
        }
        if (speedMenu != null && speedMenu.isShowing()) {
            speedMenu.dismiss();
        }
        if (YDSelectDefinitionDialog != null && YDSelectDefinitionDialog.isShowing()) {
            YDSelectDefinitionDialog.dismiss();
        }
        if (!isPortrait()) {
            BarUtils.setNavBarVisibility(mActivity, false);
        } else {
            mActivity.changeStatusBar(true);
        }
    }

    //视频播放状态跟新
    private void playChangeStatus(GartaroLecture playNextItem) {
        // Clears the flag on every lecture and then sets it on the new one, so the episode dialog
        // refreshed next marks exactly that item when it belongs to allLectures.
        setVideoTitle(playNextItem.getLectureName());
        for (GartaroLecture lecture : allLectures) {
            lecture.setPlaying(false);
        }
        playNextItem.setPlaying(true);
        if (CheckUtil.isNotEmpty(YDSelectEpisodeDialog)) {
            YDSelectEpisodeDialog.notifyData();
        }
        changePlayStatusIcon();//播放暂停按钮更新
    }

    /**
     * The groups' sub-items are concatenated in group order, and groups with empty sub-items are
     * skipped. Indices into this list are the positions that currentPos and playNext use.
     */
    private ArrayList<GartaroLecture> getAllLectures(List<VideoCourseBean> playingListBean) {
        ArrayList<GartaroLecture> listBeans = new ArrayList<>();

        for (VideoCourseBean videoCourseBean : playingListBean) {
            if (CheckUtil.isNotEmpty(videoCourseBean.getSubItems())) {
                for (GartaroLecture lecture : videoCourseBean.getSubItems()) {
                    listBeans.add(lecture);
                }
            }
        }
        return listBeans;
    }

    /**
     * Matches by getId() and returns the first hit. A null item or no match gives 0, so an unknown
     * lecture maps to the first position.
     */
    private int getCurrentPosByData(GartaroLecture item) {
        if (CheckUtil.isEmpty(item)) {
            return 0;
        }
        for (int i = 0; i < allLectures.size(); i++) {
            if (allLectures.get(i).getId() == item.getId()) {
                return i;
            }
        }
        return 0;
    }

    //重设播放器和底部弹窗布局
    protected void onConfigurationChanged(Configuration newConfig) {
        // Dialogs are dismissed before the bottom bar is swapped, so none stays anchored to the
        // old layout. Portrait shows the status bar. Landscape applies AndroidWorkaround when it
        // reports a navigation bar. The icon is refreshed and the hide timer restarted for the new
        // views.
        super.onConfigurationChanged(newConfig);
        //底部弹窗隐藏
        goneDialogs();
        //根据屏幕显示子布局
        if (isPortrait()) {
            //状态栏显示
            BarUtils.setStatusBarVisibility(mActivity, true);
            initVerView(viewVer);
        } else {
            //存在虚拟导航栏时适配
            if (AndroidWorkaround.checkDeviceHasNavigationBar(mActivity)) {
                AndroidWorkaround.assistActivity(this);
            }
            initHorView(viewHor);
        }
        changePlayStatusIcon();
        showThenHide();
    }

    //添加或移除布局变化监听
    public void setNavigationListener(View addListenerView, boolean isRemove) {
        // Portrait removes the global-layout listener and landscape adds it, as called from
        // initVerView and initHorView. A null view does nothing.
        if (addListenerView == null) return;
        if (isRemove) {
            addListenerView.getViewTreeObserver().removeOnGlobalLayoutListener(mYenDuoGlobalLayoutListener);
        } else {
            addListenerView.getViewTreeObserver().addOnGlobalLayoutListener(mYenDuoGlobalLayoutListener);
        }
    }

    //布局View序列化
    protected void initView(Context context) {
        // Binding must come before any use of the bound views. Both bottom layouts are inflated
        // only here and reused on every rotation, so their state persists between orientations.
        // The EventBus registration made here is undone in onDetachedFromWindow.
        View view = View.inflate(context, R.layout.fragment_gartaro_video, this);
        unBinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        mActivity = (BaseActivity) context;
        //用于获取屏幕高度
        wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        //触摸记录类
        detector = new GestureDetector(mActivity, new MyGesture());

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        currentBrightness = MultiUtils.getSystemBrightness(mActivity);
        //竖屏
        viewVer = View.inflate(mActivity, R.layout.fragment_gartaro_video_bottom_1, null);
        //横屏
        viewHor = View.inflate(mActivity, R.layout.fragment_gartaro_video_bottom_2, null);
        //导航栏变化监听
        mYenDuoGlobalLayoutListener = new GartaRoGlobalLayoutListener(this, this);
        //ui初始化
        tvPlayDefinition = viewHor.findViewById(R.id.tv_play_definition);
        // The first bottom bar follows the orientation at creation time.
        if (isPortrait()) {
            initVerView(viewVer);
        } else {
            initHorView(viewHor);
        }
        ydIvBack.setOnClickListener(this);
        ivMoreSettings.setOnClickListener(this);
        //设置返回键的监听
        backKey();

        // Starts the five-second auto-hide cycle.
        showThenHide();
    }

    //竖屏UI
    private void initVerView(View itemView) {
        //子View的添加
        setChildView(itemView);
        // The portrait bar wires only time, progress, play/pause and full screen, and the lock
        // button is hidden.
        llProgressAndFullscreen = itemView.findViewById(R.id.ll_progress_and_fullscreen);
        tvCurrentTime = itemView.findViewById(R.id.tv_current_time);
        tvVideoTime = itemView.findViewById(R.id.tv_video_time);
        skbProgress = itemView.findViewById(R.id.skbProgress);
        ivPlayPause = itemView.findViewById(R.id.iv_play_pause);
        ivPlayPause.setOnClickListener(this);
        ivVideoFullScreen = itemView.findViewById(R.id.iv_video_full_screen);
        ivVideoFullScreen.setOnClickListener(this);
        ivLockOrUnlock.setVisibility(View.GONE);

        tvVideoTime.setText(videoTime);

        // While the host reports YdIsNoDrag the touch is consumed, so the seek bar cannot be
        // dragged.
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gartaRoPlayUI.YdIsNoDrag()) {
                    return true;
                }
                return false;
            }
        });
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the controls from hiding while the thumb is held.
                clearHideAction();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clears the shown-question list before seeking, so appointed questions at the new
                // position can fire. The host then seeks to the bar's progress, and the hide timer
                // restarts.
                clearQsIdAndTimeList();
                gartaRoPlayUI.YdToSeekTo(seekBar.getProgress());
                showThenHide();
            }
        });

        // Portrait does not need the navigation-bar listener, so it is removed here.
        setNavigationListener(this, true);
    }


    //横屏UI
    private void initHorView(View itemView) {

        setChildView(itemView);
        llProgressAndFullscreen = itemView.findViewById(R.id.ll_progress_and_fullscreen);
        tvCurrentTime = itemView.findViewById(R.id.tv_current_time);
        tvVideoTime = itemView.findViewById(R.id.tv_video_time);
        skbProgress = itemView.findViewById(R.id.skbProgress);
        ivPlayPause = itemView.findViewById(R.id.iv_play_pause);
        ivPlayPause.setOnClickListener(this);
        ivNextVideo = itemView.findViewById(R.id.iv_next_video);
        ivNextVideo.setOnClickListener(this);
        tvPlaySpeed = itemView.findViewById(R.id.tv_play_speed);
        tvPlaySpeed.setOnClickListener(this);
        tvPlayDefinition = itemView.findViewById(R.id.tv_play_definition);
        //清晰度
        tvPlayDefinition.setOnClickListener(this);
        tvVideoSelect = itemView.findViewById(R.id.tv_video_select);
        tvVideoSelect.setOnClickListener(this);
        //锁屏
        ivLockOrUnlock.setOnClickListener(this);
        //设置关键数据
        tvVideoTime.setText(videoTime);
        // The saved speed label defaults to "倍速" when no speed was ever chosen.
        String speedStr = Setting.getInstance().getStringSp("SPEED_STR", "倍速");
        setSpeedText(speedStr);
        //清晰度
        if (CheckUtil.isEmpty(currentDefinitionName)) {
            resetDefinAndSetDefin();
        }
        skbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gartaRoPlayUI.YdIsNoDrag()) {
                    return true;
                }
                return false;
            }
        });
        // Mirrors the portrait listener: hold cancels hiding, release clears the question list,
        // seeks and restarts the timer.
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                clearHideAction();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                clearQsIdAndTimeList();
                gartaRoPlayUI.YdToSeekTo(seekBar.getProgress());
                showThenHide();
            }
        });

        // Landscape adds the listener so navigation-bar changes reach show().
        setNavigationListener(this, false);
    }

    /**
     * The guard leaves the label untouched if tvPlayDefinition was never found.
     */
    private void setCurrentDefinitionName(String name) {
        if (CheckUtil.isNotEmpty(tvPlayDefinition)) {
            tvPlayDefinition.setText(name);
        }
    }

    /**
     * Removing all children first detaches the previously shown layout, so each reused layout can
     * be added again without still having a parent.
     */
    private void setChildView(View view) {
        if (CheckUtil.isNotEmpty(llBottomContainer)) {
            llBottomContainer.removeAllViews();
            llBottomContainer.addView(view);
        }
    }


    /**
     * For audio, the spectrum is shown and animated. currentPlayType is also set, and
     * changePlayStatus and playOver read it to keep the spectrum in step with playback.
     */
    public void isAudioSpectrum(boolean isAudio) {
        this.isAudio = isAudio;
        flSvView.setVisibility(isAudio ? VISIBLE : GONE);
        svView.startOrPause(isAudio);
        VideoFileTypeEnum type = isAudio ? VideoFileTypeEnum.FILE_TYPE_AUDIO : VideoFileTypeEnum.FILE_TYPE_VIDEO;
        currentPlayType = type.getName();
    }

    /**
     * Ids received here are skipped by goToYdTiku from then on, and empty ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CourseQSEvent qsEvent) {
        if (CheckUtil.isNotEmpty(qsEvent.getQsid())) {
            qsIdList.add(qsEvent.getQsid());
        }
    }

    /**
     * The speed menu in this class posts ActionDoubleSpeed, so this view also receives its own
     * events. The speed text is parsed as a float, so "1.25" gives YdQuickTo(1.25f). The other
     * actions reread their preference, with BACKGROUND defaulting to false here, then notify the
     * host and show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToPlayUIEvent(GartaRoPlayUiEvent playUiEvent) {
        if (playUiEvent.getAction() == ActionDoubleSpeed) {
            gartaRoPlayUI.YdQuickTo(Float.parseFloat(playUiEvent.getSpeed()));
            toastInfo("已切换成" + Float.parseFloat(playUiEvent.getSpeed()) + "倍速度播放");
        } else if (playUiEvent.getAction() == ActionBackgroundPlay) {
            isBackGround = Setting.getInstance().getBooleanSp("BACKGROUND");
            gartaRoPlayUI.YdBackgroundAction(isBackGround);
            toastInfo(isBackGround ? "已开启后台音频播放" : "已关闭后台音频播放");
        } else if (playUiEvent.getAction() == ActionConnectPlay) {
            isLoop = Setting.getInstance().getBooleanSp("CYCLE");
            toastInfo(isLoop ? "已开启循环播放" : "已关闭循环播放");
            gartaRoPlayUI.YdLoopAction(isLoop);
        } else if (playUiEvent.getAction() == ActionAutoPlay) {
            isAutoPlayNext = Setting.getInstance().getBooleanSp("AUTO");
            toastInfo(isAutoPlayNext ? "已开启自动续播" : "已关闭自动续播");
            gartaRoPlayUI.YdAutoLoopAction(isAutoPlayNext);
        }
    }
    //-------------------弹窗监听处理---------------------//

    //  点击倍速时弹窗
    private void initSpeedSwitchMenu() {
        // The dialog is built only once, so its initial selection is the currentSpeed at first
        // open. Example: picking pos 4 posts "1.5", stores SPEED_STR "1.5" and SPEED 4, and labels
        // the button "1.5x".
        if (CheckUtil.isEmpty(speedMenu)) {
            speedMenu = new YDSpeedMenuDialog(mActivity, currentSpeed, speedArray);
            speedMenu.setOnItemClickListener(new YDSpeedMenuDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    currentSpeed = pos;
                    EventBus.getDefault().post(new GartaRoPlayUiEvent(pos, ActionDoubleSpeed, speedArray[pos]));
                    Setting.getInstance().setStringSp("SPEED_STR", speedArray[pos]);
                    Setting.getInstance().setIntSp("SPEED", pos);
                    setSpeedText(speedArray[pos]);
                }
            });
        }
        // Density is recalculated for a 375 design width before each dialog is shown.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, false);
        speedMenu.show();
        showThenHide();
    }

    /**
     * "倍速" and "1.0" both show the plain label, and any other value gets an x suffix, so "2.0"
     * becomes "2.0x".
     */
    private void setSpeedText(String speedStr) {
        if (speedStr.equals("倍速") || speedStr.equals("1.0")) {
            tvPlaySpeed.setText("倍速");
        } else {
            tvPlaySpeed.setText(speedStr + "x");
        }
    }

    //  点击清晰度时弹窗
    public boolean isChangeBit;

    /**
     * The definition map is fetched from the host on every open, while the dialog is created only
     * once. A choice updates the label and currentDefinition and is passed to the host. The list
     * is set after show with the current definition preselected.
     */
    private void initDefinition() {
        definitions = gartaRoPlayUI.YdDefinitionMap();
        if (CheckUtil.isEmpty(YDSelectDefinitionDialog)) {
            YDSelectDefinitionDialog = new YDSelectDefinitionDialog(mActivity, (definitionName, definition) -> {
                isChangeBit = true;
                setCurrentDefinitionName(definitionName);
                currentDefinition = definition;
                gartaRoPlayUI.YdSelectedDefinition(definition);
            });
        }
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, false);
        YDSelectDefinitionDialog.show();
        YDSelectDefinitionDialog.setDefinitions(definitions, currentDefinition);
    }

    //当前默认的高清晰度和清晰度定义
    public void resetDefinAndSetDefin() {
        // Only local playback takes the host's definition map and current definition here.
        if (isLocalPlay) {
            definitions = gartaRoPlayUI.YdDefinitionMap();
            currentDefinition = gartaRoPlayUI.YdCurrentDefinition();
            currentDefinitionName = getDefinitionName(definitions, currentDefinition);
            setCurrentDefinitionName(currentDefinitionName);
        }
    }

    /**
     * Returns the key whose value equals defaultDefinition. With no match it falls back to the
     * first entry in iteration order and also sets currentDefinition to that entry's value.
     * Example: defaultDefinition 2 with a first entry ("A", 1) returns "A" and sets
     * currentDefinition to 1. A null or empty map gives "清晰".
     */
    public String getDefinitionName(Map<String, Integer> definitions, int defaultDefinition) {
        Map.Entry<String, Integer> lastDefinition = null;
        if (null != definitions) {
            for (Map.Entry<String, Integer> entry : definitions.entrySet()) {
                if (null == lastDefinition)
                    lastDefinition = entry;

                if (defaultDefinition == entry.getValue()) {
                    return entry.getKey();
                }
            }
        }
        if (null != lastDefinition) {
            currentDefinition = lastDefinition.getValue();
            return lastDefinition.getKey();
        } else
            return "清晰";
    }

    //  点击选集时弹窗
    private void initSelectEpisode() {
        // Built once with the name and groups from setPlayingBean. A choice is turned into its
        // flat index and played through playNext without clearing its lock.
        if (CheckUtil.isEmpty(YDSelectEpisodeDialog)) {
            YDSelectEpisodeDialog = new YDSelectEpisodeDialog(mActivity, currentName, playingListBean, new SelectEpisode() {
                @Override
                public void selectedEpisode(GartaroLecture lectures) {
                    currentPos = getCurrentPosByData(lectures);
                    playNext(currentPos, false, false);
                }
            }, false);
        }
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, false);
        YDSelectEpisodeDialog.show();
        YDSelectEpisodeDialog.notifyData();
    }

    public boolean isPortrait() {
        // Any orientation except landscape, including undefined, counts as portrait. The
        // application context's configuration is read, not the view's own.
        Configuration cf = mActivity.getApplicationContext().getResources().getConfiguration(); //获取设置的配置信息
        return cf.orientation != Configuration.ORIENTATION_LANDSCAPE;//判断是否是横屏
    }


    //在播放更新播放按钮时候
    public void onCompletion() {
        // Resets progress and icon first. With AUTO set, it advances and shows the pause icon
        // unless the list wrapped back to position 0. With CYCLE set, it flags whether the device
        // is on Wi-Fi (isWifi() == 1) and replays the current lecture. When both are set, both
        // branches run.
        playOver();
        //自动续播
        if (Setting.getInstance().getBooleanSp("AUTO")) {
            playNext(true);
            if (currentPos != 0) playStart();
        }
        //连续播放
        if (Setting.getInstance().getBooleanSp("CYCLE")) {
            DownloadServiceFix.isLoopNot2showDialog = DeviceInfoManager.getInstance(mActivity).isWifi() == 1;
            playCurrent();
            playStart();
        }
    }

    //----------------播放器进入下一个---------------------//
    public void playNext(boolean isFirstPlay) {
        // Local playback moves the stored index forward, and online playback recomputes it from
        // playingBean. Example: five lectures, online at index 4, give 5, which resets the index
        // to 0 and ends playback without wrapping to the first lecture.
        if (isLocalPlay) {
            currentPos++;
        } else {
            currentPos = getCurrentPosByData(playingBean) + 1;
        }
        if (currentPos >= allLectures.size()) {
            currentPos = 0;
            playOver();
            return;
        }
        playNext(currentPos, isFirstPlay, false);
    }

    //----------------播放器重复播放---------------------//
    public void playCurrent() {
        // Online playback looks the index up again from playingBean.
        // CourseVideoPlayManager.preLecture is cleared before the same lecture is played again.
        if (!isLocalPlay) {
            currentPos = getCurrentPosByData(playingBean);
        }
        if (currentPos >= allLectures.size()) {
            currentPos = 0;
            playOver();
            return;
        }
        CourseVideoPlayManager.preLecture = null;
        playNext(currentPos, false, true);
    }

    /**
     * Unlocking just runs the normal show cycle, and setLayoutVisibility restores what is visible.
     */
    private void unLockView() {
        //解锁后显示全部布局
        showThenHide();
    }

    /**
     * Hides the title bar and the bottom bar while the lock button remains.
     */
    private void lockView() {
        //锁定屏幕不显示其它按键
        llTitleAndAudio.setVisibility(View.GONE);
        llProgressAndFullscreen.setVisibility(View.GONE);
    }

    //更多的设置
    private void showMoreSettings() {
        // The dialog and its callbacks are created once. Before each show, the volume and
        // brightness are read again, so the sliders start from current values. changeData is
        // called after show with those values, the audio flag and the size index.
        if (CheckUtil.isEmpty(moreSettingsDialog)) {
            moreSettingsDialog = new YDMoreSettingsDialog(mActivity, new GartaRoMoreSettings() {
                @Override
                public void playBackGroundVideo(boolean isBackGround) {
                    gartaRoPlayUI.YdBackgroundAction(isBackGround);
                    toastInfo(isBackGround ? "已开启后台音频播放" : "已关闭后台音频播放");
                }

                @Override
                public void playWhileVideo(boolean isLoop) {
                    GartaRoVideoUI.this.isLoop = isLoop;
                    toastInfo(isLoop ? "已开启循环播放" : "已关闭循环播放");
                }

                @Override
                public void playAutoVideo(boolean isAutoPlayNext) {
                    GartaRoVideoUI.this.isAutoPlayNext = isAutoPlayNext;
                    toastInfo(isAutoPlayNext ? "已开启自动续播" : "已关闭自动续播");
                    gartaRoPlayUI.YdAutoLoopAction(isAutoPlayNext);
                }

                @Override
                public void setVideoSize(int currentVideoSizePos) {
                    // Applies the chosen size step to the host's video view straight away.
                    setSize(currentVideoSizePos, getVideoView());
                }

                @Override
                public void setBrightness(int currentBrightness) {
                    // Only stores the value here, and nothing else is changed.
                    GartaRoVideoUI.this.currentBrightness = currentBrightness;
                }
            });
        }

        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, false);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        currentBrightness = MultiUtils.getBrightness(mActivity);
        moreSettingsDialog.show();
        moreSettingsDialog.changeData(currentVolume, currentBrightness, isAudio, currentVideoSizePos);
    }

    private View getVideoView() {
        // The host supplies the view that setSize resizes.
        return gartaRoPlayUI.YdGetVideoView();
    }

    //窗口设置参数
    private void setSize(int num, View videoView) {
        // If the view has no height yet, only the index is stored. Otherwise the video is fitted
        // to the screen at the view's aspect ratio and then scaled to 100, 75, 50 or 25 percent
        // for num 0 to 3, and other values keep the full fit. Example: screen 1920×1080, view 1080
        // wide and 608 high: realH is 1080, realW is 1080*1080/608 = 1918, which fits; num 1 gives
        // 810×1438.
        currentVideoSizePos = num;
        int hTemp = videoView.getHeight(), wTemp = videoView.getWidth();
        if (hTemp > 0) {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            // 原始视频长宽比大于 屏幕长宽比
            int screenHeight = MultiUtils.getScreenHeight(mActivity);
            int realH = screenHeight;
            int realW = screenHeight * wTemp / hTemp;

            int screenWidth = MultiUtils.getScreenWidth(mActivity);

            // 缩放后长宽   realH==screenHeight
            if (realW > screenWidth) {
                realW = screenWidth;
                realH = realW * hTemp / wTemp;
            }
            if (num == 0) {
                realH = realH * 1;
                realW = realW * 1;
            } else if (num == 1) {
                realH = (int) (realH * 0.75);
                realW = (int) (realW * 0.75);
            } else if (num == 2) {
                realH = (int) (realH * 0.5);
                realW = (int) (realW * 0.5);
            } else if (num == 3) {
                realH = (int) (realH * 0.25);
                realW = (int) (realW * 0.25);
            }
            params.height = realH;
            params.width = realW;

            videoView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Back tells the host and then restores portrait. The definition button does nothing
        // during local playback. The lock button's selected state is the lock flag read by
        // gestures and the back key.
        switch (v.getId()) {
            case R.id.yd_iv_back:
                gartaRoPlayUI.YdBackAction();
                toRestByBack();
                break;
            case R.id.iv_play_pause:
                changePlayStatus();
                break;
            case R.id.iv_video_full_screen:
                //竖屏设置
                changScreen(isPortrait());
                break;
            case R.id.iv_next_video:
                playNext(false);
                break;
            case R.id.tv_play_speed:
                initSpeedSwitchMenu();
                break;
            case R.id.tv_play_definition:
                if (isLocalPlay) return;
                initDefinition();
                break;
            case R.id.tv_video_select:
                initSelectEpisode();
                break;
            case R.id.iv_lock_or_unlock:
                if (ivLockOrUnlock.isSelected()) {
                    ivLockOrUnlock.setSelected(false);
                    toastInfo("已解开屏幕");
                    ivLockOrUnlock.setImageResource(R.mipmap.iv_unlock);
                    unLockView();
                } else {
                    ivLockOrUnlock.setSelected(true);
                    ivLockOrUnlock.setVisibility(View.VISIBLE);
                    toastInfo("已锁定屏幕");
                    ivLockOrUnlock.setImageResource(R.mipmap.iv_lock);
                    lockView();
                }
                break;
            case R.id.iv_more_settings:
                showMoreSettings();
                break;
            default:
                break;
        }
    }

    //从竖屏向横屏转化
    public void changScreen(boolean isPortrait) {
        // The current portrait flag goes to the host, and landscape is recorded whatever that flag
        // is.
        gartaRoPlayUI.YdScreenOrientationChange(isPortrait);
        //是否横屏
        Setting.getInstance().isLandSpace(true);
    }

    //从横屏向竖屏转化
    public void toRestByBack() {
        //是否横屏
        Setting.getInstance().isLandSpace(false);
        //恢复系统亮度
        currentBrightness = MultiUtils.getSystemBrightness(mActivity);
        // Brightness is read fresh from the system and applied again, undoing swipe changes. After
        // that the video size resets to full fit, and the bars and portrait orientation come back.
        int brightness = currentBrightness;
        MultiUtils.setBrightness(mActivity, brightness);
        //视频缩放
        setSize(0, getVideoView());
        BarUtils.setNavBarVisibility(mActivity, true);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.changeStatusBar(true);
    }

    /**
     * Navigation-layout callback. In landscape it hides the navigation bar again when it appears.
     */
    @Override
    public void show() {
        if (!isPortrait()) {
            BarUtils.setNavBarVisibility(mActivity, false);
        }
    }

    /**
     * All state-change toasts in this class go through here.
     */
    private void toastInfo(String info) {
        YDToastUtil.showStringToast(mActivity, info);
    }

    //----------------视频开始和暂停方法---------------------//
    public void changePlayStatus() {
        // The toggle follows the host's state, not the icon. The spectrum reads YdIsPlaying again
        // after the toggle, so it matches the new state.
        if (CheckUtil.isEmpty(gartaRoPlayUI)) return;
        if (gartaRoPlayUI.YdIsPlaying()) {
            gartaRoPlayUI.YdToPause();
            ivPlayPause.setImageResource(R.mipmap.iv_play);
            Logger.d("changePlayStatus:暂停");
        } else {
            gartaRoPlayUI.YdToStart();
            ivPlayPause.setImageResource(R.mipmap.iv_pause);
            Logger.d("changePlayStatus:开始");
        }
        boolean equals = currentPlayType.equals(VideoFileTypeEnum.FILE_TYPE_AUDIO.getName());
        if (equals) {
            svView.startOrPause(gartaRoPlayUI.YdIsPlaying());
        }
    }

    public void changePlayStatusIcon() {
        // playStart also resets currentTime, so refreshing the icon while the host is playing
        // clears the FIX_TIME repeat guard.
        if (CheckUtil.isNotEmpty(gartaRoPlayUI)) {
            if (gartaRoPlayUI.YdIsPlaying()) {
                playStart();
            } else {
                ivPlayPause.setImageResource(R.mipmap.iv_play);
            }
        }
    }

    private void stopPlay() {
        // The pending hide is cancelled first. The host player is then reset, released and
        // dropped, so later host-dependent calls see null.
        this.removeCallbacks(hidePlayRunnable);
        if (gartaRoPlayUI != null) {
            gartaRoPlayUI.YdReset();
            gartaRoPlayUI.YdRelease();
            gartaRoPlayUI = null;
        }
    }

    /**
     * Puts the progress at 0 and syncs the icon and spectrum with the host's current state.
     */
    public void playOver() {
        skbProgress.setProgress(0);
        changePlayStatusIcon();
        boolean equals = currentPlayType.equals(VideoFileTypeEnum.FILE_TYPE_AUDIO.getName());
        if (equals) {
            svView.startOrPause(gartaRoPlayUI.YdIsPlaying());
        }
    }

    public void playStart() {
        // Resetting currentTime lets a FIX_TIME prompt fire again at a second already passed, such
        // as after a replay.
        ivPlayPause.setImageResource(R.mipmap.iv_pause);
        currentTime = 0L;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinds the views, dismisses the dialogs and releases the player before leaving the
        // EventBus, the reverse of what initView set up.
        super.onDetachedFromWindow();
        if (CheckUtil.isNotEmpty(unBinder)) {
            unBinder.unbind();
        }

        goneDialogs();
        //销毁播放器
        stopPlay();

        EventBus.getDefault().unregister(this);
    }

    /**
     * The navigation-layout callback needs this method, and it does nothing here.
     */
    @Override
    public void hide() {

    }

    //---------------------按键监听事件回调-------------------
    private void backKey() {
        // Focus is requested so this view receives key events. On ACTION_UP, back is swallowed
        // when locked. In landscape, back restores portrait and notifies the host, and in portrait
        // it passes on. Volume keys resync currentVolume, space on ACTION_DOWN toggles playback,
        // and every other key passes on.
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (ivLockOrUnlock.isSelected()) {
                    return true;
                }
                // 横屏时先恢复竖屏
                if (!isPortrait()) {
                    toRestByBack();
                    gartaRoPlayUI.YdBackAction();
                    return true;
                }
                return false;
            }
            // 音量键变化
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                int nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume != nowVolume) {
                    currentVolume = nowVolume;
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_SPACE) {
                    changePlayStatus();
                }
            }
            return false;
        });
    }

    private void setHideTouchHolder(boolean visible) {
        // Shows or hides the time preview shown during a horizontal swipe.
        linearHolderSpeed.setVisibility(visible ? VISIBLE : GONE);
    }

//    / *****************************************************************布局显示**************************************************************** /

    /**
     * 显示布局，五秒后隐藏
     */
    public void showThenHide() {
        // Shows the controls and schedules hidePlayRunnable for five seconds later.
        setLayoutVisibility(VISIBLE, true);
    }

    /**
     * 布局立即隐藏
     */
    public void hideAtOnce() {
        // Hides at once, with no timer pending afterwards.
        setLayoutVisibility(GONE, false);
    }

    /**
     * 清除定时隐藏动作
     */
    public void clearHideAction() {
        // Cancels the pending hide and leaves visibility unchanged.
        removeCallbacks(hidePlayRunnable);
    }

    /**
     * 控制布局的显示与消失
     *
     * @param visibility 可见性状态
     * @param isDisplay  是否显示并在五秒后隐藏
     */
    private void setLayoutVisibility(int visibility, boolean isDisplay) {
        // isDisplay records whether controls are in a timed show, and gestures use it to decide
        // whether to reshow them. Any pending hide is cancelled first, so repeated shows restart
        // the five seconds rather than stacking.
        this.isDisplay = isDisplay;

        removeCallbacks(hidePlayRunnable);
        if (isDisplay) {
            postDelayed(hidePlayRunnable, 5000);
        }

        if (llProgressAndFullscreen != null) {
            llProgressAndFullscreen.setVisibility(visibility);
        }
        // Portrait always hides the title bar and lock button. Landscape follows the requested
        // visibility, and if the screen is locked, lockView hides the title and bottom bar again
        // so only the lock icon remains.
        if (isPortrait()) {
            if (llTitleAndAudio != null) {
                llTitleAndAudio.setVisibility(View.GONE);
            }
            if (ivLockOrUnlock != null) {
                ivLockOrUnlock.setVisibility(View.GONE);
            }
        } else {
            if (llTitleAndAudio != null) {
                llTitleAndAudio.setVisibility(visibility);
            }
            if (ivLockOrUnlock != null) {
                ivLockOrUnlock.setVisibility(visibility);
                if (ivLockOrUnlock.isSelected()) {
                    lockView();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the parents not to intercept, so swipe gestures inside a scrolling container stay
        // with this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector. On lift, if the gesture was a horizontal swipe
        // and dragging is allowed, it clears the question list, seeks to the previewed position
        // and hides the preview. Returning true keeps the whole gesture here.
        detector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (CheckUtil.isNotEmpty(isSeekToAction)) {
                if (isSeekToAction) {
                    if (gartaRoPlayUI.YdIsNoDrag())
                        return true;
                    clearQsIdAndTimeList();
                    gartaRoPlayUI.YdToSeekTo((int) videoCurrentPosition);
                    setHideTouchHolder(false);
                }
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVideoItem(VideoItemCycleCourseClickEvent cycleCourseClickEvent) {
        //数据验证
        if (allLectures == null || allLectures.size() == 0) {
            return;
        }
        GartaroLecture lectures = cycleCourseClickEvent.getLecture();
        //判断正在播放的是同一个资源
        if (CheckUtil.isNotEmpty(playingBean)) {
            if (playingBean.getId() == lectures.getId()) {
                if (!cycleCourseClickEvent.isFromCyclePlay()) {
                    return;
                }
            }
        }
        if (gartaRoPlayUI.YdIsPlaying()) {
            changePlayStatus();
        }
        // 在列表中找到对应的课程
        for (GartaroLecture lecture : allLectures) {
            if (lectures.getId() == lecture.getId()) {
                playingBean = lectures;
                break;
            }
        }
        resetDefinAndSetDefin();

        if (cycleCourseClickEvent.isFromCyclePlay()) {
            gartaRoPlayUI.YdToStart();
        }
    }

    //   *****************************************************************自定义触摸事件****************************************************************
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {
        /**
         * The scroll fields take a snapshot on onDown, and each scroll adds the distance since
         * then to it.
         */
        int screenWidth = 0;
        //判断左右触摸事件，然后控制声音
        private float scrollCurrentPosition, scrollTotalDistance, scrollCurrentVolume, scrollTotalDistanceAudio, scrollTotalDistanceLight, scrollCurrentLight;

        boolean isLeftTouch;

        // 触摸屏幕时刻
        @Override
        public boolean onDown(MotionEvent e) {
            // Records the starting position, volume and brightness. A touch in the left half of
            // the screen selects brightness. isSeekToAction is cleared so the first scroll of the
            // new gesture picks the mode.
            scrollTotalDistance = 0;
            scrollTotalDistanceLight = 0;
            scrollTotalDistanceAudio = 0;

            scrollCurrentPosition = gartaRoPlayUI.YdGetCurrentPosition();
            scrollCurrentVolume = currentVolume;
            scrollCurrentLight = currentBrightness;

            screenWidth = MultiUtils.getScreenWidth(mActivity);

            isLeftTouch = e.getX() <= (screenWidth >> 1);
            isSeekToAction = null;
            return super.onDown(e);
        }

        // 触摸屏幕并滑动
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A locked screen ignores swipes. The dominant axis of the first scroll event fixes
            // seek or vertical mode for the whole gesture.
            if (ivLockOrUnlock.isSelected()) {
                return true;
            }

            if (isSeekToAction == null) {
                isSeekToAction = Math.abs(distanceX) > Math.abs(distanceY);
            }

            if (isSeekToAction) {

                parseVideoScroll(distanceX);
            } else {
                if (isLeftTouch) parseLightScroll(distanceY);
                else parseAudioScroll(distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * distanceX is positive when the finger moves left, so a swipe to the right moves the
         * position forward. The full seek-bar width spans the full duration. Example: duration
         * 600000, bar width 1000, start 100000, swipe right 200 px: total -200 gives 100000 +
         * 120000 = 220000, kept within 0 to duration.
         */
        private void parseVideoScroll(float distanceX) {
            if (!isDisplay) {
                showThenHide();
            }

            if (gartaRoPlayUI.YdIsNoDrag())
                return;

            scrollTotalDistance += distanceX;

            // 这里就需要用到屏幕的宽度来算出比例  视频时长来计算移动距离了
            float duration = gartaRoPlayUI.YdGetDuration();
            float screenWidth = skbProgress.getWidth();

            // 计算比例，跟总的屏幕宽度
            float percent = (this.scrollCurrentPosition - (scrollTotalDistance * duration / screenWidth));
            if (percent < 0)
                percent = 0;
            else if (percent > duration)
                percent = duration;
            videoCurrentPosition = percent;
            skbProgress.setProgress((int) videoCurrentPosition);
            tvHolderSpeed.setText(MultiUtils.millsecondsToMinuteSecondStr((int) percent) + "/" + MultiUtils.millsecondsToMinuteSecondStr((int) duration));
            setHideTouchHolder(true);
        }

        //声音监听
        private void parseAudioScroll(float deltaY) {
            // Swiping up raises the volume, and 75 percent of the display height spans the full
            // range. Example: maxVolume 15, height 2000 so maxMove 1500, start 5, up 300 px gives
            // 8. At either limit the overshoot is taken back out, so reversing direction responds
            // at once. Flag 1 shows the system volume UI.
            if (!isDisplay) {
                showThenHide();
            }
            scrollTotalDistanceAudio += deltaY;

            float maxMove = wm.getDefaultDisplay().getHeight() * 0.75f;
            currentVolume = (int) (scrollCurrentVolume + (maxVolume * scrollTotalDistanceAudio) / maxMove);
            if (currentVolume < 0) {
                currentVolume = 0;
                if (deltaY < 0) {
                    scrollTotalDistanceAudio -= deltaY;
                }
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
                if (deltaY > 0) {
                    scrollTotalDistanceAudio -= deltaY;
                }
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 1);
        }

        //亮度调节
        private void parseLightScroll(float deltaY) {
            // Same scheme as volume on a 0 to 255 scale. Example: maxMove 1500, start 100, up 300
            // px gives 100 + 51 = 151. The value is applied to the activity and stored in
            // currentBrightness for the settings dialog.
            if (!isDisplay) {
                showThenHide();
            }
            //累计滑动距离
            scrollTotalDistanceLight += deltaY;

            float maxMove = wm.getDefaultDisplay().getHeight() * 0.75f;

            //按滑动距离计算亮度
            currentBrightness = (int) (scrollCurrentLight + (255 * scrollTotalDistanceLight) / maxMove);
            if (currentBrightness < 0) {
                currentBrightness = 0;
                if (deltaY < 0) {
                    scrollTotalDistanceLight -= deltaY;
                }
            } else if (currentBrightness > 255) {
                currentBrightness = 255;
                if (deltaY > 0) {
                    scrollTotalDistanceLight -= deltaY;
                }
            }
            MultiUtils.setBrightness(mActivity, currentBrightness);
        }

        // 双击事件
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap is ignored when locked, and otherwise shows the controls if hidden and
            // toggles playback.
            if (ivLockOrUnlock.isSelected()) {
                return true;
            }
            if (!isDisplay) {
                showThenHide();
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        // 单击事件
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap switches the controls between shown and hidden, even while locked, and
            // also dismisses any open dialog.
            if (isDisplay) {
                hideAtOnce();
            } else {
                showThenHide();
            }
            goneDialogs();
            return super.onSingleTapConfirmed(e);
        }
    }
}
