/*
 * Base fragment for video lessons that tracks study time, decides whether seeking is blocked, and
 * runs face verification during playback. Subclasses set playingBean and the rule fields, drive
 * the counterTime runnable and the study timer, and call isNeedFaceCertification as playback
 * advances. A due check goes from getFaceCheck to getFaceConfig, then to preDealRecord and
 * faceCertification, and the FaceLiveInterface callbacks finish by posting postAddRecord. The
 * isOnCertification flag is shared by all these steps and blocks a new check from starting until
 * the current one ends, fails or is rejected. Subclasses supply check2pausePlay, check2resumePlay
 * and the flagStudyLength hook.
 */
package com.dravadex.norbedex.view.fragment.video;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.FaceAuthenticationIDManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.FaceAuthentication;
import com.norbedex.edu.net.response.bean.FaceAuthenticationRules;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.facelivemodule.FaceLiveInterface;
import com.dravadex.norbedex.facelivemodule.FaceLiveUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.tkTwo.help.YdTk2VideoOrLiveToTkHttpHelp;
import com.dravadex.norbedex.view.fragment.video.custom.GartaRoVideoUI;
import com.dravadex.norbedex.view.fragment.video.score.IScoreVideo;
import com.dravadex.norbedex.view.fragment.video.score.ScoreTimer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fulfils IScoreVideo through getLectureId and isStudyCompleted, which both read playingBean.
 */
public abstract class BaseVideFragment extends BaseFragment implements IScoreVideo {

    /**
     * Assigned in initView by casting getActivity(), so the host activity must be a
     * MeetCourseDetailBaseActivity or initView throws ClassCastException.
     */
    public MeetCourseDetailBaseActivity mActivity;

    protected ScoreTimer mScoreTimer;

    /**
     * 当前正在播放的任务信息
     */
    protected GartaroLecture playingBean;
    /**
     * Counted study time in milliseconds; counterTime adds 1000 per tick and setCertificationInfo
     * resets it to 0, and frequency checks test it against multiples of interval minutes.
     */
    protected long actualTime;

    protected List<VideoCourseBean> videoCourseBeanList;

    /**
     * 购买记录
     */
    protected int buyFlag;

    /**
     * 当前任务超时时长，单位分钟，<=0 时不需要处理超时逻辑
     */
    protected float overFlowMinutes;

    /**
     * 当前视频是否需要进行人脸识别
     */
    protected boolean needCertification;

    /**
     * 当前视频已经人脸识别的次数
     */
    protected int certificationTime;


