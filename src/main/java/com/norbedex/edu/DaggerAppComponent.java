/*
 * Builds the app's dependency graph with Dagger. A single AppModule supplies the Context,
 * NetManager, DaoSession, NetTikuManager, CourseManager and HomePageManager, and each is wrapped
 * once in a caching provider, so every consumer of one component instance receives the same
 * object. Activities, one adapter and fragments call an inject overload, which forwards to a
 * private method that writes those shared objects into the target's members through its
 * MembersInjector; where a screen needs a presenter, a new one is built for that call. The plus
 * methods open nested main-screen and course-screen components whose inner classes read the same
 * outer providers and add their own cached presenters and adapters.
 */
package com.norbedex.edu;

import android.content.Context;

import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.data.HomePageManager;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.CourseActivityComponent;
import com.dravadex.norbedex.view.activity.component.MainActivityComponent;
import com.dravadex.norbedex.view.activity.course.CourseActivity;
import com.dravadex.norbedex.view.activity.course.CourseActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.CourseClassifyActivity;
import com.dravadex.norbedex.view.activity.course.CourseClassifyActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.CourseCommentsActivity;
import com.dravadex.norbedex.view.activity.course.CourseCommentsActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.CourseSearchActivity;
import com.dravadex.norbedex.view.activity.course.CourseSearchActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity;
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.norbedex.view.activity.course.HomeMode5CourseOrCoursePkActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetail2Activity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetail2Activity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailActivity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.MeetMainActivity;
import com.dravadex.norbedex.view.activity.course.MeetMainActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.MeetMainTeacherTimeActivity;
import com.dravadex.norbedex.view.activity.course.MeetMainTeacherTimeActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.MeetMainTimeTeacherActivity;
import com.dravadex.norbedex.view.activity.course.MeetMainTimeTeacherActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.OpenCourseListActivity;
import com.dravadex.norbedex.view.activity.course.OpenCourseListActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.course.PushCommentsActivity;
import com.dravadex.norbedex.view.activity.course.PushCommentsActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivityModeTwo;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivityModeTwo_MembersInjector;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageSearchActivity;
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageSearchActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.filter.TypeFilterActivity;
import com.dravadex.norbedex.view.activity.filter.TypeFilterActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.CaptureActivity;
import com.dravadex.norbedex.view.activity.home.CaptureActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.CityListSelectActivity;
import com.dravadex.norbedex.view.activity.home.CityListSelectActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.DevelopSettingActivity;
import com.dravadex.norbedex.view.activity.home.DevelopSettingActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.GuideActivity;
import com.dravadex.norbedex.view.activity.home.GuideActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.home.MainActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.NewsActivity;
import com.dravadex.norbedex.view.activity.home.NewsActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.NewsDetailActivity;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.SearchBranchSchoolActivity;
import com.dravadex.norbedex.view.activity.home.SearchBranchSchoolActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.ShowActivity;
import com.dravadex.norbedex.view.activity.home.ShowActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.home.SplashActivity;
import com.dravadex.norbedex.view.activity.login.ForgetPasswrodActivity;
import com.dravadex.norbedex.view.activity.login.ForgetPasswrodActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.login.LoginNewActivity;
import com.dravadex.norbedex.view.activity.login.LoginNewActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.login.PhoneChangeActivity;
import com.dravadex.norbedex.view.activity.login.PhoneChangeActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.login.PhoneChangePresenter;
import com.dravadex.norbedex.view.activity.login.PhoneChangePresenter_Factory;
import com.dravadex.norbedex.view.activity.login.RegisterActivity;
import com.dravadex.norbedex.view.activity.login.RegisterActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.login.RegisterSetPwdActivity;
import com.dravadex.norbedex.view.activity.login.RegisterSetPwdActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.login.SetNewPwdActivity;
import com.dravadex.norbedex.view.activity.login.SetNewPwdActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.BasicInfoActivity;
import com.dravadex.norbedex.view.activity.mine.BasicInfoActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.ChangeIphoneInfoActivity;
import com.dravadex.norbedex.view.activity.mine.ChangeIphoneInfoActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.ContactInfoActivity;
import com.dravadex.norbedex.view.activity.mine.ContactInfoActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.FavoriteActivity;
import com.dravadex.norbedex.view.activity.mine.FavoriteActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.LeaningCodeActivity;
import com.dravadex.norbedex.view.activity.mine.LeaningCodeActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.LeaningCodeListActivity;
import com.dravadex.norbedex.view.activity.mine.LeaningCodeListActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.ModifyUserInfoActivity;
import com.dravadex.norbedex.view.activity.mine.ModifyUserInfoActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MsgDetailActivity;
import com.dravadex.norbedex.view.activity.mine.MyCoursePackageActivity;
import com.dravadex.norbedex.view.activity.mine.MyCoursePackageActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyDownloadActivity;
import com.dravadex.norbedex.view.activity.mine.MyDownloadActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyInviteCodeActivity;
import com.dravadex.norbedex.view.activity.mine.MyInviteCodeActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyInviteListActivity;
import com.dravadex.norbedex.view.activity.mine.MyInviteListActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyMsgActivity;
import com.dravadex.norbedex.view.activity.mine.MyNewOrderActivity;
import com.dravadex.norbedex.view.activity.mine.MyNewOrderActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyQaActivity;
import com.dravadex.norbedex.view.activity.mine.MyQaActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyTimeTableActivity;
import com.dravadex.norbedex.view.activity.mine.MyTimeTableActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyTrainingPlanActivity;
import com.dravadex.norbedex.view.activity.mine.MyTrainingPlanActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.MyVipActivity;
import com.dravadex.norbedex.view.activity.mine.MyVipActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.OrderDetailActivity;
import com.dravadex.norbedex.view.activity.mine.OrderDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.OtherInfoActivity;
import com.dravadex.norbedex.view.activity.mine.OtherInfoActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.SettingActivity;
import com.dravadex.norbedex.view.activity.mine.SettingActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.VipAreaActivity;
import com.dravadex.norbedex.view.activity.mine.VipAreaActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity;
import com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.examination.ExaminationInfoActivity;
import com.dravadex.norbedex.view.activity.mine.examination.ExaminationInfoDetailActivity;
import com.dravadex.norbedex.view.activity.mine.examination.ExaminationInfoListActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkDetailActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyHomeWorkDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyWorkToExaminationDetailActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.MyWorkToExaminationDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.myMoney.MoneyRechargeActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MoneyRechargeActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyCouponActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyCouponActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyMoneyActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyMoneyActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyPointsActivity;
import com.dravadex.norbedex.view.activity.mine.myMoney.MyPointsActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.myMoney.PointsExplanationActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationDetailListPresenter;
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationListPresenter;
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationSelectRegionPresenter;
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.IndependenceExaminationListPresenter;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationListActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationListActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationSelectRegionActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationSelectRegionActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.IndependenceExaminationListActivity;
import com.dravadex.norbedex.view.activity.mine.newexamination.view.IndependenceExaminationListActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoOldActivity;
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoOldActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.modify.FaceAuthenticationIDActivity;
import com.dravadex.norbedex.view.activity.modify.FaceAuthenticationIDActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.modify.ModifyPWdActivity;
import com.dravadex.norbedex.view.activity.modify.ModifyPWdActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.module.CourseActivityModule;
import com.dravadex.norbedex.view.activity.module.MainActivityModule;
import com.dravadex.norbedex.view.activity.newCache.CacheManageActivity2;
import com.dravadex.norbedex.view.activity.newCache.CacheManageActivity2_MembersInjector;
import com.dravadex.norbedex.view.activity.newCache.CourseDownLoadActivity;
import com.dravadex.norbedex.view.activity.newCache.CourseDownLoadActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.pay.PayStep1Activity;
import com.dravadex.norbedex.view.activity.pay.PayStep1Activity_MembersInjector;
import com.dravadex.norbedex.view.activity.presenter.BasicInfoPresenter;
import com.dravadex.norbedex.view.activity.presenter.ContactInfoPresenter;
import com.dravadex.norbedex.view.activity.presenter.CoursePackagePresenter;
import com.dravadex.norbedex.view.activity.presenter.CoursePackagePresenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.ForgetPasswordPressenter;
import com.dravadex.norbedex.view.activity.presenter.ForgetPasswordPressenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.ModifyUserInfoPresenter;
import com.dravadex.norbedex.view.activity.presenter.ModifyUserInfoPresenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.MyHomeWorkDetailPresenter;
import com.dravadex.norbedex.view.activity.presenter.MyWorkToExaminationPresenter;
import com.dravadex.norbedex.view.activity.presenter.OrderDetailPresenter;
import com.dravadex.norbedex.view.activity.presenter.OtherInfoPresenter;
import com.dravadex.norbedex.view.activity.presenter.PerfectInfoPresenter;
import com.dravadex.norbedex.view.activity.presenter.PerfectInfoPresenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.RegisterPressenter;
import com.dravadex.norbedex.view.activity.presenter.RegisterPressenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.SchoolLoginPresenter;
import com.dravadex.norbedex.view.activity.presenter.SchoolLoginPresenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.SetNewPwdPressenter;
import com.dravadex.norbedex.view.activity.presenter.SetNewPwdPressenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.SettingPresenter;
import com.dravadex.norbedex.view.activity.presenter.SettingPresenter_Factory;
import com.dravadex.norbedex.view.activity.presenter.ShowPresenter;
import com.dravadex.norbedex.view.activity.presenter.ShowPresenter_Factory;
import com.dravadex.norbedex.view.activity.qa.QaAnswerDetailActivity;
import com.dravadex.norbedex.view.activity.qa.QaAnswerDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.qa.QaDetailActivity;
import com.dravadex.norbedex.view.activity.qa.QaDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.qa.QaListActivity;
import com.dravadex.norbedex.view.activity.qa.QaListActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.qa.QaReplyActivity;
import com.dravadex.norbedex.view.activity.qa.QaReplyActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.qa.QaTagActivity;
import com.dravadex.norbedex.view.activity.qa.QaTagActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCacheManageActivity;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCacheManageActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCourseDownLoadActivity;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCourseDownLoadActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.replayCache.presenter.ReplayCacheManagePresenter;
import com.dravadex.norbedex.view.activity.tkOne.SubjectListBaseActivity;
import com.dravadex.norbedex.view.activity.tkOne.SubjectListBaseActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2AnswerCardActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2AnswerCardActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2DailyPractivce;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2OptionConfigActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2OptionConfigActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2TopicActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamIntroduceActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamPayActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamPayActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamRecordActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamRecordActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2ExamResultActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2MyExamActivity;
import com.dravadex.norbedex.view.activity.tkTwo.myexam.YdTk2MyExamActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanListActivity;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanListActivity_MembersInjector;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanSearchActivity;
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanSearchActivity_MembersInjector;
import com.dravadex.norbedex.view.adapter.CourseSortAdapter;
import com.dravadex.norbedex.view.adapter.MaterialAdapter;
import com.dravadex.norbedex.view.adapter.MaterialAdapter_MembersInjector;
import com.dravadex.norbedex.view.adapter.UserGridAdapter;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment_MembersInjector;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment_MembersInjector;
import com.dravadex.norbedex.view.fragment.component.CourseComponent;
import com.dravadex.norbedex.view.fragment.component.HomeComponent;
import com.dravadex.norbedex.view.fragment.component.UserComponent;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.course.CourseFragment_MembersInjector;
import com.dravadex.norbedex.view.fragment.module.CourseModule;
import com.dravadex.norbedex.view.fragment.module.CourseModule_ProvideCourseAdapterFactory;
import com.dravadex.norbedex.view.fragment.module.CourseModule_ProvidePresenterFactory;
import com.dravadex.norbedex.view.fragment.module.CourseModule_ProvideSortAdapterFactory;
import com.dravadex.norbedex.view.fragment.module.HomeModule;
import com.dravadex.norbedex.view.fragment.module.HomeModule_ProvidePresenterFactory;
import com.dravadex.norbedex.view.fragment.module.UserModule;
import com.dravadex.norbedex.view.fragment.module.UserModule_ProvideFragmentFactory;
import com.dravadex.norbedex.view.fragment.module.UserModule_ProvidePresenterFactory;
import com.dravadex.norbedex.view.fragment.presenter.CoursePresenter;
import com.dravadex.norbedex.view.fragment.presenter.HomePresenter;
import com.dravadex.norbedex.view.fragment.presenter.UserPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent with one memoizing Provider per app-level binding. The six provider
 * fields are assigned inside initialize during construction and are never reassigned afterwards,
 * so every getter, inject method and nested component reads the same providers for the component's
 * whole life.
 */
