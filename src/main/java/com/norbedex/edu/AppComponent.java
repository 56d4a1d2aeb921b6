/*
 * Declares the app-wide dependency graph that Dagger implements from AppModule. It has one
 * members-injection method per screen, plus one adapter, whose @Inject fields it fills, and two
 * factory methods that open child components from an activity module. Getters hand the same
 * NetManager, NetTikuManager and DaoSession to code that is not injected. Because the component
 * carries the @Singleton scope, each @Singleton binding in AppModule is created at most once per
 * component instance, so everything injected through one instance shares the same managers and
 * database session; a second component instance would build its own set.
 */
package com.norbedex.edu;

import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.CourseActivityComponent;
import com.dravadex.norbedex.view.activity.component.MainActivityComponent;
import com.dravadex.norbedex.view.activity.course.CourseActivity;
import com.dravadex.norbedex.view.activity.course.CourseClassifyActivity;
import com.dravadex.norbedex.view.activity.course.CourseCommentsActivity;
import com.dravadex.norbedex.view.activity.course.CourseSearchActivity;
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity;
import com.dravadex.norbedex.view.activity.course.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetail2Activity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailActivity;
import com.dravadex.norbedex.view.activity.course.MeetMainActivity;
import com.dravadex.norbedex.view.activity.course.MeetMainTeacherTimeActivity;
import com.dravadex.norbedex.view.activity.course.MeetMainTimeTeacherActivity;
import com.dravadex.norbedex.view.activity.course.OpenCourseListActivity;
import com.dravadex.norbedex.view.activity.course.PushCommentsActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivityModeTwo;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageSearchActivity;
import com.dravadex.norbedex.view.activity.filter.TypeFilterActivity;
import com.dravadex.norbedex.view.activity.home.CaptureActivity;
import com.dravadex.norbedex.view.activity.home.CityListSelectActivity;
import com.dravadex.norbedex.view.activity.home.DevelopSettingActivity;
import com.dravadex.norbedex.view.activity.home.GuideActivity;
import com.dravadex.norbedex.view.activity.home.NewsActivity;
import com.dravadex.norbedex.view.activity.home.NewsDetailActivity;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity;
import com.dravadex.norbedex.view.activity.home.SearchBranchSchoolActivity;
import com.dravadex.norbedex.view.activity.home.ShowActivity;
import com.dravadex.norbedex.view.activity.home.SplashActivity;
import com.dravadex.norbedex.view.activity.login.ForgetPasswrodActivity;
import com.dravadex.norbedex.view.activity.login.LoginNewActivity;
import com.dravadex.norbedex.view.activity.login.PhoneChangeActivity;
import com.dravadex.norbedex.view.activity.login.RegisterActivity;
import com.dravadex.norbedex.view.activity.login.RegisterSetPwdActivity;
import com.dravadex.norbedex.view.activity.login.SetNewPwdActivity;
import com.dravadex.norbedex.view.activity.mine.BasicInfoActivity;
import com.dravadex.norbedex.view.activity.mine.ChangeIphoneInfoActivity;
import com.dravadex.norbedex.view.activity.mine.ContactInfoActivity;
import com.dravadex.norbedex.view.activity.mine.FavoriteActivity;
import com.dravadex.norbedex.view.activity.mine.LeaningCodeActivity;
import com.dravadex.norbedex.view.activity.mine.LeaningCodeListActivity;
import com.dravadex.norbedex.view.activity.mine.ModifyUserInfoActivity;
import com.dravadex.norbedex.view.activity.mine.MsgDetailActivity;
import com.dravadex.norbedex.view.activity.mine.MyCoursePackageActivity;
import com.dravadex.norbedex.view.activity.mine.MyDownloadActivity;
import com.dravadex.norbedex.view.activity.mine.MyInviteCodeActivity;
import com.dravadex.norbedex.view.activity.mine.MyInviteListActivity;
import com.dravadex.norbedex.view.activity.mine.MyMsgActivity;
import com.dravadex.norbedex.view.activity.mine.MyNewOrderActivity;
import com.dravadex.norbedex.view.activity.mine.MyQaActivity;
import com.dravadex.norbedex.view.activity.mine.MyTimeTableActivity;
import com.dravadex.norbedex.view.activity.mine.MyTrainingPlanActivity;
import com.dravadex.norbedex.view.activity.mine.MyVipActivity;
import com.dravadex.norbedex.view.activity.mine.OrderDetailActivity;
import com.dravadex.norbedex.view.activity.mine.OtherInfoActivity;
import com.dravadex.norbedex.view.activity.mine.SettingActivity;
import com.dravadex.norbedex.view.activity.mine.VipAreaActivity;
import com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity;
import com.dravadex.norbedex.view.activity.mine.examination.ExaminationInfoActivity;
import com.dravadex.norbedex.view.activity.mine.examination.ExaminationInfoDetailActivity;
import com.dravadex.norbedex.view.activity.mine.examination.ExaminationInfoListActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkDetailActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyWorkToExaminationDetailActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MoneyRechargeActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyCouponActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyMoneyActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyPointsActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.PointsExplanationActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationListActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationSelectRegionActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.IndependenceExaminationListActivity;
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoOldActivity;
import com.dravadex.norbedex.view.activity.modify.FaceAuthenticationIDActivity;
import com.dravadex.norbedex.view.activity.modify.ModifyPWdActivity;
import com.dravadex.norbedex.view.activity.module.CourseActivityModule;
import com.dravadex.norbedex.view.activity.module.MainActivityModule;
import com.dravadex.norbedex.view.activity.newCache.CacheManageActivity2;
import com.dravadex.norbedex.view.activity.newCache.CourseDownLoadActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.pay.PayStep1Activity;
import com.dravadex.norbedex.view.activity.qa.QaAnswerDetailActivity;
import com.dravadex.norbedex.view.activity.qa.QaDetailActivity;
import com.dravadex.norbedex.view.activity.qa.QaListActivity;
import com.dravadex.norbedex.view.activity.qa.QaReplyActivity;
import com.dravadex.norbedex.view.activity.qa.QaTagActivity;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCacheManageActivity;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCourseDownLoadActivity;
import com.dravadex.norbedex.view.activity.tkOne.SubjectListBaseActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2AnswerCardActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2DailyPractivce;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2OptionConfigActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2TopicActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamIntroduceActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamPayActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamRecordActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamResultActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2MyExamActivity;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanListActivity;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanSearchActivity;
import com.dravadex.norbedex.view.adapter.MaterialAdapter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    //提供给activity的注入点。
    void inject(SplashActivity activity);

    void inject(HomeMode5CourseOrCoursePkActivity activity);

    /**
     * All these methods share the name inject, so Java picks the overload from the argument's
     * static type at compile time; passing a type that is not listed compiles only if one of its
     * supertypes is listed.
     */
    void inject(LoginNewActivity activity);

    void inject(CityListSelectActivity activity);

    void inject(TypeFilterActivity activity);

    void inject(ShowActivity activity);

    void inject(SettingActivity activity);

    void inject(DevelopSettingActivity activity);

    void inject(CoursePackageActivity activity);

    void inject(GuideActivity activity);

    void inject(MyTrainingPlanActivity activity);

    void inject(CourseClassifyActivity activity);

    void inject(CoursePackageDetailActivity activity);

    void inject(CourseSearchActivity activity);

    /**
     * Each call returns a new child component built from the given module. The child can use every
     * binding of this component, so screens it injects get the same NetManager and DaoSession as
     * screens injected here.
     */
    @Singleton
    MainActivityComponent plus(MainActivityModule mainActivityModule);

    /**
     * Same pattern for course screens: the passed CourseActivityModule adds its bindings on top of
     * those from AppModule.
     */
    @Singleton
    CourseActivityComponent plus(CourseActivityModule courseActivityModule);

    void inject(ChangeIphoneInfoActivity activity);

    void inject(MyDownloadActivity activity);

    void inject(ForgetPasswrodActivity activity);

    void inject(SetNewPwdActivity activity);

    void inject(OtherInfoActivity activity);

    void inject(RegisterActivity activity);

    void inject(MoneyRechargeActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(MyCouponActivity activity);

    void inject(LeaningCodeListActivity activity);

    void inject(QaListActivity qaListActivity);

    void inject(CourseActivity courseActivity);

    void inject(FavoriteActivity activity);

    void inject(MeetMainTeacherTimeActivity activity);

    void inject(MeetMainTimeTeacherActivity activity);

    void inject(MsgDetailActivity activity);

    void inject(CaptureActivity activity);

    void inject(BasicInfoActivity activity);

    void inject(ModifyPWdActivity activity);

    void inject(MyMsgActivity activity);

    void inject(NewsActivity activity);

    void inject(NewsDetailActivity activity);

    void inject(CourseCommentsActivity activity);

    void inject(LeaningCodeActivity activity);

    void inject(RegisterSetPwdActivity activity);

    void inject(MyTimeTableActivity activity);

    void inject(MyNewOrderActivity activity);

    void inject(CourseDownLoadActivity activity);

    void inject(VipAreaActivity activity);

    void inject(MeetCourseDetail2Activity activity);

    void inject(VipAreaMoreActivity activity);

    void inject(MyQaActivity activity);

    void inject(QaReplyActivity activity);

    void inject(FaceAuthenticationIDActivity activity);

    void inject(QaTagActivity activity);

    void inject(MeetCourseDetailActivity activity);

    void inject(PhoneChangeActivity activity);

    void inject(MyPointsActivity activity);

    void inject(CacheManageActivity2 activity);

    void inject(PointsExplanationActivity activity);

    void inject(OpenCourseListActivity activity);

    void inject(PushCommentsActivity activity);

    void inject(YdTk2DailyPractivce ydTk2DailyPractivce);

    void inject(MeetMainActivity activity);

    void inject(ModifyUserInfoActivity activity);

    void inject(MyVipActivity activity);

    void inject(ContactInfoActivity activity);

    void inject(MyCoursePackageActivity activity);

    void inject(TrainingPlanSearchActivity activity);

    void inject(QaDetailActivity qaDetailActivity);

    void inject(YdTk2OptionConfigActivity ydTk2OptionConfigActivity);

    void inject(TrainingPlanListActivity activity);

    void inject(TrainingPlanDetailActivity activity);

    void inject(FileDisplayActivity activity);

    void inject(QaAnswerDetailActivity qaAnswerDetailActivity);

    void inject(SchoolScanLoginActivity schoolScanLoginActivity);

    void inject(ReplayCourseDownLoadActivity activity);

    void inject(ReplayCacheManageActivity activity);

    void inject(CoursePackageDetailActivityModeTwo activity);

    void inject(SearchBranchSchoolActivity activity);

    /**
     * The parameter is a base type, so calling this with a subclass instance injects only fields
     * declared in this type and its supertypes, not the subclass's own fields.
     */
    void inject(SubjectListBaseActivity subjectListBaseActivity);

    void inject(YdTk2TopicActivity ydTk2ChapterTopicActivity);

    void inject(ExaminationActivity examinationActivity);

    void inject(ExaminationListActivity activity);

    void inject(IndependenceExaminationListActivity activity);

    void inject(MaterialAdapter adapter);

    void inject(PayStep1Activity payActivity);

    void inject(YdTk2ExamRecordActivity ydTk2ExamRecordActivity);

    void inject(YdTk2AnswerCardActivity ydTk2AnswerCardActivity);

    void inject(YdTk2MyExamActivity ydTk2MyExamActivity);

    void inject(ExaminationInfoDetailActivity examinationInfoDetailActivity);

    void inject(ExaminationInfoActivity examinationInfoDetailActivity);

    void inject(ExaminationInfoListActivity examinationInfoListActivity);

    void inject(YdTk2ExamPayActivity ydTk2ExamPayActivity);

    void inject(YdTk2ExamIntroduceActivity ydTk2ExamIntroduceActivity);

    void inject(YdTk2ExamResultActivity ydTk2ExamResultActivity);

    void inject(ExaminationSelectRegionActivity activity);

    void inject(MyWorkToExaminationDetailActivity activity);

    void inject(MyHomeWorkDetailActivity activity);

    void inject(PerfectInfoOldActivity activity);

    void inject(CoursePackageSearchActivity activity);

    void inject(MyInviteListActivity activity);

    void inject(MyInviteCodeActivity activity);

    void inject(MyMoneyActivity activity);

    void inject(PayNewActivity activity);


    //提供出去的实例
    NetManager getNetManager();

    //提供出去的实例
    NetTikuManager getNetTikuManager();

    /**
     * Provision methods hand singletons to code that is not injected, and repeated calls return
     * the same instance. If the database could not be opened, provideSession throws
     * IllegalStateException with the cause here.
     */
    DaoSession getDaoSession();

}
