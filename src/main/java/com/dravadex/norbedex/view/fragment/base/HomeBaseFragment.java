/*
 * Builds the home page from one server response and lets each of five layout subclasses decide how
 * each part looks. The static factory picks the subclass for a theme mode. initView loads the
 * branch-school list and the default school from the local database and registers for bus events,
 * and onDestroy unregisters. setData then fills the header, the carousel and an ordered series of
 * sections, dispatching each section to an abstract show hook. The remaining methods handle
 * navigation from section items and the open-course flow, which checks the login switch, then the
 * class status, then play permission, before handing off to CourseLiveManager.
 */
package com.dravadex.norbedex.view.fragment.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.live.CourseLiveManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CheckLivePermissionBean;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseBeanSection;
import com.norbedex.edu.net.response.bean.CourseItemListBean;
import com.norbedex.edu.net.response.bean.CourseModuleListBean;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.norbedex.edu.net.response.bean.CoursePackageModuleListBean;
import com.norbedex.edu.net.response.bean.CycleBean;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.net.response.bean.MsgCountBean;
import com.norbedex.edu.net.response.bean.NewsListBean;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.net.response.bean.QuestionsBean;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.view.event.ChangeBranchSchoolEvent;
import com.norbedex.edu.view.event.EventGoneDotEvent;
import com.norbedex.edu.view.event.EventShowDotEvent;
import com.norbedex.edu.view.event.HomeSchoolChangEvent;
import com.norbedex.edu.view.event.LoginOutEvent;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.bean.Subject;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TikuTopicConfig;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.home.CityListSelectActivity;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.home.NewsDetailActivity;
import com.dravadex.norbedex.view.activity.presenter.SubjectDetailPresenter;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherBean;
import com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherModeAbsView;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2SubjectDetailActivity;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2SubjectItemActivity;
import com.dravadex.norbedex.view.adapter.BranchSchoolAdapter;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.bean.HomeCouponsListBean;
import com.dravadex.norbedex.view.bean.HomeTopTabBean;
import com.dravadex.norbedex.view.fragment.component.HomeComponent;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeFiveFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeFourFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeOneFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeThreeFragment;
import com.dravadex.norbedex.view.fragment.home.HomeModeTwoFragment;
import com.dravadex.norbedex.view.fragment.module.HomeModule;
import com.dravadex.norbedex.view.fragment.presenter.HomePresenter;
import com.dravadex.norbedex.view.widget.HomeBranchAndSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class HomeBaseFragment extends BaseFragment{

    /**
     * Subclasses reload their data here; the bus handlers for login, logout and school change
     * always call it with true.
     */
    protected abstract void refresh(boolean isPullRefresh);

    /**
     * The school whose id equals the id stored in Setting, or a new School with an empty name when
     * none matches, so later reads of its name never need a null check.
     */
    protected School defaultSchool;
    /**
     * Every row of the local school table; its size decides whether the branch picker is offered,
     * and dialog item positions index straight into it.
     */
    protected List<School> branchSchoolList;
    /**
     * Subclasses may supply this before initView; otherwise initView creates a default one. Its
     * height also places the branch-school dialog just below it.
     */
    protected HomeBranchAndSearchView homeBranchAndSearchView;
    private EventBus mEventBus;
    /**
     * Created on first open and then kept, so later opens reuse the same dialog and only rebuild
     * its content.
     */
    protected Dialog branchSchoolDialog;
    /**
     * Redrawn in onResume so tab state changed on another screen shows up when the page returns.
     */
    protected BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> footTableAdapter;
    /**
     * Only read by showTeachersSection, which does nothing while this is null.
     */
    protected HomeTeacherModeAbsView teacherView;

    /**
     * This and the other injected fields are filled by mHomeComponent.inject in onCreateComponent;
     * mDaoSession has a fallback in initBranchSchool if it is still empty.
     */
    @Inject
    public NetManager mNetManager;

    @Inject
    public HomePresenter mHomePresenter;
    @Inject
    public DaoSession mDaoSession;
    HomeComponent mHomeComponent;
    public int ITEM_COUNT = 3;
    /**
     * Drawables for page dots: index 0 is an unselected dot and index 1 the selected one, as
     * resetIndicator uses them.
     */
    public int[] indicators = new int[]{R.drawable.yd_indicator_normal, R.drawable.yd_indicator_selected};
    /**
     * Called for the TOP_NAV section; the config may be null when the local config table has no
     * rows.
     */
    protected abstract void showTable(SysConfigService sysConfigService);

    /**
     * Called for RECOMM_CLASSPACKAGE with the recommended packages exactly as the response holds
     * them.
     */
    protected abstract void showCoursePackageSection(String name, ArrayList<CoursePackageBean> coursePackageBeans);

    /**
     * Receives only the plan module whose sequence matches the section's position, and is never
     * called for users Setting marks as not valid.
     */
    protected abstract void showPlanListSection(CoursePackageModuleListBean moduleListBean);

    protected abstract void showCoursePackageModuleListSection(CoursePackageModuleListBean moduleListBean);

    protected abstract void showTechnologyFrontierSection(String name, CourseModuleListBean courseModuleListBean);

    /**
     * This and the hooks that follow get the section title from the alias map, which may be null
     * if the alias map lacks the section's type.
     */
    protected abstract void showNewsSection(String name, ArrayList<NewsListBean> newsListBeans);

    protected abstract void showQaSection(String name, ArrayList<QuestionsBean> questionsBeans);

    protected abstract void showTiKuSection(String name, ArrayList<TikuListBean> tikuListBeans);

    protected abstract void showOpenCourseSection(String name, ArrayList<OpenCourseBean> openCourseBeans);

    /**
     * Called for CLASS_TYPE; items are usually opened through jumpToSubject.
     */
    protected abstract void showSubjectSection(String name, ArrayList<CourseItemListBean> courseItemListBeans);

    /**
     * courseType is the marker "recommod" or "vipCourse"; jumpToCourseDetail and jumpToCourseMore
     * test for "vipCourse" to choose their target.
     */
    protected abstract void showTypeCourseView(String name, MainPageBean mainPageBean, SysConfigService sysConfigService, String courseType);

    /**
     * Only called when the coupon list is not empty.
     */
    protected abstract void addCouponsView(String couponsModule, ArrayList<HomeCouponsListBean> honeCouponList);

    /**
     * Hook called each time the page becomes invisible, for subclasses to stop any running refresh
     * state.
     */
    public void refreshComplete() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Every subclass gets the same arguments, the course string and the mode's wrap flag, so
     * subclasses read them the same way; only the concrete class differs by mode.
     */
    public static HomeBaseFragment newInstance(String course, ThemeModeEnum mode) {
        HomeBaseFragment homeBaseFragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("course", course);
        bundle.putBoolean("isWrap", mode.isWrap());
        switch (mode) {
            case MODE_FIVE:
                homeBaseFragment = new HomeModeFiveFragment();
                break;
            case MODE_FOUR:
                homeBaseFragment = new HomeModeFourFragment();
                break;
            case MODE_THREE:
                homeBaseFragment = new HomeModeThreeFragment();
                break;
            case MODE_TWO:
                homeBaseFragment = new HomeModeTwoFragment();
                break;
            case MODE_ONE:
                homeBaseFragment = new HomeModeOneFragment();
                break;
        }
        homeBaseFragment.setArguments(bundle);
        return homeBaseFragment;
    }
    private Unbinder unBinder;

    /**
     * Hook run at the start of setData, before the header and sections are built, for subclasses
     * to reset their containers.
     */
    protected void prepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are bound first so the later steps and the subclass can use bound fields; the bus
        // is registered before the message-count request so no event is missed.
        unBinder = ButterKnife.bind(this,mContentView);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        getMessageCount();
        initBranchSchool();
        if (homeBranchAndSearchView == null) {
            homeBranchAndSearchView = new HomeBranchAndSearchView(getContext());
        }
    }

    private void initJiGuang() {
    }
    protected void initBranchSchool() {
        // When injection has not filled the session, the application-wide one is used so the
        // school table can still be read.
        if (CheckUtil.isEmpty(mDaoSession)) {
            mDaoSession = YunApplation.getYunApplation().getMDaoSession();
        }
        branchSchoolList = mDaoSession.getSchoolDao().loadAll();
        for (int i = 0; i < branchSchoolList.size(); i++) {
            // The stored school id is turned into text and parsed back to an int before comparing;
            // for example a stored id of 12 matches the school row with id 12. The first match
            // wins.
            if (branchSchoolList.get(i).getId().intValue() == Integer.parseInt(Setting.getInstance().getSchoolId() + "")) {
                defaultSchool = branchSchoolList.get(i);
                break;
            }
        }
        if (CheckUtil.isEmpty(defaultSchool)) {
            defaultSchool = new School();
            defaultSchool.setSchoolName("");
        }
    }
    @Override
    public void onFirstUserVisible(boolean isPullRefresh) {
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {
        // Makes the first hide run the same path as every later hide.
        super.onFirstUserInvisible();
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (footTableAdapter != null) {
            footTableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the presenter, the view bindings, the bus registration and, if
        // shown, the branch-school dialog, so no callback or window outlives the fragment.
        super.onDestroy();
        if (mHomePresenter != null) {
            mHomePresenter.destroy();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (branchSchoolDialog != null && branchSchoolDialog.isShowing()) {
            branchSchoolDialog.dismiss();
        }
    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
        // Assumes the host activity is MainActivity; the HomeModule receives this fragment and
        // inject fills the @Inject fields, so this must run before anything reads them.
        mHomeComponent = ((MainActivity)getActivity()).getComponent().plus(new HomeModule(this));
        mHomeComponent.inject(this);
    }

    /**
     * Hook that receives the carousel entries; it does nothing unless a subclass overrides it.
     */
    protected void setTopDatas(ArrayList<CycleBean> cycleBeans) {

    }

    private void setFooterDatas(MainPageBean mainPageBean) {
        if (CheckUtil.isEmpty(mainPageBean)) {
            return;
        }
        // Only the first config row is used; with an empty table the config is null and passed on
        // as such.
        List<SysConfigService> daoList = mDaoSession.getSysConfigServiceDao().loadAll();
        SysConfigService sysConfigService = null;
        if(CheckUtil.isNotEmpty(daoList)){
            sysConfigService = daoList.get(0);
        }
        // Each entry maps a position key to a section type; sections are shown in the iteration
        // order of this map, so that order sets the page order.
        Map<String, String> sequences = mainPageBean.getSequences();
        Map<String, String> alias = mainPageBean.getAlias();
        for (Map.Entry<String, String> entry : sequences.entrySet()) {
            String sequence = entry.getKey();
            String value = entry.getValue();
            String name = "课程";
            // The fixed default title is only kept when the response has no alias map at all; with
            // an alias map, a type missing from it gives a null title.
            if (alias != null) {
                name = alias.get(value);
            }
            showViewBySort(sequence, value, name, mainPageBean, sysConfigService);
        }
    }

    /**
     * 按顺序显示View
     *
     * @param sequence
     * @param value
     * @param name
     */
    public void showViewBySort(String sequence, String value, String name, MainPageBean mainPageBean, SysConfigService sysConfigService) {
                // Unknown section types are ignored. For PLAN, COURSE_PACKAGE and COURSE the
                // position key must be a numeric string: it is parsed and matched against each
                // module's own sequence, so several modules of one type can sit at different
                // positions. For example key "3" with type COURSE picks the course module whose
                // sequence is 3, and the first match wins.
                if (value.equals("TOP_NAV")) {
            showTable(sysConfigService);
        } else if (value.equals("RECOMM_CLASSPACKAGE")) {
            showCoursePackageSection(name, mainPageBean.getRecomClassPackage());
        } else if (value.equals("PLAN")) {
            // Plan sections are skipped entirely for users Setting reports as not valid.
            if (!Setting.getInstance().isUnValidUser()) {
                ArrayList<CoursePackageModuleListBean> planList = mainPageBean.getPlans();
                if (CheckUtil.isNotEmpty(planList)) {
                    CoursePackageModuleListBean moduleListBean = null;
                    for (CoursePackageModuleListBean item : planList) {
                        if (item.getSequence() == Integer.parseInt(sequence)) {
                            moduleListBean = item;
                            break;
                        }
                    }
                    if (CheckUtil.isNotEmpty(moduleListBean)) {
                        showPlanListSection(moduleListBean);
                    }
                }
            }
        } else if (value.equals("COURSE_PACKAGE")) {
            ArrayList<CoursePackageModuleListBean> moduleList = mainPageBean.getCoursePackageModuleList();
            if (CheckUtil.isNotEmpty(moduleList)) {
                CoursePackageModuleListBean moduleListBean = null;
                for (CoursePackageModuleListBean item : moduleList) {
                    if (item.getSequence() == Integer.parseInt(sequence)) {
                        moduleListBean = item;
                        break;
                    }
                }
                if (CheckUtil.isNotEmpty(moduleListBean)) {
                    showCoursePackageModuleListSection(moduleListBean);
                }
            }
        } else if (value.equals("RECOMM_COURSE")) {
            showTypeCourseView(name, mainPageBean, sysConfigService, "recommod");
        } else if (value.equals("COURSE")) {
            ArrayList<CourseModuleListBean> courseModuleList = mainPageBean.getCourseModuleList();
            if (CheckUtil.isNotEmpty(courseModuleList)) {
                CourseModuleListBean mCourseModule = null;
                for (CourseModuleListBean courseModuleListBean : courseModuleList) {
                    if (courseModuleListBean.getSequence() == (Integer.parseInt(sequence))) {
                        mCourseModule = courseModuleListBean;
                        break;
                    }
                }
                if (CheckUtil.isNotEmpty(mCourseModule)) {
                    // The title here comes from the matched module's own name, not from the alias
                    // map.
                    showTechnologyFrontierSection(mCourseModule.getModuleName(), mCourseModule);
                }
            }
        } else if (value.equals("NEWS")) {
            showNewsSection(name, mainPageBean.getNewsList());
        } else if (value.equals("VIP_COURSE")) {
            showTypeCourseView(name, mainPageBean, sysConfigService, "vipCourse");
        } else if (value.equals("QUESTION_ANSWER")) {
            showQaSection(name, mainPageBean.getQuestions());
        } else if (value.equals("QUESTION_BANK")) {
            ArrayList<TikuListBean> tikuList = mainPageBean.getTikuList();
            // Each subject is stamped with its bank's id and saved locally before the section is
            // shown, so later subject lookups find them under that bank.
            for (TikuListBean tiku : tikuList) {
                ArrayList<Subject> subjectList = tiku.getSubject();
                if (CheckUtil.isNotEmpty(subjectList)) {
                    for (Subject subject : subjectList) {
                        subject.setTikuId(tiku.getId());
                    }
                    SqlUtil.insertSubjectData(mDaoSession, tiku.getId(), subjectList);
                }
            }
            showTiKuSection(name, tikuList);
        } else if (value.equals("OPEN_CLASS")) {
            showOpenCourseSection(name, mainPageBean.getOpenCourse());
        } else if (value.equals("CLASS_TYPE")) {
            showSubjectSection(name, mainPageBean.getItemList());
        } else if (value.equals("COUPONS_MODULE")) {
            if (CheckUtil.isNotEmpty(mainPageBean.getCouponList()))
                addCouponsView(name, mainPageBean.getCouponList());
        } else if (value.equals("FAMOUS_TEACHER")) {
            // Teachers are shown only when the config's teacher service flag is 1 and the list is
            // not empty.
            if (sysConfigService.getServiceTeacher() == 1) {
                if (CheckUtil.isNotEmpty(mainPageBean.getTeachers())) {
                    showTeachersSection(mainPageBean.getTeachers(),name);
                }
            }
        }
    }

    protected void jumpToPkgDetail(CoursePackageBeanSection item) {
        // Header rows carry no package, so only item rows open the package page.
        if (!item.isHeader) {
            CoursePackageBean coursePackageBean = item.t;
            ModeController.startCoursePackageActivity(getActivity(), coursePackageBean.getId());
        }
    }

    protected void jumpToPkgDetail(CoursePackageBean coursePackageBean) {
        ModeController.startCoursePackageActivity(getActivity(), coursePackageBean.getId());
    }
    protected void jumpToSubject(CourseItemListBean courseItemListBean) {
        // The chosen category is handed over through a static field on CourseFragment, so it must
        // be set before the presenter switches to the course list.
        CourseFragment.mCourseTypeBean = new CourseTypeBean(courseItemListBean.getId(), courseItemListBean.getItemName(), courseItemListBean.getParentId());
        mHomePresenter.jumpCourseListPart();
    }

    protected void jumpToSubjectMore(CourseTypeBean courseTypeBean) {
        CourseFragment.mCourseTypeBean = courseTypeBean;
        mHomePresenter.jumpCourseListPart();
    }

    public CourseTypeBean genCourseTypeBean(int classType) {
        // Looks the category up by primary key; returns null when no row has that id, so callers
        // must check before using the result.
        CourseList courseItemListBean = mDaoSession.getCourseListDao().load((long) classType);
        CourseTypeBean mCourseTypeBean =null;
        if(courseItemListBean!=null){
            mCourseTypeBean = new CourseTypeBean(courseItemListBean.getId().longValue(), courseItemListBean.getItemName(), courseItemListBean.getParentId());
        }
        return mCourseTypeBean;
    }

    protected void jumpToTikuListMore() {
        boolean canPass;
        // 65536 is the default; it becomes 65537 only when the first topic config allows free
        // trial (1) and its no-login flag is 0. For example free trial 1 with flag 1 keeps 65536.
        // Any exception, such as an empty config table, keeps the default.
        int extra = 65536;
        try {
            TikuTopicConfig tikuTopicConfig = mDaoSession.getTikuTopicConfigDao().loadAll().get(0);
            canPass = tikuTopicConfig.getFreeStuTry() == 1 && tikuTopicConfig.getNologinTopicFlag() == 0;
            if (canPass) {
                extra = 65537;
            }
        } catch (Exception e) {
            extra = 65536;
        }

        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/SubjectListBaseActivity");
        // The extra is only put on the route for the 65537 case; otherwise the page opens with no
        // extra set.
        if (extra==65537){
            postcard.setExtra(extra);
        }
        postcard.navigation();
    }

    /**
     * 老题库---调整新题库
     * @param tikuListBean
     */
    protected void jumpToTikuList(TikuListBean tikuListBean) {
        // A token is built first and nothing happens when that fails, since onError is empty.
        // Users Setting marks as not valid go through the topic-config check, which may send them
        // to login; everyone else opens the bank directly.
        new YDTokenManager().toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                if (Setting.getInstance().isUnValidUser()) {
                    //第一步检测题库类型进入
                    SubjectDetailPresenter.checkTkConfig((BaseActivity) context, new SubjectDetailPresenter.SubjectConfigInterface() {
                        @Override
                        public void config(int type) {
                            // 102: login required
                            if(type == 102){
                                ModeController.startLogin(getContext());
                            }else {
                                turnToTopic2(tikuListBean);
                            }
                        }
                    });
                } else {
                    turnToTopic2(tikuListBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    //直接跳转至题库，采用二级题库的
    private void turnToTopic2(TikuListBean tikuListBean) {
        // Only the first subject is used. For example subjects whose first id is 5 open the
        // subject detail page for subject 5, while no subject, or a subject id of 0, opens the
        // bank's item page with the bank name.
        long tiku_id = tikuListBean.getId();
        String tiku_name = tikuListBean.getTikuName();
        long subject_id = 0;
        ArrayList<Subject> subjects = tikuListBean.getSubject();
        //1.先获取科目，进入第二道题库
        if (CheckUtil.isNotEmpty(subjects)) {
            Subject subject = subjects.get(0);
            if (CheckUtil.isNotEmpty(subject)) {
                subject_id = subject.getSubjectId();
            }
        }
        if (subject_id != 0) {
            //跳转至二级题库科目页面
            YdTk2SubjectDetailActivity.start((BaseActivity) context, tiku_id, subject_id);
        } else {
            //跳转至二级题库，暂无科目，跳转至顺序页面
            YdTk2SubjectItemActivity.toTikuItemPage((BaseActivity) context, tiku_id, tiku_name);

        }
    }
    protected void jumpToQaDetail(int tikuType, QuestionsBean questionsBean) {
        String questionName = "";
        // The question counts as the user's own when its author id equals the current user id; the
        // name passed on is always empty and the reply privilege is sent as text.
        boolean isMine = questionsBean.getUserId() == Setting.getInstance().getUserId() ? true : false;
        int id = questionsBean.getId();
        ModeController.qa2QaDetailActivity(tikuType, isMine, id, questionName, String.valueOf(questionsBean.getReplyPrivilege()));
    }

    protected void jumpToNewsDetail(NewsListBean newsListBeans) {
        Intent intent = null;
        // A null news item opens nothing; otherwise the detail page starts with request code 2001
        // and a fixed title.
        if (newsListBeans != null) {
            intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("newsId", newsListBeans.getId());
            intent.putExtra("title", "新闻详情");
            startActivityForResult(intent, 2001);
        }
    }

    protected void jumpToCourseDetail(CourseBeanSection item) {
        if (!item.isHeader) {
            CourseBean courseBean = item.t;
            // VIP items open by the course's own id, all others by their class-type id.
            if (item.isVip()) {
                ModeController.startCourseDetailActivity(courseBean.getId());
            } else {
                ModeController.startCourseDetailActivity(courseBean.getClassTypeId());
            }
        }
    }
    protected void jumpToCourseDetail(CourseBean courseBean,String courseType) {
        if (courseType.equals("vipCourse")) {
            ModeController.startCourseDetailActivity(courseBean.getId());
        } else {
            ModeController.startCourseDetailActivity(courseBean.getClassTypeId());
        }
    }

    protected void jumpToCourseMore(CourseBeanSection item) {
        // A header containing the fixed member label opens the VIP list; otherwise the static
        // category is cleared before switching to the course list.
        if (item.header.contains("会员")) {
            ARouterUtils.toNavigationByGreenChannelPath("/yd/VipAreaMoreActivity");
        } else {
            CourseFragment.mCourseTypeBean = null;
            mHomePresenter.jumpCourseListPart();
        }
    }
    protected void jumpToCourseMore(String courseType) {
        if (courseType.equals("vipCourse")) {
            ARouterUtils.toNavigationByGreenChannelPath("/yd/VipAreaMoreActivity");
        } else {
            CourseFragment.mCourseTypeBean = null;
            mHomePresenter.jumpCourseListPart();
        }
    }

    public void setData(MainPageBean mainPageBean) {
        // A missing response leaves the page as it is. Otherwise the steps run in order: prepare,
        // header, carousel, then sections.
        if (CheckUtil.isEmpty(mainPageBean)) {
            return;
        }
        prepare();
        setBranchSchoolAndSearchLayout(mainPageBean,homeBranchAndSearchView);
        setTopDatas(mainPageBean.getCycle());
        setFooterDatas(mainPageBean);
    }

    protected void setBranchSchoolAndSearchLayout(MainPageBean mainPageBean, HomeBranchAndSearchView homeBranchAndSearchView) {
        // Reads the first config row, or null if the config table is empty.
        List<SysConfigService> daoList = mDaoSession.getSysConfigServiceDao().loadAll();
        SysConfigService sysConfigService = CheckUtil.isNotEmpty(daoList) ? daoList.get(0) : null;
        // When the server sends no header settings but more than one school exists, a header with
        // all types set to 2 is built. The header then still appears, but with search hidden,
        // since search needs type 1.
        if(CheckUtil.isEmpty(mainPageBean.getHeaderLabelMap())&&CheckUtil.isNotEmpty(branchSchoolList)&&branchSchoolList.size()>1){
            MainPageBean.HeaderLabelMap headerLabelMap = new MainPageBean.HeaderLabelMap();
            headerLabelMap.setShowType(2);
            headerLabelMap.setShowSearchType(2);
            headerLabelMap.setCompanyMark(2);
            mainPageBean.setHeaderLabelMap(headerLabelMap);
        }
        // The header is filled only when both header settings and a config row exist. The branch
        // picker shows only if the config's independence flag is not 0 and there are at least two
        // schools: three schools with flag 1 show it, one school hides it.
        if (CheckUtil.isNotEmpty(mainPageBean.getHeaderLabelMap()) && sysConfigService != null) {
            MainPageBean.HeaderLabelMap headerLabel = mainPageBean.getHeaderLabelMap();
            homeBranchAndSearchView.setSearchCourseVisible(headerLabel.getShowSearchType() == 1 ? View.VISIBLE : View.GONE);
            homeBranchAndSearchView.setBranchSchoolVisible((sysConfigService.getServiceSchoolIndependence() == 0 || branchSchoolList.size() <= 1)? View.GONE : View.VISIBLE);
            homeBranchAndSearchView.setBranchSchoolName(defaultSchool.getSchoolName());
            // Whatever initData returns is passed to the subclass as the visibility of the header
            // area.
            addBranchSchoolAndSearchLayout(homeBranchAndSearchView.initData(headerLabel,sysConfigService.getServiceSchoolIndependence(),branchSchoolList,defaultSchool.getSchoolName(),mHomePresenter),homeBranchAndSearchView);
            homeBranchAndSearchView.setBranchSchoolListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click toggles the dialog: it opens it, or closes it if it is already
                    // showing.
                    initBranchSchoolDialog(mainPageBean);
                }
            });
            homeBranchAndSearchView.setSearchListener(v -> {
                ModeController.jump2CourseSearch("课程搜索");
            });
        } else {
            // Without header config or service config the view is hidden, and the subclass is told
            // not to show the header area.
            homeBranchAndSearchView.setVisibility(View.GONE);
            addBranchSchoolAndSearchLayout(false, homeBranchAndSearchView);
        }
    }

    protected abstract void addBranchSchoolAndSearchLayout(boolean branchSchoolAndSearchVisible, HomeBranchAndSearchView homeBranchAndSearchView);

    protected void initBranchSchoolDialog(MainPageBean finalMainBean) {
        // A second call while the dialog is showing only dismisses it; otherwise a fresh list is
        // built each time with the current school marked.
        if (branchSchoolDialog == null) {
            branchSchoolDialog = new Dialog(getActivity(), R.style.BottomDialog);
        } else if (branchSchoolDialog.isShowing()) {
            branchSchoolDialog.dismiss();
            return;
        }
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recyclerview, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_recyclerview);
        LinearLayout layout = dialogView.findViewById(R.id.dialog_recyclerview_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BranchSchoolAdapter branchSchoolAdapter = new BranchSchoolAdapter(defaultSchool.getSchoolName());
        recyclerView.setAdapter(branchSchoolAdapter);
        branchSchoolAdapter.setNewData(branchSchoolList);
        branchSchoolDialog.setContentView(dialogView);
        branchSchoolDialog.setCanceledOnTouchOutside(false);
        // Window settings are applied after show, placing the dialog below the header: not
        // focusable, no dimming. For example a 2000px screen with an 80px notch status bar and a
        // 200px header gives a height of 1880 and y of 200.
        if (!branchSchoolDialog.isShowing()) {
            branchSchoolDialog.show();
        }
        WindowManager.LayoutParams attributes = branchSchoolDialog.getWindow().getAttributes();
        attributes.flags = attributes.FLAG_NOT_FOCUSABLE;
        attributes.width = CommonUtil.getDisplayWidth(getActivity());
        attributes.height = ScreenUtils.getScreenHeight(getActivity())
                + (ScreenUtils.hasNotch(getActivity()) ? ScreenUtils.getStatusBarHeight(getContext()) : 0)
                - homeBranchAndSearchView.getHeight();
        attributes.x = 0;
        attributes.y = homeBranchAndSearchView.getHeight();
        attributes.dimAmount = 0f;
        branchSchoolDialog.getWindow().setGravity(Gravity.TOP);
        branchSchoolDialog.getWindow().setAttributes(attributes);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the area around the list close the dialog, since closing by touching
                // outside is turned off.
                branchSchoolDialog.dismiss();
            }
        });
        branchSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // Position 6 opens city selection instead of a school; its first flag is true only
                // when the header show type is 2. Any other position asks the presenter to load
                // that school's page, passing the dialog along.
                if(i==6){
                    if(CheckUtil.isNotEmpty(finalMainBean.getHeaderLabelMap())&&finalMainBean.getHeaderLabelMap().getShowType()==2){
                        CityListSelectActivity.startCityListSelectActivity(getContext(),true,defaultSchool.getSchoolName(),defaultSchool.getProvinceName(),defaultSchool.getXzqhCode());
                    }else{
                        CityListSelectActivity.startCityListSelectActivity(getContext(),false,defaultSchool.getSchoolName(),defaultSchool.getProvinceName(),defaultSchool.getXzqhCode());
                    }
                }else{
                    mHomePresenter.getFootNew(branchSchoolList.get(i),branchSchoolDialog);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSchoolEvent(HomeSchoolChangEvent event) {
        // Only the SCHOOL_CHANGED flag triggers a reload; other flags are ignored.
        if (event.getFlag() == Common.SCHOOL_CHANGED) {
            refresh(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBranchSchool(ChangeBranchSchoolEvent changeBranchSchoolEvent) {
        // A school chosen on another screen takes the same path as a dialog item tap.
        mHomePresenter.getFootNew(changeBranchSchoolEvent.school,branchSchoolDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RegisterLoginEvent event) {
        // After login the page reloads and the unread count is fetched, now that a user id exists.
        refresh(true);
        initJiGuang();
        getMessageCount();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        refresh(true);
    }

    private void getMessageCount() {
        // Skipped when no user is logged in, that is when the user id is 0 or less.
        if(Setting.getInstance().getUserId()<=0){
            return ;
        }
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("user/getStudentReadSum", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                GartaroApiResult<MsgCountBean> result = JsonUtil.json2Bean(t.body(),
                        new TypeToken<GartaroApiResult<MsgCountBean>>() {
                        });
                // A result flag of 0 means success; any other flag shows the server message.
                if (result.getFlag() == 0) {
                    MsgCountBean msgCountBean = result.getData();
                    setMsgCount(msgCountBean);
                } else {
                    HomeBaseFragment.this.noticeError(result.getMsg());
                }
            }
        });
    }

    private void setMsgCount(MsgCountBean data) {
        // A positive count posts a show-dot event with the count for the message page route; zero
        // or less posts a hide-dot event.
        int unRead = data.getUnRead();
        if (unRead > 0) {
            EventBus.getDefault().post(new EventShowDotEvent("/yd/MyMsgActivity", unRead));
        } else {
            EventBus.getDefault().post(new EventGoneDotEvent("/yd/MyMsgActivity"));
        }
    }

    public void jumpToOpenCourse(OpenCourseBean openCourseBean) {
        // The progress dialog is shown before the request; the login switch is fetched with
        // network-first loading.
        getIProgressDialog().show();
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("code", "OPENCLASS_SETTING_NEEDLOGIN");//免登陆功能开关
        NetManager.getApiDataFirstNet("company/getStatusByFunctionCode", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(HomeBaseFragment.this) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                JsonObject jsonObject2 = JsonUtil.json2Bean(t.body(), new TypeToken<JsonObject>() {
                });
                int flag = jsonObject2.get("flag").getAsInt();
                //开启并且没登陆
                if (flag == 1 && Setting.getInstance().getUserId() == -1) {
                    ModeController.startLogin(HomeBaseFragment.this.context);
                } else {
                    toLiveOrReplay(openCourseBean);
                }
            }
        });
    }
    public void toLiveOrReplay(OpenCourseBean liveFace) {
        LiveCompanyTypeEnum typeEnum;
        // Status 1 stops with a not-started message. Status 0 takes the replay path: the provider
        // must support replay and the class must have a replay (1), or a message is shown and it
        // stops. For a provider without replay support the message is shown but the flow continues
        // as a live view. Any other status is treated as live. For example status 0 with a
        // supporting provider and replay 1 calls liveCanPlay with true.
        int status = liveFace.getStatus();
        if (status == 1) {
            noticeError(getString(R.string.class_no_begin));
            return;
        }
        boolean isLivePlayback = false;
        if (status == 0) {
            //直播回放处理（先判断机构支不支持，再判断直播讲义是否开启回放）
            typeEnum = LiveCompanyTypeEnum.getTypeEnumByName(liveFace.getLiveServiceProvider());
            if (LiveCompanyTypeEnum.hasBackType(typeEnum)) {
                if (liveFace.isHasReplay() == 1) {
                    isLivePlayback = true;
                } else {
                    noticeError(getString(R.string.no_playback));
                    return;
                }
            } else {
                noticeError("暂不支持该直播平台回放");
            }
        }
        liveCanPlay(liveFace, isLivePlayback);
    }



    private void liveCanPlay(OpenCourseBean liveFace, boolean liveCanPlay) {
        // The second argument is the replay flag from toLiveOrReplay, passed through to the live
        // manager.
        JsonObject json = BasicBean.newInstance(YunApplation.context);
        json.addProperty("token", Setting.getInstance().getToken());
        // The room field sent as url depends on the company type code; only "gh" uses the separate
        // room id, and any other code sends no url.
        if (liveFace.getLiveCompanyType().equals("zs")) {
            json.addProperty("url", liveFace.getLiveroomNo());
        } else if (liveFace.getLiveCompanyType().equals("gh")) {
            json.addProperty("url", liveFace.getLiveroomIdGh());
        } else if (liveFace.getLiveCompanyType().equals("ht")) {
            json.addProperty("url", liveFace.getLiveroomNo());
        } else if (liveFace.getLiveCompanyType().equals("bjy")) {
            json.addProperty("url", liveFace.getLiveroomNo());
        }
        json.addProperty("lessonId", liveFace.getId());
        json.addProperty("status", liveFace.getPlayStatus());

        //userId为-1表示未登录
        long userId = Setting.getInstance().getUserId();
        // The user id is sent only when someone is logged in, so the server can check permission
        // for guests.
        if (userId != -1) {
            json.addProperty("userId", userId);
        }
        NetManager.getApiData("course/checkOpenCoursePermission", json, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(HomeBaseFragment.this) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                GartaroApiResult<CheckLivePermissionBean> result = JsonUtil.json2Bean(t.body(),
                        new TypeToken<GartaroApiResult<CheckLivePermissionBean>>() {
                        });
                // Both flags must be 0: the outer one for the request and the inner one for play
                // permission. Any parameter the server returns is copied onto the class before the
                // live manager starts.
                if (result.getFlag() == 0) {
                    CheckLivePermissionBean bean = result.getData();
                    //第三方公开课返回的flag=0表示可播放，1表示不可播放
                    if (bean.getFlag() == 0) {
                        if (CheckUtil.isNotEmpty(bean.getYdParam())) {
                            liveFace.setYdParam(bean.getYdParam());
                        }
                        CourseLiveManager.newInstance(HomeBaseFragment.this.getActivity(), mDaoSession, 0).live(liveFace, liveCanPlay, bean);
                    } else {
                        HomeBaseFragment.this.noticeError(bean.getReason());
                    }
                } else {
                    HomeBaseFragment.this.noticeError(result.getMsg());
                }

            }
        });
    }

    public void resetIndicator(int index, int total, ViewGroup indicator_container) {
        // Rebuilds the dots from scratch each time. One page or none hides the container but keeps
        // its space. For example index 1 of 3 gives normal, selected and normal dots, with 6px
        // side margins each.
        indicator_container.removeAllViews();
        if (total <= 1) {
            indicator_container.setVisibility(View.INVISIBLE);
        }else{
            indicator_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < total; i++) {
                ImageView indicatorImage = new ImageView(context);
                if (index == i) {
                    indicatorImage.setBackgroundResource(indicators[1]);
                    DrawableUtils.setGradientDrawableWithColor(indicatorImage, CommonUtil.getSysColor(R.color.money_grey));
                } else {
                    indicatorImage.setBackgroundResource(indicators[0]);
                    DrawableUtils.setGradientDrawableWithColor(indicatorImage, CommonUtil.getSysColor(R.color.home_coupons_indicator));
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(6, 0, 6, 0);
                indicatorImage.setLayoutParams(params);
                indicator_container.addView(indicatorImage);
            }
        }

    }
    protected void showTeachersSection(ArrayList<HomeTeacherBean> teachers,String name) {
        // Only sets up the more button, which opens the teacher list under the section title;
        // nothing happens until a subclass has set teacherView.
        if (teacherView != null) {
            teacherView.setOnMoreListener(() -> {
               ModeController.startFamousTeachListActivity(context, name);
            });
        }
    }
}
