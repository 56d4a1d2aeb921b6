/*
 * Builds JSON request bodies from the current Setting values (user, school, company) plus lecture
 * or live exercise data, and posts them with NetTikuManager.postApiDataNoCache to the
 * exercise-generation endpoints. A successful response yields a record id that is passed to the
 * caller's GartaRoVideoHttpHelpCoursePractiseSuccess callback. Server-side failures are shown as
 * toasts, and transport errors are logged under TAG after the subscriber's own error handling
 * runs. The two after-class methods post to the same endpoint with the same body layout and differ
 * only in where the exercise and supplier company come from. No state is kept between calls, and
 * getSpeedValue separately turns the stored playback speed string into a number.
 */
package com.dravadex.norbedex.view.fragment.tkTwo.help;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.CourseExerciseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.bean.BasicLiveTkData;
import com.dravadex.norbedex.view.bean.Tk2CoursePractiseBean;

/**
 * 直播 或者视频转用 题库api2的获取练习记录id帮助类
 */
public class YdTk2VideoOrLiveToTkHttpHelp {
    /**
     * Logger tag used by every request method for result and error logging.
     */
    private static String TAG="YdTk2VideoOrLiveTo题库";
    /**
     * 章节练习资源类型
     */
    public static String CHAPTER = "CHAPTER";
    /**
     * 试卷资源类型
     */
    private static String PAPER = "PAPER";
    static String YDHXSTRING="示例教育集团";
    /**
     * 生成课程中选包下的一节课的课堂练习
     * qsIds
     * setQuestionNum
     */
    public static void getCoursePractise(GartaroLecture lecture,String qsId,String practiceType,GartaRoVideoHttpHelpCoursePractiseSuccess success){
        // The school id is sent both as a query parameter here and as a body field below.
        String url = "question/v1/exercise/coursePractise/generate?schoolId=" + Setting.getInstance().getSchoolId();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", String.valueOf(Setting.getInstance().getUserId()));
        jsonObject.addProperty("schoolId", "" + Setting.getInstance().getSchoolId());
        //供应企业
        if (CheckUtil.isNotEmpty(lecture) && CheckUtil.isNotEmpty(lecture.getSupplyCompanyId()) && lecture.getSupplyCompanyId() > 0) {
            // A supplier company is used only when it is present and positive; for example, a
            // supplyCompanyId of 0 falls back to the company id from Setting.
            jsonObject.addProperty("companyId", String.valueOf(lecture.getSupplyCompanyId()));
        } else {
            jsonObject.addProperty("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }
        jsonObject.addProperty("categoryId", lecture.getCategoryId());
        jsonObject.addProperty("chapterId", lecture.getChapterId());
        jsonObject.addProperty("subjectId", lecture.getSubjectId());
        // The question count is sent only when no explicit question set id is given, because it is
        // removed again just below in that case.
        jsonObject.addProperty("setQuestionNum", lecture.getTopicNumPer());
        jsonObject.addProperty("nodeId ", lecture.getId());
        // A non-empty qsId must be numeric, since Long.parseLong throws NumberFormatException
        // before any request is sent. The request then names a fixed question set instead of a
        // count.
        if (CheckUtil.isNotEmpty(qsId)){
            jsonObject.addProperty("qsId",Long.parseLong(qsId));
            jsonObject.remove("setQuestionNum");
        }
        jsonObject.addProperty("practiceType",practiceType);
        NetTikuManager.postApiDataNoCache(url, jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The body is parsed into a result wrapper whose data carries the
                        // generated record id.
                        TkApiResult<Tk2CoursePractiseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2CoursePractiseBean>>() {
                        });
                        // Code 1 with data invokes the callback, and code 1 without data toasts
                        // the server message. Code 0 with a message toasts that message, and any
                        // other case shows the generic network error text. The callback runs only
                        // in the first case.
                        if (result.getCode() == 1) {
                            Logger.t(TAG).d(result);
                            if (CheckUtil.isNotEmpty(result.getData())){
                                long record = result.getData().getRecordId();
                                success.successData(record);
                            }else {
                                YDToastUtil.show(result.getMessage());
                            }
                        }
                        else if (result.getCode() == 0 && CheckUtil.isNotEmpty(result.getMessage())) {
                            YDToastUtil.show(result.getMessage());
                        } else {
                            YDToastUtil.show("网络错误");
                        }
                    }
                    @Override
                    protected void onHandleError(Throwable t) {
                        // The base subscriber's error handling runs first, and only then is the
                        // message logged.
                        super.onHandleError(t);
                        Logger.t(TAG).d(t.getMessage());
                    }
                });
    }

    /**
     * 课后练习
     * @param lecture
     */
    public static void getCourseAfterClassPractise(GartaroLecture lecture, GartaRoVideoHttpHelpCoursePractiseSuccess success) {
        // An empty lecture returns silently, with no toast and no callback.
        if (CheckUtil.isEmpty(lecture)){return;}
        // The lecture's course exercise is read without a check, so callers must supply a lecture
        // whose exercise is set.
        CourseExerciseBean courseExercise=lecture.getCourseExercise();
        String url = "question/v1/exercise/afterClassPractise/generate?schoolId=" + Setting.getInstance().getSchoolId();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", String.valueOf(Setting.getInstance().getUserId()));
        jsonObject.addProperty("schoolId", "" + Setting.getInstance().getSchoolId());
        jsonObject.addProperty("exerciseId", courseExercise.getId());
        //供应企业
        if (CheckUtil.isNotEmpty(lecture.getSupplyCompanyId()) && lecture.getSupplyCompanyId() > 0) {
            jsonObject.addProperty("companyId", String.valueOf(lecture.getSupplyCompanyId()));
        } else {
            jsonObject.addProperty("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }
        // Only CHAPTER sends the chapter-scoped fields with a question count. Every other resource
        // type, PAPER included, sends just the paper id. The resource type must be non-null
        // because equals is called on it.
        if (courseExercise.getTikuResourceType().equals(CHAPTER)) {
            jsonObject.addProperty("categoryId", courseExercise.getTikuCategoryId());
            jsonObject.addProperty("chapterId", courseExercise.getTikuChapterId());
            jsonObject.addProperty("subjectId", courseExercise.getTikuSubjectId());
            jsonObject.addProperty("classNodeId", courseExercise.getResourceId());
            jsonObject.addProperty("qsNum", courseExercise.getTopicNum());
        } else {
            jsonObject.addProperty("paperId", courseExercise.getPaperId());
        }
        NetTikuManager.postApiDataNoCache(url, jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Here the data is a plain string holding the record id, which is parsed into a
                // long below. Non-numeric or null data makes Long.parseLong throw.
                TkApiResult<String> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<String>>() {
                });
                if (result.getCode() == 1) {
                    long record = Long.parseLong(result.getData());
                    success.successData(record);
                }else{
                    YDToastUtil.show(result.getMessage());
                }
            }
            @Override
            protected void onHandleError(Throwable t) {
                super.onHandleError(t);
                Logger.t(TAG).d(t.getMessage());
            }
        });
    }

    /**
     * 直播课后练习
     * @param basicLiveTkData
     */
    public static void getLiveAfterClassPractise(BasicLiveTkData basicLiveTkData, GartaRoVideoHttpHelpCoursePractiseSuccess success) {
        // Unlike the lecture variant, empty live data shows an error toast before returning.
        if (CheckUtil.isEmpty(basicLiveTkData)){ YDToastUtil.show("数据错误");return;}
        CourseExerciseBean courseExercise=basicLiveTkData.getCourseExerciseBean();
        // Same endpoint and body layout as getCourseAfterClassPractise; only the source of the
        // exercise and supplier company differs.
        String url = "question/v1/exercise/afterClassPractise/generate?schoolId=" + Setting.getInstance().getSchoolId();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", String.valueOf(Setting.getInstance().getUserId()));
        jsonObject.addProperty("schoolId", "" + Setting.getInstance().getSchoolId());
        jsonObject.addProperty("exerciseId", courseExercise.getId());
        //供应企业
        if (CheckUtil.isNotEmpty(basicLiveTkData.getSupplyCompanyId()) && basicLiveTkData.getSupplyCompanyId() > 0) {
            jsonObject.addProperty("companyId", String.valueOf(basicLiveTkData.getSupplyCompanyId()));
        } else {
            jsonObject.addProperty("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }
        if (courseExercise.getTikuResourceType().equals(CHAPTER)) {
            jsonObject.addProperty("categoryId", courseExercise.getTikuCategoryId());
            jsonObject.addProperty("chapterId", courseExercise.getTikuChapterId());
            jsonObject.addProperty("subjectId", courseExercise.getTikuSubjectId());
            jsonObject.addProperty("classNodeId", courseExercise.getResourceId());
            jsonObject.addProperty("qsNum", courseExercise.getTopicNum());
        } else {
            jsonObject.addProperty("paperId", courseExercise.getPaperId());
        }

        NetTikuManager.postApiDataNoCache(url, jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                TkApiResult<String> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<String>>() {
                });
                if (result.getCode() == 1) {
                    long record = Long.parseLong(result.getData());
                    success.successData(record);
                }else{
                    YDToastUtil.show(result.getMessage());
                }
            }

            @Override
            protected void onHandleError(Throwable t) {
                super.onHandleError(t);
                Logger.t(TAG).d(t.getMessage());
            }
        });
    }
    /**
     * Only the five exact strings below are recognised. Anything else, such as "1.0" or "2",
     * yields the default of 1.0.
     */
    public static double getSpeedValue(){
        double speedValue;
        switch (Setting.getInstance().getStringSp("SPEED_STR")){
            case "0.5":
                speedValue=0.5;
                break;
            case "0.75":
                speedValue=0.75;
                break;
            case "1.25":
                speedValue=1.25;
                break;
            case "1.5":
                speedValue=1.5;
                break;
            case "2.0":
                speedValue=2.0;
                break;
            default:
                speedValue=1.0;
                break;
        }
        return speedValue;
    }
    /**
     * Receives the generated record id; it is called only on a successful response.
     */
    public static interface GartaRoVideoHttpHelpCoursePractiseSuccess{
        void successData(long recordId);
    }
}
