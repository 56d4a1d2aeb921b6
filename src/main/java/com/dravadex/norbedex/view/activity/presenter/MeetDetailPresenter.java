/*
 * Drives the course detail screen: getOnlineData loads the course, then, depending on whether it
 * is a meet course and whether it was bought, sends follow-up requests (meet config, purchased
 * meet hours, video list, contact config, question categories) whose replies each call
 * initActivity. Boolean fields act as completion flags: a request clears its flag before sending
 * and sets it on reply, and initActivity proceeds only when every flag for the course kind is
 * true, so flags of requests never sent keep their initial true. The category reply leads to
 * queryMaterialData, whose result builds the tabs in initTab, and initActivity does nothing until
 * initTab has created the detail fragment. Failures of the course detail, meet config, video list
 * and meet hour requests hide the progress dialog, show a notice and finish the activity.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.app.Dialog;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.live.NormalCourseLive;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiListResult;
import com.norbedex.edu.net.response.VideoListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.MeetSetBean;
import com.norbedex.edu.net.response.bean.Tk2SubjectBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroBlvs;
import com.norbedex.edu.net.response.bean.GartaroCC;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.VideoItemCourseClickEvent;
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.norbedex.view.bean.CommodityCourse;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.ContactUsItemBean;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.fragment.course.MaterailFragment;
import com.dravadex.norbedex.view.fragment.course.MeetDetailFragment;
import com.dravadex.norbedex.view.fragment.course.MeetDirectoryFragment;
import com.dravadex.norbedex.view.fragment.course.MeetLiveFragment;
import com.dravadex.norbedex.view.fragment.course.MeetTikuFragment;
import com.dravadex.norbedex.view.fragment.meet.MeetTeachersFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter that shares the activity, the progress dialog and the fetched course data
 * (mCourseDetail, video, videoListResult, tsbList) with the inherited base presenter; all request
 * callbacks write into these fields and then retry initActivity.
 */
public class MeetDetailPresenter extends MeetDetailBasePresenter {
    static String YDHXSTRING = "Example Corp";

    public int DIALOG_FLAG_PAY = 1;
    public int DIALOG_FLAG_AGO = 2;

    /**
     * Fragment references are replaced on every initTab call and stay null until the tabs are
     * first built, so the getters and delegating methods below depend on initTab having run.
     */
    private MeetDetailFragment mDetailFragment;
    private MeetDirectoryFragment mDirectoryFragment;
    private MeetTeachersFragment mTearchersFragment;
    private MeetLiveFragment mLiveFragment;
    private MeetTikuFragment meetTikuFragment;

    /**
     * Live and face lists handed unchanged to the directory fragment in initActivity.
     */
    List<LiveFace> live = new ArrayList<>();
    List<LiveFace> face = new ArrayList<>();

    /**
     * Meet configuration from queryMeetConfig; null until that request succeeds with a non-empty
     * payload.
     */
    MeetSetBean setBean = null;
    String liveFaceMsg = "";
    /**
     * Completion flags start true so that a query never issued for this course kind cannot hold
     * back initActivity; each query sets its own flag to false before sending.
     */
    boolean queryMeetConfiged = true;
    boolean courseDetailed = true;
    boolean queryLiveAndFaced = true;
    boolean queryVideoed = true;

    /**
     * Cleared while the question categories are loading; addTikuTab adds the question tab only
     * when this is true.
     */
    boolean queryCourseCategoryAndSubjected = true;
    boolean findStuHasMeetHoured = true;

    public MeetSetBean getSetBean() {
        return setBean;
    }

    public MeetDirectoryFragment getmDirectoryFragment() {
        return mDirectoryFragment;
    }

    /**
     * Video item clicks are dropped while no directory fragment exists, which is the case for meet
     * courses and for courses without face, live or video flags.
     */
    public void onPlayVideoItem(VideoItemCourseClickEvent event){
        if (CheckUtil.isNotEmpty(mDirectoryFragment)){
            mDirectoryFragment.onPlayVideoItem(event);
        }
    }

    /**
     * Shows the dialog only when it is hidden and the activity is not finishing, since showing a
     * dialog over a finishing activity raises a window error on Android; hiding is skipped when it
     * is already hidden, so repeated calls are harmless.
     */
    public void loading(boolean dialogshow){
        if (dialogshow){
            if (!mDialog.isShowing() && !activity.isFinishing()){
                mDialog.show() ;
            }
        }else{
            if (mDialog.isShowing()){
                mDialog.dismiss() ;
            }
        }
    }

