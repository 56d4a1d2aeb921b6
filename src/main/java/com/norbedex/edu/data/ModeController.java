/*
 * Routes the app to its screens and answers a few configuration questions from locally stored
 * settings. Most methods build an ARouter Postcard for a /yd/ path, add extras and navigate. Some
 * first read the first stored TemplateStyle row to choose between two versions of a screen,
 * falling back to MODE_ONE. The question-bank entry points request a token through YDTokenManager.
 * Only in its success callback do they check the network, build a web URL from Setting values, the
 * record and the exercise type, log it with the appToken masked and start YdTk2TopicActivity. The
 * state shared with the rest of the app includes the Setting singleton, the database sessions and
 * Common.isCheck.
 */
package com.norbedex.edu.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.MeetTeacherBean;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.util.SqlUtilsTk2;
import com.norbedex.edu.util.WXShareUtil;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.database.DaoInstance;
import com.dravadex.norbedex.database.bean.CommonConfig;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.bean.TikuTopicConfig;
import com.dravadex.norbedex.database.bean.Tk2UnLoginSubject;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2TopicActivity;
import com.dravadex.norbedex.view.bean.PasswordUpdateBean;
import com.dravadex.norbedex.view.fragment.base.TimeTableBaseFragment;
import com.dravadex.norbedex.view.fragment.timeTable.TimeTableOneFragment;
import com.dravadex.norbedex.view.fragment.timeTable.TimeTableTwoFragment;

import java.net.URLEncoder;
import java.util.List;

/**
 * Every member is static and the class holds only one static string field of its own, so callers
 * use it without creating an instance.
 */
public class ModeController {
    static String YDHXSTRING = "示例机构";
    /**
     * 校验用户密码是否可用：首次登陆密码不可用，密码过期不可用
     */
    public static int  checkPasswordValide(PasswordUpdateBean pub , Context mContext){
        // type stays 0 when no password change is needed. A value of 1 or 2 selects the variant
        // passed to the modify-password screen, and the same value is returned to the caller.
        int type = 0;
        // A null or empty bean returns 0 at once and opens no page.
        if(CheckUtil.isEmpty(pub)){
            return 0;
        }
        int firstLoginUpdatePwdFlag = pub.getFirstLoginUpdatePwdFlag();
        int firstLoginFlag = pub.getFirstLoginFlag();
        int firstLoginUpdateFlag = pub.getFirstLoginUpdateFlag();
        int pwdExpiredFlag = pub.getPwdExpiredFlag();
        int pwdExpiredUpdateFlag = pub.getPwdExpiredUpdateFlag();
        //校验
        if(firstLoginFlag == 0){
            firstLoginUpdateFlag = 0;
        }
        if(pwdExpiredFlag == 0){
            pwdExpiredUpdateFlag = 0;
        }
        // A change is required when the first-login rule is both enabled and triggered, or when
        // the password has expired. Example: firstLoginUpdatePwdFlag 1, firstLoginFlag 1,
        // firstLoginUpdateFlag 0, pwdExpiredFlag 0 and pwdExpiredUpdateFlag 1. The expired update
        // flag is cleared to 0 above, so type becomes 2.
        if((firstLoginUpdatePwdFlag == 1 && firstLoginFlag == 1)
                || pwdExpiredFlag == 1){

            if(firstLoginUpdateFlag == 1 || pwdExpiredUpdateFlag == 1){
                type = 1;
            }else{
                type = 2;
            }

        }


        if(type == 0){
            return type;
        }else{
            // Navigation happens here as a side effect before the same type is returned, and the
            // raw pwdExpiredFlag is sent along with type.
            ARouterUtils.getARouterPostcardInstance("/yd/ModifyPWdActivity")
                    .withString("title", mContext.getResources().getString(R.string.title_passWord))
                    .withInt("type", type)
                    .withInt("pwdExpiredFlag",pwdExpiredFlag)
                    .navigation();
        }
        return type;

    }

    /*
    题库首页---------------------------------------------------------------------------------------------------
     */

    public static void startTiKuActivity(){
        // Defaults to 1, which navigates with no extra. Only a readable first TikuTopicConfig row
        // with freeStuTry 1 and nologinTopicFlag 0 switches it to 0.
        int type = 1;
        // An empty config table makes get(0) throw, and a null freeStuTry makes intValue throw.
        // Both land in the empty catch and keep type 1.
        try {
            List<TikuTopicConfig> tList = YunApplation.getYunApplation().getMDaoSession().getTikuTopicConfigDao().loadAll();
            TikuTopicConfig tic = tList.get(0);
            if(tic.getFreeStuTry().intValue()==1&&tic.getNologinTopicFlag()==0){
                type = 0;
            }
        }catch (Exception e){}
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/SubjectListBaseActivity");
        if(type==0){
            // The extra int is set on the postcard only in the type 0 case; otherwise the route is
            // used bare.
            p.setExtra(65537);
        }
        p.navigation();
    }

    /*
    课表首页--------------------------------------------------------------------------------------------
     */
    public static void startCourseTabActivity(){
        ARouterUtils.toNavigationByPath("/yd/MyTimeTableActivity");
    }

    /*
     直播首页---------------------------------------------------------------------------------------------------
     */
    public static void startOpenCourseActivity(){
        ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/OpenCourseListActivity")
                .navigation();
    }

    /**
     * 资讯页面
     */
    public static void startNewsActivity(){
        ARouterUtils.toNavigationByGreenChannelPath("/yd/NewsActivity");
    }

    /**
     * 首页课程包页面
     */
    public static void startCoursePGActivity(){
        Postcard p = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CoursePackageActivity");
        p.withString("homeTabTitle","课程包");
        p.navigation();
    }


    public static void startCourseListActivity(){
        // 首页课程页
        Postcard p = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CourseActivity");
        p.withString("homeTabTitle", "课程");
        p.navigation();
    }