    long preReportUserHistoryTime = 0L;
    long preReportUserHistoryTimeWithstudyComplete = 0L;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * counterTime runs on that thread.
     */
    protected Handler counterTimeHandler = new Handler();
    /**
     * Reposts itself every second once posted, so it runs until removed with removeCallbacks; each
     * extra post starts another chain that also adds 1000 per second.
     */
    protected Runnable counterTime = new Runnable() {
        @Override
        public void run() {
            actualTime = actualTime + 1000;
            counterTimeHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Set when the rules status is 1 or 2 and cleared after a successful verification or when the
     * server answers status 0, so a one-time check is asked for only once.
     */
    private boolean isCertification;//是否开启人脸识别
    private boolean isFrequency;//是否按频率人脸识别
    /**
     * Cap on verifications per lecture; a rule value of 0 becomes Integer.MAX_VALUE, which makes
     * the cap never reached.
     */
    private int maxNum;
    /**
     * Minutes between frequency checks, multiplied by 60 * 1000 to compare with actualTime.
     */
    private int interval;
    /**
     * True while a check is in flight; every failure, rejection and success path clears it.
     */
    private boolean isOnCertification;
    private FaceLiveUtil faceLiveUtil;
    private FaceLiveInterface faceLiveInterface;
    private String FACE_TAG = "faceCertification";

    protected Boolean checkPlayStatus;
    /**
     * First row of the stored system config, or null when the table is empty, in which case
     * isNoDrag returns false.
     */
    private SysConfigService sysConfigService;

    /**
     * 视频监控
     */
    private Timer studyeTime = null;
    /**
     * Paired with studyeTime; both are non-null only while the study timer runs and are nulled
     * together on cancel.
     */
    private TimerTask studyeTimeTask = null;

    /**
     * With isStart true any running timer is cancelled first and a new one is built; with false a
     * timer is built only when none exists, so repeated calls never stack timers.
     */
    protected void initStudyeTimer(boolean isStart) {
        if (isStart) {
            onDestroyStudyeTimer();
        }
        if (CheckUtil.isEmpty(studyeTime) && CheckUtil.isEmpty(studyeTimeTask)) {
            studyeTime = new Timer();
            studyeTimeTask = new TimerTask() {
                @Override
                public void run() {
                    flagStudyLength(false, false);
                }
            };
            // First run after 500 ms, then every 1000 ms on the Timer's own background thread, so
            // flagStudyLength overrides run off the main thread.
            studyeTime.schedule(studyeTimeTask, 500, 1000);
        }
    }

    /**
     * @param isInitiativePause 正常结束时为false
     * @param isUpLoadData      是否需要上传学习时长
     */
    protected void flagStudyLength(boolean isInitiativePause, boolean isUpLoadData) {

    }

    /**
     * Cancels the task before the timer and nulls both so initStudyeTimer can create them again;
     * any exception during cancel is swallowed.
     */
    protected void onDestroyStudyeTimer() {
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


    @Override
    protected void initView(Bundle savedInstanceState) {
        mScoreTimer = ScoreTimer.getVideoTimer(this);
        mActivity = (MeetCourseDetailBaseActivity) getActivity();
        // Loads every SysConfigService row from the DAO, but only the first is kept.
        List<SysConfigService> sysConfigServiceList = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(sysConfigServiceList)) {
            sysConfigService = sysConfigServiceList.get(0);
        }
    }

    @Override
    public long getLectureId() {
        // Returns 0 when no lecture is playing.
        return playingBean == null ? 0 : playingBean.getId();
    }

    @Override
    public boolean isStudyCompleted() {
        // A study status of 3 is the only value treated as completed.
        return playingBean != null && playingBean.getStudyStatus() == 3;
    }

    /**
     * 是否超时
     */
    protected boolean isOverFlow() {
        // All four must hold: free flag 2, a positive overflow limit, and a buy flag other than 1;
        // with overFlowMinutes 0 the result is false whatever the other values are.
        return playingBean != null && playingBean.getFreeFlag() == 2 && overFlowMinutes > 0 && buyFlag != 1;
    }


    /**
     * 当前视频是否禁止拖动
     */
    protected boolean isNoDrag() {
        // Decision table: no config or videoNoDrag 0 allows dragging; videoNoDrag 1 blocks it,
        // except that type 2 unblocks once the lecture is completed; any other videoNoDrag value
        // allows it.
        if (sysConfigService != null) {
            if (sysConfigService.getVideoNoDrag() == 0) {//关闭禁止拖动
                return false;
            } else if (sysConfigService.getVideoNoDrag() == 1) {//禁止拖动
                if (sysConfigService.getVideoNoDragType() == 1) {//一般校
                    return true;
                } else if (sysConfigService.getVideoNoDragType() == 2) {//严格校
                    return !isStudyCompleted();
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public Dialog getIProgressDialog(){
        // Creates one ProgressDialog on first use and reuses it, so the show and dismiss calls
        // below all act on the same dialog.
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(context);
        }
        return mLoadDialog;
    }

    private ProgressDialog mLoadDialog;

    /**
     * Dismisses only a created dialog that is showing.
     */
    public void dismiss() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * Returns without resetting anything when the lecture has no rules, so the flags and counters
     * from the previous lecture are kept.
     */
    protected void setCertificationInfo(GartaroLecture gartaroLecture) {
        if (CheckUtil.isEmpty(gartaroLecture.getFaceAuthenticationRules())) {
            return;
        }
        // Status 1 or 2 asks for a verification at the first check.
        isCertification = gartaroLecture.getFaceAuthenticationRules().getStatus() == 1 || gartaroLecture.getFaceAuthenticationRules().getStatus() == 2;
        isFrequency = gartaroLecture.getFaceAuthenticationRules().getLearingVerify() == 1;
        // A max count of 0 means no limit.
        if (TextUtils.isEmpty("" + gartaroLecture.getFaceAuthenticationRules().getVideoInMaxnum()) || gartaroLecture.getFaceAuthenticationRules().getVideoInMaxnum() == 0) {
            maxNum = Integer.MAX_VALUE;
        } else {
            maxNum = gartaroLecture.getFaceAuthenticationRules().getVideoInMaxnum();
        }
        // An interval of 0 turns frequency checks off, which also keeps the modulo by interval *
        // 60 * 1000 from dividing by zero.
        if (TextUtils.isEmpty("" + gartaroLecture.getFaceAuthenticationRules().getVideoInMin()) || gartaroLecture.getFaceAuthenticationRules().getVideoInMin() == 0) {
            isFrequency = false;
        } else {
            interval = gartaroLecture.getFaceAuthenticationRules().getVideoInMin();
        }
        // Per-lecture counters start again from zero for each new rule set.
        needCertification = false;
        certificationTime = 0;
        actualTime = 0;
    }

    /**
     * Shows the progress dialog, pauses playback and leaves landscape before the verification
     * screen opens, then fetches the verification config.
     */
    protected void getFaceConfig(GartaRoVideoUI ydBlvsVideoUi, MeetCourseDetailBaseActivity activity, boolean isLandscape) {
        if (!getIProgressDialog().isShowing()) {
            getIProgressDialog().show();
        }
        check2pausePlay();
        // A video UI that is not portrait is restored through its own back action; otherwise a
        // landscape host activity is forced to portrait.
        if (ydBlvsVideoUi != null && !ydBlvsVideoUi.isPortrait()) {
            ydBlvsVideoUi.toRestByBack();
        } else if (isLandscape && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //若为频繁验证并且验证失败
        if (Setting.getInstance().getFaceVerifyFailInfo().length >= 5) {
            // Once five or more failure times are stored, the first entry is the reference; for
            // example a failure 180000 ms ago is under 300000 ms (five minutes), so the request is
            // refused.
            Date lastFaildDate = DateUtil.getDate(Setting.getInstance().getFaceVerifyFailInfo()[0]);
            long different = (new Date()).getTime() - lastFaildDate.getTime();
            if (different < 300000) {
                YDToastUtil.show("验证过于频繁，请稍后再试");
                isOnCertification = false;
                // Leaves needCertification set so a later check asks again once the wait is over.
                needCertification = true;
                getIProgressDialog().dismiss();
                return;
            }
        }
        JsonObject jsonObjectFaceConfig = BasicBean.newInstance(context);
        jsonObjectFaceConfig.addProperty("token", Setting.getInstance().getToken());
        jsonObjectFaceConfig.addProperty("userId", Setting.getInstance().getUserId());
        // The dialog stays up until this response arrives.
        NetManager.getApiData("faceverify/getConfig", jsonObjectFaceConfig).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> value) {
                getIProgressDialog().dismiss();
                GartaroApiResult<FaceAuthentication> gartaroApiResult = JsonUtil.json2Bean(value.body(), new TypeToken<GartaroApiResult<FaceAuthentication>>() {
                });
                // On flag 0, isOnCertification stays true until the face SDK callback clears it;
                // any other flag clears it here, and only flag 2 shows the server message.
                if (gartaroApiResult.getFlag() == 0) {
                    // Needs playingBean and activity to be non-null when the response arrives.
                    preDealRecord(gartaroApiResult.getData(), playingBean.getId(), activity.getClassTypeId());
                    faceCertification(ydBlvsVideoUi, activity, isLandscape, gartaroApiResult.getData());
                } else if (gartaroApiResult.getFlag() == 2) {
                    YDToastUtil.show(gartaroApiResult.getMsg());
                }
                if (gartaroApiResult.getFlag() != 0) {
                    isOnCertification = false;
                }
            }

            @Override
            protected void onHandleError(Throwable error) {
                super.onHandleError(error);
                getIProgressDialog().dismiss();
                isOnCertification = false;
            }
        });
    }

    /**
     * 预处理人脸识别记录
     */
    private void preDealRecord(FaceAuthentication faceAuthentication, long lessonId, long classTypeId) {
        // Sends the session details before the face SDK runs; both callbacks are empty, so its
        // outcome does not change the flow.
        JsonObject jsonObjectFaceGetConfig = BasicBean.newInstance(YunApplation.getYunApplation());
        jsonObjectFaceGetConfig.addProperty("token", Setting.getInstance().getToken());
        jsonObjectFaceGetConfig.addProperty("userId", Setting.getInstance().getUserId());
        jsonObjectFaceGetConfig.addProperty("classTypeId", classTypeId);
        jsonObjectFaceGetConfig.addProperty("lessonId", lessonId);
        jsonObjectFaceGetConfig.addProperty("orderNo", faceAuthentication.getOrderNo());
        jsonObjectFaceGetConfig.addProperty("verifyType", faceAuthentication.getVerifyType());
        jsonObjectFaceGetConfig.addProperty("targetType", 0);
        // targetId carries the class type id, the same value as classTypeId.
        jsonObjectFaceGetConfig.addProperty("targetId", classTypeId);
        jsonObjectFaceGetConfig.addProperty("terminalType", 2);//1网页 2app
        NetManager.getApiData("faceverify/preDealRecord", jsonObjectFaceGetConfig).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> value) {

            }

            @Override
            protected void onHandleError(Throwable error) {

            }
        });
    }

