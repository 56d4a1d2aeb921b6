/*
 * Checks with the server whether a user may play or download course lessons before the app moves
 * on. Both flows post the lesson ids to course/validateCourseValidity and refresh the locally
 * stored DownLoadVideoPermission rows from the reply. They then hand off through callbacks held in
 * static fields. Playback first fetches marquee data, then goes to toPlayPage, which calls
 * CourseVideoCheckCallBack; downloads call CourseDownVideoCheckCallBack. A callback must be set
 * before the matching call, and the download callback is cleared after every response.
 */
package com.norbedex.edu.data;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.service.GartaroSubimtStudyProgresdService;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.ValidateCourseValidityBean;

import java.util.List;

/**
 * 课程视频播放与下载权限校验
 */

public class CourseVideoCheck {

    static String YDHXSTRING = "Acme Example";

    /**
     * 跳转播放页面的监听
     */
    private static CourseVideoCheckCallBack checkCallBack;
    /**
     * Like checkCallBack, this field is static and so shared by every caller. downLoadPermission
     * clears it after each reply, whether the request succeeds or fails.
     */
    private static CourseDownVideoCheckCallBack checkDownCallBack;

    /**
     * Clears both static listeners even though it is called on an instance, which drops whatever
     * any screen registered.
     */
    public void release() {
        checkCallBack = null;
        checkDownCallBack = null;
    }

    public static void setCheckCallBack(CourseVideoCheckCallBack checkCallBack) {
        CourseVideoCheck.checkCallBack = checkCallBack;
    }

    public static void setCheckDownCallBack(CourseDownVideoCheckCallBack checkDownCallBack) {
        CourseVideoCheck.checkDownCallBack = checkDownCallBack;
    }