    /**
     * 课程包第二层
     * @param classPackageId 课程包ID
     */
    public static void startCoursePackageActivity(int classPackageId){
        // The context is passed as null, which is harmless because the two-argument overload never
        // reads it.
        startCoursePackageActivity(null,classPackageId);
    }

    public static void startCoursePackageActivity(Context context ,int classPackageId) {
        // The destination depends on the package-detail template. Any value other than MODE_TWO,
        // including a missing template row, opens the default detail screen.
        if(queryCoursePkgDetailMode().getModeCode() == ThemeModeEnum.MODE_TWO.getModeCode()){
            ARouterUtils.getARouterPostcardInstance("/yd/CoursePackageDetailActivityModeTwo")
                    .withInt("classPackageId", classPackageId)
                    .navigation();
        }else{
            ARouterUtils.getARouterPostcardInstance("/yd/CoursePackageDetailActivity")
                    .withInt("classPackageId",classPackageId)
                    .navigation();
        }
    }

    /**
     * 全日制
     */
    public static void startTrainingPlanDetailActivity(long classPackageId) {
        // The package id travels as a long here, while the course package detail routes above send
        // an int.
        ARouterUtils.getARouterPostcardInstance("/yd/TrainingPlanDetailActivity")
                .withLong("classPackageId",classPackageId)
                .navigation();
    }

    /**
     * 考试列表页
     */
    public static void gotoExam(){
        ARouterUtils.getARouterPostcardInstance("/yd/ExaminationListActivity").navigation();
    }

    /**
     * 我的课程包
     */
    public static void startMyClassPackageActivity() {
        ARouterUtils.getARouterPostcardInstance("/yd/MyCoursePackageActivity").navigation();
    }

    public static void startMyFavoriteActivity(){
        ARouterUtils.getARouterPostcardInstance("/yd/FavoriteActivity").navigation();
    }

    /**
     * 我的课程
     */
    public static void startMyCourseActivity(){
        ARouterUtils.getARouterPostcardInstance("/yd/MyCourseActivity").navigation();
    }

    /**
     * 我的培训计划
     */
    public static void startTrainingPlanListActivity(){
        ARouterUtils.getARouterPostcardInstance("/yd/TrainingPlanListActivity").navigation();
    }


    public static void startCourseProtocolActivity(String targetId , String targetType , String courseId, String couresName) {
        // The course name argument is sent under the key courseName; all four values go as
        // strings.
        ARouterUtils.getARouterPostcardInstance("/yd/CourseProtocolActivity")
                .withString("targetId" , targetId)
                .withString("targetType" , targetType)
                .withString("courseId",courseId)
                .withString("courseName",couresName)
                .navigation();
    }

    /**
     * 我的协议
     */
    public static void startMyProtocolActivity(){
        ARouterUtils.getARouterPostcardInstance("/yd/MyProtocolActivity").navigation();
    }


    /**
     *  购买后签订协议
     */
    public static void startProtocolNewActivity(Activity activity , int targetId, String targetType ,long protocolId, int signtype, int protocolType ,Long curId){
        // Delegates with defaults: orderId 0, an empty singPrice, protocolPosition 0, newType true
        // and request code 0.
        startProtocolNewActivity(activity,targetId,targetType,protocolId,signtype,protocolType,curId,0,"",0,true,0);
    }

    public static void startProtocolNewActivity(Activity activity , int targetId, String targetType ,long protocolId, int signtype, int protocolType ,Long curId,long orderId,String singPrice,int protocolPosition,boolean newType,int CODE) {
        // withLong below takes a primitive long, so an empty curId is replaced by 0L. A null Long
        // reaching it would throw a NullPointerException on unboxing.
        if(CheckUtil.isNotEmpty(curId)){
            curId = curId.longValue();
        }else{
            curId = 0L;
        }


        // navigation(activity, CODE) starts the protocol screen from the given Activity with CODE
        // as the request code, so its result returns to that Activity.
        ARouterUtils.getARouterPostcardInstance("/yd/ProtocolNewActivity")
                .withInt("targetId" , targetId)
                .withLong("protocolId",protocolId)
                .withString("targetType",targetType)
                .withInt("signtype",signtype)
                .withInt("protocolType",protocolType)
                .withLong("curId",curId)
                .withLong("orderId",orderId)
                .withString("singPrice",singPrice)
                .withInt("protocolPosition",protocolPosition)
                .withBoolean("newType",newType)
                .navigation(activity,CODE);
    }



    public static void startCourseDetailActivity(long courseId){
        // Package id 0 is used when a course is opened on its own rather than from a package.
        startCourseDetailActivity(0, courseId);
    }

    public static void startCourseDetailActivity(int coursePkgId, long courseId){
        // Chooses between the two course-detail screens using the course-detail template.
        // greenChannel() on both routes makes ARouter skip its interceptors.
        if(queryCourseDetailMode().getModeCode() == ThemeModeEnum.MODE_TWO.getModeCode()){
            ARouterUtils.getARouterPostcardInstance("/yd/MeetCourseDetail2Activity")
                    .withLong("COURSE_ID",courseId)
                    .withInt("COURSE_PKG_ID",coursePkgId).greenChannel().navigation();
        }else{
            ARouterUtils.getARouterPostcardInstance("/yd/MeetCourseDetailActivity")
                    .withLong("COURSE_ID",courseId)
                    .withInt("COURSE_PKG_ID",coursePkgId).greenChannel().navigation();
        }
    }