@SuppressWarnings("unused")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of the graph: the net, session, tiku, course and home providers are all built from this
   * one, so initialize must assign it before any of them.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Shared network manager. It goes into most activity injectors, into several presenters, and
   * into the course and home manager factories.
   */
  private Provider<NetManager> provideNetManagerProvider;

  /**
   * Shared database session. It is the most widely injected binding here and is also passed to
   * every two-argument presenter built below.
   */
  private Provider<DaoSession> provideSessionProvider;

  /**
   * A second network manager, kept separate from provideNetManagerProvider. Only the YdTk2 exam
   * screens and the option-config screen read it, and getNetTikuManager exposes it.
   */
  private Provider<NetTikuManager> provideNetTikuManagerProvider;

  /**
   * Cached CourseManager built from the context, net and session providers. CourseClassifyActivity
   * reads it directly, and the home and course presenter factories in the nested components read
   * it too.
   */
  private Provider<CourseManager> provideCourseManagerProvider;

  /**
   * Cached HomePageManager, built from the context and net providers and read only by the home
   * presenter factory inside HomeComponentImpl.
   */
  private Provider<HomePageManager> provideHomeManagerProvider;

  /**
   * Private, so the only ways in are builder() and create(). The module given here is never null,
   * because Builder.build substitutes a default AppModule when none was set.
   */
  private DaggerAppComponent(AppModule appModuleParam) {

    // Every provider field is filled before the constructor returns, so no getter or inject call
    // can see a null provider.
    initialize(appModuleParam);
  }

  /**
   * Each build on the returned Builder makes an independent component with its own cached
   * singletons. Two components built this way never share a NetManager or DaoSession, so the app
   * must keep and reuse one component to share state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() with no module set. build then falls back to a
   * default-constructed AppModule.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Builds a new RegisterPressenter on every call rather than caching one. RegisterActivity and
   * LoginNewActivity therefore each get their own presenter while sharing the same NetManager and
   * DaoSession singletons.
   */
  private RegisterPressenter getRegisterPressenter() {
    return RegisterPressenter_Factory.newInstance(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Fresh presenter per call, taking the shared net manager and session in that order; only
   * SetNewPwdActivity uses it.
   */
  private SetNewPwdPressenter getSetNewPwdPressenter() {
    return SetNewPwdPressenter_Factory.newInstance(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Fresh presenter per call for ForgetPasswrodActivity. The net manager is passed first and the
   * session second, which is the usual order among the factory-built presenters here.
   */
  private ForgetPasswordPressenter getForgetPasswordPressenter() {
    return ForgetPasswordPressenter_Factory.newInstance(
        provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Called by three injectors: ShowActivity, GuideActivity and SchoolScanLoginActivity. Each call
   * yields a distinct ShowPresenter, so state held by one screen's presenter is never seen by
   * another screen.
   */
  private ShowPresenter getShowPresenter() {
    return ShowPresenter_Factory.newInstance(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Second presenter for SchoolScanLoginActivity, built in the same injection pass as its
   * ShowPresenter; like the others, it is not cached.
   */
  private SchoolLoginPresenter getSchoolLoginPresenter() {
    return SchoolLoginPresenter_Factory.newInstance(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Fresh presenter per call, used only by SettingActivity, with the shared net manager and
   * session.
   */
  private SettingPresenter getSettingPresenter() {
    return SettingPresenter_Factory.newInstance(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Takes only the net manager, with no session. Both course package detail screens call it, and
   * each gets its own instance.
   */
  private CoursePackagePresenter getCoursePackagePresenter() {
    return CoursePackagePresenter_Factory.newInstance(provideNetManagerProvider.get());
  }

  /**
   * Uses the constructor directly instead of a factory. The session comes first and the net
   * manager second, the reverse of the neighbouring two-argument presenters, so check the
   * constructor before reordering.
   */
  private OrderDetailPresenter getOrderDetailPresenter() {
    return new OrderDetailPresenter(provideSessionProvider.get(), provideNetManagerProvider.get());
  }

  /**
   * Needs only the session; PhoneChangeActivity is its only caller.
   */
  private PhoneChangePresenter getPhoneChangePresenter() {
    return PhoneChangePresenter_Factory.newInstance(provideSessionProvider.get());
  }

  /**
   * Fresh presenter per call for PerfectInfoOldActivity, built from the shared net manager and
   * session.
   */
  private PerfectInfoPresenter getPerfectInfoPresenter() {
    return PerfectInfoPresenter_Factory.newInstance(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Constructed directly, net manager first, then session; BasicInfoActivity is its only caller.
   */
  private BasicInfoPresenter getBasicInfoPresenter() {
    return new BasicInfoPresenter(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Constructed directly, net manager first, then session; OtherInfoActivity is its only caller.
   */
  private OtherInfoPresenter getOtherInfoPresenter() {
    return new OtherInfoPresenter(provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Fresh presenter per call for ModifyUserInfoActivity, built through its factory from the shared
   * net manager and session.
   */
  private ModifyUserInfoPresenter getModifyUserInfoPresenter() {
    return ModifyUserInfoPresenter_Factory.newInstance(
        provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Constructed directly for ReplayCacheManageActivity. Each injection gets a new presenter backed
   * by the shared singletons.
   */
  private ReplayCacheManagePresenter getReplayCacheManagePresenter() {
    return new ReplayCacheManagePresenter(
        provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Constructed directly for MyHomeWorkDetailActivity, which gets this presenter and a net manager
   * but no session member.
   */
  private MyHomeWorkDetailPresenter getMyHomeWorkDetailPresenter() {
    return new MyHomeWorkDetailPresenter(
        provideNetManagerProvider.get(), provideSessionProvider.get());
  }

  /**
   * Wraps each AppModule factory in DoubleCheck.provider, so the first get() calls the module
   * method and later calls return that cached object. Order matters: each create call captures the
   * current value of the provider fields it is given. A provider must therefore be assigned before
   * any line that passes it on; moving a dependency below its users would hand them a null
   * provider that fails on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {

    // Assigned first because the next five factories all take it.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));

    // Needs only the module and the context provider; nothing is built until the first get().
    this.provideNetManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetManagerFactory.create(appModuleParam, provideContextProvider));

    // Built like the net manager, from the module and context. Any session obtained later through
    // any path is this one cached object.
    this.provideSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideSessionFactory.create(appModuleParam, provideContextProvider));

    // Independent of the other managers; it depends only on the context.
    this.provideNetTikuManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetTikuManagerFactory.create(appModuleParam, provideContextProvider));

    // Must come after the net and session providers, because its factory captures both. On the
    // first get(), the factory pulls the context, net manager and session from their own cached
    // providers. Asking for the course manager first therefore also builds those three if nothing
    // has asked for them yet.
    this.provideCourseManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideCourseManagerFactory.create(
                appModuleParam, provideContextProvider, provideNetManagerProvider,
                    provideSessionProvider));

    this.provideHomeManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideHomeManagerFactory.create(
                appModuleParam, provideContextProvider, provideNetManagerProvider));
  }

  /**
   * Exposes the cached NetManager to code that holds the component rather than an injected member.
   * Repeated calls return the same object.
   */
  @Override
  public NetManager getNetManager() {
    return provideNetManagerProvider.get();
  }

  /**
   * Returns the same cached DaoSession that every injector in this file writes into its targets.
   */
  @Override
  public DaoSession getDaoSession() {
    return provideSessionProvider.get();
  }

  /**
   * Returns the cached NetTikuManager, the same one given to the YdTk2 screens.
   */
  @Override
  public NetTikuManager getNetTikuManager() {
    return provideNetTikuManagerProvider.get();
  }

  /**
   * Each public inject overload forwards to a private inject method that sets the members. Java
   * picks the overload by the argument's static type, so a subclass passed as its parent type gets
   * only the parent's members filled.
   */
  @Override
  public void inject(TrainingPlanListActivity activity) {
    injectTrainingPlanListActivity(activity);
  }

  @Override
  public void inject(TrainingPlanSearchActivity activity) {
    injectTrainingPlanSearchActivity(activity);
  }

  @Override
  public void inject(TypeFilterActivity activity) {
    injectTypeFilterActivity(activity);
  }

  @Override
  public void inject(TrainingPlanDetailActivity activity) {
    injectTrainingPlanDetailActivity(activity);
  }

  @Override
  public void inject(SubjectListBaseActivity activity) {
    injectSubjectListBaseActivity(activity);
  }

  /**
   * Of the registration-flow screens, this one and SetNewPwdActivity also receive a presenter.
   */
  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(RegisterSetPwdActivity activity) {
    injectRegisterSetPwdActivity(activity);
  }

  @Override
  public void inject(SetNewPwdActivity activity) {
    injectSetNewPwdActivity(activity);
  }

  @Override
  public void inject(ForgetPasswrodActivity activity) {
    injectForgetPasswrodActivity(activity);
  }

  @Override
  public void inject(SchoolScanLoginActivity activity) {
    injectSchoolScanLoginActivity(activity);
  }

  @Override
  public void inject(MyTrainingPlanActivity activity) {
    injectMyTrainingPlanActivity(activity);
  }

  @Override
  public void inject(MyVipActivity activity) {
    injectMyVipActivity(activity);
  }

  @Override
  public void inject(MyQaActivity activity) {
    injectMyQaActivity(activity);
  }

  @Override
  public void inject(VipAreaActivity activity) {
    injectVipAreaActivity(activity);
  }

  @Override
  public void inject(VipAreaMoreActivity activity) {
    injectVipAreaMoreActivity(activity);
  }

  @Override
  public void inject(OpenCourseListActivity activity) {
    injectOpenCourseListActivity(activity);
  }

  @Override
  public void inject(MyDownloadActivity activity) {
    injectMyDownloadActivity(activity);
  }

  @Override
  public void inject(DevelopSettingActivity activity) {
    injectDevelopSettingActivity(activity);
  }

  @Override
  public void inject(MeetCourseDetailActivity activity) {
    injectMeetCourseDetailActivity(activity);
  }

  @Override
  public void inject(MeetCourseDetail2Activity activity) {
    injectMeetCourseDetail2Activity(activity);
  }

  /**
   * The only non-activity, non-fragment target on this component; it receives the session alone.
   */
  @Override
  public void inject(MaterialAdapter materialAdapter) {
    injectMaterialAdapter(materialAdapter);
  }

  @Override
  public void inject(QaListActivity activity) {
    injectQaListActivity(activity);
  }

  @Override
  public void inject(QaDetailActivity activity) {
    injectQaDetailActivity(activity);
  }

  @Override
  public void inject(QaReplyActivity activity) {
    injectQaReplyActivity(activity);
  }

  @Override
  public void inject(QaAnswerDetailActivity activity) {
    injectQaAnswerDetailActivity(activity);
  }

  @Override
  public void inject(QaTagActivity activity) {
    injectQaTagActivity(activity);
  }

  @Override
  public void inject(MeetMainActivity activity) {
    injectMeetMainActivity(activity);
  }

  @Override
  public void inject(MeetMainTeacherTimeActivity activity) {
    injectMeetMainTeacherTimeActivity(activity);
  }

  @Override
  public void inject(MeetMainTimeTeacherActivity activity) {
    injectMeetMainTimeTeacherActivity(activity);
  }

  @Override
  public void inject(FileDisplayActivity activity) {
    injectFileDisplayActivity(activity);
  }

  /**
   * ShowActivity gets both managers plus a new ShowPresenter.
   */
  @Override
  public void inject(ShowActivity activity) {
    injectShowActivity(activity);
  }

  @Override
  public void inject(GuideActivity activity) {
    injectGuideActivity(activity);
  }

  @Override
  public void inject(CaptureActivity activity) {
    injectCaptureActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  /**
   * LoginNewActivity is wired with the registration presenter type, not a dedicated login
   * presenter.
   */
  @Override
  public void inject(LoginNewActivity activity) {
    injectLoginNewActivity(activity);
  }

  @Override
  public void inject(LeaningCodeActivity activity) {
    injectLeaningCodeActivity(activity);
  }

  @Override
  public void inject(LeaningCodeListActivity activity) {
    injectLeaningCodeListActivity(activity);
  }

  @Override
  public void inject(ModifyPWdActivity activity) {
    injectModifyPWdActivity(activity);
  }

  @Override
  public void inject(FavoriteActivity activity) {
    injectFavoriteActivity(activity);
  }

  @Override
  public void inject(MyTimeTableActivity activity) {
    injectMyTimeTableActivity(activity);
  }

  @Override
  public void inject(MyCoursePackageActivity activity) {
    injectMyCoursePackageActivity(activity);
  }

  @Override
  public void inject(CoursePackageActivity activity) {
    injectCoursePackageActivity(activity);
  }

  @Override
  public void inject(CoursePackageDetailActivity activity) {
    injectCoursePackageDetailActivity(activity);
  }

  @Override
  public void inject(CoursePackageDetailActivityModeTwo activity) {
    injectCoursePackageDetailActivityModeTwo(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectOrderDetailActivity(activity);
  }

  @Override
  public void inject(CourseClassifyActivity activity) {
    injectCourseClassifyActivity(activity);
  }

  @Override
  public void inject(CourseSearchActivity activity) {
    injectCourseSearchActivity(activity);
  }

  @Override
  public void inject(NewsActivity activity) {
    injectNewsActivity(activity);
  }

  @Override
  public void inject(CoursePackageSearchActivity activity) {
    injectCoursePackageSearchActivity(activity);
  }

  @Override
  public void inject(PayNewActivity activity) {
    injectPayNewActivity(activity);
  }

  @Override
  public void inject(MyCouponActivity activity) {
    injectMyCouponActivity(activity);
  }

  @Override
  public void inject(MyPointsActivity activity) {
    injectMyPointsActivity(activity);
  }

  @Override
  public void inject(MyMoneyActivity activity) {
    injectMyMoneyActivity(activity);
  }

  @Override
  public void inject(MoneyRechargeActivity activity) {
    injectMoneyRechargeActivity(activity);
  }

  @Override
  public void inject(PayStep1Activity activity) {
    injectPayStep1Activity(activity);
  }

  @Override
  public void inject(PushCommentsActivity activity) {
    injectPushCommentsActivity(activity);
  }

  @Override
  public void inject(CourseCommentsActivity activity) {
    injectCourseCommentsActivity(activity);
  }

  @Override
  public void inject(PhoneChangeActivity activity) {
    injectPhoneChangeActivity(activity);
  }

  /**
   * CourseActivity is also injectable through CourseActivityComponentImpl; both paths set the same
   * two members from the same providers.
   */
  @Override
  public void inject(CourseActivity activity) {
    injectCourseActivity(activity);
  }

  @Override
  public void inject(HomeMode5CourseOrCoursePkActivity activity) {
    injectHomeMode5CourseOrCoursePkActivity(activity);
  }

  @Override
  public void inject(CourseDownLoadActivity activity) {
    injectCourseDownLoadActivity(activity);
  }

  @Override
  public void inject(CacheManageActivity2 activity) {
    injectCacheManageActivity2(activity);
  }

  /**
   * The YdTk2 exam screens are where the separate tiku network manager enters the graph.
   */
  @Override
  public void inject(YdTk2MyExamActivity activity) {
    injectYdTk2MyExamActivity(activity);
  }

  @Override
  public void inject(YdTk2ExamRecordActivity activity) {
    injectYdTk2ExamRecordActivity(activity);
  }

  @Override
  public void inject(YdTk2ExamPayActivity activity) {
    injectYdTk2ExamPayActivity(activity);
  }

  @Override
  public void inject(YdTk2AnswerCardActivity activity) {
    injectYdTk2AnswerCardActivity(activity);
  }

  @Override
  public void inject(YdTk2OptionConfigActivity activity) {
    injectYdTk2OptionConfigActivity(activity);
  }

  @Override
  public void inject(PerfectInfoOldActivity activity) {
    injectPerfectInfoOldActivity(activity);
  }

  @Override
  public void inject(BasicInfoActivity activity) {
    injectBasicInfoActivity(activity);
  }

  @Override
  public void inject(ContactInfoActivity activity) {
    injectContactInfoActivity(activity);
  }

  @Override
  public void inject(OtherInfoActivity activity) {
    injectOtherInfoActivity(activity);
  }

  @Override
  public void inject(ChangeIphoneInfoActivity activity) {
    injectChangeIphoneInfoActivity(activity);
  }

  @Override
  public void inject(ModifyUserInfoActivity activity) {
    injectModifyUserInfoActivity(activity);
  }

  @Override
  public void inject(ReplayCacheManageActivity activity) {
    injectReplayCacheManageActivity(activity);
  }

  @Override
  public void inject(ReplayCourseDownLoadActivity activity) {
    injectReplayCourseDownLoadActivity(activity);
  }

  @Override
  public void inject(MyNewOrderActivity activity) {
    injectMyNewOrderActivity(activity);
  }

  @Override
  public void inject(MyHomeWorkDetailActivity activity) {
    injectMyHomeWorkDetailActivity(activity);
  }

  @Override
  public void inject(MyInviteCodeActivity activity) {
    injectMyInviteCodeActivity(activity);
  }

  @Override
  public void inject(MyInviteListActivity activity) {
    injectMyInviteListActivity(activity);
  }

  @Override
  public void inject(MyWorkToExaminationDetailActivity activity) {
    injectMyWorkToExaminationDetailActivity(activity);
  }

  @Override
  public void inject(CityListSelectActivity activity) {
    injectCityListSelectActivity(activity);
  }

  @Override
  public void inject(SearchBranchSchoolActivity activity) {
    injectSearchBranchSchoolActivity(activity);
  }

  @Override
  public void inject(ExaminationListActivity activity) {
    injectExaminationListActivity(activity);
  }

  @Override
  public void inject(IndependenceExaminationListActivity activity) {
    injectIndependenceExaminationListActivity(activity);
  }

  @Override
  public void inject(ExaminationActivity activity) {
    injectExaminationActivity(activity);
  }

  @Override
  public void inject(ExaminationSelectRegionActivity activity) {
    injectExaminationSelectRegionActivity(activity);
  }

  @Override
  public void inject(FaceAuthenticationIDActivity activity) {
    injectFaceAuthenticationIDActivity(activity);
  }

  /**
   * Opens a main-screen subcomponent. checkNotNull throws NullPointerException on a null module;
   * otherwise the module is ignored by MainActivityComponentImpl. A new subcomponent is returned
   * on every call, but all of them read this component's shared providers.
   */
  @Override
  public MainActivityComponent plus(MainActivityModule mainActivityModule) {
    Preconditions.checkNotNull(mainActivityModule);
    return new MainActivityComponentImpl(mainActivityModule);
  }

  /**
   * Same pattern for the course screen. The module is null-checked, then dropped by
   * CourseActivityComponentImpl, and every call returns a new subcomponent over the same
   * singletons.
   */
  @Override
  public CourseActivityComponent plus(CourseActivityModule courseActivityModule) {
    Preconditions.checkNotNull(courseActivityModule);
    return new CourseActivityComponentImpl(courseActivityModule);
  }

  /**
   * Writes the session and net manager through the activity's MembersInjector and returns the same
   * instance. Both values come from cached providers, so injecting the same activity twice, or
   * several activities, hands over identical objects.
   */
  private TrainingPlanListActivity injectTrainingPlanListActivity(
      TrainingPlanListActivity instance) {
    TrainingPlanListActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    TrainingPlanListActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  private TrainingPlanSearchActivity injectTrainingPlanSearchActivity(
      TrainingPlanSearchActivity instance) {
    TrainingPlanSearchActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    TrainingPlanSearchActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Same two shared members as the training plan screens; nothing is created per call.
   */
  private TypeFilterActivity injectTypeFilterActivity(TypeFilterActivity instance) {
    TypeFilterActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    TypeFilterActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private TrainingPlanDetailActivity injectTrainingPlanDetailActivity(
      TrainingPlanDetailActivity instance) {
    TrainingPlanDetailActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    TrainingPlanDetailActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session and net manager only; the tiku manager is not involved here despite the question-bank
   * naming elsewhere.
   */
  private SubjectListBaseActivity injectSubjectListBaseActivity(SubjectListBaseActivity instance) {
    SubjectListBaseActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    SubjectListBaseActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The two managers are the shared singletons, while the presenter is built new by
   * getRegisterPressenter. Re-injecting a recreated activity therefore gives it a fresh presenter
   * but the old managers.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    RegisterActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    RegisterActivity_MembersInjector.injectMPresenter(instance, getRegisterPressenter());
    return instance;
  }

  /**
   * No presenter here, unlike RegisterActivity and SetNewPwdActivity; just the two shared
   * managers.
   */
  private RegisterSetPwdActivity injectRegisterSetPwdActivity(RegisterSetPwdActivity instance) {
    RegisterSetPwdActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    RegisterSetPwdActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session and net manager first, then a new SetNewPwdPressenter.
   */
  private SetNewPwdActivity injectSetNewPwdActivity(SetNewPwdActivity instance) {
    SetNewPwdActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SetNewPwdActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    SetNewPwdActivity_MembersInjector.injectMPresenter(instance, getSetNewPwdPressenter());
    return instance;
  }

  /**
   * The member order mirrors RegisterActivity: session, net manager, then a presenter built for
   * this call.
   */
  private ForgetPasswrodActivity injectForgetPasswrodActivity(ForgetPasswrodActivity instance) {
    ForgetPasswrodActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    ForgetPasswrodActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    ForgetPasswrodActivity_MembersInjector.injectMPresenter(instance, getForgetPasswordPressenter());
    return instance;
  }

  /**
   * Gets two presenters in one pass: a new ShowPresenter into mPresenter and a new
   * SchoolLoginPresenter into its own member. The net manager is set before the session here,
   * which changes nothing because both are cached singletons.
   */
  private SchoolScanLoginActivity injectSchoolScanLoginActivity(
      SchoolScanLoginActivity instance) {
    SchoolScanLoginActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    SchoolScanLoginActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    SchoolScanLoginActivity_MembersInjector.injectMPresenter(instance, getShowPresenter());
    SchoolScanLoginActivity_MembersInjector.injectSchoolLoginPresenter(
        instance, getSchoolLoginPresenter());
    return instance;
  }

  /**
   * Session only; no net manager reaches this activity through the component.
   */
  private MyTrainingPlanActivity injectMyTrainingPlanActivity(MyTrainingPlanActivity instance) {
    MyTrainingPlanActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Plain two-member injection from the shared providers.
   */
  private MyVipActivity injectMyVipActivity(MyVipActivity instance) {
    MyVipActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyVipActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Net manager before session; since both are cached, the order of these two calls has no effect
   * on the result.
   */
  private MyQaActivity injectMyQaActivity(MyQaActivity instance) {
    MyQaActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    MyQaActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private VipAreaActivity injectVipAreaActivity(VipAreaActivity instance) {
    VipAreaActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    VipAreaActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private VipAreaMoreActivity injectVipAreaMoreActivity(VipAreaMoreActivity instance) {
    VipAreaMoreActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    VipAreaMoreActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session and net manager only; the course manager is not given to this activity.
   */
  private OpenCourseListActivity injectOpenCourseListActivity(OpenCourseListActivity instance) {
    OpenCourseListActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    OpenCourseListActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Shared session and net manager, with no per-call objects.
   */
  private MyDownloadActivity injectMyDownloadActivity(MyDownloadActivity instance) {
    MyDownloadActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyDownloadActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session only. The net manager is not set, so this activity must not expect its net member to
   * be filled by injection.
   */
  private DevelopSettingActivity injectDevelopSettingActivity(DevelopSettingActivity instance) {
    DevelopSettingActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Plain two-member injection; the second detail screen below is wired identically.
   */
  private MeetCourseDetailActivity injectMeetCourseDetailActivity(
      MeetCourseDetailActivity instance) {
    MeetCourseDetailActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    MeetCourseDetailActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  private MeetCourseDetail2Activity injectMeetCourseDetail2Activity(
      MeetCourseDetail2Activity instance) {
    MeetCourseDetail2Activity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    MeetCourseDetail2Activity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The adapter receives only the session. The caller must call inject on it itself, as nothing
   * here constructs adapters of this type.
   */
  private MaterialAdapter injectMaterialAdapter(MaterialAdapter instance) {
    MaterialAdapter_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The Q&A screens from here through QaTagActivity all get the same session and net manager pair.
   */
  private QaListActivity injectQaListActivity(QaListActivity instance) {
    QaListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaListActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaDetailActivity injectQaDetailActivity(QaDetailActivity instance) {
    QaDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaDetailActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaReplyActivity injectQaReplyActivity(QaReplyActivity instance) {
    QaReplyActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaReplyActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaAnswerDetailActivity injectQaAnswerDetailActivity(QaAnswerDetailActivity instance) {
    QaAnswerDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaAnswerDetailActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  private QaTagActivity injectQaTagActivity(QaTagActivity instance) {
    QaTagActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    QaTagActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The meet screens here and in the next two methods get the shared session and net manager only.
   */
  private MeetMainActivity injectMeetMainActivity(MeetMainActivity instance) {
    MeetMainActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MeetMainActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MeetMainTeacherTimeActivity injectMeetMainTeacherTimeActivity(
      MeetMainTeacherTimeActivity instance) {
    MeetMainTeacherTimeActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    MeetMainTeacherTimeActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  private MeetMainTimeTeacherActivity injectMeetMainTimeTeacherActivity(
      MeetMainTimeTeacherActivity instance) {
    MeetMainTimeTeacherActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    MeetMainTimeTeacherActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session only; FileDisplayActivity receives no net manager or presenter.
   */
  private FileDisplayActivity injectFileDisplayActivity(FileDisplayActivity instance) {
    FileDisplayActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Net manager and session first, then a ShowPresenter that is new for this call and not shared
   * with GuideActivity or SchoolScanLoginActivity.
   */
  private ShowActivity injectShowActivity(ShowActivity instance) {
    ShowActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    ShowActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    ShowActivity_MembersInjector.injectMPresenter(instance, getShowPresenter());
    return instance;
  }

  /**
   * GuideActivity receives only a new ShowPresenter, with no session or net manager set directly
   * on it.
   */
  private GuideActivity injectGuideActivity(GuideActivity instance) {
    GuideActivity_MembersInjector.injectMPresenter(instance, getShowPresenter());
    return instance;
  }

  /**
   * Two shared managers only, set net manager first.
   */
  private CaptureActivity injectCaptureActivity(CaptureActivity instance) {
    CaptureActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    CaptureActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The presenter is set before the managers. Since getSettingPresenter builds it from the same
   * cached singletons, the activity's presenter and its own members point at the same NetManager
   * and DaoSession.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    SettingActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    SettingActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Each call builds its own RegisterPressenter, so a login screen and a registration screen never
   * share presenter state.
   */
  private LoginNewActivity injectLoginNewActivity(LoginNewActivity instance) {
    LoginNewActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    LoginNewActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    LoginNewActivity_MembersInjector.injectMPresenter(instance, getRegisterPressenter());
    return instance;
  }

  /**
   * The learning-code screens here and below get only the two shared managers.
   */
  private LeaningCodeActivity injectLeaningCodeActivity(LeaningCodeActivity instance) {
    LeaningCodeActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    LeaningCodeActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private LeaningCodeListActivity injectLeaningCodeListActivity(LeaningCodeListActivity instance) {
    LeaningCodeListActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    LeaningCodeListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private ModifyPWdActivity injectModifyPWdActivity(ModifyPWdActivity instance) {
    ModifyPWdActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    ModifyPWdActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
    FavoriteActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    FavoriteActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private MyTimeTableActivity injectMyTimeTableActivity(MyTimeTableActivity instance) {
    MyTimeTableActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyTimeTableActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session only; no net manager or presenter is supplied.
   */
  private MyCoursePackageActivity injectMyCoursePackageActivity(
      MyCoursePackageActivity instance) {
    MyCoursePackageActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Session and net manager; unlike the detail screens that follow, no CoursePackagePresenter.
   */
  private CoursePackageActivity injectCoursePackageActivity(CoursePackageActivity instance) {
    CoursePackageActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CoursePackageActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Both managers plus a new CoursePackagePresenter, which itself holds the same shared net
   * manager.
   */
  private CoursePackageDetailActivity injectCoursePackageDetailActivity(
      CoursePackageDetailActivity instance) {
    CoursePackageDetailActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    CoursePackageDetailActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    CoursePackageDetailActivity_MembersInjector.injectMPresenter(
        instance, getCoursePackagePresenter());
    return instance;
  }

  /**
   * The presenter and session are set, but the net manager is not. This mode-two screen reaches
   * the network only through its presenter, unlike the other detail screen.
   */
  private CoursePackageDetailActivityModeTwo injectCoursePackageDetailActivityModeTwo(
      CoursePackageDetailActivityModeTwo instance) {
    CoursePackageDetailActivityModeTwo_MembersInjector.injectMPresenter(
        instance, getCoursePackagePresenter());
    CoursePackageDetailActivityModeTwo_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * The presenter member here is set through injectPresenter rather than injectMPresenter; its
   * presenter is a new OrderDetailPresenter each time.
   */
  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    OrderDetailActivity_MembersInjector.injectPresenter(instance, getOrderDetailPresenter());
    OrderDetailActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    OrderDetailActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The only activity given the CourseManager directly. Its first get() may construct the manager
   * and, through that, the context, net and session singletons.
   */
  private CourseClassifyActivity injectCourseClassifyActivity(
      CourseClassifyActivity instance) {
    CourseClassifyActivity_MembersInjector.injectMCourseManager(
        instance, provideCourseManagerProvider.get());
    CourseClassifyActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    CourseClassifyActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Shared session and net manager; no course manager, unlike CourseClassifyActivity.
   */
  private CourseSearchActivity injectCourseSearchActivity(CourseSearchActivity instance) {
    CourseSearchActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CourseSearchActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Net manager, then session, both cached.
   */
  private NewsActivity injectNewsActivity(NewsActivity instance) {
    NewsActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    NewsActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Plain two-member injection, matching CoursePackageActivity.
   */
  private CoursePackageSearchActivity injectCoursePackageSearchActivity(
      CoursePackageSearchActivity instance) {
    CoursePackageSearchActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    CoursePackageSearchActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Net manager only; no session is written to this activity.
   */
  private PayNewActivity injectPayNewActivity(PayNewActivity instance) {
    PayNewActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The money screens here through MoneyRechargeActivity each get the net manager and session
   * pair.
   */
  private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
    MyCouponActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    MyCouponActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private MyPointsActivity injectMyPointsActivity(MyPointsActivity instance) {
    MyPointsActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    MyPointsActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private MyMoneyActivity injectMyMoneyActivity(MyMoneyActivity instance) {
    MyMoneyActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    MyMoneyActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  private MoneyRechargeActivity injectMoneyRechargeActivity(MoneyRechargeActivity instance) {
    MoneyRechargeActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    MoneyRechargeActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Net manager only, like PayNewActivity.
   */
  private PayStep1Activity injectPayStep1Activity(PayStep1Activity instance) {
    PayStep1Activity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Net manager only; neither comment screen receives the session.
   */
  private PushCommentsActivity injectPushCommentsActivity(PushCommentsActivity instance) {
    PushCommentsActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private CourseCommentsActivity injectCourseCommentsActivity(CourseCommentsActivity instance) {
    CourseCommentsActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session and a new PhoneChangePresenter; no net manager, since that presenter is built from the
   * session alone.
   */
  private PhoneChangeActivity injectPhoneChangeActivity(PhoneChangeActivity instance) {
    PhoneChangeActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    PhoneChangeActivity_MembersInjector.injectMPresenter(instance, getPhoneChangePresenter());
    return instance;
  }

  /**
   * CourseActivityComponentImpl sets the same two members from the same providers, so either path
   * leaves the activity in the same state.
   */
  private CourseActivity injectCourseActivity(CourseActivity instance) {
    CourseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    CourseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Session and net manager only.
   */
  private HomeMode5CourseOrCoursePkActivity injectHomeMode5CourseOrCoursePkActivity(
      HomeMode5CourseOrCoursePkActivity instance) {
    HomeMode5CourseOrCoursePkActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    HomeMode5CourseOrCoursePkActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The two cache screens here and below get the shared pair and nothing built per call.
   */
  private CourseDownLoadActivity injectCourseDownLoadActivity(CourseDownLoadActivity instance) {
    CourseDownLoadActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    CourseDownLoadActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  private CacheManageActivity2 injectCacheManageActivity2(CacheManageActivity2 instance) {
    CacheManageActivity2_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CacheManageActivity2_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The member set through injectMNetManager here receives the NetTikuManager singleton, not the
   * NetManager. YdTk2ExamRecordActivity below is wired the same way, while YdTk2AnswerCardActivity
   * gets the plain NetManager.
   */
  private YdTk2MyExamActivity injectYdTk2MyExamActivity(YdTk2MyExamActivity instance) {
    YdTk2MyExamActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    YdTk2MyExamActivity_MembersInjector.injectMNetManager(
        instance, provideNetTikuManagerProvider.get());
    return instance;
  }

  /**
   * Session, plus the tiku manager through the net-manager injector, matching YdTk2MyExamActivity.
   */
  private YdTk2ExamRecordActivity injectYdTk2ExamRecordActivity(
      YdTk2ExamRecordActivity instance) {
    YdTk2ExamRecordActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    YdTk2ExamRecordActivity_MembersInjector.injectMNetManager(
        instance, provideNetTikuManagerProvider.get());
    return instance;
  }

  /**
   * Session only; no network manager of either kind is supplied.
   */
  private YdTk2ExamPayActivity injectYdTk2ExamPayActivity(YdTk2ExamPayActivity instance) {
    YdTk2ExamPayActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Unlike the exam record and my-exam screens, this one receives the plain NetManager.
   */
  private YdTk2AnswerCardActivity injectYdTk2AnswerCardActivity(
      YdTk2AnswerCardActivity instance) {
    YdTk2AnswerCardActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    YdTk2AnswerCardActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Receives only the tiku manager, through injectNetTikuManager; no session is set.
   */
  private YdTk2OptionConfigActivity injectYdTk2OptionConfigActivity(
      YdTk2OptionConfigActivity instance) {
    YdTk2OptionConfigActivity_MembersInjector.injectNetTikuManager(
        instance, provideNetTikuManagerProvider.get());
    return instance;
  }

  /**
   * A new PerfectInfoPresenter first, then the shared session and net manager.
   */
  private PerfectInfoOldActivity injectPerfectInfoOldActivity(PerfectInfoOldActivity instance) {
    PerfectInfoOldActivity_MembersInjector.injectMPresenter(instance, getPerfectInfoPresenter());
    PerfectInfoOldActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    PerfectInfoOldActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The presenter goes in through injectMpPersenter; it is a new BasicInfoPresenter per call.
   */
  private BasicInfoActivity injectBasicInfoActivity(BasicInfoActivity instance) {
    BasicInfoActivity_MembersInjector.injectMpPersenter(instance, getBasicInfoPresenter());
    BasicInfoActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    BasicInfoActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * ContactInfoPresenter is built with its no-argument constructor, so it receives none of the
   * shared managers, and this activity gets no other member.
   */
  private ContactInfoActivity injectContactInfoActivity(ContactInfoActivity instance) {
    ContactInfoActivity_MembersInjector.injectMPresenter(instance, new ContactInfoPresenter());
    return instance;
  }

  /**
   * A new OtherInfoPresenter plus the two shared managers.
   */
  private OtherInfoActivity injectOtherInfoActivity(OtherInfoActivity instance) {
    OtherInfoActivity_MembersInjector.injectMPresenter(instance, getOtherInfoPresenter());
    OtherInfoActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    OtherInfoActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Two shared managers, no presenter.
   */
  private ChangeIphoneInfoActivity injectChangeIphoneInfoActivity(
      ChangeIphoneInfoActivity instance) {
    ChangeIphoneInfoActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    ChangeIphoneInfoActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * A new ModifyUserInfoPresenter built through its factory, then the shared session and net
   * manager.
   */
  private ModifyUserInfoActivity injectModifyUserInfoActivity(ModifyUserInfoActivity instance) {
    ModifyUserInfoActivity_MembersInjector.injectMPresenter(instance, getModifyUserInfoPresenter());
    ModifyUserInfoActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    ModifyUserInfoActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Presenter through injectPresenter, then the shared session and net manager.
   */
  private ReplayCacheManageActivity injectReplayCacheManageActivity(
      ReplayCacheManageActivity instance) {
    ReplayCacheManageActivity_MembersInjector.injectPresenter(
        instance, getReplayCacheManagePresenter());
    ReplayCacheManageActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    ReplayCacheManageActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Net manager and session only; no presenter, unlike the replay cache screen.
   */
  private ReplayCourseDownLoadActivity injectReplayCourseDownLoadActivity(
      ReplayCourseDownLoadActivity instance) {
    ReplayCourseDownLoadActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    ReplayCourseDownLoadActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Shared session and net manager only.
   */
  private MyNewOrderActivity injectMyNewOrderActivity(MyNewOrderActivity instance) {
    MyNewOrderActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyNewOrderActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * The net manager and a new presenter are set, with no session member. The presenter does hold
   * the session, having been built from both singletons.
   */
  private MyHomeWorkDetailActivity injectMyHomeWorkDetailActivity(
      MyHomeWorkDetailActivity instance) {
    MyHomeWorkDetailActivity_MembersInjector.injectMNetManager(
        instance, provideNetManagerProvider.get());
    MyHomeWorkDetailActivity_MembersInjector.injectPresenter(
        instance, getMyHomeWorkDetailPresenter());
    return instance;
  }

  /**
   * The invite screens here and below get only the shared pair.
   */
  private MyInviteCodeActivity injectMyInviteCodeActivity(MyInviteCodeActivity instance) {
    MyInviteCodeActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyInviteCodeActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  private MyInviteListActivity injectMyInviteListActivity(MyInviteListActivity instance) {
    MyInviteListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    MyInviteListActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Only a no-argument MyWorkToExaminationPresenter, so neither shared manager is passed in
   * through this component.
   */
  private MyWorkToExaminationDetailActivity injectMyWorkToExaminationDetailActivity(
      MyWorkToExaminationDetailActivity instance) {
    MyWorkToExaminationDetailActivity_MembersInjector.injectPresenter(
        instance, new MyWorkToExaminationPresenter());
    return instance;
  }

  /**
   * The net manager member is set through injectNetManager, not injectMNetManager, alongside the
   * session.
   */
  private CityListSelectActivity injectCityListSelectActivity(CityListSelectActivity instance) {
    CityListSelectActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    CityListSelectActivity_MembersInjector.injectNetManager(instance, provideNetManagerProvider.get());
    return instance;
  }

  /**
   * Session only.
   */
  private SearchBranchSchoolActivity injectSearchBranchSchoolActivity(
      SearchBranchSchoolActivity instance) {
    SearchBranchSchoolActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * A new no-argument ExaminationListPresenter plus the session; no net manager.
   */
  private ExaminationListActivity injectExaminationListActivity(ExaminationListActivity instance) {
    ExaminationListActivity_MembersInjector.injectMPresenter(instance, new ExaminationListPresenter());
    ExaminationListActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
    return instance;
  }

  /**
   * Only a new no-argument presenter; no shared manager is written.
   */
  private IndependenceExaminationListActivity injectIndependenceExaminationListActivity(
      IndependenceExaminationListActivity instance) {
    IndependenceExaminationListActivity_MembersInjector.injectMPresenter(
        instance, new IndependenceExaminationListPresenter());
    return instance;
  }

  /**
   * Only a new no-argument ExaminationDetailListPresenter.
   */
  private ExaminationActivity injectExaminationActivity(ExaminationActivity instance) {
    ExaminationActivity_MembersInjector.injectMPresenter(instance, new ExaminationDetailListPresenter());
    return instance;
  }

  /**
   * Only a new no-argument presenter, set through injectPresenter.
   */
  private ExaminationSelectRegionActivity injectExaminationSelectRegionActivity(
      ExaminationSelectRegionActivity instance) {
    ExaminationSelectRegionActivity_MembersInjector.injectPresenter(
        instance, new ExaminationSelectRegionPresenter());
    return instance;
  }

  /**
   * Session only; no net manager or presenter.
   */
  private FaceAuthenticationIDActivity injectFaceAuthenticationIDActivity(
      FaceAuthenticationIDActivity instance) {
    FaceAuthenticationIDActivity_MembersInjector.injectMDaoSession(
        instance, provideSessionProvider.get());
    return instance;
  }

  @Override
  public void inject(NewsDetailActivity activity) {}

  @Override
  public void inject(SplashActivity activity) {}

  @Override
  public void inject(MsgDetailActivity activity) {}

  @Override
  public void inject(MyMsgActivity activity) {}

  /**
   * The three examination info screens are also no-ops, unlike the examination screens in the
   * newexamination package, which do receive presenters.
   */
  @Override
  public void inject(ExaminationInfoActivity activity) {}

  @Override
  public void inject(ExaminationInfoDetailActivity activity) {}

  @Override
  public void inject(ExaminationInfoListActivity activity) {}

  @Override
  public void inject(PointsExplanationActivity activity) {}

  /**
   * No-op for the daily practice screen; it gets no tiku manager, unlike the exam record screens.
   */
  @Override
  public void inject(YdTk2DailyPractivce practivce) {}

  @Override
  public void inject(YdTk2TopicActivity activity) {}

  @Override
  public void inject(YdTk2ExamIntroduceActivity activity) {}

  /**
   * Last no-op overload; adding real injection for any of these screens means adding a private
   * inject method like those above.
   */
  @Override
  public void inject(YdTk2ExamResultActivity activity) {}

  /**
   * Collects an optional AppModule. Without one, build falls back to a default module, so create()
   * and builder().build() behave the same.
   */
  public static final class Builder {
    /**
     * Stays null until appModule is called; build replaces a null with a default AppModule.
     */
    private AppModule appModule;

    /**
     * Private so only builder() and create() can construct it.
     */
    private Builder() {}

    /**
     * Rejects null with a NullPointerException from checkNotNull. Calling it twice keeps the last
     * module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Can be called more than once, and each call yields a new component with its own singletons.
     * After the first call without a module, the default AppModule it created stays stored, so a
     * second build reuses that same module instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * Inner, non-static class, so its members read the enclosing component's provider fields
   * directly. It keeps no state of its own and drops the module it is given.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    private MainActivityComponentImpl(MainActivityModule mainActivityModuleParam) {}

    /**
     * Returns a new HomeComponentImpl each call. Each one caches its own HomePresenter, so two
     * home components never share a presenter.
     */
    @Override
    public HomeComponent plus(HomeModule homeModule) {
      Preconditions.checkNotNull(homeModule);
      return new HomeComponentImpl(homeModule);
    }

    /**
     * Returns a new CourseComponentImpl with its own cached presenter and adapters; the null check
     * throws before any construction.
     */
    @Override
    public CourseComponent plus(CourseModule courseModule) {
      Preconditions.checkNotNull(courseModule);
      return new CourseComponentImpl(courseModule);
    }

    /**
     * Returns a new UserComponentImpl. Its presenter and fragment are cached per component, not
     * shared across calls.
     */
    @Override
    public UserComponent plus(UserModule userModule) {
      Preconditions.checkNotNull(userModule);
      return new UserComponentImpl(userModule);
    }

    /**
     * MainActivity is injectable only through this subcomponent, not through the top-level
     * component.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the outer component's cached session and net manager, so MainActivity shares them with
     * every other injected screen.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
      MainActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
      return instance;
    }

    /**
     * Adds user-page bindings on top of the outer singletons. The presenter and fragment providers
     * live on this instance, so they last only as long as the component is held.
     */
    private final class UserComponentImpl implements UserComponent {
      /**
       * Cached per UserComponentImpl. Its factory captures the outer session provider, so the
       * presenter holds the app-wide DaoSession.
       */
      private Provider<UserPresenter> providePresenterProvider;

      /**
       * Cached fragment from UserModule; every adapter from provideAdapter wraps this one object.
       */
      private Provider<UserBaseFragment> provideFragmentProvider;

      private UserComponentImpl(UserModule userModuleParam) {

        initialize(userModuleParam);
      }

      /**
       * The two providers do not depend on each other, so their order here does not matter; both
       * are set before any method can run.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final UserModule userModuleParam) {

        this.providePresenterProvider =
            DoubleCheck.provider(
                UserModule_ProvidePresenterFactory.create(userModuleParam, provideSessionProvider));

        this.provideFragmentProvider =
            DoubleCheck.provider(UserModule_ProvideFragmentFactory.create(userModuleParam));
      }

      /**
       * Returns a new UserGridAdapter on each call. For example, two calls give two adapters that
       * wrap the same cached UserBaseFragment.
       */
      @Override
      public UserGridAdapter provideAdapter() {
        return new UserGridAdapter(provideFragmentProvider.get());
      }

      @Override
      public void inject(UserBaseFragment userBaseFragment) {
        injectUserBaseFragment(userBaseFragment);
      }

      /**
       * Session and net manager come from the outer component, while the presenter is this
       * subcomponent's cached one. Injecting several fragments through the same UserComponentImpl
       * gives them all one UserPresenter.
       */
      private UserBaseFragment injectUserBaseFragment(UserBaseFragment instance) {
        UserBaseFragment_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
        UserBaseFragment_MembersInjector.injectMUserPresenter(instance, providePresenterProvider.get());
        UserBaseFragment_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
        return instance;
      }
    }

    /**
     * Adds the home presenter binding. Everything else a home fragment receives comes from the
     * outer component.
     */
    private final class HomeComponentImpl implements HomeComponent {
      /**
       * Cached per HomeComponentImpl; repeated injections through the same component share it.
       */
      private Provider<HomePresenter> providePresenterProvider;

      private HomeComponentImpl(HomeModule homeModuleParam) {

        initialize(homeModuleParam);
      }

      /**
       * Captures three outer providers. On the first get(), the presenter factory pulls the course
       * manager, session and home manager, which may in turn build the context and net manager on
       * first use.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final HomeModule homeModuleParam) {

        this.providePresenterProvider =
            DoubleCheck.provider(
                HomeModule_ProvidePresenterFactory.create(
                    homeModuleParam,
                        provideCourseManagerProvider,
                        provideSessionProvider,
                        provideHomeManagerProvider));
      }

      @Override
      public void inject(HomeBaseFragment baseFragment) {
        injectHomeBaseFragment(baseFragment);
      }

      /**
       * The presenter is set first, then the outer session and net manager; all three are cached,
       * so the order is not significant.
       */
      private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment instance) {
        HomeBaseFragment_MembersInjector.injectMHomePresenter(instance, providePresenterProvider.get());
        HomeBaseFragment_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
        HomeBaseFragment_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
        return instance;
      }
    }

    /**
     * Course fragment bindings under the main screen. The presenter and both adapters are cached
     * per instance of this class.
     */
    private final class CourseComponentImpl implements CourseComponent {
      /**
       * Built from the outer course manager and session providers, and cached for this component
       * only.
       */
      private Provider<CoursePresenter> providePresenterProvider;

      /**
       * The two CourseSortAdapter providers come from different module methods and are cached
       * separately, so the sort and course adapters are held apart.
       */
      private Provider<CourseSortAdapter> provideSortAdapterProvider;

      private Provider<CourseSortAdapter> provideCourseAdapterProvider;

      private CourseComponentImpl(CourseModule courseModuleParam) {

        initialize(courseModuleParam);
      }

      /**
       * The three providers are independent of each other, so their order is free; each one
       * captures only the module and, for the presenter, outer providers.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final CourseModule courseModuleParam) {

        this.providePresenterProvider =
            DoubleCheck.provider(
                CourseModule_ProvidePresenterFactory.create(
                    courseModuleParam,
                        provideCourseManagerProvider,
                        provideSessionProvider));

        this.provideSortAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideSortAdapterFactory.create(courseModuleParam));

        this.provideCourseAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideCourseAdapterFactory.create(courseModuleParam));
      }

      /**
       * Returns the cached sort adapter; every call on the same component returns the same object.
       */
      @Override
      public CourseSortAdapter provideSortAdapter() {
        return provideSortAdapterProvider.get();
      }

      /**
       * Returns the cached course adapter, held apart from the sort adapter even though the types
       * match.
       */
      @Override
      public CourseSortAdapter provideCourseAdapter() {
        return provideCourseAdapterProvider.get();
      }

      @Override
      public void inject(CourseFragment courseFragment) {
        injectCourseFragment(courseFragment);
      }

      /**
       * Only the presenter is written. A CourseFragment receives no session or net manager through
       * this component.
       */
      private CourseFragment injectCourseFragment(CourseFragment instance) {
        CourseFragment_MembersInjector.injectMCoursePresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Course-screen subcomponent. Like MainActivityComponentImpl, it keeps no state, drops its
   * module and reads the outer providers directly.
   */
  private final class CourseActivityComponentImpl implements CourseActivityComponent {
    private CourseActivityComponentImpl(CourseActivityModule courseActivityModuleParam) {}

    /**
     * Builds this class's own nested CourseComponentImpl, not the one under
     * MainActivityComponentImpl. The two are wired the same way, but presenters and adapters from
     * them are never shared.
     */
    @Override
    public CourseComponent plus(CourseModule courseModule) {
      Preconditions.checkNotNull(courseModule);
      return new CourseComponentImpl(courseModule);
    }

    /**
     * Gives CourseActivity the same members as the top-level inject overload, through this
     * subcomponent's own private copy.
     */
    @Override
    public void inject(CourseActivity activity) {
      injectCourseActivity(activity);
    }

    private CourseActivity injectCourseActivity(CourseActivity instance) {
      CourseActivity_MembersInjector.injectMNetManager(instance, provideNetManagerProvider.get());
      CourseActivity_MembersInjector.injectMDaoSession(instance, provideSessionProvider.get());
      return instance;
    }

    /**
     * Same wiring as the course component under the main screen. Each instance caches its own
     * presenter and two adapters.
     */
    private final class CourseComponentImpl implements CourseComponent {
      private Provider<CoursePresenter> providePresenterProvider;

      private Provider<CourseSortAdapter> provideSortAdapterProvider;

      private Provider<CourseSortAdapter> provideCourseAdapterProvider;

      private CourseComponentImpl(CourseModule courseModuleParam) {

        initialize(courseModuleParam);
      }

      /**
       * Mirrors the other CourseComponentImpl: a presenter from the outer course manager and
       * session, then two independent adapter providers.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final CourseModule courseModuleParam) {

        this.providePresenterProvider =
            DoubleCheck.provider(
                CourseModule_ProvidePresenterFactory.create(
                    courseModuleParam,
                        provideCourseManagerProvider,
                        provideSessionProvider));

        this.provideSortAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideSortAdapterFactory.create(courseModuleParam));

        this.provideCourseAdapterProvider =
            DoubleCheck.provider(CourseModule_ProvideCourseAdapterFactory.create(courseModuleParam));
      }

      /**
       * Cached per component; repeated calls return one object.
       */
      @Override
      public CourseSortAdapter provideSortAdapter() {
        return provideSortAdapterProvider.get();
      }

      /**
       * Cached separately from the sort adapter.
       */
      @Override
      public CourseSortAdapter provideCourseAdapter() {
        return provideCourseAdapterProvider.get();
      }

      @Override
      public void inject(CourseFragment courseFragment) {
        injectCourseFragment(courseFragment);
      }

      /**
       * Writes only the cached presenter, matching the main-screen course component, so a fragment
       * injected either way ends with the same kind of member set.
       */
      private CourseFragment injectCourseFragment(CourseFragment instance) {
        CourseFragment_MembersInjector.injectMCoursePresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }
  }
}