    /**
     * Asks the server whether this lecture needs a check; isCirculaCheck is true for frequency
     * checks and false for the one-time check.
     */
    protected void getFaceCheck(GartaRoVideoUI ydBlvsVideoUi, MeetCourseDetailBaseActivity activity, boolean isLandscape, boolean isNeedAuthentication, boolean isCirculaCheck) {
        // getFaceConfig shows the dialog only when it is not already showing, so this same dialog
        // stays visible if the flow continues.
        getIProgressDialog().show();
        Map<String, String> params = new HashMap<>();
        // Reads playingBean directly, so it must be set before a check starts.
        params.put("classTypeId", playingBean.getClassTypeId() + "");
        params.put("lessonId", playingBean.getId() + "");
        NetTikuManager.getApiDataNoCache("saas-business/companyFaceVerify/check", params).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> value) {
                GartaroApiResult<FaceAuthenticationRules> gartaroApiResult = JsonUtil.json2Bean(value.body(), new TypeToken<GartaroApiResult<FaceAuthenticationRules>>() {
                });
                if (gartaroApiResult.getFlag() == 0) {
                    if (gartaroApiResult.getData().getStatus() == 3) {
                        getIProgressDialog().dismiss();
                        // Status 3 dismisses the dialog and shows the message without changing the
                        // flags.
                        YDToastUtil.show("前服务数量不足，请联系机构老师");
                    } else if (gartaroApiResult.getData().getStatus() == 2) {//开启人脸识别未填写身份信息
                        getIProgressDialog().dismiss();
                        isOnCertification = false;
                        // Status 2 sends the user to the identity form; the listener registered on
                        // the shared manager restarts getFaceConfig after that form succeeds, and
                        // needCertification stays true meanwhile.
                        needCertification = true;
                        ARouterUtils.getARouterPostcardInstance("/yd/FaceAuthenticationIDActivity").navigation();
                        FaceAuthenticationIDManager.Companion.getInstance().setListener(new FaceAuthenticationIDManager.FaceAuthenticationIDSuccessListener() {
                            @Override
                            public void onFaceAuthenticationIDSuccess() {
                                getFaceConfig(ydBlvsVideoUi, activity, isLandscape);
                            }
                        });
                    } else if ((isCirculaCheck && gartaroApiResult.getData().getStatus() == 0) || gartaroApiResult.getData().getStatus() == 1) {
                        // For frequency checks even status 0 proceeds; for the one-time check only
                        // status 1 does.
                        getFaceConfig(ydBlvsVideoUi, activity, isLandscape);
                    } else if (gartaroApiResult.getData().getStatus() == 0) {//后台返回是否需要进行人脸识别结果：否
                        // The one-time check with status 0 turns isCertification off so it is not
                        // asked for again.
                        getIProgressDialog().dismiss();
                        isOnCertification = false;
                        needCertification = false;
                        isCertification = false;
                    } else {
                        // Any other status only logs it and ends the attempt.
                        Logger.t(TAG).d("后台返回是否需要进行人脸识别结果：否" + gartaroApiResult.getData().getStatus());
                        getIProgressDialog().dismiss();
                        isOnCertification = false;
                    }
                } else {
                    // A non-zero flag ends the attempt without changing needCertification.
                    getIProgressDialog().dismiss();
                    isOnCertification = false;
                }
            }