    /**
     * 跳转到单独的视频，进行请求网络接口，验证是否可以跳转播放页面
     *
     * @param lessonId      课时id
     * @param classTypeId   课程id
     */
    public static void toNextPlayPage(final BaseActivity baseActivity, final long lessonId, final long classTypeId) {
        // Only this one lesson is validated, so the reply is expected to hold a single lesson
        // entry.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(lessonId);
        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("courseId", classTypeId);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.add("lessonIds", jsonArray);


        NetManager.postApiDataNoCache("course/validateCourseValidity", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(baseActivity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> o) {
                        // The body is parsed into a generic result holding
                        // ValidateCourseValidityBean; the anonymous TypeToken keeps the generic
                        // type for the parse.
                        GartaroApiResult<ValidateCourseValidityBean> result = JsonUtil.json2Bean(o.body(), new TypeToken<GartaroApiResult<ValidateCourseValidityBean>>() {
                        });
                        // A flag of 0 means accepted. Any other flag shows the server message and
                        // stops without reaching the play page.
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(result.getData())) {
                                ValidateCourseValidityBean bean = result.getData();
                                for (ValidateCourseValidityBean.LessonsBean lessonsBean : bean.getLessons()) {
                                    // Reuses the stored record for this user, course and lesson if
                                    // one exists, and otherwise creates one with those keys. It
                                    // then overwrites the remaining count and course status from
                                    // the reply before saving.
                                    DownLoadVideoPermission downLoadVideoPermission =
                                            SqlUtil.getDownLoadVideoPermissionByFilter(
                                                    YunApplation.getYunApplation().getMDaoSession(),
                                                    Setting.getInstance().getUserId(), classTypeId, lessonsBean.getLessonId());
                                    if (CheckUtil.isEmpty(downLoadVideoPermission)) {
                                        downLoadVideoPermission = new DownLoadVideoPermission();
                                        downLoadVideoPermission.setCourseId(classTypeId);
                                        downLoadVideoPermission.setUserId(Setting.getInstance().getUserId());
                                        downLoadVideoPermission.setLessonId(lessonsBean.getLessonId());
                                    }
                                    downLoadVideoPermission.setResidueDegree(lessonsBean.getResidueDegree());
                                    downLoadVideoPermission.setCourseStatus(bean.getCourseStatus());
                                    YunApplation.getYunApplation().getMDaoSession().insertOrReplace(downLoadVideoPermission);
                                    // Continues the flow with the updated record. The return ends
                                    // the loop after the first lesson, matching the single id that
                                    // was sent.
                                    getHttpMarqueeData(baseActivity, downLoadVideoPermission);
                                    return;
                                }
                            }
                        } else {
                            YDToastUtil.showStringToast(baseActivity, result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // On a request failure the flow still continues, using whatever record is
                        // already stored locally. Unlike the success path, no record is created or
                        // updated.
                        DownLoadVideoPermission downLoadVideoPermission =
                                SqlUtil.getDownLoadVideoPermissionByFilter(
                                        YunApplation.getYunApplation().getMDaoSession(),
                                        Setting.getInstance().getUserId(), classTypeId, lessonId);
                        getHttpMarqueeData(baseActivity, downLoadVideoPermission);
                    }
                });
    }

    private static void getHttpMarqueeData(final Activity baseActivity, final DownLoadVideoPermission downLoadVideoPermission){
        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        // userId is sent only when the stored id is above 0.
        if (Setting.getInstance().getUserId() > 0) {
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        }
        NetManager.getApiData("company/marquee", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> s) {
                        GartaroApiResult<YDMarqueeBean> ydMarqueeBeanGartaroApiResult =
                                JsonUtil.json2Bean(s.body(), new TypeToken<GartaroApiResult<YDMarqueeBean>>() {
                                });
                        // A null result or a nonzero flag leaves the stored marquee untouched.
                        if (ydMarqueeBeanGartaroApiResult != null && ydMarqueeBeanGartaroApiResult.getFlag() == 0) {
                            if (null != ydMarqueeBeanGartaroApiResult.getData()) {
                                YDMarqueeBean data = ydMarqueeBeanGartaroApiResult.getData();
                                // The table is cleared before inserting, so only the latest
                                // marquee row remains.
                                YunApplation.getYunApplation().getMDaoSession().getYDMarqueeBeanDao().deleteAll();
                                YunApplation.getYunApplation().getMDaoSession().getYDMarqueeBeanDao().insert(data);
                            }
                        }
                        // Playback goes ahead whether or not the marquee refresh succeeded, and
                        // the error handler below does the same.
                        toPlayPage(baseActivity, downLoadVideoPermission);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        toPlayPage(baseActivity, downLoadVideoPermission);
                    }
                });
    }


    /**
     * 单独跳转播放页面
     */
    private  static void toPlayPage(Activity baseActivity,DownLoadVideoPermission downLoadVideoPermission) {
        // Values 1 and 2 each show a toast and block playback. Any other value starts the
        // study-progress submit service and then notifies checkCallBack if one is registered.
        int value = CommonUtil.toCheackVideoPermission(downLoadVideoPermission);
        if (value == 1) {
            YDToastUtil.showStringToast(baseActivity, "课程已过期");
        } else if (value == 2) {
            YDToastUtil.showStringToast(baseActivity, "视频观看次数已用完");
        } else {
            GartaroSubimtStudyProgresdService.startSubimtStudyService(baseActivity);
            if (CheckUtil.isNotEmpty(checkCallBack)) {
                checkCallBack.toPlayPage(downLoadVideoPermission);
            }

        }
    }

    /**
     * 下载视频前验证课程有效性
     */
    public static void downLoadPermission(final BaseActivity baseActivity, final long classTypeId,
                                          final List<DownLoadVideo> dvs, final int dId) {
        // A null or empty list returns at once, so neither the request nor the callback happens.
        if (CheckUtil.isEmpty(dvs)) return;
        JsonArray jsonArray = new JsonArray();
        // Every video's lesson id goes into one request, so a single reply covers the whole batch.
        for (DownLoadVideo downLoadVideo : dvs) {
            jsonArray.add(downLoadVideo.getLessonId());
        }
        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("courseId", classTypeId);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.add("lessonIds", jsonArray);


        NetManager.postApiDataNoCache("course/validateCourseValidity", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(baseActivity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> o) {
                        GartaroApiResult<ValidateCourseValidityBean> result = JsonUtil.json2Bean(o.body(), new TypeToken<GartaroApiResult<ValidateCourseValidityBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(result.getData())) {
                                ValidateCourseValidityBean bean = result.getData();
                                // Unlike toNextPlayPage, every returned lesson is stored, and none
                                // of them triggers a marquee fetch.
                                for (ValidateCourseValidityBean.LessonsBean lessonsBean : bean.getLessons()) {
                                    DownLoadVideoPermission downLoadVideoPermission =
                                            SqlUtil.getDownLoadVideoPermissionByFilter(
                                                    YunApplation.getYunApplation().getMDaoSession(),
                                                    Setting.getInstance().getUserId(), classTypeId, lessonsBean.getLessonId());
                                    if (CheckUtil.isEmpty(downLoadVideoPermission)) {
                                        downLoadVideoPermission = new DownLoadVideoPermission();
                                        downLoadVideoPermission.setCourseId(classTypeId);
                                        downLoadVideoPermission.setUserId(Setting.getInstance().getUserId());
                                        downLoadVideoPermission.setLessonId(lessonsBean.getLessonId());
                                    }
                                    downLoadVideoPermission.setResidueDegree(lessonsBean.getResidueDegree());
                                    downLoadVideoPermission.setCourseStatus(bean.getCourseStatus());
                                    YunApplation.getYunApplation().getMDaoSession().insertOrReplace(downLoadVideoPermission);
                                }
                            }
                            // This runs whenever the flag is 0, even if the reply had no data, and
                            // it passes the original list rather than the lessons the server
                            // returned.
                            checkDownCallBack.toNextPage(dvs);
                        } else {
                            YDToastUtil.showStringToast(baseActivity, result.getMsg());
                        }
                        // The listener is cleared after both the accepted branch and the message
                        // branch, so it fires at most once per registration.
                        checkDownCallBack=null;
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Errors go to the base handler and only clear the listener; toNextPage is
                        // not called.
                        super.onHandleError(e);
                        checkDownCallBack=null;
                    }
                });
    }

    /**
     * Receives the record chosen by the check. On the request-failure path this is the local
     * lookup result, and no record is created.
     */
    public interface CourseVideoCheckCallBack {
        /**
         * 课程播放跳转到播放页面。
         */
        void toPlayPage(DownLoadVideoPermission downLoadVideoPermission);
    }

    /**
     * Receives the same list that was given to downLoadPermission, once the server accepts it.
     */
    public interface CourseDownVideoCheckCallBack {
        /**
         * 跳转到下载页面。
         */
        void toNextPage(List<DownLoadVideo> dvs);
    }

}
