package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norbedex.edu.interceptor.JsonServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the group "yd": every page path the app navigates to, with the extras each page
 * has injected (name and ARouter TypeKind: 0 boolean, 3 int, 4 long, 7 double, 8 String,
 * 9 Serializable). Written by hand in place of the annotation processor's output. Pages are named
 * rather than linked, as ARouter names its tables: a page that is not in this build is left out of
 * the table, and navigating to it reports no route.
 */
public class ARouter$$Group$$yd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    put(atlas, "/yd/AccountCancelActivity", "com.dravadex.norbedex.view.activity.mine.account.AccountCancelActivity", null);
    put(atlas, "/yd/AccountServiceActivity", "com.dravadex.norbedex.view.activity.mine.account.AccountServiceActivity", null);
    put(atlas, "/yd/AccountVerificationActivity", "com.dravadex.norbedex.view.activity.mine.account.AccountVerificationActivity", null);
    put(atlas, "/yd/BasicInfoActivity", "com.dravadex.norbedex.view.activity.mine.BasicInfoActivity", null);
    put(atlas, "/yd/CachePlayActivity", "com.dravadex.norbedex.view.activity.newCache.CachePlayActivity", params("dPermission", 9, "dv", 9, "studyLength", 3, "jsonBean", 8));
    put(atlas, "/yd/CaptureActivity", "com.dravadex.norbedex.view.activity.home.CaptureActivity", null);
    put(atlas, "/yd/ContactInfoActivity", "com.dravadex.norbedex.view.activity.mine.ContactInfoActivity", null);
    put(atlas, "/yd/ContactUsActivity", "com.dravadex.norbedex.view.activity.mine.ContactUsActivity", null);
    put(atlas, "/yd/CouponGoodsActivity", "com.dravadex.norbedex.view.activity.mine.myMoney.CouponGoodsActivity", params("couponBean", 9, "indexPage", 3));
    put(atlas, "/yd/CourseActivity", "com.dravadex.norbedex.view.activity.course.CourseActivity", null);
    put(atlas, "/yd/CourseCommentsActivity", "com.dravadex.norbedex.view.activity.course.CourseCommentsActivity", params("classid", 4, "teachid", 3, "buyFlag", 3, "meetflag", 0));
    put(atlas, "/yd/CourseDetailSearchActivity", "com.dravadex.norbedex.view.activity.course.CourseDetailSearchActivity", null);
    put(atlas, "/yd/CoursePackageActivity", "com.dravadex.norbedex.view.activity.coursePackage.CoursePackageActivity", null);
    put(atlas, "/yd/CoursePackageDetailActivity", "com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivity", params("classPackageId", 3));
    put(atlas, "/yd/CoursePackageDetailActivityModeTwo", "com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivityModeTwo", params("classPackageId", 3));
    put(atlas, "/yd/CoursePackageSearchActivity", "com.dravadex.norbedex.view.activity.coursePackage.CoursePackageSearchActivity", null);
    put(atlas, "/yd/CourseProtocolActivity", "com.dravadex.norbedex.view.activity.course.CourseProtocolActivity", params("targetId", 8, "targetType", 8, "courseId", 8, "courseName", 8));
    put(atlas, "/yd/CourseSearchActivity", "com.dravadex.norbedex.view.activity.course.CourseSearchActivity", null);
    put(atlas, "/yd/DevelopSettingActivity", "com.dravadex.norbedex.view.activity.home.DevelopSettingActivity", null);
    put(atlas, "/yd/ExaminationActivity", "com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationActivity", params("examId", 3, "userExamId", 3, "title", 8));
    put(atlas, "/yd/ExaminationInfoListActivity", "com.dravadex.norbedex.view.activity.mine.examination.ExaminationInfoListActivity", null);
    put(atlas, "/yd/ExaminationListActivity", "com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationListActivity", null);
    put(atlas, "/yd/ExaminationRejectedOrPassActivity", "com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationRejectedOrPassActivity", params("examId", 3, "userExamId", 3, "title", 8));
    put(atlas, "/yd/ExaminationSelectRegionActivity", "com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationSelectRegionActivity", params("examId", 3, "userExamId", 3, "icon", 3, "title", 8));
    put(atlas, "/yd/FaceAuthenticationIDActivity", "com.dravadex.norbedex.view.activity.modify.FaceAuthenticationIDActivity", null);
    put(atlas, "/yd/FavoriteActivity", "com.dravadex.norbedex.view.activity.mine.FavoriteActivity", null);
    put(atlas, "/yd/ForgetPasswrodActivity", "com.dravadex.norbedex.view.activity.login.ForgetPasswrodActivity", null);
    put(atlas, "/yd/GartaroBrowerActivity", "com.dravadex.norbedex.view.activity.web.GartaroBrowerActivity", null);
    put(atlas, "/yd/GartaroVRBrowerActivity", "com.dravadex.norbedex.view.activity.web.GartaroVRBrowerActivity", null);
    put(atlas, "/yd/GuideActivity", "com.dravadex.norbedex.view.activity.home.GuideActivity", null);
    put(atlas, "/yd/IndependenceExaminationListActivity", "com.dravadex.norbedex.view.activity.mine.newexamination.view.IndependenceExaminationListActivity", null);
    put(atlas, "/yd/LeaningCodeActivity", "com.dravadex.norbedex.view.activity.mine.LeaningCodeActivity", null);
    put(atlas, "/yd/LoginNewActivity", "com.dravadex.norbedex.view.activity.login.LoginNewActivity", params("login_type", 3, "isHand", 0, "KEY_ROUTER_BUNDLE_NEWPAGEPATH", 8, "RegisterConfigBean", 9));
    put(atlas, "/yd/MainActivity", "com.dravadex.norbedex.view.activity.home.MainActivity", null);
    put(atlas, "/yd/MeetCourseDetail2Activity", "com.dravadex.norbedex.view.activity.course.MeetCourseDetail2Activity", params("COURSE_PKG_ID", 3, "COURSE_ID", 4));
    put(atlas, "/yd/MeetCourseDetailActivity", "com.dravadex.norbedex.view.activity.course.MeetCourseDetailActivity", params("COURSE_PKG_ID", 3, "COURSE_ID", 4));
    put(atlas, "/yd/MeetMainActivity", "com.dravadex.norbedex.view.activity.course.MeetMainActivity", null);
    put(atlas, "/yd/MeetMainTeacherTimeActivity", "com.dravadex.norbedex.view.activity.course.MeetMainTeacherTimeActivity", null);
    put(atlas, "/yd/MeetMainTimeTeacherActivity", "com.dravadex.norbedex.view.activity.course.MeetMainTimeTeacherActivity", null);
    put(atlas, "/yd/MineOtherInfoActivity", "com.dravadex.norbedex.view.activity.mine.perfectinfo.MineOtherInfoActivity", null);
    put(atlas, "/yd/ModifyPWdActivity", "com.dravadex.norbedex.view.activity.modify.ModifyPWdActivity", params("title", 8, "type", 3, "pwdExpiredFlag", 3));
    put(atlas, "/yd/ModifySingleActivity", "com.dravadex.norbedex.view.activity.modify.ModifySingleActivity", null);
    put(atlas, "/yd/ModifyUserInfoActivity", "com.dravadex.norbedex.view.activity.mine.ModifyUserInfoActivity", null);
    put(atlas, "/yd/MyCertificateActivity", "com.dravadex.norbedex.view.activity.mine.certificate.MyCertificateActivity", null);
    put(atlas, "/yd/MyCouponActivity", "com.dravadex.norbedex.view.activity.mine.myMoney.MyCouponActivity", null);
    put(atlas, "/yd/MyCourseActivity", "com.dravadex.norbedex.view.activity.mine.course.MyCourseActivity", null);
    put(atlas, "/yd/MyCoursePackageActivity", "com.dravadex.norbedex.view.activity.mine.MyCoursePackageActivity", null);
    put(atlas, "/yd/MyDownloadActivity", "com.dravadex.norbedex.view.activity.mine.MyDownloadActivity", null);
    put(atlas, "/yd/MyHomeWorkDetailActivity", "com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkDetailActivity", params("homeworkId", 8, "classTypeId", 8));
    put(atlas, "/yd/MyInviteCodeActivity", "com.dravadex.norbedex.view.activity.mine.MyInviteCodeActivity", null);
    put(atlas, "/yd/MyInviteListActivity", "com.dravadex.norbedex.view.activity.mine.MyInviteListActivity", null);
    put(atlas, "/yd/MyMoneyActivity", "com.dravadex.norbedex.view.activity.mine.myMoney.MyMoneyActivity", null);
    put(atlas, "/yd/MyMsgActivity", "com.dravadex.norbedex.view.activity.mine.MyMsgActivity", null);
    put(atlas, "/yd/MyNewOrderActivity", "com.dravadex.norbedex.view.activity.mine.MyNewOrderActivity", null);
    put(atlas, "/yd/MyPointsActivity", "com.dravadex.norbedex.view.activity.mine.myMoney.MyPointsActivity", null);
    put(atlas, "/yd/MyProtocolActivity", "com.dravadex.norbedex.view.activity.mine.MyProtocolActivity", null);
    put(atlas, "/yd/MyQaActivity", "com.dravadex.norbedex.view.activity.mine.MyQaActivity", null);
    put(atlas, "/yd/MyTimeTableActivity", "com.dravadex.norbedex.view.activity.mine.MyTimeTableActivity", null);
    put(atlas, "/yd/MyTrainingPlanActivity", "com.dravadex.norbedex.view.activity.mine.MyTrainingPlanActivity", null);
    put(atlas, "/yd/MyVipActivity", "com.dravadex.norbedex.view.activity.mine.MyVipActivity", null);
    put(atlas, "/yd/MyWorkActivity", "com.dravadex.norbedex.view.activity.mine.myHomeWork.MyWorkActivity", null);
    put(atlas, "/yd/MyWorkToExaminationDetailActivity", "com.dravadex.norbedex.view.activity.mine.myHomeWork.MyWorkToExaminationDetailActivity", params("homeworkId", 8));
    put(atlas, "/yd/NetHelpActivity", "com.dravadex.norbedex.view.activity.help.NetHelpActivity", null);
    put(atlas, "/yd/NewsActivity", "com.dravadex.norbedex.view.activity.home.NewsActivity", null);
    put(atlas, "/yd/OpenCourseListActivity", "com.dravadex.norbedex.view.activity.course.OpenCourseListActivity", null);
    put(atlas, "/yd/OrderDetailActivity", "com.dravadex.norbedex.view.activity.mine.OrderDetailActivity", null);
    put(atlas, "/yd/OtherInfoActivity", "com.dravadex.norbedex.view.activity.mine.OtherInfoActivity", null);
    put(atlas, "/yd/OutOnlineTryAgainActivity", "com.dravadex.norbedex.view.activity.help.OutOnlineTryAgainActivity", null);
    put(atlas, "/yd/PhoneChangeActivity", "com.dravadex.norbedex.view.activity.login.PhoneChangeActivity", params("isUserNameType", 0));
    put(atlas, "/yd/PhotoDetailActivity", "com.dravadex.norbedex.view.activity.mine.newexamination.view.PhotoDetailActivity", params("photoUrl", 8));
    put(atlas, "/yd/PointsExplanationActivity", "com.dravadex.norbedex.view.activity.mine.myMoney.PointsExplanationActivity", null);
    put(atlas, "/yd/PointsRechargeActivity", "com.dravadex.norbedex.view.activity.mine.myMoney.PointsRechargeActivity", params("ration", 7));
    put(atlas, "/yd/ProtocolNewActivity", "com.dravadex.norbedex.view.activity.home.ProtocolNewActivity", params("targetId", 3, "targetType", 8, "protocolId", 4, "signtype", 3, "curId", 4, "protocolType", 3, "newType", 0, "orderId", 4, "singPrice", 8, "protocolPosition", 3));
    put(atlas, "/yd/PushCommentsActivity", "com.dravadex.norbedex.view.activity.course.PushCommentsActivity", params("classid", 4, "meetflag", 0));
    put(atlas, "/yd/QaDetailActivity", "com.dravadex.norbedex.view.activity.qa.QaDetailActivity", null);
    put(atlas, "/yd/QaListActivity", "com.dravadex.norbedex.view.activity.qa.QaListActivity", null);
    put(atlas, "/yd/RegisterActivity", "com.dravadex.norbedex.view.activity.login.RegisterActivity", params("RegisterConfigBean", 9, "type", 3, "mobile", 8, "remakeWX", 8));
    put(atlas, "/yd/RegisterSetPwdActivity", "com.dravadex.norbedex.view.activity.login.RegisterSetPwdActivity", params("code", 8, "mobile", 8, "userName", 8, "remakeWX", 8, "RegisterConfigBean", 9));
    put(atlas, "/yd/ReplayCacheManageActivity", "com.dravadex.norbedex.view.activity.replayCache.ReplayCacheManageActivity", params("COURSE_ID", 4, "courseOrderId", 3));
    put(atlas, "/yd/SchoolScanLoginActivity", "com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity", null);
    put(atlas, "/yd/SettingActivity", "com.dravadex.norbedex.view.activity.mine.SettingActivity", null);
    put(atlas, "/yd/ShowActivity", "com.dravadex.norbedex.view.activity.home.ShowActivity", null);
    put(atlas, "/yd/SubjectListBaseActivity", "com.dravadex.norbedex.view.activity.tkOne.SubjectListBaseActivity", null);
    put(atlas, "/yd/TrainingPlanDetailActivity", "com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity", params("classPackageId", 4));
    put(atlas, "/yd/TrainingPlanListActivity", "com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanListActivity", null);
    put(atlas, "/yd/TrainingPlanSearchActivity", "com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanSearchActivity", null);
    put(atlas, "/yd/TypeFilterActivity", "com.dravadex.norbedex.view.activity.filter.TypeFilterActivity", null);
    put(atlas, "/yd/VipAreaActivity", "com.dravadex.norbedex.view.activity.mine.VipAreaActivity", null);
    put(atlas, "/yd/VipAreaMoreActivity", "com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity", null);
    put(atlas, "/yd/YdTk2MyExamActivity", "com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2MyExamActivity", null);
    put(atlas, "/yd/ftYDFamousTeacherDetailActivity", "com.dravadex.norbedex.view.activity.teacher.TeacherDetailActivity", params("id", 4));
    put(atlas, "/yd/ftYDFamousTeacherListActivity", "com.dravadex.norbedex.view.activity.teacher.TeacherListActivity", params("homeTabTitle", 8));
    atlas.put("/yd/JsonServiceImpl", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/yd/JsonServiceImpl", "yd", null, -1, -2147483648));
  }

  private static void put(Map<String, RouteMeta> atlas, String path, String destination, Map<String, Integer> paramsType) {
    try {
      atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, Class.forName(destination), path, "yd", paramsType, -1, -2147483648));
    } catch (ClassNotFoundException e) {
      // The page is not in this build.
    }
  }

  private static Map<String, Integer> params(Object... nameAndType) {
    Map<String, Integer> paramsType = new HashMap<>();
    for (int i = 0; i < nameAndType.length; i += 2) {
      paramsType.put((String) nameAndType[i], (Integer) nameAndType[i + 1]);
    }
    return paramsType;
  }
}