            @Override
            protected void onHandleError(Throwable error) {
                super.onHandleError(error);
                getIProgressDialog().dismiss();
                isOnCertification = false;
            }
        });
    }

    /**
     * Returns the same decision as the two-argument overload without starting a check, though
     * notNeedGoToYdTk may still schedule its delayed flag.
     */
    protected boolean isNeedFaceCertification(long totalTime) {
        if (isOnCertification) {
            return false;
        }
        if (isCertification) {
            return true;
        }
        if (isFrequency) {
            Logger.t(FACE_TAG).d("真实学习时长：" + actualTime + "时间间隔" + interval * 60 * 1000);
            // Example: interval 5 gives 300000 ms, and actualTime 600000 leaves remainder 0, so a
            // check is due unless the question-bank rule defers it; notNeedGoToYdTk runs only at
            // such exact multiples.
            return actualTime != 0 && maxNum > certificationTime && ((actualTime % (interval * 60 * 1000) == 0 && notNeedGoToYdTk(totalTime)) || needCertification);
        }
        return false;
    }

    /***
     * 开启人脸识别
     * 按频率认证时先判断是否要跳转云朵题库答题
     */
    protected void isNeedFaceCertification(long totalTime, GartaRoVideoUI ydBlvsVideoUi) {
        // Starts a check when one is due.
        if (isOnCertification) {
            Logger.t(FACE_TAG).d("未开启人脸认证：是否正在人脸认证：" + isOnCertification);
            return;
        }
        if (isCertification) {
            // Setting -1 means the increment after a successful one-time check brings the count to
            // 0, so that check does not use up the frequency cap.
            certificationTime = -1;
            isOnCertification = true;
            getFaceCheck(ydBlvsVideoUi, mActivity, true, true, false);
            return;
        }
        if (isFrequency) {
            if (actualTime != 0 && maxNum > certificationTime) {
                Logger.t(FACE_TAG).d("真实学习时长：" + actualTime + "时间间隔" + interval * 60 * 1000 + ";needCertification:" + needCertification);
                if ((actualTime % (interval * 60 * 1000) == 0 && notNeedGoToYdTk(totalTime)) || needCertification) {
                    isOnCertification = true;
                    // The frequency path passes isCirculaCheck true, so a server status of 0 still
                    // leads to verification.
                    getFaceCheck(ydBlvsVideoUi, mActivity, true, true, true);
                }
            } else {
                Logger.t(FACE_TAG).d("未开启人脸认证：此节课程刚刚开始或已达到此节课程最大认证次数：" + certificationTime);
            }
        }
    }

    /**
     * Returns true (verify now) unless the question bank is on and the lecture has a minutePer
     * value; myTime is minutePer * 60, in the same unit as totalTime.
     */
    private boolean notNeedGoToYdTk(Long totalTime) {
        if (1 != Setting.getInstance().getUseQuestionBank())
            return true;
        if (CheckUtil.isEmpty(playingBean))
            return true;
        if (playingBean.getMinutePer() == 0)
            return true;
        long myTime = playingBean.getMinutePer() * 60;
        if (totalTime != 0 && totalTime >= myTime) {
            double speedValue = YdTk2VideoOrLiveToTkHttpHelp.getSpeedValue();
            boolean b = speedValue != 0 && speedValue != 1;
            // At a speed other than 0 or 1 with an odd totalTime, the speed is cast to long and
            // subtracted; with speed 2, myTime 60 and totalTime 121, 121 becomes 119 and 60 - 59 =
            // 1 <= 2, so the boundary counts as reached.
            if (b && totalTime % 2 == 1) {
                totalTime -= (long) speedValue;
                boolean c = myTime - totalTime % myTime <= speedValue;
                // currentTime blocks a second schedule for the same totalTime, since this method
                // can run several times at one value.
                if (c && !totalTime.equals(currentTime)) {
                    Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Set on the Timer thread 5000 ms later, so the next
                            // isNeedFaceCertification call verifies through the needCertification
                            // branch instead of this tick.
                            needCertification = true;
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask, 5000);
                    currentTime = totalTime;
                } else {
                    return true;
                }
                // Returning false defers verification to the delayed flag.
                return false;
            } else if (totalTime % myTime == 0 && !totalTime.equals(currentTime)) {
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        needCertification = true;
                        timer.cancel();
                    }
                };
                timer.schedule(timerTask, 5000);
                currentTime = totalTime;
                return false;
            }
        }
        return true;
    }

    /**
     * totalTime at which the last delayed flag was scheduled; null until the first one.
     */
    private Long currentTime;

    /**
     * Builds the SDK callback and starts the face flow through checkPermission; each call replaces
     * the previous FaceLiveUtil and callback.
     */
    private void faceCertification(GartaRoVideoUI ydBlvsVideoUi, MeetCourseDetailBaseActivity activity, boolean isLandscape, FaceAuthentication faceAuthentication) {
        Logger.t(FACE_TAG).d("开启人脸认证：是否正在人脸认证：" + isOnCertification + "是否为频度认证：" + isFrequency);
        faceLiveInterface = new FaceLiveInterface() {
            @Override
            public void onSuccess(String photo) {
                // A success empties the failure history used by the rate limit in getFaceConfig
                // and counts toward maxNum.
                Setting.getInstance().clearFaceVerifyFailInfo();
                certificationTime++;
                postAddRecord("0", photo, faceAuthentication);
                isCertification = false;
                needCertification = false;
                isOnCertification = false;
            }

            @Override
            public void onFail(String code) {
                // A failure is reported with its code and an empty photo, and needCertification
                // stays set so the next check asks again.
                postAddRecord(code, "", faceAuthentication);
                if (ydBlvsVideoUi != null) {
                    ydBlvsVideoUi.changePlayStatusIcon();
                }
                isOnCertification = false;
                needCertification = true;
                //设置频繁验证失败时间
                if (!"41000".equals(code)) {
                    // Records the failure time for the five-failure rate limit, for every code
                    // except 41000.
                    Setting.getInstance().setFaceVerifyFailInfo(DateUtil.getString(new Date().getTime()));
                }
            }
        };
        // The SDK receives the server-issued order, nonce, sign, license and face id together with
        // the current user id.
        faceLiveUtil = new FaceLiveUtil(getActivity(), faceLiveInterface, faceAuthentication.getAppId(), faceAuthentication.getNonce(), Setting.getInstance().getUserId() + "", faceAuthentication.getLicense(), faceAuthentication.getOrderNo(), faceAuthentication.getFaceId(), faceAuthentication.getFacetype(), faceAuthentication.getSign(), faceAuthentication.getVerifyType());
        faceLiveUtil.checkPermission();
    }

    /**
     * Reports the SDK result; code "0" marks success, and the photo is empty on failure.
     */
    private void postAddRecord(String code, String photo, FaceAuthentication faceAuthentication) {
        JsonObject jsonObjectFaceAddRecord = BasicBean.newInstance(getActivity());
        jsonObjectFaceAddRecord.addProperty("code", code);
        jsonObjectFaceAddRecord.addProperty("photo", photo);
        jsonObjectFaceAddRecord.addProperty("userId", faceAuthentication.getUserId());
        jsonObjectFaceAddRecord.addProperty("name", faceAuthentication.getName());
        jsonObjectFaceAddRecord.addProperty("orderNo", faceAuthentication.getOrderNo());//从认证前获取到的orderNo
        jsonObjectFaceAddRecord.addProperty("identityId", faceAuthentication.getIdentityId());//认证前获取的identityId
        jsonObjectFaceAddRecord.addProperty("token", Setting.getInstance().getToken());
        jsonObjectFaceAddRecord.addProperty("verifyType", faceAuthentication.getVerifyType());
        // Reads playingBean, so the lecture must still be set when the SDK callback fires.
        jsonObjectFaceAddRecord.addProperty("classTypeId", playingBean.getClassTypeId());
        jsonObjectFaceAddRecord.addProperty("lessonId", playingBean.getId());
        jsonObjectFaceAddRecord.addProperty("terminalType", 2);//1网页 2app
        jsonObjectFaceAddRecord.addProperty("lessonType", 2);
        jsonObjectFaceAddRecord.addProperty("newFaceVerify", true);
        // The success callback is empty, so nothing is done with the server's answer.
        NetManager.getApiData("faceverify/addrecord", jsonObjectFaceAddRecord).subscribe(new ApiSubscriber<String>() {
            @Override
            protected void onHandleSuccess(String data) {

            }
        });
    }

    /**
     * Not called in this class; subclasses decide when playback resumes after verification.
     */
    public abstract void check2resumePlay();

    /**
     * Called by getFaceConfig before the verification screen opens.
     */
    public abstract void check2pausePlay();

}