    @Override
    public void initDownloadConfigVideoListResult() {
        // Nothing to configure until queryVideo has stored a video list result.
        if (CheckUtil.isEmpty(videoListResult)){
            return;
        }
        GartaroBlvs gartaroBlvs = videoListResult.getBlvs();
        if (CheckUtil.isNotEmpty(gartaroBlvs)){
            String sdkSecretKey, sdkPramsKey ,sdkScretStr;
            // The private key set is chosen as a whole whenever its secret key is non-empty, even
            // if its other two private values are empty; otherwise all three public values are
            // used.
            if (CheckUtil.isNotEmpty(gartaroBlvs.getPrivate_sdkSecretKey())) {
                sdkSecretKey = gartaroBlvs.getPrivate_sdkSecretKey();
                sdkPramsKey = gartaroBlvs.getPrivate_sdkPramsKey();
                sdkScretStr = gartaroBlvs.getPrivate_sdkScretStr();
            }else{
                sdkSecretKey = gartaroBlvs.getSdkSecretKey();
                sdkPramsKey = gartaroBlvs.getSdkPramsKey();
                sdkScretStr = gartaroBlvs.getSdkScretStr();
            }

            CommonUtil.initBlVSConfig(sdkSecretKey, sdkPramsKey, sdkScretStr);
        }

        GartaroCC gartaroCC = videoListResult.getCc();
        if (CheckUtil.isNotEmpty(gartaroCC)){
            String ccUserId, ccApiKey;
            // Same rule for the getCc() block: a non-empty private API key selects both private
            // values, otherwise both public ones are used.
            if (CheckUtil.isNotEmpty(gartaroCC.getPrivate_ccApiKey())) {
                ccUserId = gartaroCC.getPrivate_ccUserId();
                ccApiKey = gartaroCC.getPrivate_ccApiKey();
            }else{
                ccUserId = gartaroCC.getCcUserId();
                ccApiKey = gartaroCC.getCcApiKey();
            }
            CommonUtil.initCCConfig(ccUserId, ccApiKey);
        }
    }

    /**
     * Holds the string resource id of the selected outer tab, the same ids initTab stores as tab
     * tags; 0 until setCurrentTabTag is called.
     */
    int currentTabTag = 0; //当前Tab 的Tag

    /**
     * Resolves the effective tab: detail, record list and question tabs are returned as they are,
     * the directory tab is replaced by the directory fragment's own inner tab tag, and any other
     * value, including the initial 0, is returned unchanged.
     */
    public int getCurrentTabTag() {
        int checkTabTag = currentTabTag;
        if (checkTabTag == R.string.meet_tab_detail
                || checkTabTag == R.string.meet_tab_recordlist
                || checkTabTag == R.string.meet_tab_tiku) {
            ;
        } else if (checkTabTag == R.string.meet_tab_directoy) {
            checkTabTag = mDirectoryFragment.getCurrentTabTag();
        }

        return checkTabTag;
    }

    public void setCurrentTabTag(int currentTabTag) {
        this.currentTabTag = currentTabTag;
    }

    /**
     * Picks the live/face hint for the effective tab: detail and video tabs get a bean with the
     * hint switched off, the record list asks the live fragment, and live or face inner tabs ask
     * the directory fragment; any other tag yields a new bean with default values.
     */
    public CourseLiveFaceHintBean getCourseLiveFaceHintBean(){
        int checkTabTag = getCurrentTabTag();

        CourseLiveFaceHintBean courseLiveFaceHintBean = new CourseLiveFaceHintBean();
        switch (checkTabTag) {
            case R.string.meet_tab_detail:
            case R.string.video:
                courseLiveFaceHintBean.setShowHint(false);
                break;
            case R.string.meet_tab_recordlist:
                courseLiveFaceHintBean = mLiveFragment.getCurrentLiveFace();
                break;
            case R.string.live:
            case R.string.on_face:
                courseLiveFaceHintBean = mDirectoryFragment.getCurrentLiveFaceByTabTag(checkTabTag);
                break;
        }
        return courseLiveFaceHintBean;
    }

    /**
     * Delegates to the directory fragment, so this needs initTab to have created it, which happens
     * only for non-meet courses with a face, live or video flag of 1.
     */
    public boolean isShowDownLoadView(){
        return mDirectoryFragment.isShowDownLoadView();
    }

    public boolean isShowReDownLoadView(){
        return mDirectoryFragment.isShowReDownLoadView();
    }

