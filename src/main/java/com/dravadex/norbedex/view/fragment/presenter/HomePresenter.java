/*
 * Presenter behind the home fragment: it loads the home page from the server, turns the result
 * into course sections and top-menu tabs, and sends taps on banners and tabs to course lists,
 * course packages, browsers or other routed screens. It holds the fragment, the fragment's
 * MainActivity and a greenDAO session, and reads local tables for category, config and course
 * lookups. Network callbacks check the islive flag, which destroy clears, before they touch the
 * fragment. Switching school through getFootNew chains a menu-bar request into getCommonConfig,
 * which then restarts the main activity so the whole UI reloads for the new school.
 */
package com.dravadex.norbedex.view.fragment.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.data.HomePageManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.helper.icon.IconManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.MainPageResponse;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.CycleBean;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.event.CourseListChangedEvent;
import com.norbedex.edu.view.event.CoursePkListChangedEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.CommonConfig;
import com.dravadex.norbedex.database.bean.Course;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.bean.TikuTopicConfig;
import com.dravadex.norbedex.database.dao.CourseDao;
import com.dravadex.norbedex.database.dao.CourseListDao;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter {

    private final String TAG = getClass().getSimpleName();
    /**
     * Starts true and is set to false only by destroy; the getOnlineData callbacks skip all
     * fragment and toast work once it is false, so a response that arrives after the fragment is
     * gone updates nothing.
     */
    private boolean islive = true;

    private HomeBaseFragment mHomeFragment;
    private Context context;
    private CourseManager mCourseManager;
    private DaoSession mDaoSession;
    private HomePageManager mHomePageManager;
    /**
     * Taken from the fragment in the constructor and used for tab lookups, tab switching,
     * resources and the school-switch restart, so the fragment must already be attached to a
     * MainActivity when the presenter is built.
     */
    private MainActivity mainActivity;

    @Inject
    public HomePresenter(HomeBaseFragment mHomeFragment, CourseManager mCourseManager,
                         DaoSession mDaoSession,HomePageManager mHomePageManager) {
        this.mHomeFragment = mHomeFragment;
        this.mCourseManager = mCourseManager;
        this.mDaoSession = mDaoSession;
        this.mHomePageManager = mHomePageManager;
        // The cast fails with a ClassCastException if the host activity is not a MainActivity, and
        // it stores null if the fragment is not yet attached; context is captured at the same
        // moment.
        this.mainActivity = (MainActivity) mHomeFragment.getActivity();
        context = mHomeFragment.getContext();
    }

    /**
     * 判断学员进入题库是否需要登陆
     */
    public static boolean isTikuRequireLogin(DaoSession mDaoSession) {
        // Defaults to requiring login; it becomes false only when the first stored topic config
        // has freeStuTry 1 and nologinTopicFlag 0.
        boolean flag = true;
        try {
            List<TikuTopicConfig> configs = mDaoSession.getTikuTopicConfigDao().loadAll();
            // An empty table makes get(0) throw, which the catch below absorbs, so with no stored
            // config the method returns true.
            TikuTopicConfig config = configs.get(0);
            if (config != null) {
                if (config.getFreeStuTry() == 1 && config.getNologinTopicFlag() == 0) {
                    flag = false;
                }
            }
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
        }
        return flag;
    }

    public void getOnlineData() {
        // The request body carries the session token, user and school ids, plus templateType
        // "index" to pick the home template; REQUEST_FAILED_READ_CACHE lets a failed request fall
        // back to cached data.
        final JsonObject jsonObject = BasicBean.newInstanceIncludeMore(mHomeFragment.getContext());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("templateType", "index");
        NetManager.getApiData("company/indexNew", jsonObject, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mHomeFragment, false) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                // The body is parsed before the islive check, so parsing runs even after destroy;
                // only the fragment update and the toast are skipped.
                MainPageResponse mainPageResponse = JsonUtil.json2Bean(t.body(), new TypeToken<MainPageResponse>() {
                });
                if(islive){
                    // A flag of 0 means success and hands the page bean to the fragment; any other
                    // flag shows the server message instead.
                    if (mainPageResponse.getFlag() == 0) {
                        mHomeFragment.setData(mainPageResponse.getData());
                    } else {
                        YDToastUtil.show(mainPageResponse.getMsg());
                    }
                }
            }

            @Override
            protected void onHandleError(Throwable error) {
                if(islive) {
                    // On error the pull-to-refresh indicator is stopped here and a "data error"
                    // toast is shown, because the success path only stops it from
                    // onHandleComplete.
                    mHomeFragment.refreshComplete();
                    YDToastUtil.show("数据错误");
                }
            }

            @Override
            protected void onHandleComplete() {
                if(islive)
                    mHomeFragment.refreshComplete();
            }
        });
    }

    public void destroy() {
        // Call from the fragment's teardown so pending getOnlineData callbacks stop updating the
        // view; toYzcVR, getFootNew and getCommonConfig callbacks do not check this flag.
        islive = false;
    }

    public void selectBannerJump(CycleBean cycleBean) {

        // A null banner or an empty cycleType does nothing; a cycleType outside the listed cases
        // also falls through the switch with no action.
        if(CheckUtil.isNotEmpty(cycleBean)&&CheckUtil.isNotEmpty(cycleBean.getCycleType())){

            String cycleType = cycleBean.getCycleType();
                //跳转类型(1 分类， 2 子分类, 3 单个课程 ,4 课程包, 5 课程包分类, 6 链接,7 培优计划)
            switch (cycleType) {
                case "1":
                    // Type 1 treats the banner id as a parent category and jumps only when local
                    // categories list it as their parent, so a category with no children leaves
                    // the tap unanswered.
                    List<CourseList> list = mDaoSession.getCourseListDao().queryBuilder()
                            .where(CourseListDao.Properties.ParentId.eq(cycleBean.getId())).list();
                    if(list != null && list.size() != 0) {
                        // The course fragment reads this static field when it shows; -1 with the
                        // "All" label selects every child under the banner's category.
                        CourseFragment.mCourseTypeBean = new CourseTypeBean(-1L, "全部", cycleBean.getId());
                        jumpCourseListPart();
                    }
                    break;
                case "2":
                    // Type 2 treats the banner id as a subcategory primary key; a missing row
                    // means no jump.
                    CourseList courseList = mDaoSession.getCourseListDao().load((long) cycleBean.getId());
                    if(courseList != null) {
                        CourseFragment.mCourseTypeBean = new CourseTypeBean(courseList.getId(), courseList.getItemName(), courseList.getParentId());
                        jumpCourseListPart();
                    }
                    break;
                case "3":
                    ModeController.startCourseDetailActivity(cycleBean.getId());
                    break;
                case "4":
                    ModeController.startCoursePackageActivity(context, cycleBean.getId());
                    break;
                case "5":
                    // Type 5 opens the course-package screen through the green channel, passing
                    // the page title and the banner's category code rather than an id.
                    Postcard command = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CoursePackageActivity");
                    command.withString("homeTabTitle",mainActivity.getResources().getString(R.string.coursepackage));
                    command.withString("categoryCode", cycleBean.getCategoryCode());
                    command.navigation();
                    break;
                case "6":
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri;
                    if(!cycleBean.getClickUrl().startsWith("http://") && !cycleBean.getClickUrl().startsWith("https://")){
                        uri = Uri.parse("http://" + cycleBean.getClickUrl());
                    }else{
                        uri = Uri.parse(cycleBean.getClickUrl());
                    }
                    intent.setData(uri);
                    // resolveActivity guards against devices with no browser; without it
                    // startActivity would throw, so a "no matching app" toast is shown instead.
                    if(intent.resolveActivity(context.getPackageManager()) != null){
                        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    }else {
                        YDToastUtil.showStringToast(context, "没有匹配的程序");
                    }
                    break;
                case "7":
                    ModeController.startTrainingPlanDetailActivity(cycleBean.getId());
                    break;
            }
        }


    }

    /**
     * Builds a header row followed by numbered course rows for one block of the home page; type
     * must be "recommod", "hot", "vipCourse" or "course", and any other value or an empty source
     * list yields an empty list.
     */
    public List<CourseBeanSection> getSectionListByType(MainPageBean mainPageBean, SysConfigService serviceBean, String type,String headString) {
        ArrayList<CourseBean> recomCourse = mainPageBean.getRecomCourse();
        ArrayList<CourseBean> hotCourse = mainPageBean.getHotCourse();
        ArrayList<CourseBean> vipCourse = mainPageBean.getVipCourse();
        ArrayList<CourseBean> course = mainPageBean.getCourse();
        // serviceMember 系统配置会员功能开关
        if (CheckUtil.isNotEmpty(serviceBean)) {
            // A serviceMember of exactly 0 hides the member block; null or any other value keeps
            // the server list.
            if (serviceBean.getServiceMember() != null && serviceBean.getServiceMember() == 0) {
                vipCourse = new ArrayList<>();
            }
        }

        List<CourseBeanSection> list  = new ArrayList<CourseBeanSection>();
        if(type.equals("recommod")){
            if(!CheckUtil.isEmpty(recomCourse)){
                // The header row uses headString as its title. For example, three recommended
                // courses give four entries: the header, then courses at positions 1, 2 and 3.
                list.add(new CourseBeanSection(true, headString));
                int weizhi = 1;
                for (CourseBean cm : recomCourse) {
                    list.add(new CourseBeanSection(cm, weizhi++));
                }
            }
        }else if(type.equals("hot")){
            if(!CheckUtil.isEmpty(hotCourse)) {
                list.add(new CourseBeanSection(true, headString));
                int weizhi = 1;
                for (CourseBean cm : hotCourse) {
                    list.add(new CourseBeanSection(cm, weizhi++));
                }
            }
        } else if (type.equals("vipCourse")) {
            if (!CheckUtil.isEmpty(vipCourse)) {
                list.add(new CourseBeanSection(true, headString));
                int weizhi = 1;
                for (CourseBean cm : vipCourse) {
                    // The VIP branch alone passes the third true argument, marking these rows as
                    // member courses.
                    list.add(new CourseBeanSection(cm, weizhi++, true));
                }
            }
        }else if(type.equals("course")){
            if(!CheckUtil.isEmpty(course)) {
                list.add(new CourseBeanSection(true, headString));
                int weizhi = 1;
                for (CourseBean cm : course) {
                    list.add(new CourseBeanSection(cm, weizhi++));
                }
            }
        }

        return list;
    }

    /**
     * Returns the same list that getSectionListByType would number, with no header, or null when
     * the type is unknown, the list is empty, or the member block is switched off.
     */
    public List<CourseBean> getCourseListByType(MainPageBean mainPageBean, SysConfigService serviceBean,String type,String headString) {
        ArrayList<CourseBean> recomCourse = mainPageBean.getRecomCourse();
        ArrayList<CourseBean> hotCourse = mainPageBean.getHotCourse();
        ArrayList<CourseBean> vipCourse = mainPageBean.getVipCourse();
        ArrayList<CourseBean> course = mainPageBean.getCourse();
        // serviceMember 系统配置会员功能开关
        if (CheckUtil.isNotEmpty(serviceBean)) {
            if (serviceBean.getServiceMember() != null && serviceBean.getServiceMember() == 0) {
                // With serviceMember 0 this empty list makes the vipCourse branch fall through to
                // the null return.
                vipCourse = new ArrayList<>();
            }
        }
        if(type.equals("recommod")){
            if(!CheckUtil.isEmpty(recomCourse)){
                return recomCourse;
            }
        }else if(type.equals("hot")){
            if(!CheckUtil.isEmpty(hotCourse)) {
                return hotCourse;
            }
        }else if (type.equals("vipCourse")) {
            if (!CheckUtil.isEmpty(vipCourse)) {
                return vipCourse;
            }
        }else if(type.equals("course")){
            if(!CheckUtil.isEmpty(course)) {
                return course;
            }
        }
        return null;
    }

    /**
     * Looks up the first local course with the given class type id, or returns null when none is
     * stored.
     */
    private CourseBean hasCourse(int classTypeId){
        QueryBuilder<Course> qb = mDaoSession.getCourseDao().queryBuilder();
        qb.where(CourseDao.Properties.ClassTypeId.eq(classTypeId));
        List<Course> list = qb.list();
        if(list!=null && list.size()>0){
            return (CourseBean) list.get(0);
        }
        return null;
    }

    /**
     * 后台配置：1 顶部菜单栏、2 资源分类 、3 课程包、4 H5页面 、5在线资料
     */
    public List<HomeTopTabBean> convertTabList(List<MenuBarBean> menuBarBeans, SysConfigService serviceBean, ThemeModeEnum tme) {
        // Each menu entry becomes a tab; entries whose icon resolves to -1 are dropped, and the
        // order of the input is kept.
        List<HomeTopTabBean> list = new ArrayList<>();
        if(CheckUtil.isNotEmpty(menuBarBeans)){
            for(MenuBarBean bean:menuBarBeans){
                int navbarType = bean.getNavBarType();
                HomeTopTabBean homeTopTabBean = HomeTopTabBean.newInstance(bean);
                // Page code 8 is added only when serviceTeacher is 1; otherwise it is skipped
                // before any icon is resolved.
                if(bean.getPageCode() == 8){        // 名师
                    if(CheckUtil.isNotEmpty(serviceBean) && serviceBean.getServiceTeacher() != null && serviceBean.getServiceTeacher() == 1){
                        setLocalRes(homeTopTabBean, serviceBean, tme, navbarType);
                        // The -1 check works because setLocalRes writes -1 for features the
                        // service config leaves off, for example a question-bank tab when
                        // serviceTiKu is 0.
                        if(homeTopTabBean.getImgResId() != -1)
                            list.add(homeTopTabBean);
                    }
                }else{
                    setLocalRes(homeTopTabBean, serviceBean, tme, navbarType);
                    if(homeTopTabBean.getImgResId() != -1)
                        list.add(homeTopTabBean);
                }
            }
        }
        return list;
    }

    /**
     * 设置底部图片，"-1" 表示不显示
     */
    private void setItem(HomeTopTabBean homeTopTabBean, String cdnName, ThemeModeEnum tme) {
        // The string "-1" is the marker setLocalRes passes for a disabled feature; any other name
        // is mapped to a drawable through IconManager.
        String res ="-1";
        if (cdnName.equals(res)) {
            homeTopTabBean.setImgResId(-1);
        } else {
            homeTopTabBean.setImgResId(IconManager.getHomeModeResId(cdnName));
        }
    }

    /**
     * PageCode: 页面编码(1-首页,2-课程,3-题库,4-我的,5-问答,6-公开课,7-课程包,8-名师,9-会员, 10-人才招聘,11-新闻,12-课表,13-独立考试,14-培优计划)
     */
    private void setLocalRes(HomeTopTabBean homeTopTabBean,SysConfigService serviceBean, ThemeModeEnum tme, int navbarType) {
        // Tabs that are not top-menu items (navbarType other than 1) always get the home icon, so
        // convertTabList never drops them.
        if(navbarType != 1){
            homeTopTabBean.setImgResId(R.mipmap.my_home);
        }else{
            // A top-menu item with no service config is marked -1 and so hidden from the tab list.
            if(CheckUtil.isEmpty(serviceBean)){
                homeTopTabBean.setImgResId(-1);
                return;
            }
            switch (homeTopTabBean.getPageCode()){
                case 1:         // 首页
                    homeTopTabBean.setImgResId(R.mipmap.my_home);
                    // The tab position comes from MainActivity's bottom-tab lookup for the same
                    // string resource, which checkTabItemClick later uses to switch tabs.
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.indexPage));
                    break;
                case 2:         // 课程
                    setItem(homeTopTabBean, "home_nav_course", tme);
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.course));
                    // The tag is the string resource that checkTabItemClick compares against to
                    // pick its branch; cases 1, 10 and the default set no tag here.
                    homeTopTabBean.setTag(R.string.course);
                    break;
                case 3:         // 题库
                    Integer serviceTiKu = serviceBean.getServiceTiKu();
                    // Each feature tab follows this pattern: the icon name is used only when the
                    // service flag is exactly 1, otherwise "-1" hides the tab.
                    String cdn_tiku = serviceTiKu != null && serviceTiKu == 1 ? "home_nav_tiku" : "-1";
                    setItem(homeTopTabBean, cdn_tiku, tme);
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.my_tiku));
                    // The router path is the fallback screen opened when MainActivity has no
                    // bottom tab for this tag.
                    homeTopTabBean.setRouterPath("/yd/SubjectListBaseActivity");
                    homeTopTabBean.setTag(R.string.my_tiku);
                    break;
                case 4:         // 我的
                    setItem(homeTopTabBean, "home_nav_mine", tme);
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.my));
                    homeTopTabBean.setTag(R.string.my);
                    break;
                case 5:         // 问答
                    Integer serviceQA = serviceBean.getServiceQA();

                    String cdn_qa = serviceQA != null && serviceQA == 1 ? "home_nav_qa" : "-1";
                    setItem(homeTopTabBean, cdn_qa, tme);
                    homeTopTabBean.setRouterPath("/yd/QaListActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.my_qa));
                    homeTopTabBean.setTag(R.string.my_qa);
                    break;
                case 6:         // 公开课
                    Integer serviceOpenClass = serviceBean.getServiceOpenClass();
                    String cdn_openclass = serviceOpenClass != null && serviceOpenClass == 1 ? "home_nav_open" : "-1";
                    setItem(homeTopTabBean, cdn_openclass, tme);
                    homeTopTabBean.setRouterPath("/yd/OpenCourseListActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.openCourse));
                    homeTopTabBean.setTag(R.string.openCourse);
                    break;
                case 7:         // 课程包
                    Integer serviceClassPackage = serviceBean.getServiceClassPackage();
                    String cdn_ = serviceClassPackage != null && serviceClassPackage == 1 ? "home_nav_pkg" : "-1";
                    setItem(homeTopTabBean, cdn_, tme);
                    homeTopTabBean.setRouterPath("/yd/CoursePackageActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.coursepackage));
                    homeTopTabBean.setTag(R.string.coursepackage);
                    break;
                case 8:         // 名师
                    Integer serviceTeacher = serviceBean.getServiceTeacher();
                    String cdn_teacher = serviceTeacher != null && serviceTeacher == 1 ? "home_nav_teacher" : "-1";
                    setItem(homeTopTabBean, cdn_teacher, tme);
                    homeTopTabBean.setRouterPath("/yd/ftYDFamousTeacherListActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.teacherarea));
                    homeTopTabBean.setTag(R.string.teacherarea);
                    break;
                case 9:         // 会员
                    Integer serviceMember = serviceBean.getServiceMember();
                    Integer serviceMemberPage = serviceBean.getServiceMemberPage();
                    // The member tab needs both serviceMember and serviceMemberPage to be 1;
                    // either being null or another value hides it.
                    boolean en = serviceMember != null && serviceMember == 1
                            && serviceMemberPage != null && serviceMemberPage == 1;
                    String cdn_vip = en ? "home_nav_vip" : "-1";
                    setItem(homeTopTabBean, cdn_vip, tme);
                    homeTopTabBean.setRouterPath("/yd/VipAreaActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.membersarea));
                    homeTopTabBean.setTag(R.string.membersarea);
                    break;
                case 10:
                    setItem(homeTopTabBean, "home_nav_jobs", tme);
                    break;
                case 11:
                    setItem(homeTopTabBean, "home_nav_news", tme);
                    homeTopTabBean.setRouterPath("/yd/NewsActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.news));
                    homeTopTabBean.setTag(R.string.news);
                    break;
                case 12:
                    setItem(homeTopTabBean, "home_nav_syllabus", tme);
                    homeTopTabBean.setTag(R.string.my_timetable);
                    homeTopTabBean.setRouterPath("/yd/MyTimeTableActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.my_timetable));
                    break;
                case 13:        // 独立考试
                    Integer signUpFlag = serviceBean.getSignUpFlag();
                    // Unlike the other features, this tab shows only when signUpFlag equals 2.
                    String nav_exam = signUpFlag != null && signUpFlag == 2 ? "home_nav_dldbk" : "-1";
                    setItem(homeTopTabBean, nav_exam, tme);
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.dldbk));
                    homeTopTabBean.setRouterPath("/yd/IndependenceExaminationListActivity");
                    homeTopTabBean.setTag(R.string.dldbk);
                    // Marking the tab as needing login keeps checkTabItemClick from adding the
                    // green channel, so the router's interceptors run for it.
                    homeTopTabBean.setRequireLogin(true);
                    break;
                case 14:        // 培优计划
                    Integer servicePlan = serviceBean.getServicePlan();
                    String training_plan = servicePlan != null && servicePlan == 1 ? "home_training_plan" : "-1";
                    setItem(homeTopTabBean, training_plan, tme);
                    homeTopTabBean.setRouterPath("/yd/TrainingPlanListActivity");
                    homeTopTabBean.setTabPosition(mainActivity.getTabPosition(R.string.training_plan));
                    homeTopTabBean.setTag(R.string.training_plan);
                    homeTopTabBean.setRequireLogin(true);
                    break;
                default:
                    homeTopTabBean.setImgResId(R.mipmap.my_home);
                    break;
            }
        }
    }

    /**
     * Returns null when itemOneId is 0; when only itemSecondId is 0 it selects "All" under the
     * first-level category, for example (1, 0) gives id -1, parent 1.
     */
    public CourseTypeBean genCourseTypeBean(int itemOneId, int itemSecondId) {
        CourseTypeBean mCourseTypeBean = null;
        if(itemOneId!=0){
            if(itemSecondId==0){
                mCourseTypeBean = new CourseTypeBean(-1L, "全部", itemOneId);
            }else {
                // A nonzero itemSecondId is loaded as a category key; a missing row leaves the
                // result null, which CourseFragment then receives as no filter.
                CourseList courseList = mDaoSession.getCourseListDao().load((long) itemSecondId);
                if(courseList != null) {
                    mCourseTypeBean = new CourseTypeBean(courseList.getId(), courseList.getItemName(), courseList.getParentId());
                }
            }
        }
        return mCourseTypeBean;
    }

    public void checkTabItemClick(HomeTopTabBean homeTopTabBean){
        int navBarType = homeTopTabBean.getNavBarType();
        // navBarType follows the values listed on convertTabList: 1 top menu, 2 resource category,
        // 3 course package, 4 H5 page, 5 online materials; other values do nothing.
        switch (navBarType){
            case 1:         // 顶部菜单
                int tag = homeTopTabBean.getTag();
                if(tag == R.string.course){          // 课程
                    // Clearing the static filter makes the course list show unfiltered when
                    // reached from the top menu.
                    CourseFragment.mCourseTypeBean = null;
                    jumpCourseListPart();
                }else if(tag == R.string.coursepackage){        //课程包
                    jumpCoursePackagePart(homeTopTabBean.getCategoryCode(), 0);
                }else if(tag == R.string.my){
                    // The "mine" tab only switches to an existing bottom tab and never falls back
                    // to a routed screen.
                    if(hasBottomTab(tag)){
                        mainActivity.selectTab(homeTopTabBean.getTabPosition());
                    }else{
                        YDToastUtil.showToast(context, R.string.bar_no_open);
                    }
                }else if(tag == 0){
                    YDToastUtil.showToast(context, R.string.bar_no_open);
                }else{
                    // Other tags prefer an existing bottom tab, then the router path; a tab with
                    // neither does nothing.
                    if(hasBottomTab(tag)){
                        mainActivity.selectTab(homeTopTabBean.getTabPosition());
                    }else if(CheckUtil.isNotEmpty(homeTopTabBean.getRouterPath())){
                        Postcard command = ARouterUtils.getARouterPostcardInstance(homeTopTabBean.getRouterPath());
                        // Tabs not marked as needing login use the green channel to skip router
                        // interceptors.
                        if(!homeTopTabBean.isRequireLogin()){
                            command.greenChannel();
                        }
                        command.withString("homeTabTitle", homeTopTabBean.getName());
                        command.navigation();
                    }
                }
                break;
            case 2:         // 科目分类
                CourseFragment.mCourseTypeBean = genCourseTypeBean(homeTopTabBean.getItemOneId(), homeTopTabBean.getItemSecondId());
                jumpCourseListPart();
                break;
            case 3:         // 课程包
                jumpCoursePackagePart(homeTopTabBean.getCategoryCode(), 0);
                break;
            case 4:
                String url = homeTopTabBean.getUrl();
                // An empty URL ends the tap with no action.
                if(!CheckUtil.isNotEmpty(url)) return;
                // The AV prefix always requests type "VR"; other URLs with the same 11-character
                // prefix send the text after it as the type. Both need a logged-in user, meaning a
                // userId above 0, or the login screen opens.
                if(url.startsWith("yizhichuan/AV")){
                    if(Setting.getInstance().getUserId() > 0)
                        toYzcVR("VR");
                    else
                        ModeController.startLogin(context);
                }else if(url.startsWith("yizhichuan/")){
                    if(Setting.getInstance().getUserId() > 0)
                        toYzcVR(url.substring(11));
                    else
                        ModeController.startLogin(context);
                }else{
                    if(!url.contains("http"))
                        url = "http://" + url;
                    ModeController.toGartaroBrowerActivity(url, true);
                }
                break;
            case 5: //在线资料
                if(Setting.getInstance().getUserId() > 0)
                    toLinkVariableRedirect(homeTopTabBean);
                else
                    ModeController.startLogin(context);
                break;
            default:
                break;
        }
    }

    private void toYzcVR(String type){
        // Requests a token for the given type without caching, then opens the VR browser on the
        // returned redisResult field; a body without that field shows a "data abnormal" toast.
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(mHomeFragment.getContext());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("type", type);
        NetManager.getApiData("yzc/token/generate", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<com.lzy.okgo.model.Response<String>>() {
            @Override
            protected void onHandleSuccess(com.lzy.okgo.model.Response<String> t) {
                String result = t.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ModeController.toGartaroVRBrowerActivity(jsonObject.getString("redisResult"), false);
                } catch (JSONException e) {
                    YDToastUtil.showStringToast(context, "数据异常");
                    e.printStackTrace();
                }
            }
        });


    }

    private void toLinkVariableRedirect(HomeTopTabBean homeTopTabBean){
        if(CheckUtil.isEmpty(homeTopTabBean)) return;
        StringBuffer sb = new StringBuffer();
        // Builds the redirect URL as the API base path, the tab id and the URL-encoded token; for
        // example, tab id 42 ends in linkVariableRedirect/42?token= followed by the encoded token.
        sb.append(UrlList.getApiUrl("base/linkVariableRedirect/"));
        sb.append(homeTopTabBean.getId());
        sb.append("?token=");
        try {
            sb.append(URLEncoder.encode(Setting.getInstance().getToken(), "UTF-8"));
        } catch (Exception e) {}
        // openType 1 opens the URL in an external browser through a chooser; any other value uses
        // the in-app browser.
        if(1 == homeTopTabBean.getOpenType()){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(sb.toString()));
            if(intent.resolveActivity(context.getPackageManager()) != null){
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }else {
                YDToastUtil.showStringToast(context, "没有匹配的程序");
            }
        }else{
            ModeController.toGartaroBrowerActivity(sb.toString(), true);
        }
    }

    private boolean hasBottomTab(int tabTitleId){
        // Bottom tabs are keyed by their title string resource, so this checks whether
        // MainActivity built a tab for that title.
        return mainActivity.getTabMap().containsKey(tabTitleId);
    }

    /**
     * With a course-package bottom tab, the category is handed over through the fragment's static
     * setters and an event, then the tab is selected; without one, a standalone package screen is
     * opened with the same values as extras.
     */
    public void jumpCoursePackagePart(String mCategoryCode, int mCategorieId) {
        if(hasBottomTab(R.string.coursepackage)){
            CoursePackageFragment.setCategoryCode(mCategoryCode);
            CoursePackageFragment.setCategorieId(mCategorieId);
            if (CheckUtil.isNotEmpty(mCategoryCode)) {
                // The event is posted only for a non-empty category code so an already-visible
                // package fragment refreshes; the static setters still run for an empty code.
                EventBus.getDefault().post(new CoursePkListChangedEvent(mCategoryCode));
            }
            mainActivity.selectTab(mainActivity.getTabPosition(R.string.coursepackage));
        }else{
            Postcard command = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CoursePackageActivity");
            command.withString("homeTabTitle", mainActivity.getResources().getString(R.string.coursepackage));
            if (CheckUtil.isNotEmpty(mCategoryCode)) {
                command.withString("categoryCode", mCategoryCode);
            }
            command.withInt("categorieId", mCategorieId);
            command.navigation();
        }
    }

    /**
     * Callers set CourseFragment.mCourseTypeBean before calling; the posted event lets an existing
     * course tab reload with that filter before it is selected.
     */
    public void jumpCourseListPart() {
        if(hasBottomTab(R.string.course)){
            EventBus.getDefault().post(new CourseListChangedEvent());
            mainActivity.selectTab(mainActivity.getTabPosition(R.string.course));
        }else{
            Postcard command = ARouterUtils.getARouterPostcardnByGreenChannelPath("/yd/CourseActivity");
            command.withString("homeTabTitle", mainActivity.getResources().getString(R.string.course));
            command.navigation();
        }
    }

    private boolean isLoginBranchSchool() {
        // Reads only the first stored service config and returns true only when
        // serviceSchoolIndependence is exactly 1; no rows or a null value give false.
        List<SysConfigService> configServices = mDaoSession.getSysConfigServiceDao().loadAll();
        boolean enable = false;
        if (CheckUtil.isNotEmpty(configServices)) {
            Integer serviceSchoolIndependence = configServices.get(0).getServiceSchoolIndependence();
            enable = (serviceSchoolIndependence != null) && (serviceSchoolIndependence == 1);
        }
        return enable;
    }

    public void getFootNew(final School s, Dialog dialog) {
        // Picking the school already in use returns at once, before the dialog is dismissed.
        if(s.getId().intValue() == Setting.getInstance().getSchoolId()) return;
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // The current views are cleared only after the menu bar request returns usable data.
        final JsonObject jsonObject = BasicBean.newInstanceIncludeMore(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", s.getId());
        NetManager.getApiData("company/loadMenuBar", jsonObject)
                .subscribe(new GartaroProgressSubscriber<com.lzy.okgo.model.Response<String>>(mainActivity, false) {
            @Override
            protected void onHandleSuccess(com.lzy.okgo.model.Response<String> t) {
                GartaroApiResult<TemplateStyle> apiResult = JsonUtil.json2Bean(t.body(), new TypeToken<GartaroApiResult<TemplateStyle>>() {
                });
                if(apiResult.getFlag() == 0){
                    if(CheckUtil.isNotEmpty(apiResult.getData())){
                        // Only a successful flag with non-empty menu data reaches this point; a
                        // success flag with empty data changes nothing and shows no message.
                        mainActivity.clearAllView();
                        //重置schoolId再获取
                        Setting.getInstance().setSchoolId(s.getId().intValue());
                        SqlUtil.updateHistoryCompanyInfoSchoolId(mDaoSession, Setting.getInstance().getCompanyId(), s.getId().intValue());
                        // The stored menu and template data are replaced with the new school's
                        // before the activity restarts and reads them.
                        CommonUtil.modifyMenuData(mDaoSession, apiResult.getData());
                        getCommonConfig();
                    }
                }else {
                    YDToastUtil.showStringToast(mainActivity, apiResult.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the common course config for the current school with no cache and, on success,
     * replaces the single stored CommonConfig row.
     */
    void getCommonConfig() {

        HashMap<String, String> jsonObject = new HashMap<>();
        NetTikuManager.getApiData("saas-business/v1/course/template/class/common/config/"+Setting.getInstance().getSchoolId(),
                        jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<com.lzy.okgo.model.Response<String>>() {
            @Override
            protected void onHandleSuccess(com.lzy.okgo.model.Response<String> t) {
                GartaroApiResult<CommonConfig> result = JsonUtil.json2Bean(t.body(), new TypeToken<GartaroApiResult<CommonConfig>>() {});
                if (result.isSuccess()) {
                    CommonConfig commonConfig = result.getData();
                    // Deleting first keeps the table to one row, matching reads that take the
                    // stored config as a whole.
                    mDaoSession.getCommonConfigDao().deleteAll();
                    mDaoSession.getCommonConfigDao().insertInTx(commonConfig);
                }
            }

            @Override
            protected void onHandleError(Throwable error) {

            }

            @Override
            protected void onHandleComplete() {
                // The completion step runs after the config step and relaunches MainActivity
                // through the green channel, so the new school's menus and views are built from
                // scratch.
                super.onHandleComplete();
                ARouterUtils.getARouterPostcardInstance("/yd/MainActivity").greenChannel().navigation();
                // Zero transition animations make the restart look like an in-place refresh, and
                // finish removes the old MainActivity from the back stack.
                mainActivity.overridePendingTransition(0, 0);
                mainActivity.finish();
            }
        });
    }
}
