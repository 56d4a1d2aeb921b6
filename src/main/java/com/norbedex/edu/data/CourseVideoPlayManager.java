/*
 * Chooses how a course lecture is shown on the detail screen and starts it. `play(lecture)` first
 * fetches face-verification rules for logged-in users opening a video. `play(lecture,
 * isBackground)` then branches on file type and storage type. It either swaps a player fragment
 * into the detail container, opens `FileDisplayActivity`, or asks the server for a file path
 * first. `toPlayCacheVD` tries a finished local download first and checks remaining validity and
 * view count with the server before playing it. The instance tracks the shown fragment, the
 * highlighted lecture and the play type, and reports each step to a callback that `setCallback`
 * must supply before any play path runs.
 */
package com.norbedex.edu.data;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.VideoListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.FaceAuthenticationRules;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.service.GartaroSubimtStudyProgresdService;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.InitVideoEvent;
import com.norbedex.edu.view.event.VideoPlayFalgEvent;
import com.norbedex.edu.view.event.YDVideoPlayEvent;
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity;
import com.dravadex.norbedex.view.bean.ValidateCourseValidityBean;
import com.dravadex.norbedex.view.fragment.video.VideoCCNewFragment;
import com.dravadex.norbedex.view.fragment.video.VideoPolyvFragment;
import com.dravadex.norbedex.view.fragment.video.VideoWebFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 课程视频播放控制器
 * </p>
 *
 */

public class CourseVideoPlayManager {
    static String YDHXSTRING="Example Education Ltd";

    /**
     * Host activity: owns the fragment manager used for swapping players, and serves as the
     * context for toasts, network subscribers and intents.
     */
    private BaseActivity activity;
    /**
     * 当前播放条目对象
     */
    private GartaroLecture mPlayingBean;
    /**
     * 课程数据
     */
    private CourseBean mCourseDetail;
    private final ConfirmDialog mConfirmDialog;
    /**
     * Database session from the application, used to look up downloaded videos and to read and
     * write per-lesson viewing permissions.
     */
    private DaoSession mDaoSession;
    /**
     * Called without a null check on most play paths, so it must be set through `setCallback`
     * before any lecture is played.
     */
    private CourseVideoPlayManagerCallback callback;


    /**
     * Chapter list whose lectures are searched by id to move the playing highlight. Its image host
     * prefixes SCORM URLs, and its data list is handed to the player fragments.
     */
    VideoListResult<VideoCourseBean> videoListResult;
    //播放类型
    private static final int CC = 0;
    /**
     * Codes run on from `CC = 0`: `LETV` 1, `WEB` 2, `BLVS` 3, `BJY` 4. `PLAY_TYPE_DEFAULT` -1
     * means no player has been chosen yet.
     */
    private static final int LETV = CC + 1;
    private static final int WEB = LETV + 1;
    private static final int BLVS = WEB + 1;
    private static final int BJY = BLVS + 1;
    private static final int PLAY_TYPE_DEFAULT = -1;
    /**
     * Set just before a player fragment is built, so it names the kind of the last player created.
     */
    private int playingType = PLAY_TYPE_DEFAULT;


    /**
     * Fragment now in the detail container. `prepareTest` and `prepareRestView` remove it and set
     * it back to null.
     */
    public Fragment currentFragment = null;


    /**
     * Keeps references to the given course and chapter list rather than copies, so later changes
     * to them show up in highlight searches and new fragments.
     */
    public CourseVideoPlayManager(BaseActivity baseActivity,CourseBean mCourseDetail, VideoListResult<VideoCourseBean> videoListResult) {
        this.activity = baseActivity;
        this.mCourseDetail = mCourseDetail;
        this.videoListResult = videoListResult;
        mConfirmDialog = new ConfirmDialog(activity);
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();
    }