    /**
     * Passes the dependencies to the base presenter and then keeps its own typed activity
     * reference, resources, confirm dialog, the activity's progress dialog and a NormalCourseLive
     * used by toNextStep step 1.
     */
    public MeetDetailPresenter(NetManager manager, DaoSession daoSession, MeetCourseDetailBaseActivity activity) {
        super(manager, daoSession, activity);
        this.activity = activity;
        res = activity.getResources();
        mConfirmDialog = new ConfirmDialog(this.activity);
        mDialog = activity.getIProgressDialog() ;
        mCourseLive = new NormalCourseLive(activity , daoSession, manager);
    }

    MeetCourseDetailBaseActivity activity;
    Resources res;
    ConfirmDialog mConfirmDialog;

    public Dialog mDialog;

    private NormalCourseLive mCourseLive;

    /**
     * Entry point of the loading chain; the dialog shown here is hidden by initActivity once every
     * relevant flag is true, or by any failure path that finishes the activity.
     */
    @Override
    public void getOnlineData() {
        loading(true);
        courseDetailed = false;
        // userId is added only for a logged-in user; -1 is the value for no user.
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("classTypeId", activity.getClassTypeId());
        object.addProperty("classPackageId", activity.getCoursePkgId());
        if (Setting.getInstance().getUserId() != -1){
            object.addProperty("userId", Setting.getInstance().getUserId());
        }
        NetManager.getApiData("course/queryCourseDetail", object, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        // mCourseDetail is stored before the flag check, so a failed reply can
                        // still replace earlier course data before the activity finishes.
                        GartaroApiResult<CourseBean> ykkApi = JsonUtil.json2Bean(result.body(),
                                new TypeToken<GartaroApiResult<CourseBean>>() {
                                });
                        courseDetailed = true;
                        mCourseDetail = ykkApi.getData();
                        if (ykkApi.getFlag() == 0) {
                            // An allowVisit of "0" shows the VIP expired toast and closes the
                            // screen without sending any follow-up request.
                            if (mCourseDetail.getAllowVisit().equals("0")) {
                                YDToastUtil.showStringToast(activity, activity.getString(R.string.vip_is_out));
                                activity.finish();
                            } else {
                                // Sell type 1 also loads the contact settings shown in the bottom
                                // bar; this request has no completion flag, so it never blocks
                                // initActivity.
                                if (mCourseDetail.getSellType() == 1) {
                                    getContactConfig();
                                }
                                // Meet courses need the meet config always and purchased meet
                                // hours only when bought; other courses need the live/face step
                                // and the video list.
                                if (mCourseDetail.isMeet()) {
                                    queryMeetConfig();
                                    if (CheckUtil.isNotEmpty(mCourseDetail)){
                                        if (mCourseDetail.isValidBuy()){
                                            queryLiveAndFace();
                                            findStuHasMeetHour();
                                        }
                                    }


                                } else {
                                    queryLiveAndFace();
                                    queryVideo();
                                }
                                // Sent for every visible course, because its reply is the only
                                // path to queryMaterialData and therefore to initTab.
                                queryCourseCategoryAndSubjectheader();
                            }
                        } else {
                            // A non-zero flag means the server refused the detail request: hide
                            // the dialog, show the server message and close the screen.
                            loading(false);
                            notice(ykkApi.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        loading(false);
                        notice();
                        activity.finish();
                    }
                });
    }

    /**
     * 获取咨询配置
     */
    public void getContactConfig() {
        // The request uses the application context for its base fields but binds the subscriber to
        // the activity; its reply fills the bottom bar and retries initActivity.
        JsonObject object = BasicBean.newInstance(YunApplation.context);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("schoolId", Setting.getInstance().getSchoolId());
        NetManager.getApiData("company/contact/config", object, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<List<ContactUsItemBean>>(this.activity) {
                    @Override
                    protected void onHandleSuccess(List<ContactUsItemBean> result) {
                        ContactUsBean contactUsBean = convert2ContactUsBean(result);
                        activity.setMeetBottomViewPhone(contactUsBean);
                        initActivity();
                    }
                });
    }

    /**
     * Builds one ContactUsBean from the enabled items, creating it on the first match; returns
     * null when the list is empty or no enabled item has a known type, and a later item of the
     * same type overwrites an earlier value.
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> result) {
        ContactUsBean doBean = null;
        if (CheckUtil.isNotEmpty(result)) {
            for (ContactUsItemBean itemBean : result) {
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_SERVICE_PHONE")) {
                    doBean = getContactUsBean(doBean);
                    doBean.setPhone(itemBean.getValue());
                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_QQ")) {
                    doBean = getContactUsBean(doBean);
                    doBean.setQQ(itemBean.getValue());
                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WECHAT")) {
                    doBean = getContactUsBean(doBean);
                    doBean.setWX(itemBean.getValue());
                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WEIBO")) {
                    doBean = getContactUsBean(doBean);
                    doBean.setWeiBo(itemBean.getValue());
                }
            }
        }
        return doBean;
    }

    /**
     * Lazy creation helper: returns the given bean, or a new one when it is still null.
     */
    private ContactUsBean getContactUsBean(ContactUsBean doBean) {
        if (doBean == null)
            doBean = new ContactUsBean();
        return doBean;
    }