    /**
     * 课后作业页面
     * @param homeworkId 作业ID
     * @param classTypeId 课程ID
     */
    public static void startMyHomeWorkPage(int kspType ,String homeworkId, String classTypeId) {
        // kspType 1 routes to the exam-style homework screen, which receives only homeworkId.
        // Every other value opens the regular homework detail, which also receives classTypeId.
        if(kspType == 1){
            //考试作业
            ARouterUtils.getARouterPostcardInstance("/yd/MyWorkToExaminationDetailActivity")
                    .withString("homeworkId", homeworkId)
                    .navigation();
        }else{
            ARouterUtils.getARouterPostcardInstance("/yd/MyHomeWorkDetailActivity")
                    .withString("homeworkId", homeworkId)
                    .withString("classTypeId", classTypeId)
                    .navigation();
        }

    }

    /**
     * 我的余额页面
     */
    public static void startYuE(){
        ARouterUtils.getARouterPostcardInstance("/yd/MyMoneyActivity")
                .navigation();
    }

    /**
     * 课堂内进入题库页面
     */
    public static void startInClassToYdTk2TopicActivity(Context context, YdTk2ExerciseTypeEnum ytete, long recordId) {
        // orderStatus -1 means no orderStatus query parameter is added later. The mode comes from
        // the enum itself.
        startYdTk2TopicActivityActivity(context,ytete,recordId,ytete.getMode(),-1);
    }

    /**
     * 课堂内进入题库页面
     */
    public static void startInClassToYdTk2TopicActivity(Context context, YdTk2ExerciseTypeEnum ytete, long recordId,String mode) {
        startYdTk2TopicActivityActivity(context,ytete,recordId,ytete.getMode(),-1,mode);
    }

    /**
     * 仅使用no_bundle做跳转
     */
    public static void startActivityNoBundle(String path){
        ARouterUtils.getARouterPostcardInstance(path).navigation();
    }

    /**
     * 使用bundle做跳转
     */
    public static void startActivityByBundle(String path, Bundle isBundle){
        // The bundle is nested under the single key "Bundle", so the target reads it as one extra
        // rather than as top-level keys.
        ARouterUtils.getARouterPostcardInstance(path)
                .withBundle("Bundle",isBundle)
                .navigation();
    }

    /**
     * 培训 （全日制） 题库跳转
     */
    public static void startYdTk2TopicActivityActivity(Context context, YdTk2ExerciseTypeEnum ytete, long recordId) {
        // Same defaults as the in-class entry: the enum's mode and orderStatus -1.
        startYdTk2TopicActivityActivity(context,ytete,recordId,ytete.getMode(),-1);
    }

    /**
     * 培训 （全日制） 题库跳转
     */
    public static void startYdTk2TopicActivityActivity(Context context, YdTk2ExerciseTypeEnum ytete, long recordId,String mode) {
        startYdTk2TopicActivityActivity(context,ytete,recordId,mode,-1);
    }

    /**
     * 全日制  未过期  已报名历史做题记录入口
     */
    public static void startYdTk2TopicActivityActivity(Context context, YdTk2ExerciseTypeEnum ytete, long recordId, int orderStatus) {
        // Keeps the enum's default mode but forwards a real orderStatus, which only affects the
        // URL for ORDER_EXERCISE.
        startYdTk2TopicActivityActivity(context,ytete,recordId,ytete.getMode(),orderStatus);
    }

    public static void startYdTk2TopicActivityActivity(Context context, YdTk2ExerciseTypeEnum ytete, long recordId, String mode, int orderStatus) {
        // An empty qsId makes the full overload skip the Key_qsId extra.
        startYdTk2TopicActivityActivity(context,  ytete,  recordId,  mode,  orderStatus ,"");
    }