    public void setCallback(CourseVideoPlayManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * 判断当前是否登录，以及播放项是视频还是文件
     *
     * @param lectureBean
     */
    private void play(GartaroLecture lectureBean) {
        // Only a logged-in user (id other than -1) opening a video goes through the
        // face-verification request. Anonymous users and non-video files go straight to playback.
        if (Setting.getInstance().getUserId() != -1 && VideoFileTypeEnum.FILE_TYPE_VIDEO == VideoFileTypeEnum.getTypeEnumByName(lectureBean.getFileType())) {
            getFaceCheck(lectureBean);
        } else {
            play(lectureBean, false);
        }
    }

    /**
     * 获取人脸验证规则，之后播放
     *
     * @param lectureBean
     */
    protected void getFaceCheck(GartaroLecture lectureBean) {

        Map<String, String> mapParams = new HashMap<>();
        // Both ids are sent as strings by joining them to an empty string.
        mapParams.put("classTypeId", "" + lectureBean.getClassTypeId());
        mapParams.put("lessonId", "" + lectureBean.getId());

        NetTikuManager.getApiDataNoCache("saas-business/companyFaceVerify/check", mapParams).subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Flag 0 means success: the rules are stored on the lecture so the player can
                // enforce them. Any other flag shows the server message and does not play. A
                // failed request, by contrast, still plays.
                GartaroApiResult<FaceAuthenticationRules> rules = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<FaceAuthenticationRules>>() {
                });
                if (rules.getFlag() == 0) {
                    lectureBean.setFaceAuthenticationRules(rules.getData());
                    play(lectureBean, false);
                } else {
                    YDToastUtil.show(rules.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable t) {
                play(lectureBean, false);
                // 失败也播放
            }
        });
    }

    /**
     * 课程预播对象
     */
    public static GartaroLecture preLecture;
    public static String ccCustomerId = "";
    public static String viewerId;
    public static String blvsIPToken;


    public static void clearPreLecture() {
        preLecture = null;
    }

    private void play(GartaroLecture lectureBean, boolean isBackground) {
        // Records the lecture statically before dispatching, so `preLecture` holds the last
        // requested lecture even when its type turns out to be unsupported.
        preLecture = lectureBean;
        restPlayBean(lectureBean);
        // File type is then matched case-insensitively. A type outside `video`, `flash`, `doc`,
        // `ppt`, `test(s)` and `audio` gets only the highlight move and this flag.
        Setting.getInstance().setBooleanSp("VIDEO_PLAY", true);
        String format = lectureBean.getFileType();
        if ("video".equalsIgnoreCase(format)) {
            callback.isPlayed(true);
            // SCORM courseware opens in `FileDisplayActivity` with key 1000. Its URL is the image
            // host plus "/" plus `webVideoId`; for example, host "h" and id "abc" give "h/abc".
            String videoStorageType = lectureBean.getStorageType();
            //此处区别网页课件播放
            //课件为scorm时 播放
            if (videoStorageType.equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_SCORM.getName())) {
                toFileDisplay(1000, videoListResult.getImgHost() + "/" + lectureBean.getWebVideoId(), lectureBean);
            } else {
                if (lectureBean.getStorageType().equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BJY.getName())) {//百家云存储不做处理
                } else if (videoStorageType.equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS.getName())) {//保利威视

                    // `InitVideoEvent` is posted before the fragment is built so listeners can
                    // reset. Any exception while building or attaching the player becomes the
                    // config-error toast. `VideoPlayFalgEvent(0)` is posted in both outcomes.
                    Setting.getInstance().setBooleanSp("VIDEO_TYPE", true);
                    EventBus.getDefault().post(new InitVideoEvent());
                    try {
                        playingType = BLVS;
                        // The cast needs `getData()` to be an `ArrayList`. Otherwise the
                        // `ClassCastException` is caught below and shown as the config-error
                        // toast.
                        currentFragment = VideoPolyvFragment.newInstance(mCourseDetail, lectureBean, (ArrayList<VideoCourseBean>) videoListResult.getData());
                        prepareVideoPlay(currentFragment);
                        EventBus.getDefault().post(new YDVideoPlayEvent());
                    } catch (Exception e) {
                        YDToastUtil.showToast(activity, R.string.config_info_is_error);
                    }
                    EventBus.getDefault().post(new VideoPlayFalgEvent(0));
                } else if (videoStorageType.equals(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC.getName())) {//CC视频

                    Setting.getInstance().setBooleanSp("VIDEO_TYPE", true);
                    EventBus.getDefault().post(new InitVideoEvent());
                    try {
                        playingType = CC;
                        // The first argument `false` selects video mode. `toPlayMp3` builds the
                        // same fragment class with `true` and an audio URL.
                        currentFragment = VideoCCNewFragment.newInstance(false, mCourseDetail, lectureBean, (ArrayList<VideoCourseBean>) videoListResult.getData());

                        prepareVideoPlay(currentFragment);
                        EventBus.getDefault().post(new YDVideoPlayEvent());
                    } catch (Exception e) {
                        YDToastUtil.showToast(activity, R.string.config_info_is_error);
                    }
                    EventBus.getDefault().post(new VideoPlayFalgEvent(0));
                } else {//h5 web页面

                    // Any storage type other than SCORM, BJY, BLVS or CC is treated as a web page
                    // and loads `webVideoDomain`. This branch has no try/catch and does not set
                    // `VIDEO_TYPE`.
                    playingType = WEB;
                    currentFragment = VideoWebFragment.newInstance(lectureBean.getWebVideoDomain());
                    prepareVideoPlay(currentFragment);
                    EventBus.getDefault().post(new YDVideoPlayEvent());
                }

            }
        } else if ("flash".equalsIgnoreCase(format)) {//flash课件
            YDToastUtil.showStringToast(activity, "暂不支持此类文件的播放");
            callback.PrepareResetView();
            currentFragment = null;
            //获取课件路径
        } else if ("doc".equalsIgnoreCase(format) || "ppt".equalsIgnoreCase(format)) {//ppt,doc文件
            // Documents need a server-resolved path, which is opened later with key 1004. The view
            // is reset at once, before the request answers.
            getCourseVideoPath(1004, lectureBean);
            callback.PrepareResetView();
            //练习暂未开放
        } else if ("tests".equalsIgnoreCase(format) || "test".equalsIgnoreCase(format)) {
            YDToastUtil.showToast(activity, R.string.bar_no_open);
            callback.PrepareResetView();
            currentFragment = null;
        } else if ("audio".equalsIgnoreCase(format)) {//音频文件

            Setting.getInstance().setBooleanSp("VIDEO_TYPE", true);
            // Key 1003 makes `toFileDisplay` hand the resolved path to `toPlayMp3`, so audio plays
            // in-page rather than in `FileDisplayActivity`.
            getCourseVideoPath(1003, lectureBean);
        }
    }

    private void refreshVideoStatus() {
        callback.RefreshAllVideoStatus();
    }


    public void toPlayMp3(String url, GartaroLecture lectureBean) {
        EventBus.getDefault().post(new InitVideoEvent());
        playingType = CC;
        // Audio reuses the CC fragment in audio mode (`true` plus the resolved URL), which is why
        // `playingType` is set to `CC`.
        currentFragment = VideoCCNewFragment.newInstance(true, url, mCourseDetail, lectureBean, (ArrayList<VideoCourseBean>) videoListResult.getData());
        prepareVideoPlay(currentFragment);
    }

    /**
     * 参数配置完成后 显示真正需要显示的页面
     */
    private void prepareVideoPlay(Fragment fragment) {
        // The host is told to prepare its layout before the transaction. `replace` then drops
        // whatever fragment sat in `yd_fl_detail_show_view`; `commit` applies it asynchronously.
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        callback.PrepareVideoFragment();
        ft.replace(R.id.yd_fl_detail_show_view, fragment);
        ft.commit();

    }

    /**
     * The old highlight is cleared unless it is the same object being replayed. 350 ms later the
     * lecture with the same id is found in the chapter list and marked playing, then the host
     * refreshes all statuses. The marked object is the list's own instance, which may differ from
     * the argument.
     */
    private void restPlayBean(GartaroLecture lectureBean) {
        if (mPlayingBean != null) {
            if (mPlayingBean != lectureBean) {
                mPlayingBean.setPlaying(false);
            }
            mPlayingBean = null;
        }
        // `new Handler()` binds to the calling thread's `Looper`, so this must be called on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            if (CheckUtil.isNotEmpty(videoListResult) && CheckUtil.isNotEmpty(videoListResult.getData())) {
                if (mPlayingBean != null) {
                    mPlayingBean.setPlaying(false);
                }
                for (VideoCourseBean videoCourseBean : videoListResult.getData()) {
                    for (GartaroLecture bean : videoCourseBean.getLectures()) {
                        if (lectureBean.getId() == bean.getId()) {
                            mPlayingBean = bean;
                            // `break` leaves only the inner loop. Later chapters are still
                            // scanned, so when an id appears in several chapters the last match is
                            // the one marked.
                            break;
                        }
                    }
                }
                mPlayingBean.setPlaying(true);
                refreshVideoStatus();
            }
        }, 350);
    }

    /**
     * Before showing a test, this forces portrait, records that the screen is not landscape, moves
     * the highlight, and removes any player fragment so nothing keeps playing behind it.
     */
    public void prepareTest(GartaroLecture lectureBean) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Setting.getInstance().isLandSpace(false);
        restPlayBean(lectureBean);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(CheckUtil.isNotEmpty(currentFragment)){
            transaction.remove(currentFragment);
            transaction.commit();
            currentFragment = null;
        }
    }

    /**
     * Removes the shown player fragment, if any, without touching orientation or the highlight.
     */
    public void prepareRestView(){
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(CheckUtil.isNotEmpty(currentFragment)){
            transaction.remove(currentFragment);
            transaction.commit();
            currentFragment = null;
        }
    }

    /**
     * 跳转到h5显示页面
     *
     * @param key type
     * @param url url
     */
    public void toFileDisplay(int key, String url, GartaroLecture lectureBean) {
        // Key 1003 (audio) plays in-page. Other keys seen here are 1000 for SCORM and 1004 for
        // doc/ppt. These reset the host view and open `FileDisplayActivity` with the key, URL,
        // lecture id, study status and course id.
        if (key == 1003) {
            toPlayMp3(url, lectureBean);
            return;
        }
        callback.PrepareResetView();
        Intent intent = new Intent(activity, FileDisplayActivity.class);
        intent.putExtra(FileDisplayActivity.KEY_TYPE, key);
        intent.putExtra(FileDisplayActivity.KEY_URL, url);
        intent.putExtra(FileDisplayActivity.KEY_LECTRUE_ID, lectureBean.getId());
        intent.putExtra(FileDisplayActivity.KEY_LECTRUE_STATE, lectureBean.getStudyStatus());
        intent.putExtra(FileDisplayActivity.KEY_CLASS_TYPE_ID, mCourseDetail.getId());
        activity.startActivity(intent);
    }

    /**
     * 获取视频或文件路径
     *
     * @param key         文件类型
     * @param lectureBean 课程条目
     */
    public void getCourseVideoPath(int key, GartaroLecture lectureBean) {
        // The request carries the base parameters plus token and file id, and `userId` only when
        // logged in. It is never cached.
        JsonObject paramsJson = BasicBean.newInstance(activity);
        paramsJson.addProperty("token", Setting.getInstance().getToken());
        paramsJson.addProperty("fileId", lectureBean.getFileId());
        if (Setting.getInstance().getUserId() != -1) {
            paramsJson.addProperty("userId", Setting.getInstance().getUserId());
        }

        com.norbedex.edu.ysk.net.NetManager.getApiData("course/getCourseVideoPath", paramsJson, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<JsonObject> basicBean = JsonUtil.json2Bean(response.body(),
                        new TypeToken<GartaroApiResult<JsonObject>>() {
                        });
                if (basicBean.getFlag() == 0) {
                    JsonObject over = basicBean.getData();
                    // With flag 0 but no `filePath` in the data, nothing happens and no message is
                    // shown.
                    if (over.has("filePath")) {
                        String url = over.get("filePath").getAsString();
                        toFileDisplay(key, url, lectureBean);
                    }
                } else {
                    YDToastUtil.showStringToast(activity, basicBean.getMsg());
                }
            }
        });

    }

    /**
     * 缓存播放模式
     */
    public void toPlayCacheVD(GartaroLecture lecture) {
        // For videos stored as BLVS or CC, the local download is looked up by the lecture id, the
        // storage-specific video id, and the user. BJY leaves the id empty. That case, a failed
        // lookup, other storage types and non-video files all fall back to online `play(lecture)`,
        // which may run the face check.
        String videoSource = lecture.getStorageType();
        VideoFileTypeEnum videoFileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
        switch (videoFileTypeEnum) {
            case FILE_TYPE_VIDEO://视频

                String mVid = "";
                VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(videoSource);
                switch (videoStorageTypeEnum) {
                    case VIDEO_STORAGE_TYPE_BLVS:
                        mVid = lecture.getWebVideoId();
                        break;
                    case VIDEO_STORAGE_TYPE_CC:
                        mVid = lecture.getVideoCcId();
                        break;
                    case VIDEO_STORAGE_TYPE_BJY:
                        break;
                    default:
                        play(lecture);
                        return;
                }
                boolean finishType = false;
                if (CheckUtil.isNotEmpty(mVid)) {
                    finishType = toVDPage(SqlUtil.getDownLoadVideoByVid(activity, mDaoSession, lecture.getId(), mVid, Setting.getInstance().getUserId()), lecture);
                }
                if (!finishType) {
                    play(lecture);
                }
                break;
            default:
                play(lecture);
                break;
        }

    }


    /**
     * 真正跳转到播放页面
     *
     * @param vd  下载对象
     * @param lc 课程详情表
     */
    private boolean toVDPage(DownLoadVideo vd, GartaroLecture lc) {
        // Returns true only when the download exists, its state is `COMPLETED`, the course data is
        // valid, and the stored storage type is BLVS or CC. True is returned before the validity
        // request answers, so the caller will not fall back to online play even if that request
        // later fails.
        if (CheckUtil.isEmpty(vd)) {
            return false;
        }
        DownloadState downloadState = DownloadState.getTypeEnumByName(vd.getState());
        if (downloadState != DownloadState.COMPLETED) {
            return false;
        }
        if (!mCourseDetail.isDataValid()) {
            return false;
        }
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(vd.getStorageType());
        if (videoStorageTypeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS || videoStorageTypeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
            toNextPlayPage(vd, lc);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 进行查询下次点击播放
     *
     * @param vd             本次点击vd数据
     * @param lc             本次点击Lecture数据
     */
    private void toNextPlayPage(DownLoadVideo vd, GartaroLecture lc) {
        if (CheckUtil.isEmpty(vd)) {
            return;
        }
        // Sends the single downloaded lesson id as an array, along with course id and user id, to
        // ask the server for its current validity.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(vd.getLessonId());
        JsonObject paramsJson = BasicBean.newInstance(activity);
        paramsJson.addProperty("token", Setting.getInstance().getToken());
        paramsJson.addProperty("courseId", mCourseDetail.getId());
        paramsJson.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        paramsJson.add("lessonIds", jsonArray);
        NetManager.postApiDataNoCache("course/validateCourseValidity", paramsJson).subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<ValidateCourseValidityBean> basicBean = JsonUtil.json2Bean(response.body(),
                        new TypeToken<GartaroApiResult<ValidateCourseValidityBean>>() {
                        });
                if (basicBean.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(basicBean.getData())) {
                        ValidateCourseValidityBean validateCourseValidityBean = basicBean.getData();
                        // Only the first returned lesson is handled, because of the `break`. Its
                        // local permission row is loaded or created, updated with remaining views
                        // and course status, saved with `insertOrReplace`, then checked before
                        // play.
                        for (ValidateCourseValidityBean.LessonsBean lessonsBean : validateCourseValidityBean.getLessons()) {
                            DownLoadVideoPermission downLoadVideoPermission = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance().getUserId(), mCourseDetail.getId(), lessonsBean.getLessonId());
                            if (CheckUtil.isEmpty(downLoadVideoPermission)) {
                                downLoadVideoPermission = new DownLoadVideoPermission();
                                downLoadVideoPermission.setCourseId(mCourseDetail.getId());
                                downLoadVideoPermission.setUserId(Setting.getInstance().getUserId());
                                downLoadVideoPermission.setLessonId(lessonsBean.getLessonId());
                            }
                            downLoadVideoPermission.setResidueDegree(lessonsBean.getResidueDegree());
                            downLoadVideoPermission.setCourseStatus(validateCourseValidityBean.getCourseStatus());
                            mDaoSession.insertOrReplace(downLoadVideoPermission);
                            toPlayPage(downLoadVideoPermission, vd, lc);
                            break;
                        }
                    }
                } else {
                    YDToastUtil.showStringToast(activity, basicBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // When the request fails, the locally stored permission (possibly absent) decides
                // playback, so offline users can still watch downloads. `onComplete` closes the
                // subscriber afterwards.
                DownLoadVideoPermission downLoadVideoPermission = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance().getUserId(), mCourseDetail.getId(), vd.getLessonId());
                toPlayPage(downLoadVideoPermission, vd, lc);
                onComplete();
            }
        });

    }


    private void toPlayPage(DownLoadVideoPermission downLoadVideoPermission, DownLoadVideo vd, GartaroLecture lecture) {
        if (CheckUtil.isEmpty(vd)) {
            return;
        }
        // Result 1 means the course has expired and 2 means no views are left; both stop with a
        // toast. Any other value starts the study-progress service and plays the lecture directly,
        // skipping the face check.
        int command = CommonUtil.toCheackVideoPermission(downLoadVideoPermission);
        if (command == 1) {
            YDToastUtil.showStringToast(activity, "课程已过期");
            return;
        }
        if (command == 2) {
            YDToastUtil.showStringToast(activity, "视频观看次数已用完");
            return;
        }
        GartaroSubimtStudyProgresdService.startSubimtStudyService(activity);
        play(lecture, true);
    }


    /**
     * `PrepareVideoFragment` runs just before a player fragment is swapped in. `PrepareResetView`
     * runs when content is shown elsewhere or is unsupported. `isPlayed(true)` runs for each video
     * lecture, and `RefreshAllVideoStatus` runs after the highlight moves.
     */
    public interface CourseVideoPlayManagerCallback {
        void PrepareVideoFragment();
        void PrepareResetView();
        void isPlayed(boolean play);
        void RefreshAllVideoStatus();

    }
}
