/*
 * Backs a meeting/live course detail screen. It holds the loaded course and its chapters, and runs
 * purchase, download-page, replay-download, study-progress and playback-gating flows against that
 * screen's activity. Subclasses fill mCourseDetail, video and videoListResult, and supply
 * getOnlineData, toNextStep, getSeekToPosition, initBuyLesson and
 * initDownloadConfigVideoListResult. Several methods read mCourseDetail without a null check, so
 * they expect the course to be loaded first. Clicks on a video or live item are routed by purchase
 * state, free flag and viewing authority to a login page, a notice, toFreePlay, or
 * payOrdercheckHasProtocal, whose ProtocolManager callback ends in toNextStep. Network replies are
 * parsed with Gson, and a flag of 0 is treated as success.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.data.ExaminationManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.VideoListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LastStudyCourseDetailBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.Tk2SubjectBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroBlvs;
import com.norbedex.edu.net.response.bean.GartaroCC;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.service.GartaroSubimtStudyProgresdService;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.view.dialog.BuyLessonDialog;
import com.norbedex.edu.view.event.CourseDownloadDataStrEvent;
import com.norbedex.edu.view.event.StudyLengthPercentEvent;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.SubmitStudyProgressBean;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.activity.newCache.CourseDownLoadActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCourseDownLoadActivity;
import com.dravadex.norbedex.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.norbedex.view.bean.CommodityLessonTotal;
import com.dravadex.norbedex.view.fragment.course.MeetLive2Fragment;
import com.dravadex.norbedex.view.fragment.course.MeetLiveFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class MeetDetailBasePresenter extends BasePresenter {
    /**
     * Same object handed to the superclass, kept here with its concrete type so the presenter can
     * call screen-specific methods such as getClassTypeId, updateMyCourse,
     * showLastStudyCourseDetail and onPlayVideo.
     */
    public MeetCourseDetailBaseActivity baseActivity;
    /**
     * Chapters of the course, each holding its lectures. toShowPopupWindow also reuses these same
     * chapter objects as containers for download entries by clearing and refilling their video
     * lists.
     */
    public List<VideoCourseBean> video = new ArrayList<>();
    public List<Tk2SubjectBean> tsbList = new ArrayList<>();
    /**
     * Source of the blvs and CC credentials read by initDownUserInfo. While it is null, the cached
     * key fields below keep their previous values, which start out empty.
     */
    public VideoListResult<VideoCourseBean> videoListResult;
    /**
     * Course shown on the screen. buyZero sets its buy flag locally, and most flows read its
     * price, order id, validity and viewing-authority settings.
     */
    public CourseBean mCourseDetail;

    /**
     * These five fields cache the credentials chosen by initDownUserInfo. setDownUserInfo copies
     * them into download entries, so an entry built before any config is loaded gets empty
     * strings.
     */
    String blvsSecretKey = "";
    String blvsPramsKey = "";
    String blvsSdkScretStr = "";
    String ccUserId = "";
    String ccApiKey = "";
    static String YDHXSTRING = "Example Corp";

    public MeetDetailBasePresenter(NetManager mNetManager, DaoSession mDaoSession, MeetCourseDetailBaseActivity baseActivity) {
        super(mNetManager, mDaoSession, baseActivity);
        this.baseActivity = baseActivity;
    }

    public CourseBean getmCourseDetail() {
        return mCourseDetail;
    }

    public List<Tk2SubjectBean> getTsbList() {
        return tsbList;
    }

    public void setTsbList(List<Tk2SubjectBean> tsbList) {
        this.tsbList = tsbList;
    }

    public List<VideoCourseBean> getVideo() {
        return video;
    }

    public MeetCourseDetailBaseActivity getBaseActivity() {
        return baseActivity;
    }

    public VideoListResult<VideoCourseBean> getVideoListResult() {
        return videoListResult;
    }

    /**
     * Places a zero-price order for comId. On flag 0 it shows a success notice, marks the course
     * as bought locally, asks the activity to update its course list and reloads through
     * getOnlineData. Otherwise it shows the server's msg text.
     */
    public void buyZero(int comId) {
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("comId", comId);
        json.addProperty("userId", Setting.getInstance().getUserId());
        json.addProperty("schoolId", Setting.getInstance().getSchoolId());
        NetManager.getApiData("payOrder/makeOrderZero", json, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(baseActivity) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                // The body is read as a raw JsonObject, and flag and msg are pulled out directly
                // instead of going through a typed result bean.
                JsonObject object = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {
                });
                if (object.get("flag").getAsInt() == 0) {
                    notice("加入成功");
                    // The buy flag is set before getOnlineData, so local state shows the purchase
                    // even before the reload returns.
                    mCourseDetail.setBuyFlag(1);
                    baseActivity.updateMyCourse();
                    getOnlineData();
                } else {
                    notice(object.get("msg").getAsString());
                }
            }
        });
    }

    /**
     * Linear search over every chapter's lectures that returns the lecture whose id equals
     * lectureId itself. It returns null when video is empty or nothing matches, and chapters with
     * no lectures are skipped.
     */
    public GartaroLecture getNextLecture(long lectureId) {
        if (CheckUtil.isEmpty(video)) {
            return null;
        }
        for (VideoCourseBean videoCourseBean : video) {
            ArrayList<GartaroLecture> lectures = videoCourseBean.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (GartaroLecture l : lectures) {
                    if (l.getId() == lectureId) {
                        return l;
                    }
                }
            }

        }
        return null;

    }

    public void buy() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        // isFee is 0 only when the real price is exactly zero, e.g. 0.00 gives 0 and 0.01 gives 1.
        // The value is passed to ProtocolManager as the fee mode.
        int isFee = 1;
        if (mCourseDetail.getRealPrice().doubleValue() == 0) {
            isFee = 0;// 免费
        } else {
            isFee = 1;// 收费
        }
        // The callback is registered before detectionBuyPerfect, so ProtocolManager can route back
        // to buyZero for a free order or to gotoBuy for a paid one.
        ProtocolManager.setCallback3(new ProtocolManager.ProtocolManage3Callback() {
            @Override
            public void buyZero(String comId) {
                // comId arrives as a String, and Integer.parseInt throws NumberFormatException if
                // it is not a plain integer.
                MeetDetailBasePresenter.this.buyZero(Integer.parseInt(comId));
            }

            @Override
            public void gotoBuy(BaseActivity mActivity, String comId, String classTypeId) {
                MeetDetailBasePresenter.this.gotoBuy(mActivity, comId, classTypeId);
            }
        });
        // Ids are turned into strings with + "", so a missing protocol or order id would be sent
        // as its default numeric text.
        ProtocolManager.detectionBuyPerfect(baseActivity, "CourseBuyType",
                isFee, "2", "1", mCourseDetail.getId() + "", mCourseDetail.getProtocolId() + "", mCourseDetail.getOrderId() + "", null,
                "请完善信息", mCourseDetail.getName(), mCourseDetail.getComId() + "");
    }

    /**
     * Reloads the screen's course data. buyZero calls it after a successful free enrolment.
     */
    public abstract void getOnlineData();

    /**
     * 弹出下载页
     */
    public void toShowPopupWindow() {
        // An expired course stops here with a toast before any download data is built.
        // mCourseDetail must be non-null at this point.
        if (!mCourseDetail.isDataValid()) {
            YDToastUtil.showToast(baseActivity, R.string.course_is_outdate);
            return;
        }
        if (CheckUtil.isEmpty(video)) {
            return;
        }
        // The list holds the same chapter objects as video, so the ids and user fields set below
        // also change the entries in video.
        List<VideoCourseBean> videoCourseBeans = new ArrayList<>();
        for (int i = 0; i < video.size(); i++) {
            VideoCourseBean videoCourseBean = video.get(i);
            videoCourseBean.setGroupNewId(videoCourseBean.getId());
            videoCourseBean.setCompanyId(Setting.getInstance().getCompanyId());
            videoCourseBean.setCourseId(mCourseDetail.getId());
            videoCourseBean.setUserId(Setting.getInstance().getUserId());
            videoCourseBeans.add(videoCourseBean);
        }
        // Flattens the chapters into downloadable entries. If none come back, a toast is shown and
        // the page is not opened.
        List<DownLoadVideo> downLoadVideoByVCB = CommonUtil.getDownLoadVideoByVCB(mCourseDetail, videoCourseBeans, baseActivity);
        if (CheckUtil.isEmpty(downLoadVideoByVCB)) {
            YDToastUtil.showToast(baseActivity, R.string.no_course_voide_to_download);
            return;
        }
        // Runs before the loop because setDownUserInfo copies the cached blvs and CC keys that
        // this call fills in.
        initDownUserInfo();
        for (int i = 0; i < videoCourseBeans.size(); i++) {
            VideoCourseBean videoCourseBean = videoCourseBeans.get(i);
            // Each chapter's video list is cleared before it is refilled, so calling this again
            // does not add duplicate entries.
            if (CheckUtil.isNotEmpty(videoCourseBean.getVideo())) {
                videoCourseBean.getVideo().clear();
            }
            for (int j = 0; j < downLoadVideoByVCB.size(); j++) {
                // Entries are tied to a chapter when the chapter id equals the entry's moduleId,
                // which checks every chapter against every entry.
                if (videoCourseBean.getId() == downLoadVideoByVCB.get(j).getModuleId()) {
                    DownLoadVideo downLoadVideo = downLoadVideoByVCB.get(j);
                    // Looks up the download service's stored record for this lesson. When one
                    // exists, it replaces the fresh entry and is marked downFlag 1, but it takes
                    // sort order and file type from the fresh entry so the listing keeps the
                    // server order.
                    DownLoadVideo downLoadVideoFromMap = VideoDataConversion.json2Bean(GartaroDownloadService.getDownLoadVideoFromMap(downLoadVideo.getLessonId().longValue()));
                    if (CheckUtil.isNotEmpty(downLoadVideoFromMap)) {
                        downLoadVideoFromMap.setDownFlag(1);
                        downLoadVideoFromMap.setSort(downLoadVideo.getSort());// 保持排序一致
                        downLoadVideoFromMap.setFileType(downLoadVideo.getFileType());
                        if (downLoadVideoFromMap.isAudio()) {
                            downLoadVideoFromMap.setStorageType(VideoStorageTypeEnum.AUDIO_STORAGE_TYPE_AUDIO.getName());
                        }
                        // true means an existing record's own keys are kept and only missing keys
                        // are filled from the cache.
                        setDownUserInfo(downLoadVideoFromMap, true);
                        videoCourseBean.getVideo().add(downLoadVideoFromMap);
                    } else {
                        if (downLoadVideo.isAudio()) {
                            downLoadVideo.setStorageType(VideoStorageTypeEnum.AUDIO_STORAGE_TYPE_AUDIO.getName());
                        }
                        // A lesson with no stored record starts as not downloaded, in the NORMAL
                        // state, and gets the cached keys written over its own.
                        downLoadVideo.setDownFlag(0);
                        downLoadVideo.setState(DownloadState.NORMAL.getName());
                        setDownUserInfo(downLoadVideo, false);
                        videoCourseBean.getVideo().add(downLoadVideo);
                    }
                }
            }
        }
        YDPermission.requestStorage(new YDPermission.Callback() {
            @Override
            public void onAllGranted() {
                // The chapter data goes to the download page as a sticky EventBus event carrying
                // JSON, not as an intent extra. Being sticky, it stays available to a subscriber
                // that registers after the new activity starts.
                String json2List = JsonUtil.list2Json(videoCourseBeans);
                EventBus.getDefault().postSticky(new CourseDownloadDataStrEvent(json2List));
                Intent intent = new Intent(baseActivity, CourseDownLoadActivity.class);
                intent.putExtra("OriginalPrice", mCourseDetail.getOriginalPrice());
                intent.putExtra("classId", baseActivity.getClassTypeId());
                intent.putExtra("courseOrderId", mCourseDetail.getOrderId());
                intent.putExtra("courseID", mCourseDetail.getId());
                intent.putExtra("product_type", mCourseDetail.getProductType());
                intent.putExtra("product_id", mCourseDetail.getProductId());
                intent.putExtra("courseName", mCourseDetail.getName());
                baseActivity.startActivity(intent);
            }

            @Override
            public void onDenidePermission(List<String> deniedPermissions) {
                YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("下载视频文件", deniedPermissions);
            }
        });
    }

    /**
     * Subclass hook for preparing videoListResult for downloads.
     */
    public abstract void initDownloadConfigVideoListResult();

    /**
     * Picks which credentials to cache. For blvs, the three private_ values win when the private
     * secret key is non-empty, e.g. an empty private secret key makes the public trio be used. For
     * CC, the private pair wins when the private api key is non-empty. A missing blvs or CC
     * section leaves that group of fields unchanged.
     */
    public void initDownUserInfo() {
        if (CheckUtil.isEmpty(videoListResult)) {
            return;
        }
        GartaroBlvs blvss = videoListResult.getBlvs();
        if (CheckUtil.isNotEmpty(blvss)) {
            if (CheckUtil.isNotEmpty(blvss.getPrivate_sdkSecretKey())) {
                blvsSecretKey = blvss.getPrivate_sdkSecretKey();
                blvsPramsKey = blvss.getPrivate_sdkPramsKey();
                blvsSdkScretStr = blvss.getPrivate_sdkScretStr();
            } else {
                blvsSecretKey = blvss.getSdkSecretKey();
                blvsPramsKey = blvss.getSdkPramsKey();
                blvsSdkScretStr = blvss.getSdkScretStr();
            }
        }
        GartaroCC gartaroCC = videoListResult.getCc();
        if (CheckUtil.isNotEmpty(gartaroCC)) {
            if (CheckUtil.isNotEmpty(gartaroCC.getPrivate_ccApiKey())) {
                ccUserId = gartaroCC.getPrivate_ccUserId();
                ccApiKey = gartaroCC.getPrivate_ccApiKey();
            } else {
                ccUserId = gartaroCC.getCcUserId();
                ccApiKey = gartaroCC.getCcApiKey();
            }
        }
    }

    /**
     * Fills playback credentials on a download entry by its storage type. With isDownLoadIng true,
     * keys are only written when the entry's own key is empty, which keeps keys already stored
     * with a record. With false, they are always overwritten. Storage types other than blvs and CC
     * are left alone.
     */
    private void setDownUserInfo(DownLoadVideo downLoadVideo, boolean isDownLoadIng) {
        if (downLoadVideo.isAudio()) {// 音频文件只设置存储类型
            downLoadVideo.setStorageType(VideoStorageTypeEnum.AUDIO_STORAGE_TYPE_AUDIO.getName());
        } else {
            VideoStorageTypeEnum typeEnumByName = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo.getStorageType());
            if (isDownLoadIng) {
                switch (typeEnumByName) {
                    case VIDEO_STORAGE_TYPE_BLVS:
                        if (CheckUtil.isEmpty(downLoadVideo.getBlvsSecretKey())) {
                            downLoadVideo.setBlvsSecretKey(blvsSecretKey);
                            downLoadVideo.setBlvsPramsKey(blvsPramsKey);
                            downLoadVideo.setBlvsSdkScretStr(blvsSdkScretStr);
                        }
                        break;
                    case VIDEO_STORAGE_TYPE_CC:
                        if (CheckUtil.isEmpty(downLoadVideo.getCcUserId())) {
                            downLoadVideo.setCcUserId(ccUserId);
                            downLoadVideo.setCcApiKey(ccApiKey);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                switch (typeEnumByName) {
                    case VIDEO_STORAGE_TYPE_BLVS:
                        downLoadVideo.setBlvsSecretKey(blvsSecretKey);
                        downLoadVideo.setBlvsPramsKey(blvsPramsKey);
                        downLoadVideo.setBlvsSdkScretStr(blvsSdkScretStr);
                        break;
                    case VIDEO_STORAGE_TYPE_CC:
                        downLoadVideo.setCcUserId(ccUserId);
                        downLoadVideo.setCcApiKey(ccApiKey);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 是否包含收费的小节
     */
    private boolean isContainNoFreeCourseLecture() {
        if (CheckUtil.isEmpty(video)) {
            return false;
        }
        boolean isContain = false;
        for (int i = 0; i < video.size(); i++) {
            VideoCourseBean videoCourseBean = video.get(i);
            List<GartaroLecture> lectures = videoCourseBean.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (GartaroLecture l : lectures) {
                    if (l.getFreeFlag() == 1) {
                        continue;
                    } else if (l.getFreeFlag() == 2) {
                        continue;
                    } else {
                        isContain = true;// 含有收费课程
                        break;
                    }
                }
            }
            if (isContain) {
                break;
            }
        }
        return isContain;
    }

    /**
     * 跳转分配下载页
     *
     * @param jumpType 2:下载  3:回放
     */
    public void toDownloadPage(int jumpType) {
        // Any jumpType other than 2 or 3 does nothing.
        switch (jumpType) {
            case 2:
                toShowPopupWindow();
                break;
            case 3:
                toShowReplayPopupWindow();
                break;
        }
    }

    /**
     * Registers a one-shot style callback and then asks ProtocolManager to check for an order
     * protocol. When it calls back, toNextStep receives the captured type, chapter, lecture and
     * liveFace. The chapter is never sent to ProtocolManager and only travels through this
     * closure. The course id comes from mCourseDetail, while price, order, name, comId and product
     * fields come from classType.
     */
    public void payOrdercheckHasProtocal(final CourseBean classType, final int type, final VideoCourseBean videoCourseBean,
                                         final GartaroLecture lecture, final LiveFace liveFace) {
        ProtocolManager.setCallback(new ProtocolManager.ProtocolManageCallback() {
            @Override
            public void toNextStep() {
                MeetDetailBasePresenter.this.toNextStep(type, videoCourseBean, lecture, liveFace);
            }
        });
        // Uses the same fee rule as buy: exactly zero real price means 0, anything else means 1.
        int isFee = (classType.getRealPrice().doubleValue() == 0) ? 0 : 1;
        ProtocolManager.payOrderCheckHasProtocol(baseActivity, baseActivity.getClassTypeId(), baseActivity.getCoursePkgId(), isFee, "1", "2",
                classType.getOrderId() + "", type, lecture, liveFace, mCourseDetail.getId(), classType.getName(), classType.getComId() + "",
                classType.getProductType(), classType.getProductId());
    }

    /**
     * Continues playback after the protocol check or a free play. Call sites pass type 0 for a
     * video lecture and 1 for a live item.
     */
    public abstract void toNextStep(int type, VideoCourseBean videoCourseBean, GartaroLecture lecture, LiveFace liveFace);

    /**
     * Opens PayNewActivity from the given activity with comId, classTypeId and a fixed
     * COURSE_STATE marker under GOTO_LBF_PAY.
     */
    private void gotoBuy(BaseActivity mActivity, String comId, String classTypeId) {
        Intent intent = new Intent(mActivity, PayNewActivity.class);
        intent.putExtra("comId", comId);
        intent.putExtra("classTypeId", classTypeId);
        intent.putExtra("GOTO_LBF_PAY", "COURSE_STATE");
        mActivity.startActivity(intent);
    }

    /**
     * 回放缓存下载
     */
    public void toShowReplayPopupWindow() {
        // Unlike toShowPopupWindow, there is no expiry check here. The whole course is passed as
        // an extra, which needs CourseBean to be Serializable or Parcelable.
        YDPermission.requestStorage(new YDPermission.Callback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(baseActivity, ReplayCourseDownLoadActivity.class);
                intent.putExtra("mCourseDetail", mCourseDetail);
                baseActivity.startActivity(intent);
            }

            @Override
            public void onDenidePermission(List<String> deniedPermissions) {
                YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("下载视频文件", deniedPermissions);
            }
        });

    }

    /**
     * Updates a lecture's progress fields and queues a progress record. studyLength is in
     * milliseconds, since it is divided by 1000 before being stored as seconds. The same lecture
     * object is returned after being changed in place.
     */
    public GartaroLecture submitStudy(CourseBean courseBean, long studyLength, GartaroLecture videoInfoVO, Activity activityContext,
                                     long palyUUID, long actualTime, boolean isquitParam, boolean studyComplete) {
        // A negative length is clamped to 0, so it can neither lower the percent nor create a
        // record.
        if (studyLength <= 0) {
            studyLength = 0;
        }

        // The stored study length is only overwritten when the lecture is finished or the player
        // is quitting.
        if (studyComplete || isquitParam) {
            videoInfoVO.setStudyLength((int) (studyLength / 1000));
        }

        // 转换为总毫秒数
        long totalMills = DateUtil.getMilliSecondFromHms(videoInfoVO.getVideoTime());
        // Keeps the higher of the stored percent and the newly computed one, so progress never
        // goes down.
        double resultPercent = getResultPercent(videoInfoVO.getVideoLeanPercent(), studyLength, totalMills);
        Logger.d(resultPercent);
        // Stored with two decimals, e.g. 45.678 becomes "45.68".
        videoInfoVO.setVideoLeanPercent((new DecimalFormat("0.00")).format(resultPercent));
        // 按学习百分比更新学习状态
        switch (videoInfoVO.getStudyStatus()) {
            case 1:
                if (resultPercent < courseBean.getStudyCountPercentDouble()) {
                    videoInfoVO.setStudyStatus(1);
                } else if (resultPercent >= (courseBean.getStudyFinishPercentDouble())) {
                    videoInfoVO.setStudyStatus(3);
                } else {
                    videoInfoVO.setStudyStatus(2);
                }
                break;

            case 2:
                if (resultPercent >= (courseBean.getStudyFinishPercentDouble())) {
                    videoInfoVO.setStudyStatus(3);
                } else {
                    videoInfoVO.setStudyStatus(2);
                }
                break;

            case 3:
                videoInfoVO.setStudyStatus(3);
                break;
        }
        // A record is only written when both the video length and the played length are positive.
        // It is inserted unsynced (isSync 0), and the upload service is then started to send it.
        if ((totalMills > 0) && (studyLength > 0)) {
            SubmitStudyProgressBean submitStudyProgressBean = new SubmitStudyProgressBean();
            submitStudyProgressBean.setClassTypeId(courseBean.getId());
            submitStudyProgressBean.setLectureId(videoInfoVO.getId());
            submitStudyProgressBean.setStudyLength(studyLength);
            submitStudyProgressBean.setTotalMills(totalMills);
            submitStudyProgressBean.setActualTime(actualTime);
            submitStudyProgressBean.setUserId(Setting.getInstance().getUserId());
            submitStudyProgressBean.setPalyUUID(palyUUID);
            submitStudyProgressBean.setIsSync(0);
            submitStudyProgressBean.setQuitParam(isquitParam);
            submitStudyProgressBean.setStudyComplete(studyComplete);
            mDaoSession.getSubmitStudyProgressBeanDao().insert(submitStudyProgressBean);
            GartaroSubimtStudyProgresdService.startSubimtStudyService(activityContext);
        }
        return videoInfoVO;
    }

    /**
     * Parses the stored percent, treating unparseable text as 0, and compares it with the played
     * share capped at 100. For example, stored "30.00" with 90000 of 600000 ms played gives 15 and
     * keeps 30, while 660000 ms gives 110, which is capped to 100. With no positive total length,
     * the stored value is returned.
     */
    private double getResultPercent(String videoLeanPercent, long studyLength, long totalMills) {
        double percent = 0;
        try {
            percent = Double.parseDouble(videoLeanPercent);
        } catch (NumberFormatException e) {
        }
        if (totalMills > 0) {
            double temp = studyLength * 100.0 / totalMills;
            if (temp > 100) {
                temp = 100;
            }
            if (temp > percent) {  //  只获取百分比的最大值
                percent = temp;
            }
        }
        return percent;
    }

    /**
     * Subclass hook that maps a lecture id to a playback position.
     */
    public abstract int getSeekToPosition(long lectureId);

    /**
     * Cancels a booked meeting hour with a reason. On flag 0, it marks the screen for refresh,
     * refreshes it, shows the success text, and closes the cancel popup on whichever of the two
     * live fragment types is current. Otherwise it shows the server message.
     */
    public void cancleMeetHour(long lessonId, String cancelReason) {
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("lessonId", lessonId);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("userId", Setting.getInstance().getUserId());
        json.addProperty("cancelReason", cancelReason);
        NetManager.getApiData("course/cancleMeetHour", json, CacheMode.NO_CACHE).subscribe(
                new GartaroProgressSubscriber<Response<String>>(baseActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        // The reply may arrive after the screen is gone, so it stops here when
                        // there is no activity.
                        if (baseActivity == null) {
                            return;
                        }

                        GartaroApiResult apiResult = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<GartaroApiResult>() {
                                });
                        if (apiResult.getFlag() == 0) {
                            baseActivity.setRefreshData(true);
                            baseActivity.refreshData();
                            baseActivity.noticeError(baseActivity.getString(R.string.cancel_meet_hour_success));
                            Fragment currentFragment = baseActivity.getCurrentFragment();
                            if (CheckUtil.isNotEmpty(currentFragment)) {
                                if (currentFragment instanceof MeetLiveFragment) {
                                    ((MeetLiveFragment) currentFragment).dismissCancelMeetPopup();
                                } else if (currentFragment instanceof MeetLive2Fragment) {
                                    ((MeetLive2Fragment) currentFragment).dismissCancelMeetPopup();
                                }
                            }
                        } else {
                            baseActivity.noticeError(apiResult.getMsg());
                        }
                    }
                }
        );

    }

    /**
     * Fetches marquee settings. userId is only sent for a positive id, so guests send just the
     * token. No CacheMode is passed here, unlike the other calls.
     */
    public void getHttpMarqueeData() {
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance().getToken());
        if (Setting.getInstance().getUserId() > 0) {
            json.addProperty("userId", Setting.getInstance().getUserId());
        }

        NetManager.getApiData("company/marquee", json).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<YDMarqueeBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<YDMarqueeBean>>() {
                });
                if (CheckUtil.isNotEmpty(apiResult) && apiResult.getFlag() == 0 && CheckUtil.isNotEmpty(apiResult.getData())) {
                    YDMarqueeBean ydMarqueeBean = apiResult.getData();
                    // The table is emptied before the insert, so only the latest marquee record is
                    // kept.
                    mDaoSession.getYDMarqueeBeanDao().deleteAll();
                    mDaoSession.getYDMarqueeBeanDao().insertOrReplace(ydMarqueeBean);
                }
            }
        });
    }

    /**
     * Asks for the user's last studied item in this course and hands it to the activity. It does
     * nothing for a null course or when Setting reports an invalid user. Errors are swallowed by
     * the empty onHandleError.
     */
    public void getLastStudyCourseDetail(CourseBean courseBean) {
        if (CheckUtil.isEmpty(courseBean)) {
            return;
        }
        final JsonObject json = BasicBean.newInstance(baseActivity);
        if (!Setting.getInstance().isUnValidUser()
                && !CheckUtil.isEmpty(courseBean)) {
            json.addProperty("userId", Setting.getInstance().getUserId());
            json.addProperty("token", Setting.getInstance().getToken());
            json.addProperty("classTypeId", baseActivity.getClassTypeId());
            json.addProperty("companyId", Setting.getInstance().getCompanyId());
            json.addProperty("courseType", courseBean.getCourseType());
            NetManager.getApiData(UrlList.getApiUrl("api/course/lastStudyCourseDetail", false), json, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            GartaroApiResult<LastStudyCourseDetailBean> apiResult = JsonUtil.json2Bean(response.body(),
                                    new TypeToken<GartaroApiResult<LastStudyCourseDetailBean>>() {
                                    });
                            if (apiResult.getFlag() == 0) {
                                LastStudyCourseDetailBean lastStudyCourseDetailBean = apiResult.getData();
                                baseActivity.showLastStudyCourseDetail(lastStudyCourseDetailBean);
                            } else {
                                // A non-zero flag shows the server's msg instead of updating the
                                // screen.
                                notice(apiResult.getMsg());
                            }
                        }

                        @Override
                        protected void onHandleError(Throwable t) {
                        }
                    });

        }
    }

    /**
     * 跳转到作业页面
     */
    public void toHomeWorkPage(int type, String moudleId, String moudleName) {
        // Opens the homework page through ModeController with the values unchanged.
        ModeController.startMyHomeWorkPage(type, moudleId, moudleName);
    }

    /**
     * Saves played length for a lesson, with lessonType fixed to "1" and studyLength sent as the
     * given text. On success, a non-sticky StudyLengthPercentEvent carrying the lessonId lets
     * listeners refresh. Errors are ignored.
     */
    public void postHtPlayTime(final String lessonId, String studyLength) {
        final JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("userId", Setting.getInstance().getUserId());
        json.addProperty("lessonId", lessonId);
        json.addProperty("lessonType", "1");
        json.addProperty("studyLength", studyLength);
        NetManager.postApiDataNoCache("course/save/study/length", json).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                EventBus.getDefault().post(new StudyLengthPercentEvent(lessonId));
            }

            @Override
            protected void onHandleError(Throwable t) {
            }

        });
    }

    /**
     * Checks with the server whether this lecture may be played. Playback starts only when both
     * the outer flag and data.flag are 0. An inner refusal shows data.reason, and an outer one
     * shows msg.
     */
    public void checkVideoPermission(VideoCourseBean videoCourseBean, GartaroLecture zalrerexLecture) {
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance().getToken());
        json.addProperty("classTypeId", baseActivity.getClassTypeId());
        json.addProperty("moduleId", videoCourseBean.getModuleId());
        json.addProperty("userId", Setting.getInstance().getUserId());
        json.addProperty("lectureId", zalrerexLecture.getId());
        NetManager.getApiData("course/checkVideoPermission", json, CacheMode.NO_CACHE).subscribe(
                new GartaroProgressSubscriber<Response<String>>(baseActivity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        JsonObject result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {
                        });
                        if (result.get("flag").getAsInt() == 0) {
                            JsonObject data = result.get("data").getAsJsonObject();
                            if (data.get("flag").getAsInt() == 0) {
                                // The player settings are global static fields, set before
                                // toPlayVideo so the playback code reads fresh values. A missing
                                // or non-numeric ccCustomerId becomes an empty string.
                                try {
                                    CourseVideoPlayManager.ccCustomerId = data.get("ccCustomerId").getAsInt() + "";
                                } catch (Exception e) {
                                    CourseVideoPlayManager.ccCustomerId = "";
                                }
                                // Both blvs values are read together, so if either is missing,
                                // both are reset to empty strings.
                                try {
                                    CourseVideoPlayManager.blvsIPToken = data.get("blvsPlaysafe").getAsJsonObject().get("token").getAsString();
                                    CourseVideoPlayManager.viewerId = data.get("blvsPlaysafe").getAsJsonObject().get("viewerIdSrc").getAsString();
                                } catch (Exception e) {
                                    CourseVideoPlayManager.blvsIPToken = "";
                                    CourseVideoPlayManager.viewerId = "";
                                }
                                toPlayVideo(videoCourseBean, zalrerexLecture);
                            } else {
                                notice(data.get("reason").getAsString());
                            }

                        } else {
                            notice(result.get("msg").getAsString());
                        }
                    }
                }
        );
    }

    /**
     * Playback hook with an empty body here. checkVideoPermission calls it once access is
     * confirmed.
     */
    public void toPlayVideo(VideoCourseBean videoCourseBean, GartaroLecture zalrerexLecture) {
    }

    /**
     * Status-refresh hook with an empty body here. refreshLectureLock calls it after unlocking a
     * lecture.
     */
    public void refreshVideoStatus() {

    }

    /**
     * Asks the server whether this lecture is still locked, with the lecture id appended to the
     * path. A true result means it stays locked, so the user is told to finish earlier lessons
     * first. A false result unlocks the lecture locally, refreshes status and asks the activity to
     * play it. Network errors are ignored.
     */
    public void refreshLectureLock(final VideoCourseBean videoCourseBean, final GartaroLecture item, final boolean showMessage) {
        String urlNoHost = "course/refreshLectureLock" + "/" + item.getId();
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance().getToken());
        NetManager.postApiDataNoCache(urlNoHost, json).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<Boolean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<Boolean>>() {
                });
                if (apiResult.getFlag() == 0) {
                    Boolean data = apiResult.getData();
                    if (data) {
                        YDToastUtil.show("您还有未学完的课程哦，学成后本节将自动解锁");
                    } else {
                        item.setHasLock(0);
                        refreshVideoStatus();
                        baseActivity.onPlayVideo(videoCourseBean, item, showMessage);
                    }
                } else {
                    YDToastUtil.show(apiResult.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable t) {

            }
        });
    }

    /**
     * Gates a live item for a user without a valid purchase. If the item is free, LAND_USERS sends
     * guests (userId -1) to login, while logged-in users fall through. ALL_USERS plays at once
     * through toFreePlay, skipping the protocol check, and any other authority value also falls
     * through. A paid item sends guests to login, or else shows an expired or please-buy notice,
     * then stops.
     */
    public void onLiveClick(LiveFace liveFace) {
        if (mCourseDetail == null) {
            return;
        }

        if (!mCourseDetail.isValidBuy()) {
            if (liveFace.getFreeFlag() == 1) {
                String user_see_auth = mCourseDetail.getUser_see_auth();
                switch (user_see_auth) {
                    case "LAND_USERS":
                        if (Setting.getInstance().getUserId() == -1) {
                            ModeController.startLogin(baseActivity);
                            // 未登录不能学习免费视频
                            return;
                        }
                        break;
                    case "ALL_USERS":
                        // 游客可以学习免费视频
                        toFreePlay(1, null, null, liveFace);
                        return;
                }
            } else {
                if (Setting.getInstance().getUserId() == -1) {
                    ModeController.startLogin(baseActivity);
                } else {
                    // The expired notice is only shown when the course was bought but is out of
                    // date.
                    if (mCourseDetail.getBuyFlag() == 1 && mCourseDetail.getIsOutDate() == 1) {
                        notice("课程已过期");
                    } else {
                        notice("请购买后观看");
                    }
                }
                return;
            }
        }

        // Valid buyers and the free cases that fell through all reach the protocol check with type
        // 1.
        getProtocolIsAgree(1, null, null, liveFace);
    }

    public void getProtocolIsAgree(int type, VideoCourseBean videoCourseBean, GartaroLecture zalrerexLecture, LiveFace liveFace) {
        payOrdercheckHasProtocal(mCourseDetail, type, videoCourseBean, zalrerexLecture, liveFace);
    }

    /**
     * Same gating as onLiveClick, plus freeFlag 2 for trial viewing, which is governed by
     * test_listen_auth. Authority values are compared ignoring case. A logged-in user on
     * LAND_USERS, or an unknown authority value, falls through to the protocol check.
     */
    public void onVideoClick(VideoCourseBean videoCourseBean, GartaroLecture zalrerexLecture, boolean noBuyShowMessage) {
        if (mCourseDetail == null) {
            return;
        }

        if (!mCourseDetail.isValidBuy()) {
            if (zalrerexLecture.getFreeFlag() == 1) {
                if (mCourseDetail.getUser_see_auth().equalsIgnoreCase("LAND_USERS")) {
                    if (Setting.getInstance().getUserId() == -1) {
                        ModeController.startLogin(baseActivity); // 未登录不能学习免费视频
                        return;
                    }
                } else if (mCourseDetail.getUser_see_auth().equalsIgnoreCase("ALL_USERS")) {
                    toFreePlay(0, videoCourseBean, zalrerexLecture, null); // 游客可以学习免费视频
                    return;
                }
            } else if (zalrerexLecture.getFreeFlag() == 2) {// 试听观看
                if (mCourseDetail.getTest_listen_auth().equalsIgnoreCase("LAND_USERS")) {
                    if (Setting.getInstance().getUserId() == -1) {
                        ModeController.startLogin(baseActivity);
                        return;
                    }
                } else if (mCourseDetail.getTest_listen_auth().equalsIgnoreCase("ALL_USERS")) {
                    toFreePlay(0, videoCourseBean, zalrerexLecture, null); // 游客可以试听
                    return;
                }
            } else {
                if (Setting.getInstance().getUserId() == -1) {
                    ModeController.startLogin(baseActivity);
                } else {
                    if (mCourseDetail.getBuyFlag() == 1 && mCourseDetail.getIsOutDate() == 1) {
                        notice("课程已过期");
                    } else {
                        notice("请购买后观看");
                    }
                }
                return;
            }
        }
        // The marquee is fetched before the protocol check, and toFreePlay does the same, so every
        // video path refreshes it first.
        getHttpMarqueeData();
        getProtocolIsAgree(0, videoCourseBean, zalrerexLecture, null);
    }

    /**
     * Free path that refreshes the marquee and skips the protocol check, going straight to
     * toNextStep.
     */
    protected void toFreePlay(int type, VideoCourseBean videoCourseBean, GartaroLecture zalrerexLecture, LiveFace liveFace) {
        getHttpMarqueeData();
        toNextStep(type, videoCourseBean, zalrerexLecture, liveFace);
    }

    protected void noticeError(String error) {
        YDToastUtil.showStringToast(baseActivity, error);
    }

    /**
     * Builds a new ExaminationManager on each call with the activity's DaoSession and this
     * presenter's NetManager.
     */
    public ExaminationManager getExaminationManager() {
        return ExaminationManager.newInstance(baseActivity, baseActivity.getMDaoSession(), mNetManager);
    }

    /**
     * 处理考试的事件
     */
    protected void handleTest(CheckVideoPlayAndCourseTestBean dataBean, GartaroLecture zalrerexLecture) {
        // The lecture's name and id are copied into the bean before initTiKu2Data, so the exam
        // data refers to this lecture.
        dataBean.setLectureName(zalrerexLecture.getLectureName());
        dataBean.setLectureId(zalrerexLecture.getId());
        getExaminationManager().initTiKu2Data(dataBean);
    }

    /**
     * Receives whether the course counts as unlimited, as decided by getCommodityLessonTotal.
     */
    abstract void initBuyLesson(boolean isUnlimited);

    /**
     * Queries lesson totals for the course. mCourseDetail must already be loaded, since its id is
     * read without a check.
     */
    protected void getCommodityLessonTotal() {
        Map<String, String> baseMap = BasicBean.getBaseMap();
        baseMap.put("classTypeId", mCourseDetail.getId() + "");
        NetTikuManager.getApiDataNoCache("course/v1/classType/getCommodityLessonTotal", baseMap).subscribe(new GartaroProgressSubscriber<Response<String>>(baseActivity) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiResult<CommodityLessonTotal> mCommodityLessonTotalBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult<CommodityLessonTotal>>() {
                });
                // Unlimited only when the call succeeded, data is present and moduleNoId is
                // non-null and above zero, e.g. a moduleNoId of 0 gives false.
                boolean isUnlimited = mCommodityLessonTotalBean.isSuccess() && CheckUtil.isNotEmpty(mCommodityLessonTotalBean.getData())
                        && CheckUtil.isNotEmpty(mCommodityLessonTotalBean.getData().getModuleNoId()) && mCommodityLessonTotalBean.getData().getModuleNoId() > 0;
                initBuyLesson(isUnlimited);
            }
        });
    }

    /**
     * Opens the buy-lesson dialog with the course id, comId, name and original price, and does
     * nothing when no course is loaded.
     */
    public void toBuyLesson() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        new BuyLessonDialog(baseActivity).showDialogWithData(mCourseDetail.getId(), mCourseDetail.getComId(), mCourseDetail.getName(), mCourseDetail.getOriginalPrice());
    }
}