    public static void startYdTk2TopicActivityActivity(Context context, YdTk2ExerciseTypeEnum ytete, long recordId, String mode, int orderStatus,String qsId) {
        // A new token manager is created for each call. All work happens in the callback after
        // toBuildToken succeeds, so the URL below uses the token held in Setting at that moment.
        YDTokenManager templeNet = new YDTokenManager();

        templeNet.toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                // The network check runs inside the callback, after the token request, so an
                // offline device gets the error notice instead of an opened page.
                if(!NetworkUtils.isConnected(context)){
                    BaseActivity.noticeError(context, context.getString(com.gensee.demo.R.string.un_net));
                    return;
                }
                if(CheckUtil.isEmpty(ytete)){
                    return;
                }

                // 跳转URL : UserId/CompanyId/SchoolId/记录ID/练习类型/练习模式
                Setting se = Setting.getInstance();
                // Example: userId 12, companyId 3, schoolId 4 and recordId 99 give the path
                // 12/3/4/99/<type code>/<mode> after the getUrl prefix. It is followed by
                // ?appToken= and the stored question-bank token.
                String url = getUrl(ytete)
                        + se.getUserId()+ "/" + se.getCompanyId() + "/" + se.getSchoolId()
                        + "/" + recordId + "/" + ytete.getCode() + "/" + mode
                        + "?appToken=" + Setting.getInstance().getTiKu2Token();

                if(ytete== YdTk2ExerciseTypeEnum.ORDER_EXERCISE){
                    //订单练习
                    if(orderStatus!=-1){
                        url = url + "&orderStatus="+orderStatus;
                    }
                }
                // The URL goes through maskToken, so the log never shows the appToken value.
                Logger.t("题库跳转ModeController---").d("已登录做题--"+maskToken(url));
                Intent intent = new Intent(context, YdTk2TopicActivity.class);
                // Enums are Serializable, so the exercise type travels as a serializable extra
                // next to the record id, the full URL and the mode.
                intent.putExtra("key_typeenum_code",ytete);
                intent.putExtra("key_recordId",recordId);
                intent.putExtra("url",url);
                intent.putExtra("mode",mode);
                // qsId is attached only when non-empty.
                if(CheckUtil.isNotEmpty(qsId)){
                    intent.putExtra("Key_qsId",qsId);
                }
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });



    }


    /**
     * 带人脸验证跳转
     */
    public static void startYdTk2TopicActivityWithFaceVerify(Context context, YdTk2ExerciseTypeEnum ytete, long recordId
            ,String examIn,String examId){
        YDTokenManager templeNet = new YDTokenManager();
        templeNet.toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                if(!NetworkUtils.isConnected(context)){
                    BaseActivity.noticeError(context, context.getString(com.gensee.demo.R.string.un_net));
                    return;
                }
                if(CheckUtil.isEmpty(ytete)){
                    return;
                }

                // 跳转URL : UserId/CompanyId/SchoolId/记录ID/练习类型/练习模式
                Setting se = Setting.getInstance();
                String url = getUrl(ytete)
                        + se.getUserId()+ "/" + se.getCompanyId() + "/" + se.getSchoolId()
                        + "/" + recordId + "/" + ytete.getCode() + "/" + ytete.getMode()
                        + "?appToken=" + Setting.getInstance().getTiKu2Token()+"&examId=" + examId;
                // examIn is URL-encoded with the platform default charset before being appended,
                // so a value such as "a b" is sent as a+b. The mode in this URL is always the
                // enum's own.
                if(CheckUtil.isNotEmpty(examIn)){
                    url = url + "&examIn=" + URLEncoder.encode(examIn);
                }
                Logger.t("题库跳转ModeController---").d("已登录做题--"+maskToken(url));
                Intent intent = new Intent(context, YdTk2TopicActivity.class);
                intent.putExtra("key_typeenum_code",ytete);
                intent.putExtra("key_recordId",recordId);
                intent.putExtra("url",url);
                intent.putExtra("mode",ytete.getMode());
                // examId is also passed as its own extra besides being in the query string.
                intent.putExtra("key_examId",examId);
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }








    /******************** 题库未登陆或没有账号的页面进入******************************/
    public static void startYdTk2TopicActivityActivity(Context context,
                                                       long recordId, Tk2UnLoginSubject unLoginSubject) {
        YDTokenManager templeNet = new YDTokenManager();

        templeNet.toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                if(!NetworkUtils.isConnected(context)){
                    BaseActivity.noticeError(context, context.getString(com.gensee.demo.R.string.un_net));
                    return;
                }
                // The exercise type comes from the code stored on the visitor's subject, not from
                // the caller.
                YdTk2ExerciseTypeEnum ytete = YdTk2ExerciseTypeEnum.getTypeEnumByCode(unLoginSubject.getExerciseType());
                String url = getUrl(YdTk2ExerciseTypeEnum.getTypeEnumByCode(unLoginSubject.getExerciseType()));

                // 跳转URL : 0/CompanyId/SchoolId/记录ID/练习类型/练习模式
                Setting se = Setting.getInstance();
                // The user id segment is the literal 0 for a visitor. The rest of the path matches
                // the logged-in layout: companyId/schoolId/recordId/type code/mode, then the
                // token.
                String urlTemp = "0"+ "/" + se.getCompanyId() + "/" + se.getSchoolId()
                        + "/" + recordId + "/" + ytete.getCode() + "/" + ytete.getMode()
                        + "?appToken=" + Setting.getInstance().getTiKu2Token();

                // This total is read through SqlUtilsTk2 and sent as allFinishCount. The subject's
                // own count goes separately as finishCount.
                int finishCount = SqlUtilsTk2.getFinishCount();

                // These parameters travel to the topic screen as one JSON string extra rather than
                // in the URL. clientId is the device UUID from DeviceInfoManager.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("clientId", DeviceInfoManager.getInstance(context).getUUID());
                jsonObject.addProperty("name", unLoginSubject.getName());
                jsonObject.addProperty("allFinishCount", finishCount);
                jsonObject.addProperty("finishCount", unLoginSubject.getFinishCount());
                jsonObject.addProperty("subjectId", unLoginSubject.getSubjectId());
                // Extra keys depend on the type. Chapter review adds chapterId, plus sectionId
                // when it is greater than 0 for a single section. Quick exercise adds nothing, and
                // simulated tests add paperId.
                if (ytete == YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM) {
                    //自动复习
                    jsonObject.addProperty("chapterId", unLoginSubject.getChapterId());
                    if (unLoginSubject.getSectionId() > 0L) {
                        //单节自动复习
                        jsonObject.addProperty("sectionId", unLoginSubject.getSectionId());
                    }
                }else if(ytete == YdTk2ExerciseTypeEnum.QUICK_EXERCISE){
                    //快速做题

                }else if(ytete == YdTk2ExerciseTypeEnum.SIMULATE_EXERCISE){
                    //模拟测试
                    jsonObject.addProperty("paperId", unLoginSubject.getPaperId());
                }

                // The getUrl prefix is joined directly to the path; every branch of getUrl ends
                // with a slash, which keeps the segments apart.
                String urlResult = url + urlTemp;
                Logger.t("题库跳转ModeController---").d("未登录做题--"+maskToken(urlResult) + "  总做题数 = "+finishCount);

                Intent intent = new Intent(context, YdTk2TopicActivity.class);
                intent.putExtra("key_typeenum_code",ytete);
                intent.putExtra("key_recordId",recordId);
                intent.putExtra("url",urlResult);
                // The subject object is passed as an extra alongside the JSON parameters built
                // above.
                intent.putExtra("key_unlogin_subject",unLoginSubject);
                intent.putExtra("key_unlogin_params",jsonObject.toString());
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * The caller passes categoryId before subjectId and typeId, but the URL path orders them
     * subjectId/typeId/categoryId, then questionNum.
     */
    public static void startYdTk2TopicActivityActivity(Context context, YdTk2ExerciseTypeEnum ytete,
                                                       long categoryId, long subjectId, long typeId, int questionNum) {
        // 跳转收藏、错题更多加载时
        YDTokenManager templeNet = new YDTokenManager();

        templeNet.toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                if(!NetworkUtils.isConnected(context)){
                    BaseActivity.noticeError(context, context.getString(com.gensee.demo.R.string.un_net));
                    return;
                }
                if(CheckUtil.isEmpty(ytete)){
                    return;
                }

                String url = getUrl(ytete);

                // 跳转URL : 科目ID/类型ID/分类ID/题目数量
                String urlTemp = subjectId+ "/" + typeId + "/" + categoryId
                        + "/" + questionNum
                        + "?appToken=" + Setting.getInstance().getTiKu2Token();



                String urlResult = url + urlTemp;
                Logger.t("题库跳转ModeController---").d("收藏夹和错题本--"+maskToken(urlResult));

                // Only the URL is passed; this entry sets no exercise type, record id or mode
                // extras.
                Intent intent = new Intent(context, YdTk2TopicActivity.class);
                intent.putExtra("url",urlResult);
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }


    /**
     * 课后作业跳转
     */
    public static void startYdTk2TopicActivityActivity(Context context, String path,String mode) {

        YDTokenManager templeNet = new YDTokenManager();

        templeNet.toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                if(!NetworkUtils.isConnected(context)){
                    BaseActivity.noticeError(context, context.getString(com.gensee.demo.R.string.un_net));
                    return;
                }
                // The path is appended to the school's own address from getWorkToExamUrl, not to
                // the question-bank prefix from getUrl.
                String urlResult = getWorkToExamUrl() + path;

                Logger.t("题库跳转ModeController---").d("url--"+urlResult );

                Intent intent = new Intent(context, YdTk2TopicActivity.class);
                // The exercise type extra is fixed to AFTER_HOMEWORK_PAPER_EXERCISE for every
                // call; only the mode and the URL vary.
                intent.putExtra("key_typeenum_code",YdTk2ExerciseTypeEnum.AFTER_HOMEWORK_PAPER_EXERCISE);
                intent.putExtra("mode",mode);
                intent.putExtra("url",urlResult);
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * 日志中隐藏appToken
     */
    private static String maskToken(String url){
        // The regex replaces everything from appToken= up to the next & or the end of the string.
        // Example: ...?appToken=abc&examId=5 becomes ...?appToken=***&examId=5. A null url returns
        // null.
        return url == null ? null : url.replaceAll("appToken=[^&]*", "appToken=***");
    }

    /**
     * 学校地址前缀
     */
    public static String getWorkToExamUrl(){
        return Setting.getInstance().getAgreementHeader() + "://"
                + Setting.getInstance().getSchoolUrl();
    }

    public static String getUrl(YdTk2ExerciseTypeEnum ytete){
        // Every route shares the prefix built for the hash path #/lib/subject/. Only the two
        // wrong-question types and collected-question analysis get their own sub-path.
        String head = UrlList.getTikuApiWapUrl("#/lib/subject/");

        if(ytete == YdTk2ExerciseTypeEnum.WRONG_QUESTION_AGAIN){
            //错题再做
            return head + "wrong/again/";
        }else if(ytete == YdTk2ExerciseTypeEnum.WRONG_QUESTION_ANALYSIS){
            //错题解析
            return head + "wrong/look/";
        }else if(ytete == YdTk2ExerciseTypeEnum.COLLECT_QUESTION_ANALYSIS){
            return head + "collect/look/";
        }
        // Every other type, including a null ytete, falls through to appdoing/.
        return head + "appdoing/";
    }

    /*
     课表模块---------------------------------------------------------------------------------------------------
     */

    public static TimeTableBaseFragment getTimeTableFragment(DaoSession bean, NetManager netManager, String title){
        // Only MODE_ONE picks TimeTableOneFragment. Any other template, including MODE_TWO, gets
        // TimeTableTwoFragment with the same session, network manager and title.
        return queryTimeTableMode()==ThemeModeEnum.MODE_ONE ?
                TimeTableOneFragment.newInstance(bean, netManager,title)
                : TimeTableTwoFragment.newInstance(bean, netManager,title);
    }


    /*
    模板数据读取---------------------------------------------------------------------------------------------
     */
    public static int queryMainMode(){
        // Returns the raw stored index template code without mapping it through ThemeModeEnum, so
        // codes outside the enum reach the caller unchanged. When there is no row, it returns
        // MODE_ONE's code.
        int mode = ThemeModeEnum.MODE_ONE.getModeCode();

        //从数据库获取配置数据
        TemplateStyle ts = queryTemplateStyle();
        if(ts!=null){
            mode = ts.getIndexTemplateStyle();
        }
        return mode;
    }



    /**
     * 题库详情模板
     */
    public static ThemeModeEnum queryTikuMode(){
        // Each query*Mode method starts from MODE_ONE. When a TemplateStyle row exists, it maps
        // that row's field through getTypeEnumByCodeWithDeafultType with MODE_ONE as the fallback.
        ThemeModeEnum tme = ThemeModeEnum.MODE_ONE;

        //从数据库获取配置数据
        TemplateStyle ts = queryTemplateStyle();
        if(ts!=null){
            //题库详情模板
            tme = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(ts.getTikuDetailTemplate(),ThemeModeEnum.MODE_ONE);
        }
        return tme;
    }

    /**
     * 课程详情模板
     */
    public static ThemeModeEnum queryCourseDetailMode(){
        // startCourseDetailActivity reads this to pick between its two detail routes.
        ThemeModeEnum tme = ThemeModeEnum.MODE_ONE;

        //从数据库获取配置数据
        TemplateStyle ts = queryTemplateStyle();
        if(ts!=null){
            //课程详情模板
            tme = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(ts.getCourseDetailTemplate(),ThemeModeEnum.MODE_ONE);
        }
        return tme;
    }



    /**
     * 课程包详情模板
     */
    public static ThemeModeEnum queryCoursePkgDetailMode(){
        // startCoursePackageActivity reads this; only MODE_TWO selects the alternate package
        // detail route.
        ThemeModeEnum tme = ThemeModeEnum.MODE_ONE;

        //从数据库获取配置数据
        TemplateStyle ts = queryTemplateStyle();
        if(ts!=null){
            //课程包详情模板
            tme = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(ts.getPackageDetailTemplate(),ThemeModeEnum.MODE_ONE);
        }
        return tme;
    }


    /**
     * 课表模板
     */
    public static ThemeModeEnum queryTimeTableMode(){
        // getTimeTableFragment reads this to pick the timetable fragment.
        ThemeModeEnum tme = ThemeModeEnum.MODE_ONE;

        //从数据库获取配置数据
        TemplateStyle ts = queryTemplateStyle();
        if(ts!=null){
            //课表模板
            tme = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(ts.getClassScheduleTemplate(),ThemeModeEnum.MODE_ONE);
        }
        return tme;
    }

    /**
     * 个人中心模板
     */
    public static ThemeModeEnum queryUserCenterMode(){
        ThemeModeEnum tme = ThemeModeEnum.MODE_ONE;

        //从数据库获取配置数据
        TemplateStyle ts = queryTemplateStyle();
        if(ts!=null){
            //个人中心模板
            tme = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(ts.getPersonalCenterTemplateStyle(),ThemeModeEnum.MODE_ONE);
        }
        return tme;
    }


    /**
     * 获取样式数据
     */
    public static TemplateStyle queryTemplateStyle() {
        // Only the first stored row is used. An empty table or any database exception yields null,
        // and each query*Mode method then keeps MODE_ONE.
        TemplateStyle ts = null;
        try {
            List<TemplateStyle> list = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll();
            if(CheckUtil.isNotEmpty(list)&&list.size()>0){
                ts = list.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ts;
    }

    /*
    明师榜---------------------------------------------------------------------------------------------------
     */

    public static void startFamousTeachListActivity(String title){
        // The null context is harmless because the two-argument overload ignores it.
        startFamousTeachListActivity(null,title);
    }

    public static void startFamousTeachListActivity(Context context, String title){
        ARouterUtils.getARouterPostcardInstance("/yd/ftYDFamousTeacherListActivity")
                .withString("homeTabTitle", title)
                .navigation();
    }

    public static void startFamousTeacherDetailActivity(Context context,long teacherId){
        // The teacher id travels under the key id; the context argument is not read.
        ARouterUtils.getARouterPostcardInstance("/yd/ftYDFamousTeacherDetailActivity")
                .withLong("id",teacherId).navigation();
    }


        /*
     知识问答---------------------------------------------------------------------------------------------------
     */






    /**
     * 课程 知识问答
     */
    public static void startQaListActivity(CourseBean courseBean){
        // An empty course bean returns without navigating.
        if(CheckUtil.isEmpty(courseBean)){
            return;
        }
        Postcard p = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/QaListActivity");
        // TYPE 2 is sent together with the course id, both item ids and the name. The no-argument
        // overload below sends none of these.
        p.withInt("TYPE",2);
        p.withLong("courseId",courseBean.getId());
        p.withInt("itemOneId",courseBean.getItemOneId());
        p.withInt("itemSecondId",courseBean.getItemSecondId());
        p.withString("courseName",courseBean.getName());
        p.navigation();
    }
    /**
     * 老师答疑 知识问答
     */
    public static void startQaListActivity(){
        Postcard p = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/QaListActivity");
        p.navigation();
    }



    /**
     * vip专区页面
     */
    public static void startVipAreaActivity(){
        ARouterUtils.toNavigationByGreenChannelPath("/yd/VipAreaActivity");
    }


    public static void startIndependenceExaminationListActivity(){
        ARouterUtils.toNavigationByGreenChannelPath("/yd/IndependenceExaminationListActivity");
    }

    /**
     * 进入教室
     */
    public static void toMeetNext(BaseActivity baseActivity,long classTypeId){
        // Both toMeetNext overloads first post the user token to course/checkspace with caching
        // disabled. The classroom screen opens only from onHandleSuccess.
        JsonObject bookList = BasicBean.newInstance();
        bookList.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("course/checkspace", bookList, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<String>(baseActivity) {
                    @Override
                    protected void onHandleSuccess(String loginUser) {
                        ARouterUtils.getARouterPostcardInstance("/yd/MeetMainActivity")
                                .withLong("COURSE_ID",classTypeId)
                                .navigation();
                    }
                });
    }

    /**
     * 进入教室前检测
     */
    public static void toMeetNext(BaseActivity baseActivity, long classTypeId, MeetTeacherBean meetTeacherbean, int type){
        JsonObject bookList = BasicBean.newInstance();
        bookList.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("course/checkspace", bookList, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<String>(baseActivity) {
                    @Override
                    protected void onHandleSuccess(String loginUser) {
                        Postcard p = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/MeetMainTeacherTimeActivity");
                        // type and the teacher bean are always passed. For type 1001 the teacher's
                        // picture, name and classTypeId are added, and only that branch
                        // dereferences meetTeacherbean.
                        p.withInt("key_type",type);
                        p.withSerializable("KEY_MEETTEACHER",meetTeacherbean);
                        if(type==1001){
                            p.withString("KEY_HEADPICURL",meetTeacherbean.getHeadpicUrl());
                            p.withString("KEY_TEACHER_NAME",meetTeacherbean.getName());
                            p.withLong("KEY_CLASSTYPEID",classTypeId);
                        }
                        p.navigation();
                    }
                });
    }

    /**
     * 内置浏览器
     */
    public static void toGartaroBrowerActivity(String url,boolean isShowToobar){
        Postcard p = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/GartaroBrowerActivity");
        p.withString("web_load_url",url);
        p.withBoolean("is_show_title",isShowToobar);
        p.navigation();
    }

    /**
     * VR浏览器，总是显示标题栏
     */
    public static void toGartaroVRBrowerActivity(String url,boolean isShowToobar){
        Postcard p = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/GartaroVRBrowerActivity");
        p.withString("web_load_url",url);
        // The isShowToobar argument is not used; the title bar flag is always sent as true.
        p.withBoolean("is_show_title",true);
        p.navigation();
    }

    /**
     * 课程评价页面
     */
    public static void course2CommentsActivity(boolean meetFlag,long classId,int teachId,int buyFlag){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/CourseCommentsActivity");
        p.withBoolean("meetflag",meetFlag);
        p.withLong("classid",classId);
        p.withInt("teachid",teachId);
        p.withInt("buyFlag",buyFlag);
        p.navigation();
    }

    /**
     * 发布课程评价页面
     */
    public static void course2PushCommentsActivity(boolean meetFlag,long classId){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/PushCommentsActivity");
        p.withBoolean("meetflag",meetFlag);
        p.withLong("classid",classId);
        p.navigation();
    }

    /***
     * 下载管理页面
     */
    public static void download2ReplayManage(long courseId,int courseOrderId){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/ReplayCacheManageActivity");
        p.withLong("COURSE_ID",courseId);
        p.withInt("courseOrderId",courseOrderId);
        p.navigation();
    }

    /**
     * 问答详情页面
     */
    public static void qa2QaDetailActivity(int type,boolean canDel
            ,int id,String IsCorP,String ReplyPrivilege){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/QaDetailActivity");
        p.withInt("TYPE",type);
        p.withBoolean("CanDel",canDel);
        p.withInt("ID",id);
        p.withString("IsCorP",IsCorP);
        // For type 3, ReplyPrivilege must be numeric text. "2" is sent as int 2 under
        // ReplyPrivilege, an empty value sends nothing, and non-numeric text makes
        // Integer.parseInt throw NumberFormatException. Other types pass the raw string under
        // AnsAuth.
        if(type==3){
            if(CheckUtil.isNotEmpty(ReplyPrivilege)){
                p.withInt("ReplyPrivilege", Integer.parseInt(ReplyPrivilege));
            }
        }else{
            p.withString("AnsAuth",ReplyPrivilege);
        }
        p.navigation();
    }

    /**
     * 课程搜索页面
     */
    public static void jump2CourseSearch(String title){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/CourseSearchActivity");
        p.withString("title",title);
        p.navigation();
    }

    /**
     *课程包搜索
     * @param title title
     */
    public static void jump2CoursePkSearch(String title){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/CoursePackageSearchActivity");
        p.withString("title",title);
        p.navigation();
    }

    /**
     * 全日制搜索
     */
    public static void jump2TrainingPlanSearch(String title, JsonObject request){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/TrainingPlanSearchActivity");
        p.withString("title",title);
        // The request is serialized to JSON text; a null request throws before navigation.
        p.withString("key_content",request.toString());
        p.navigation();
    }

    /**
     * 积分说明
     */
    public static void jump2PointsExplanation(){
        ARouterUtils.getARouterPostcardInstance("/yd/PointsExplanationActivity")
                .navigation();
    }

    /**
     *积分充值
     */
    public static void jump2PointsRecharge(double ration){
        ARouterUtils.getARouterPostcardInstance("/yd/PointsRechargeActivity")
                .withDouble("ration",ration)
                .navigation();
    }

    /**
     * 订单详情
     */
    public static void jump2OrderDetail(int orderId,String comId){
        ARouterUtils.getARouterPostcardInstance("/yd/OrderDetailActivity")
                .withInt("orderId",orderId)
                .withString("comId",comId)
                .navigation();
    }

    /**
     * 找回密码
     */
    public static void startForgotPWDActivity(){
        ARouterUtils.getARouterPostcardInstance("/yd/ForgetPasswrodActivity")
                .greenChannel()
                .navigation();
    }

    public static void startRegisterActivity(Context mcontext, RegisterConfigBean registerConfigBean) {
        // Common.isCheck is reset to false before the register screen opens; the WeChat variant
        // below does the same.
        Common.isCheck = false;
        ARouterUtils.getARouterPostcardInstance("/yd/RegisterActivity")
                .greenChannel()
                .withSerializable("RegisterConfigBean", registerConfigBean)
                .withInt("type", 1001)
                .navigation();
    }

    public static void startRegisterWeiXinActivity(RegisterConfigBean registerConfigBean, String remakeWX) {
        Common.isCheck = false;
        // Same route as startRegisterActivity, but type 1005 is sent instead of 1001, and the
        // remakeWX string is added.
        ARouterUtils.getARouterPostcardInstance("/yd/RegisterActivity")
                .greenChannel()
                .withSerializable("RegisterConfigBean", registerConfigBean)
                .withInt("type", 1005)
                .withString("remakeWX", remakeWX)
                .navigation();
    }

    /**
     * 登录
     */
    public static void startLogin(Context context){

        // The context is not used. Login opens with type 1000, no bundle and an empty follow-up
        // path, which the full overload then skips.
        startLoginPage(1000,null,"");

    }

    /**
     * 登录
     * @param type 登录类型
     */
    public static void startLoginPage(int type,Bundle mBundle,String newPagePath){
        startLoginPage(type,mBundle,newPagePath,false,null);
    }

    /**
     * @param type 登录类型
     */
    public static void startLoginPage(int type,Bundle mBundle,String newPagePath,boolean isHandQX,RegisterConfigBean registerConfigBean){
        Postcard p = ARouterUtils.getARouterPostcardInstance("/yd/LoginNewActivity");
        // The caller's bundle is attached first and the keys below are set after it. An empty path
        // or config bean is skipped, while login_type and isHand are sent on every call.
        if(CheckUtil.isNotEmpty(mBundle)){
            p.with(mBundle);
        }
        if(CheckUtil.isNotEmpty(newPagePath)){
            p.withString("KEY_ROUTER_BUNDLE_NEWPAGEPATH",newPagePath);
        }
        if(CheckUtil.isNotEmpty(registerConfigBean)){
            p.withSerializable("RegisterConfigBean",registerConfigBean);
        }
        p.withInt("login_type", type);
        p.withBoolean("isHand",isHandQX);
        p.navigation();
    }

    public static void toTypeFilterActivity(){
        ARouterUtils.getARouterPostcardInstance( "/yd/TypeFilterActivity")
                .greenChannel()
                .navigation();
    }

    /**
     * 判断是否可以下载录播
     */
    public static boolean isVideoCanDownLoad(){
        // Reads the first SysConfigService row, and the chapter lock wins over the download flag.
        // Lock 1 with download 1 returns false, and lock 0 with download 1 returns true. An empty
        // table returns false.
        List<SysConfigService> mList = DaoInstance.getInstance().getDaoSession().getSysConfigServiceDao().loadAll();
        if(CheckUtil.isNotEmpty(mList)){
            SysConfigService item = mList.get(0);
            if(CheckUtil.isNotEmpty(item.getVideoChapterLock())&&item.getVideoChapterLock()==1){
                return false;
            }
            if(CheckUtil.isNotEmpty(item.getServiceVideoDownLoad())&&(item.getServiceVideoDownLoad()==1)){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否可以下载回放
     */
    public static boolean isRePlayCanDownLoad(){
        List<SysConfigService> mList = DaoInstance.getInstance().getDaoSession().getSysConfigServiceDao().loadAll();
        if(CheckUtil.isNotEmpty(mList)){
            SysConfigService item = mList.get(0);
            // Only cacheDownload equal to 1 allows replay downloads; no chapter lock check applies
            // here.
            if(CheckUtil.isNotEmpty(item.getCacheDownload())&&(item.getCacheDownload()==1)){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否可以自动播放录播
     */
    public static int getVideoAutoPlay(){
        List<SysConfigService> mList = DaoInstance.getInstance().getDaoSession().getSysConfigServiceDao().loadAll();
        if(CheckUtil.isNotEmpty(mList)){
            SysConfigService item = mList.get(0);
            // When the chapter lock is on, the stored AUTO preference is also forced to false
            // before returning 0, so this getter writes a setting as a side effect.
            if(CheckUtil.isNotEmpty(item.getVideoChapterLock())&&item.getVideoChapterLock()==1){
                Setting.getInstance().setBooleanSp("AUTO",false);
                return 0;
            }
            if(CheckUtil.isNotEmpty(item.getVideoAutoPlay())&&(item.getVideoAutoPlay()==1)){
                return  1;
            }
        }
        // Returns 1 only when the lock is off and videoAutoPlay is 1. An empty table or any other
        // value gives 0.
        return 0;
    }

    /**
     * 独立考试中报名支付
     */
    public static void independenceExaminationToPayPage(Activity activity, int signUpItemId, int provinceCode) {
        // Opens the payment screen with a plain Intent rather than a route. It carries the sign-up
        // item, the province code and the fixed GOTO_LBF_PAY value COURSE_STATE.
        Intent intent = new Intent(activity, PayNewActivity.class);
        intent.putExtra("signUpItemId", signUpItemId);
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("GOTO_LBF_PAY", "COURSE_STATE");
        activity.startActivity(intent);
    }

    /**
     * 获取用户名：昵称、姓名、手机号依次取非空
     */
    public static String getUserName(DaoSession daoSession) {
        String name = "";
        try {
            if(CheckUtil.isNotEmpty(daoSession)){
                // get(0) throws when there is no user row, and the catch then returns the empty
                // string, as it does for a null session. Example: an empty nickname and an empty
                // name return the mobile number.
                UserInfo userInfo = daoSession.getUserInfoDao().loadAll().get(0);
                name = userInfo.getNickName();
                if(CheckUtil.isEmpty(name)){
                    name = userInfo.getName();
                    if(CheckUtil.isEmpty(name)){
                        name = userInfo.getMobile();
                    }
                }
            }
        }catch (Exception e){}
        return name;
    }

    /**
     * 获取备案号
     */
    public static String getICPAPPID(DaoSession daoSession) {
        CheckUtil.isEmpty("YOUR_ICP_APP_ID");
        // daoSession is not read; the same fixed string is returned on every call.
        String name = "YOUR_ICP_APP_ID";
        return name;
    }

    /**
     * 打开备案查询网址并复制备案号
     */
    public static void toQueryICPAPPIDPage(String copyText) {
        // Opens the filing lookup page in the built-in browser with its title bar, then copies
        // copyText to the clipboard and shows the given notice text.
        toGartaroBrowerActivity("https://beian.miit.gov.cn",true);
        WXShareUtil.copyToShearPlate(YunApplation.context,copyText,"备案号已复制到剪切板");
    }

    /**
     * 是否显示回听时间
     */
    public static boolean isPlayBackTimeShow(){
        boolean isShow = true;
        try {
            List<CommonConfig> mlist = YunApplation.getYunApplation().getMDaoSession().getCommonConfigDao().loadAll();
            CommonConfig cfg = mlist.get(0);
            // Only the exact string "1" shows the time, and "0" gives false. No row or a null
            // field throws, and the catch restores true.
            isShow = cfg.getPlayBackTimeShow().equals("1");
        }catch (Throwable e){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 是否显示回听老师
     */
    public static boolean isplayBackTeacherShow(){
        boolean isShow = true;
        try {
            List<CommonConfig> mlist = YunApplation.getYunApplation().getMDaoSession().getCommonConfigDao().loadAll();
            CommonConfig cfg = mlist.get(0);
            // Same rule for the teacher flag: "1" shows it and any other text hides it. A missing
            // row or a null value falls back to true.
            isShow = cfg.getPlayBackTeacherShow().equals("1");
        }catch (Throwable e){
            isShow = true;
        }
        return isShow;
    }

}