    /**
     * Loads meet settings first from the network; on success the function set is cached in the
     * local database and initActivity is retried.
     */
    private void queryMeetConfig() {
        queryMeetConfiged = false;
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiDataFirstNet("course/queryMeetConfig", object)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        queryMeetConfiged = true;
                        GartaroApiResult<MeetSetBean> ykkApi = JsonUtil.json2Bean(result.body(),
                                new TypeToken<GartaroApiResult<MeetSetBean>>() {
                                });
                        setBean = ykkApi.getData();
                        if (ykkApi.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(setBean) && CheckUtil.isNotEmpty(setBean.getCompany_function_set())) {
                                final DaoSession mDaoSession = activity.getMDaoSession();
                                // Delete and insert run in one transaction, so the table ends up
                                // holding only the latest function set and is never seen empty in
                                // between.
                                mDaoSession.runInTx(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDaoSession.getMeetFunctionSetBeanDao().deleteAll();
                                        mDaoSession.getMeetFunctionSetBeanDao().insert(setBean.getCompany_function_set());
                                    }
                                });
                            }
                            initActivity();
                        } else {
                            loading(false);
                            notice(ykkApi.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        loading(false);
                        notice();
                        activity.finish();
                    }
                });
    }

    /**
     * Loads the question categories for this course; every outcome ends in queryMaterialData, with
     * tsbList set to the returned list, an empty list, or left null for an unvalidated user.
     */
    private void queryCourseCategoryAndSubjectheader() {
        queryCourseCategoryAndSubjected = false;
        // Reset to null so addTikuTab and initActivity cannot use categories from an earlier load.
        tsbList = null;
        // Unvalidated users skip the request; tsbList stays null, so no question tab is added.
        if (Setting.getInstance().isUnValidUser()) {
            queryCourseCategoryAndSubjected = true;
            queryMaterialData(mCourseDetail);
            return;
        }
        // Category lookup is keyed by course id and the course's first and second item ids;
        // subjectFlag is always sent as "0".
        Map<String, String> paramMap = BasicBean.getBaseMap();
        paramMap.put("courseId", activity.getClassTypeId() + "");
        paramMap.put("itemOneId", mCourseDetail.getItemOneId() + "");
        paramMap.put("itemTwoId", mCourseDetail.getItemSecondId() + "");
        paramMap.put("subjectFlag", "0");
        NetTikuManager.getApiDataNoCache("question/v1/question/categories/queryCourseCategoryAndSubject", paramMap)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        TkApiListResult<Tk2SubjectBean> tkkApi = JsonUtil.json2Bean(result.body(),
                                new TypeToken<TkApiListResult<Tk2SubjectBean>>() {
                                });

                        // Only code 1 counts as success here; any other code or a network error
                        // leaves an empty list, which hides the question tab without closing the
                        // screen.
                        if (tkkApi.getCode() == 1) {
                            queryCourseCategoryAndSubjected = true;
                            tsbList = tkkApi.getData();
                            queryMaterialData(mCourseDetail);
                        } else {
                            queryCourseCategoryAndSubjected = true;
                            tsbList = new ArrayList<>();
                            queryMaterialData(mCourseDetail);
                        }
                    }
                    @Override
                    protected void onHandleError(Throwable e) {
                        queryCourseCategoryAndSubjected = true;
                        tsbList = new ArrayList<>();
                        queryMaterialData(mCourseDetail);
                    }
                });
    }
    /**
     * Runs only for courses with video flag 1; queryVideoed keeps its true value otherwise, so
     * initActivity does not wait for a video list.
     */
    private void queryVideo() {
        if (!(mCourseDetail.getVideoFlag() == 1)) {
            return;
        }
        if (mCourseDetail.getVideoFlag() == 1) {
            queryVideoed = false;
            JsonObject object = BasicBean.newInstance(activity);
            object.addProperty("token", Setting.getInstance().getToken());
            object.addProperty("classTypeId", activity.getClassTypeId());
            // A real price of exactly 0 adds priceFlag 1 to the request; paid courses omit it.
            if (mCourseDetail.getRealPrice() == 0d) {
                object.addProperty("priceFlag", 1);
            }
            if (Setting.getInstance().getUserId() != -1){
                object.addProperty("userId", Setting.getInstance().getUserId());
            }
            NetManager.getApiData("course/queryCourseVideoListNew", object , CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> result) {
                            queryVideoed = true;
                            // The whole result is kept because initDownloadConfigVideoListResult
                            // reads its player keys and initActivity reads its tip message and
                            // chapter name setting.
                            videoListResult = JsonUtil.json2Bean(result.body(),
                                    new TypeToken<VideoListResult<VideoCourseBean>>() {
                                    });
                            if (videoListResult.getFlag() == 0) {
                                video = videoListResult.getData();
                                initActivity();
                            } else {
                                loading(false);
                                notice(videoListResult.getMsg());
                                activity.finish();
                            }
                        }
                        @Override
                        protected void onHandleError(Throwable e) {
                            loading(false);
                            notice();
                            activity.finish();
                        }
                    });
            }
    }
    /**
     * Issues no request: when the course has a face or live flag of 1 it only marks the live/face
     * step as done, otherwise it returns without changing the flag.
     */
    private void queryLiveAndFace() {
        if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) {
        }else{
            return;
        }
        queryLiveAndFaced = true;
    }

    /**
     * Loads the meet hours this student already has for the course's meet module and stores them
     * locally before retrying initActivity.
     */
    private void findStuHasMeetHour() {
        findStuHasMeetHoured = false;
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("classTypeId", activity.getClassTypeId());
        object.addProperty("classModuleNoId", mCourseDetail.getMeet_moduleNoId());
        object.addProperty("stuId", Setting.getInstance().getStuId());
        NetManager.getApiDataFirstNet("course/findStuHasMeetHour", object)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        findStuHasMeetHoured = true;
                        GartaroApiResult<JsonObject> ykkApi = JsonUtil.json2Bean(result.body(),
                                new TypeToken<GartaroApiResult<JsonObject>>() { });
                        if (ykkApi.getFlag() == 0){
                            JsonObject jsObj = ykkApi.getData();
                            // The hours are read from the hasMeetHour array of the data object; an
                            // empty or missing array skips the save but still retries
                            // initActivity.
                            JsonArray teacherHourList = jsObj.getAsJsonArray("hasMeetHour");
                            if (CheckUtil.isNotEmpty(teacherHourList)) {
                                List<TeacherHourBean> hasMeetHourList = JsonUtil.json2List(teacherHourList.toString(), new TypeToken<List<TeacherHourBean>>() {});
                                if (CheckUtil.isNotEmpty(hasMeetHourList)) {
                                    for (TeacherHourBean hourBean : hasMeetHourList) {
                                        // Each returned hour is marked with isHasMeetHour 1 before
                                        // it is saved, so the stored rows record that the student
                                        // has this meet hour.
                                        hourBean.setIsHasMeetHour(1);
                                    }
                                    SqlUtil.saveHasMeetHour(activity.getMDaoSession(), hasMeetHourList);
                                }
                            }
                            initActivity();
                        }else{
                            loading(false);
                            notice(ykkApi.getMsg());
                            activity.finish();
                        }
                    }
                    @Override
                    protected void onHandleError(Throwable e) {
                        loading(false);
                        notice();
                        activity.finish();
                    }
                });
    }

    @Override
    void initBuyLesson(boolean isSuccess) {
        activity.initBuyLesson(isSuccess);
    }

    /**
     * Finishes the screen once every required reply is in; it is called after each reply, and all
     * calls before initTab has created the detail fragment return at the second check.
     */
    private void initActivity() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        if (CheckUtil.isEmpty(mDetailFragment)) {
            return;
        }
        // Meet courses wait for meet config, course detail, live/face and meet hours; a meet
        // course that was not bought never clears the meet hour flag, so it only waits for the
        // first three.
        if (mCourseDetail.isMeet()) {
            if (queryMeetConfiged
                    && courseDetailed
                    && queryLiveAndFaced && findStuHasMeetHoured) {

                // The empty check on mLiveFragment does nothing; the meet branch fills only the
                // detail fragment and the activity, then asks the base presenter for the lesson
                // total.
                loading(false);
                if (CheckUtil.isNotEmpty(mLiveFragment)) {
                }
                mDetailFragment.setData(mCourseDetail);
                activity.setCourseDetail(mCourseDetail);
                getCommodityLessonTotal();
            } else {
                return;
            }
        } else {
            // 普通课程
            if (courseDetailed && queryLiveAndFaced && queryVideoed) {

                // Non-meet courses wait for course detail, live/face and the video list before
                // filling the directory.
                loading(false);
                if (CheckUtil.isNotEmpty(mDirectoryFragment)) {
                    // Defaults used when no video list was loaded: an empty tip message and "0"
                    // for the hide chapter name setting.
                    String tipMsg = "";
                    if (CheckUtil.isNotEmpty(videoListResult)) {
                        tipMsg = videoListResult.getTipMsg();
                    }
                    String hideChapterName = "0";
                    if (CheckUtil.isNotEmpty(videoListResult)) {
                        hideChapterName = videoListResult.getNeedHideChapterName();
                    }
                    // The directory receives the course, live and face lists, video chapters,
                    // live/face message and both video list settings in one call.
                    mDirectoryFragment.setData(mCourseDetail, live, face, video, liveFaceMsg, tipMsg, hideChapterName);
                }
                mDetailFragment.setData(mCourseDetail);
                activity.setCourseDetail(mCourseDetail);
                activity.refreshStudylengthView();
                if (CheckUtil.isNotEmpty(mDirectoryFragment)) {
                    mDirectoryFragment.refreshVideoStatus();
                    activity.refreshStudylengthView();
                }
            } else {
                return;
            }
        }
        // The question tab gets its data only when it exists and the category list is non-empty;
        // otherwise it is left unfilled.
        if (CheckUtil.isNotEmpty(meetTikuFragment)
                && CheckUtil.isNotEmpty(mCourseDetail)
                && CheckUtil.isNotEmpty(tsbList)
                ) {
            meetTikuFragment.setData(mCourseDetail , tsbList);
        }
    }

    /**
     * Appends the question tab to all three lists at once, keeping fragments, titles and tags at
     * matching positions; it is skipped while categories are loading or when there are none.
     */
    private void addTikuTab(ArrayList<Fragment> sFragments , ArrayList<String> children ,
                             List<Object> tags){
        if (queryCourseCategoryAndSubjected){
            if (CheckUtil.isNotEmpty(tsbList)){
                meetTikuFragment = MeetTikuFragment.newInstance(activity);
                sFragments.add(meetTikuFragment);
                children.add(res.getString(R.string.meet_tab_tiku));
                tags.add(R.string.meet_tab_tiku);
            }
        }
    }

    /**
     * 根据课程数据初始化Tab
     */
    public void initTab(boolean isResource) {
        // The three lists stay parallel: index i holds the fragment, title and tag (a string
        // resource id) of the same tab for BasePagerAdapter and getCurrentTabTag.
        ArrayList<Fragment> sFragments = new ArrayList<>();
        ArrayList<String> children = new ArrayList<>();
        List<Object> tags = new ArrayList<>();
        // Without course data no tabs are built and the adapter is left as it was.
        if (CheckUtil.isEmpty(mCourseDetail)) {return;}
        if (mCourseDetail.isMeet()) {

            // Bought meet course tabs in order: record list, detail, question bank if present,
            // material if present; 1002 is passed unchanged to the live fragment.
            if (mCourseDetail.isValidBuy()) {

                mLiveFragment = MeetLiveFragment.newInstance(1002, mCourseDetail);
                sFragments.add(mLiveFragment);
                children.add(res.getString(R.string.meet_tab_recordlist));
                tags.add(R.string.meet_tab_recordlist);

                mDetailFragment = MeetDetailFragment.newInstance(activity);
                sFragments.add(mDetailFragment);
                children.add(res.getString(R.string.meet_tab_detail));
                tags.add(R.string.meet_tab_detail);

                addTikuTab(sFragments , children , tags);

                if (isResource) {
                    sFragments.add(MaterailFragment.newInstance(activity.getClassTypeId(), mCourseDetail.getComId()));
                    children.add(res.getString(R.string.meet_tab_material));
                    tags.add(R.string.meet_tab_material);
                }
            }else {

                // Meet course not bought: detail, teachers, then material if present.
                mDetailFragment = MeetDetailFragment.newInstance(activity);
                sFragments.add(mDetailFragment);
                children.add(res.getString(R.string.meet_tab_detail));
                tags.add(R.string.meet_tab_detail);

                mTearchersFragment = MeetTeachersFragment.newInstance(activity);
                sFragments.add(mTearchersFragment);
                children.add(res.getString(R.string.meet_tab_tearchers));
                tags.add(R.string.meet_tab_tearchers);

                if (isResource) {
                    sFragments.add(MaterailFragment.newInstance(activity.getClassTypeId(), mCourseDetail.getComId()));
                    children.add(res.getString(R.string.meet_tab_material));
                    tags.add(R.string.meet_tab_material);
                }
            }

        } else {
            // Non-meet courses get a directory tab first when any of the face, live or video flags
            // is 1.
            if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1) || mCourseDetail.getVideoFlag().equals(1)) {
                mDirectoryFragment = MeetDirectoryFragment.newInstance(activity);
                sFragments.add(mDirectoryFragment);
                children.add(res.getString(R.string.meet_tab_directoy));
                tags.add(R.string.meet_tab_directoy);


            }

            // The bought order is directory (if any), detail, question bank (if any), material (if
            // any).
            if (mCourseDetail.isValidBuy()) { // 已购买

                mDetailFragment = MeetDetailFragment.newInstance(activity);
                sFragments.add(mDetailFragment);
                children.add(res.getString(R.string.meet_tab_detail));
                tags.add(R.string.meet_tab_detail);

                addTikuTab(sFragments , children , tags);

                if (isResource) {
                    sFragments.add(MaterailFragment.newInstance(activity.getClassTypeId(), mCourseDetail.getComId()));
                    children.add(res.getString(R.string.meet_tab_material));
                    tags.add(R.string.meet_tab_material);
                }
            }else{

                // When not bought the detail tab is inserted at index 0 of every list, so it comes
                // before the directory; for example a video course gives detail, directory, then
                // material.
                mDetailFragment = MeetDetailFragment.newInstance(activity);
                sFragments.add(0, mDetailFragment);
                children.add(0, res.getString(R.string.meet_tab_detail));
                tags.add(0, R.string.meet_tab_detail);

                if (isResource) {
                    sFragments.add(MaterailFragment.newInstance(activity.getClassTypeId(), mCourseDetail.getComId()));
                    children.add(res.getString(R.string.meet_tab_material));
                    tags.add(R.string.meet_tab_material);
                }
            }
        }

        // A new adapter with new fragments is handed to the activity on each call, replacing the
        // earlier tabs.
        BasePagerAdapter blisAdapter = new BasePagerAdapter(activity.getSupportFragmentManager(), sFragments, children,tags);
        activity.initData(blisAdapter);
    }

    /**
     * Fetches the commodity detail for the course's commodity id and the school domain; if the
     * request fails, the cached copy is read instead.
     */
    public void queryMaterialData(final CourseBean bean) {
        Map<String,String> map=new HashMap<>();
        map.put("domain", Setting.getInstance().getSchoolUrl());
        NetTikuManager.getApiData("saas-business/front/commodity/getDetail/" + bean.getComId() , map, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this.activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        GartaroApiResult<CommodityCourse> tkkResult = JsonUtil.json2Bean(result.body(),
                                new TypeToken<GartaroApiResult<CommodityCourse>>() {
                                });
                        if (tkkResult.isSuccess()) {
                            // The material tab is shown only when the commodity has at least one
                            // course resource: 0 gives no tab, 3 gives one.
                            boolean isResource = tkkResult.getData().getCourseResourceNum() >= 1;

                            // Tabs must be built before initActivity, because initActivity returns
                            // early until the detail fragment exists.
                            initTab(isResource);
                            initActivity();
                            // Only bought courses ask the base presenter for the last studied
                            // course detail.
                            if (mCourseDetail.isValidBuy()) {
                                getLastStudyCourseDetail(mCourseDetail);
                            }

                        }
                    }
                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);

                    }
                });
    }

    /**
     * Entry for toNextStep step 0; delegates unchanged to the combined play and test check.
     */
    private void videoCanPlay(final VideoCourseBean courseBean , final GartaroLecture lecture) {
        checkVideoPlayAndCourseTest(courseBean , lecture);
    }


    /**
     * Asks the server whether a lecture may be played, or a test taken, and routes the answer to
     * playback, test preparation or an error notice.
     */
    private void checkVideoPlayAndCourseTest(final VideoCourseBean courseBean , final GartaroLecture lecture) {
        loading(true);
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("userId", Setting.getInstance().getUserId());
        // courseType is 1 only when the lecture's file type maps to FILE_TYPE_TEST; every other
        // file type is checked as a video with 0.
        VideoFileTypeEnum typeEnumByName = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
        int courseType = 0;
        if (VideoFileTypeEnum.FILE_TYPE_TEST == typeEnumByName){
            courseType = 1;
        }
        object.addProperty("courseType", courseType);

        object.addProperty("chapterId", courseBean.getId());
        object.addProperty("id", lecture.getId());

        // Copied to a final local so the anonymous subscriber can read it.
        final int finalCourseType = courseType;
        NetManager.getApiData("course/checkVideoPlayAndCourseTest", object , CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {

                        // The dialog is hidden as soon as any reply arrives, before its flag is
                        // checked.
                        loading(false);
                        GartaroApiResult<CheckVideoPlayAndCourseTestBean> checkResult = JsonUtil.json2Bean(result.body(),
                                new TypeToken<GartaroApiResult<CheckVideoPlayAndCourseTestBean>>() {
                                });
                        // Flag 0 means the check ran; otherwise only the server message is shown.
                        if (checkResult.getFlag() == 0) {
                            CheckVideoPlayAndCourseTestBean checkBean = null;
                            try {
                                checkBean = checkResult.getData();
                                // The lecture's supply company id is copied into the returned bean
                                // before it is used.
                                checkBean.setSupplyCompanyId(lecture.getSupplyCompanyId());
                                // For a video, allowContinue leads to the inherited permission
                                // check; otherwise the test is prepared and a notice says an
                                // unpassed quiz must be completed and passed before study
                                // continues.
                                if (finalCourseType == 0){
                                    if (checkBean.isAllowContinue()){
                                        checkVideoPermission(courseBean , lecture);
                                    }else{
                                        activity.prepareTest(lecture);
                                        String msg = "您有未达标测验，请完成测验并达标后继续学习";
                                        noticeError(msg);
                                    }
                                } else {
                                    // For a test, isExam 1 means it must be taken on the PC or H5
                                    // side; otherwise the test is prepared and handleTest runs
                                    // only if continuing is allowed, else a notice says this
                                    // attempt is not allowed.
                                    if (checkBean.getIsExam() == 1){
                                        String msg = "请在PC/H5端完成考试";
                                        noticeError(msg);
                                    } else {
                                        activity.prepareTest(lecture);
                                        if (checkBean.isAllowContinue()){
                                            handleTest(checkBean , lecture);
                                        }else{
                                            String msg = "不允许本次测验做题";
                                            noticeError(msg);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // Any exception, such as a missing data object, is handled by
                                // kind: a video still goes on to the permission check, a test is
                                // prepared and a network error notice is shown.
                                ex.printStackTrace();
                                if (finalCourseType == 0){
                                    checkVideoPermission(courseBean , lecture);
                                }else{
                                    activity.prepareTest(lecture);
                                    String msg = "网络错误";
                                    noticeError(msg);
                                }
                            }
                        } else {
                            notice(checkResult.getMsg());
                        }
                    }
                    @Override
                    protected void onHandleError(Throwable e) {
                        loading(false);
                        notice("网络错误");
                    }
                });
    }

    /**
     * Resets the activity's detail view first, then plays the chosen lecture.
     */
    @Override
    public void toPlayVideo(VideoCourseBean courseBean , GartaroLecture lecture) {

        activity.reSetDetailShowView();
        activity.play(courseBean, lecture);
    }

    /**
     * Linear search through every chapter's lectures for the first lecture with the given id;
     * returns null when there are no chapters or no match.
     */
    public GartaroLecture getGartaroLectureByLeid(long leid){
        if (CheckUtil.isEmpty(video)){
            return null;
        }
        for(VideoCourseBean videoCourseBean : video){
            List<GartaroLecture> lectures = videoCourseBean.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for(GartaroLecture lecture : lectures) {
                    if (lecture.getId() == leid) {
                        return lecture;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resume position for a lecture: its study length when the lecture is found and the length is
     * positive, else 0; a stored 125 gives 125, while 0 or a negative value gives 0.
     */
    @Override
    public int getSeekToPosition(long leid) {
        GartaroLecture lecture = getGartaroLectureByLeid(leid);
        if (CheckUtil.isNotEmpty(lecture)) {
            if (lecture.getStudyLength() > 0){
                return lecture.getStudyLength();
            }
        }
        return 0;
    }

    /**
     * Step codes: 0 runs the video/test check, 1 opens the live or its replay for this class type,
     * 2 and 3 show the two popups; any other value does nothing.
     */
    @Override
    public void toNextStep(int currentStep, VideoCourseBean courseBean, GartaroLecture lectureBean, LiveFace liveFace) {
        switch (currentStep){
            case 0:
                videoCanPlay(courseBean , lectureBean);
                break;
            case 1:
                mCourseLive.toLiveOrReplay(liveFace, activity.getClassTypeId());
                break;
            case 2:
                toShowPopupWindow();
                break;
            case 3:
                toShowReplayPopupWindow();
                break;
        }
    }

    /**
     * Needs the directory fragment, so it applies only to non-meet courses whose tabs include the
     * directory; the fragment's video status is refreshed before the activity's study length view.
     */
    @Override
    public void refreshVideoStatus() {
        mDirectoryFragment.refreshVideoStatus();
        activity.refreshStudylengthView();
    }
}
