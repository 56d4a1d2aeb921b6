/*
 * Loads and assembles a course detail screen for MeetCourseDetail2Activity, covering both meet
 * courses and ordinary video or live courses. getOnlineData fetches the course detail, then starts
 * follow-up requests: meet config, the student's meet hours, the video list, contact config, and
 * question-bank categories, which lead into the resource/material chain. Each callback sets a
 * completion flag and calls initActivity, which goes ahead only when every flag its course branch
 * needs is set, while initTab builds the tabs once the material chain ends. The presenter writes
 * menu lists and selections onto the activity's fields and reads back its tab and resource state.
 * It also handles later actions such as teacher paging, Q&A and comments, and the video-or-test
 * check before playback, and finishes the activity when the core data cannot be loaded.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.res.Resources;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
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
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.ClassResourceMenuBean;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.MeetDataTeacherBean;
import com.norbedex.edu.net.response.bean.MeetSetBean;
import com.norbedex.edu.net.response.bean.MeetTeacherBean;
import com.norbedex.edu.net.response.bean.QaListBean;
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
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.view.event.TabChangeEvent;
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
import com.dravadex.norbedex.view.activity.course.MeetCourseDetail2Activity;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.bean.CanView;
import com.dravadex.norbedex.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.norbedex.view.bean.CommodityCourse;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.ContactUsItemBean;
import com.dravadex.norbedex.view.bean.CourseCommetnsBean;
import com.dravadex.norbedex.view.adapter.MeetLiveLessonLxClickListener;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.bean.MaterialBean;
import com.dravadex.norbedex.view.bean.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclass of MeetDetailBasePresenter; mCourseDetail, videoListResult, video, tsbList, mNetManager
 * and context come from the base and are filled or read here.
 */
public class MeetDetail2Presenter extends MeetDetailBasePresenter {
    static String YDHXSTRING = "Example Education Ltd.";
    /**
     * Last material list returned by course/getClassResource; it is replaced only on a successful
     * response, so a later failed request keeps the previous list.
     */
    public List<MaterialBean> mMaterialData;
    /**
     * The same object as baseActivity, held with its concrete type so activity-specific methods
     * and public fields (tab rows, menu lists, selections) can be reached.
     */
    MeetCourseDetail2Activity activity;
    /**
     * Starts false, is set false again when the video list request starts and true on its success;
     * initActivity waits on it only when the course's video flag is 1.
     */
    private boolean queryVideoed;
    /**
     * Set true once the commodity-detail and resource-menu chain has finished, on success or
     * failure; initTab and initActivity both return early while a validly bought course has it
     * false, and findClassResourceMenu clears it before each menu request.
     */
    private boolean queryMaterialFlag;
    /**
     * Live and face lessons; toCourseExercisePage searches the live list by lesson id, and both
     * lists are handed out by the getters below.
     */
    private List<LiveFace> live = new ArrayList<>();
    private List<LiveFace> face = new ArrayList<>();

    ConfirmDialog mConfirmDialog;
    public ProgressDialog mDialog;
    Resources res;
    /**
     * baseActivity must be a MeetCourseDetail2Activity, otherwise the cast below throws
     * ClassCastException. The confirm and progress dialogs and the NormalCourseLive helper are
     * created once here and bound to that activity.
     */
    public MeetDetail2Presenter(NetManager netManager, DaoSession daoSession, MeetCourseDetailBaseActivity baseActivity) {
        super(netManager, daoSession, baseActivity);
        activity = (MeetCourseDetail2Activity) baseActivity;
        res = activity.getResources();
        mConfirmDialog = new ConfirmDialog(activity);
        mDialog = new ProgressDialog(activity);
        mCourseLive = new NormalCourseLive(activity, daoSession, netManager);
    }

    /**
     * Meet settings from course/queryMeetConfig; null until that request succeeds, and passed to
     * activity.setBottomInfo by initActivity.
     */
    MeetSetBean setBean = null;

    public MeetSetBean getSetBean() {
        return setBean;
    }

    /**
     * Both start true so a course that never issues these requests does not hold up initActivity;
     * queryMeetConfig and findStuHasMeetHour set them false before sending and true on success.
     */
    boolean queryMeetConfiged = true;
    boolean findStuHasMeetHoured = true;
    /**
     * Holds a string resource id used as the tab tag, as built by initTab, not a tab position; 0
     * until setCurrentTabTag is called.
     */
    int currentTabTag = 0;
    /**
     * Starts true and is cleared while the question-bank category request runs; addTikuTab adds
     * the question-bank tab only when it is true and tsbList is non-empty.
     */
    boolean queryCourseCategoryAndSubjected = true;

    public void setCurrentTabTag(int currentTabTag) {
        this.currentTabTag = currentTabTag;
    }

    public List<LiveFace> getLive() {
        return live;
    }
    public List<LiveFace> getFace() {
        return face;
    }

    /**
     * 课后练习: opens the after-class practice of the course's live lesson lessonId.
     */
    public void toCourseExercisePage(String lessonId, String classTypeId) {
        // Does nothing when the live list is empty or no entry has the given lessonId; the first
        // matching entry opens the practice and the search stops. lessonId must not be null, since
        // equals is called on it.
        if (CheckUtil.isEmpty(live)) {
            return;
        }
        for (LiveFace liveFace : live) {
            if (lessonId.equals(liveFace.getLessonId())) {
                MeetLiveLessonLxClickListener.startLivePractise(baseActivity, liveFace);
                return;
            }
        }
    }
    /**
     * Applies the Blvs and CC configuration from the last video list response and does nothing
     * before queryVideo has stored one. For each part the private values are used together when
     * their key is non-empty, otherwise all of the public values are used.
     */
    @Override
    public void initDownloadConfigVideoListResult() {
        if (CheckUtil.isEmpty(videoListResult)){
            return;
        }
        GartaroBlvs gartaroBlvs = videoListResult.getBlvs();
        if (CheckUtil.isNotEmpty(gartaroBlvs)){
            String sdkSecretKey, sdkPramsKey, sdkScretStr;

            // Only the private secret key is tested; when it is non-empty the private params key
            // and string are taken as they are.
            if (CheckUtil.isNotEmpty(gartaroBlvs.getPrivate_sdkSecretKey())) {
                sdkSecretKey = gartaroBlvs.getPrivate_sdkSecretKey();
                sdkPramsKey = gartaroBlvs.getPrivate_sdkPramsKey();
                sdkScretStr = gartaroBlvs.getPrivate_sdkScretStr();
            } else {
                sdkSecretKey = gartaroBlvs.getSdkSecretKey();
                sdkPramsKey = gartaroBlvs.getSdkPramsKey();
                sdkScretStr = gartaroBlvs.getSdkScretStr();
            }
            CommonUtil.initBlVSConfig(sdkSecretKey, sdkPramsKey, sdkScretStr);
        }
        
        GartaroCC gartaroCC = videoListResult.getCc();
        if (CheckUtil.isNotEmpty(gartaroCC)){
            String ccUserId, ccApiKey;

            // Only the private API key is tested; the private user id is taken along with it.
            if (CheckUtil.isNotEmpty(gartaroCC.getPrivate_ccApiKey())) {
                ccUserId = gartaroCC.getPrivate_ccUserId();
                ccApiKey = gartaroCC.getPrivate_ccApiKey();
            } else {
                ccUserId = gartaroCC.getCcUserId();
                ccApiKey = gartaroCC.getCcApiKey();
            }
            
            CommonUtil.initCCConfig(ccUserId, ccApiKey);
        }
    }

    /**
     * Resolves the tag used by the hint logic: detail and record-list tags are returned unchanged,
     * the directory tag is replaced by the activity's own current tab tag, and any other stored
     * tag is returned as is.
     */
    public int getCurrentTabTag() {
        int currentTabTag = this.currentTabTag;
        if (currentTabTag==R.string.meet_tab_detail){
            return currentTabTag;
        }else if (currentTabTag==R.string.meet_tab_recordlist){
            return currentTabTag;
        }else if (currentTabTag==R.string.meet_tab_directoy){
            currentTabTag = activity.getCurrentTabTag();
        }
        return currentTabTag;
    }

    /**
     * 获取当前界面信息
     */
    public CourseLiveFaceHintBean getCourseLiveFaceHintBean() {
        int currentTabTag = getCurrentTabTag();
        // Starts from a fresh bean so tags outside the switch get it with its default fields.
        // Record list, face and live tags replace it with the activity's bean for that tag; detail
        // and video force the hint off.
        CourseLiveFaceHintBean mBean = new CourseLiveFaceHintBean();
        switch (currentTabTag) {
            case R.string.meet_tab_recordlist:
            case R.string.on_face:
            case R.string.live:
                //面授,直播显示提示框
                mBean = activity.getCurrentLiveFaceByTabTag(currentTabTag);
                break;
            case R.string.meet_tab_detail:
            case R.string.video:
                mBean.setShowHint(false);
                break;
        }
        return mBean;
    }

    /**
     * Entry point for loading the screen. On a successful course/queryCourseDetail it chooses the
     * follow-up requests: meet courses load meet config and, if validly bought, mark live/face and
     * fetch the student's meet hours; other courses mark live/face according to showModule and
     * load the video list. Every course then loads question-bank categories and the last study
     * record. A nonzero flag or a network error shows a notice and finishes the activity.
     */
    @Override
    public void getOnlineData() {
        showModule = activity.getShowModule();
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        long classTypeId = activity.getClassTypeId();
        jsonObject.addProperty("classTypeId", classTypeId);
        jsonObject.addProperty("classPackageId", activity.getCoursePkgId());
        // A userId of -1 means no user, so the field is left out of the request.
        if (Setting.getInstance().getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        }

        NetManager.getApiData("course/queryCourseDetail", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<CourseBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<CourseBean>>() {
                        });
                        // mCourseDetail is stored before the flag is checked; the later requests,
                        // initTab and initActivity all read this object.
                        mCourseDetail = apiResult.getData();
                        if (apiResult.getFlag() == 0) {
                            // AllowVisit "0" ends the screen at once, before any follow-up request
                            // is started.
                            if (mCourseDetail.getAllowVisit().equals("0")) {
                                //失效
                                YDToastUtil.showStringToast(activity, activity.getString(R.string.vip_is_out));
                                activity.finish();
                                return;
                            }
                            // Only sell type 1 loads the contact configuration for the bottom bar.
                            if (mCourseDetail.getSellType()==1){
                                getContactConfig();
                            }
                            if (mCourseDetail.isMeet()) {
                                //只加载面授课程
                                queryMeetConfig();
                                if (CheckUtil.isNotEmpty(mCourseDetail) && mCourseDetail.isValidBuy()) {//买了
                                    queryLiveAndFaceByIndex();
                                    findStuHasMeetHour();
                                }
                            } else {
                                //没有面授
                                if (showModule == 0) {
                                    queryLiveAndFaceByIndex();
                                } else {
                                    getClassModulesByClasssId();
                                }
                                queryVideo();
                            }
                            // Runs on both branches; the material chain it leads into ends in
                            // initTab and initActivity, so tabs are built only after the
                            // question-bank categories are known.
                            queryCourseCategoryAndSubjectheader();
                            getLastStudyCourseDetail(mCourseDetail);
                        } else {
                            notice(apiResult.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        notice();
                        activity.finish();
                    }
                });
    }


    /**
     * 获取tk题库列表的tab分类
     */
    private void queryCourseCategoryAndSubjectheader() {
        // Clearing the flag and tsbList first keeps the question-bank tab hidden while this
        // request runs. Every path below sets the flag back to true and then calls
        // queryMaterialData, so the material chain always starts, with or without a category list.
        queryCourseCategoryAndSubjected = false;
        tsbList = null;
        // An unvalid user skips the request and leaves tsbList null, which keeps the question-bank
        // tab out of initTab.
        if (Setting.getInstance().isUnValidUser()) {
            queryCourseCategoryAndSubjected = true;
            queryMaterialData(mCourseDetail);
            return;
        }
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("courseId", "" + activity.getClassTypeId());
        params.put("itemOneId", "" + mCourseDetail.getItemOneId());
        params.put("itemTwoId", "" + mCourseDetail.getItemSecondId());
        params.put("subjectFlag", "0");
        NetTikuManager.getApiDataNoCache("question/v1/question/categories/queryCourseCategoryAndSubject", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiListResult<Tk2SubjectBean> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<TkApiListResult<Tk2SubjectBean>>() {
                                });
                        // Code 1 is success for this service; any other code, and also a network
                        // error, is treated as an empty category list rather than as a failure of
                        // the screen.
                        if (apiResult.getCode() == 1) {
                            queryCourseCategoryAndSubjected = true;
                            tsbList = apiResult.getData();
                            queryMaterialData(mCourseDetail);
                        } else {
                            queryCourseCategoryAndSubjected = true;
                            tsbList = new ArrayList<>();
                            queryMaterialData(mCourseDetail);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        queryCourseCategoryAndSubjected = true;
                        tsbList = new ArrayList<>();
                        queryMaterialData(mCourseDetail);
                    }
                });
    }

    /**
     * 联系
     */
    public void getContactConfig() {
        // Uses the application context for the base fields and sends the school id. Only success
        // is handled: the converted contacts, possibly null, go to the bottom view and
        // initActivity is tried again.
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());

        NetManager.getApiData("company/contact/config", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<List<ContactUsItemBean>>(activity) {

                    @Override
                    protected void onHandleSuccess(List<ContactUsItemBean> list) {
                        ContactUsBean contactUsBean = convert2ContactUsBean(list);
                        activity.setMeetBottomViewPhone(contactUsBean);
                        initActivity();
                    }


                });
    }

    /**
     * item转成类
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> list) {
        // Returns null when the list is null or empty, or when no item of the four known types has
        // its switch on; the bean is created on the first match. A type that appears twice keeps
        // the later value. Example: [phone on, QQ off] gives a bean with only the phone set.
        ContactUsBean contactUsBean = null;
        if (CheckUtil.isNotEmpty(list)) {
            for (ContactUsItemBean itemBean : list) {
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_SERVICE_PHONE")) {
                    //客服电话
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setPhone(itemBean.getValue());
                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_QQ")) {
                    //qq
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setQQ(itemBean.getValue());

                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WECHAT")) {
                    //微信
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setWX(itemBean.getValue());

                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WEIBO")) {
                    //微博
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setWeiBo(itemBean.getValue());

                }
            }
        }
        return contactUsBean;
    }

    /**
     * Returns the given bean, or a new one when it is null, so one conversion creates at most one
     * bean.
     */
    private ContactUsBean getContactUsBean(ContactUsBean contactUsBean) {
        if (contactUsBean == null) {
            return new ContactUsBean();
        } else {
            return contactUsBean;
        }
    }

    /**
     * Used for non-meet courses when showModule is not 0. It sends no request: it marks live/face
     * as loaded only when the face or live flag is 1 and otherwise leaves queryLiveAndFaced as it
     * is.
     */
    public void getClassModulesByClasssId() {
        if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) {
            queryLiveAndFaced = true;
            return;
        }
    }

    private void queryVideo() {
        // Loads the chapter list only when videoFlag is 1; otherwise queryVideoed is not touched
        // and initActivity does not wait on it.
        if (mCourseDetail.getVideoFlag() != 1) {
            return;
        }
        if (mCourseDetail.getVideoFlag() == 1) {
            queryVideoed = false;
            JsonObject jo = BasicBean.newInstance(activity);
            jo.addProperty("token", Setting.getInstance().getToken());
            long classTypeId = activity.getClassTypeId();
            jo.addProperty("classTypeId", classTypeId);
            // A real price of exactly 0.00 adds priceFlag 1 to the request.
            if (mCourseDetail.getRealPrice() == 0.00) {
                jo.addProperty("priceFlag", 1);
            }
            if (Setting.getInstance().getUserId() != -1) {
                jo.addProperty("userId", Setting.getInstance().getUserId());
            }

            NetManager.getApiData("course/queryCourseVideoListNew", jo, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            queryVideoed = true;
                            // videoListResult and video are base fields read later by
                            // initDownloadConfigVideoListResult, getGartaroLectureByLeid and
                            // activity.setData. A nonzero flag or a network error finishes the
                            // activity.
                            videoListResult = JsonUtil.json2Bean(response.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                            });
                            if (videoListResult.getFlag() == 0) {
                                video = videoListResult.getData();

                                initActivity();
                            } else {
                                notice(videoListResult.getMsg());
                                activity.finish();
                            }
                        }

                        @Override
                        protected void onHandleError(Throwable throwable) {
                            notice();
                            activity.finish();
                        }
                    });
        }
    }

    private void queryMeetConfig() {
        // Uses getApiDataFirstNet and shows progress. On flag 0 the company function set, when
        // present, replaces the stored copy inside one database transaction, deleteAll then
        // insert, so the table never holds old and new rows together. initActivity is tried again
        // even when no function set came back.
        queryMeetConfiged = false;
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiDataFirstNet("course/queryMeetConfig", params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                               @Override
                               protected void onHandleSuccess(Response<String> response) {
                                   queryMeetConfiged = true;
                                   GartaroApiResult<MeetSetBean> apiResult = JsonUtil.json2Bean(response.body(),
                                           new TypeToken<GartaroApiResult<MeetSetBean>>() {
                                           });
                                   setBean = apiResult.getData();
                                   if (apiResult.getFlag() == 0) {
                                       if (CheckUtil.isNotEmpty(setBean) && CheckUtil.isNotEmpty(setBean.getCompany_function_set())) {
                                           DaoSession mDaoSession = activity.getMDaoSession();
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
                                       notice(apiResult.getMsg());
                                       activity.finish();
                                   }
                               }

                               @Override
                               protected void onHandleError(Throwable throwable) {
                                   notice();
                                   activity.finish();
                               }
                           }

                );
    }


    private void findStuHasMeetHour() {
        // Asks which teacher hours the student already has for the meet module. Each returned
        // TeacherHourBean is marked with isHasMeetHour 1 before SqlUtil.saveHasMeetHour stores
        // them; an empty hasMeetHour array stores nothing but still lets initActivity run.
        findStuHasMeetHoured = false;
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("classTypeId", activity.getClassTypeId());
        params.addProperty("classModuleNoId", mCourseDetail.getMeet_moduleNoId());
        params.addProperty("stuId", Setting.getInstance().getStuId());
        NetManager netManager = activity.getMNetManager();
        NetManager.getApiDataFirstNet("course/findStuHasMeetHour", params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                               @Override
                               protected void onHandleSuccess(Response<String> response) {
                                   findStuHasMeetHoured = true;
                                   GartaroApiResult<JsonObject> apiResult = JsonUtil.json2Bean(response.body(),
                                           new TypeToken<GartaroApiResult<JsonObject>>() {
                                           });
                                   if (apiResult.getFlag() == 0) {
                                       JsonObject data = apiResult.getData();
                                       JsonArray hasMeetHour = data.getAsJsonArray("hasMeetHour");
                                       if (CheckUtil.isNotEmpty(hasMeetHour)) {
                                           List<TeacherHourBean> teacherHourBeans = JsonUtil.json2List(hasMeetHour.toString(),
                                                   new TypeToken<List<TeacherHourBean>>() {
                                                   });
                                           if (CheckUtil.isNotEmpty(teacherHourBeans)) {
                                               for (TeacherHourBean bean : teacherHourBeans) {
                                                   bean.setIsHasMeetHour(1);
                                               }
                                               SqlUtil.saveHasMeetHour(activity.getMDaoSession(), teacherHourBeans);
                                           }

                                       }
                                       initActivity();
                                   } else {
                                       notice(apiResult.getMsg());
                                       activity.finish();
                                   }
                               }

                               @Override
                               protected void onHandleError(Throwable throwable) {
                                   notice();
                                   activity.finish();
                               }
                           }

                );
    }

    /**
     * Loads the question list for the given course and item ids with courseFlag 1. The parsed bean
     * goes to the activity without a flag check, and only success is handled.
     */
    public void queryQaList(long courseServiceClassId, int itemOneId, int itemSecondId) {

        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("courseFlag", 1);
        jsonObject.addProperty("courseId", courseServiceClassId);
        jsonObject.addProperty("itemOneId", itemOneId);
        jsonObject.addProperty("itemSecondId", itemSecondId);

        NetManager mNetManager = this.mNetManager;
        NetManager.getApiData("qa/loadQuestionList", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        QaListBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<QaListBean>() {
                        });
                        activity.addQaData(bean);
                    }
                });
    }

    /**
     * Separate page counters for the bought and not-bought teacher lists, each starting at 1, so
     * paging one list never moves the other.
     */
    private int buyPageNo = 1;
    private int noBuyPageNo = 1;

    /**
     * addData true asks for the next page and appends, false reloads from page 1; the counter
     * moves before the request is sent. The last argument to addTeachersData says whether more
     * pages remain: with totalPage 3, page 2 gives true and page 3 gives false.
     */
    public void findTeacherCanMeet(boolean addData) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("queryType", 2);
        if (addData) {
            buyPageNo++;
        } else {
            buyPageNo = 1;
        }
        jsonObject.addProperty("pageNo", buyPageNo);
        jsonObject.addProperty("stuId", Setting.getInstance().getStuId());
        NetManager mNetManager = this.mNetManager;
        NetManager.getApiDataFirstNet("course/findTeacherCanMeet", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<MeetDataTeacherBean> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<MeetDataTeacherBean>>() {
                                });
                        if (apiResult.getFlag() == 0) {
                            MeetDataTeacherBean data = apiResult.getData();
                            List<MeetTeacherBean> teachers = data.getTeachers();
                            activity.addTeachersData(teachers, addData, buyPageNo < data.getTotalPage());
                        } else {
                            notice(apiResult.getMsg());
                        }
                    }
                });

    }

    /**
     * index is sent as commodityId. There is no paging here: addTeachersData always receives false
     * for more pages.
     */
    public void getTeachers(boolean addData, int index) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("commodityId", index);
        NetManager mNetManager = this.mNetManager;
        NetManager.getApiDataFirstNet("teacher/getTeachers", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<MeetDataTeacherBean> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<MeetDataTeacherBean>>() {
                                });
                        if (apiResult.getFlag() == 0) {
                            MeetDataTeacherBean data = apiResult.getData();
                            List<MeetTeacherBean> teachers = data.getTeachers();
                            activity.addTeachersData(teachers, addData, false);
                        } else {
                            notice(apiResult.getMsg());
                        }
                    }
                });


    }

    /**
     * Same paging rule as findTeacherCanMeet, but on noBuyPageNo and without stuId; with totalPage
     * 2, page 1 reports more pages and page 2 does not.
     */
    public void queryNotBuyMeetCourseTeachers(boolean addData) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("queryType", 2);
        if (addData) {
            noBuyPageNo++;
        } else {
            noBuyPageNo = 1;
        }
        jsonObject.addProperty("pageNo", noBuyPageNo);
        NetManager mNetManager = activity.getMNetManager();
        NetManager.getApiDataFirstNet("course/queryNotBuyMeetCourseTeachers", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<MeetDataTeacherBean> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<MeetDataTeacherBean>>() {
                                });
                        if (apiResult.getFlag() == 0) {
                            MeetDataTeacherBean data = apiResult.getData();
                            List<MeetTeacherBean> teachers = data.getTeachers();
                            activity.addTeachersData(teachers, addData, noBuyPageNo < data.getTotalPage());
                        } else {
                            notice(apiResult.getMsg());
                        }
                    }
                });


    }

    /**
     * Sends no request; marks live/face as ready only when the face or live flag is 1.
     * initActivity's branch for a bought meet course needs this flag before it proceeds.
     */
    private void queryLiveAndFaceByIndex() {
        //查询直播,面授
        if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) {
            queryLiveAndFaced = true;
            return;
        }
    }

    @Override
    void initBuyLesson(boolean buy) {
        activity.initBuyLesson(buy);
    }

    /**
     * Called at the end of each load callback; it returns until the requests its branch needs have
     * finished, so the last one to finish does the work. Bought courses also wait for the material
     * chain. Meet courses need meet config, plus meet hours and live/face when bought, then set
     * the bottom bar, post a TabChangeEvent when the live fragment exists and load the commodity
     * lesson total. Other courses wait for live/face and video only when their flags are 1, then
     * hand the detail and video result to the activity.
     */
    private void initActivity() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        if (mCourseDetail.isValidBuy() && !queryMaterialFlag) {
            return;
        }
        if (mCourseDetail.isMeet()) {//只加载面授课程
            if (mCourseDetail.isValidBuy()) {//买了
                // The empty branch means all required flags are set, and execution falls through
                // to the setup below.
                if (queryMeetConfiged && findStuHasMeetHoured && queryLiveAndFaced) {
                } else {
                    return;
                }
            } else {
                if (queryMeetConfiged) {
                } else {
                    return;
                }
            }

            activity.setBottomInfo(setBean);
            if (CheckUtil.isNotEmpty(activity.mLiveFragment)) {
                EventBus.getDefault().post(new TabChangeEvent());
            }
            getCommodityLessonTotal();
        } else {
            //没有面授
            if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) {
                if (!queryLiveAndFaced) {
                    return;
                }
            }

            if (mCourseDetail.getVideoFlag().equals(1)) {
                if (!queryVideoed) {
                    return;
                }
            }
            activity.setData(mCourseDetail,videoListResult,false);
        }

    }

    /**
     * 题库tab设置
     */
    private void addTikuTab(ArrayList<Integer> tabList, ArrayList<CustomTabEntity> entityList) {
        // The tab's string id goes into tabList and its entity into entityList at the same
        // position, keeping the two lists parallel as every tab in initTab does.
        if (queryCourseCategoryAndSubjected && CheckUtil.isNotEmpty(tsbList)) {
            tabList.add(R.string.meet_tab_tiku);
            entityList.add(new TabEntity(res.getString(R.string.meet_tab_tiku),
                    R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
        }
    }

    /**
     * Builds the tab bar with the same early returns as initActivity. Orders: bought meet is
     * record list, material, question bank, teachers, detail; unbought meet is material, question
     * bank, detail, teachers; bought other is directory, detail, material, question bank; unbought
     * other is detail, directory, material, question bank. Material needs the activity's resource
     * flag, question bank needs addTikuTab's check, and directory is left out when isOther is
     * true.
     */
    public void initTab() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        if (mCourseDetail.isValidBuy() && !queryMaterialFlag) {
            return;
        }

        // tabList holds string resource ids, which double as the tab tags compared in
        // getCurrentTabTag and getCourseLiveFaceHintBean.
        ArrayList<Integer> tabList = new ArrayList();
        ArrayList<CustomTabEntity> entityList = new ArrayList<>();
        // The activity's resource flag is set by the commodity-detail response when it succeeds,
        // before the chain reaches this method.
        boolean hasResource = CheckUtil.isNotEmpty(activity.getHasResource());
        if (mCourseDetail.isMeet()) {//只加载面授课程
            if (mCourseDetail.isValidBuy()) {//买了
                tabList.add(R.string.meet_tab_recordlist);
                entityList.add(new TabEntity(res.getString(R.string.meet_tab_recordlist),
                        R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                if (hasResource) {
                    tabList.add(R.string.meet_tab_material);
                    entityList.add(new TabEntity(res.getString(R.string.meet_tab_material),
                            R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }
                addTikuTab(tabList,entityList);
                tabList.add(R.string.meet_tab_famous_teacher);
                entityList.add(new TabEntity(res.getString(R.string.meet_tab_famous_teacher),
                        R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                tabList.add(R.string.meet_tab_detail);
                entityList.add(new TabEntity(res.getString(R.string.meet_tab_detail),
                        R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));

            } else {
                if (hasResource) {
                    tabList.add(R.string.meet_tab_material);
                    entityList.add(new TabEntity(res.getString(R.string.meet_tab_material),
                            R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }
                addTikuTab(tabList,entityList);
                tabList.add(R.string.meet_tab_detail);
                entityList.add(new TabEntity(res.getString(R.string.meet_tab_detail),
                        R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                tabList.add(R.string.meet_tab_famous_teacher);
                entityList.add(new TabEntity(res.getString(R.string.meet_tab_famous_teacher),
                        R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            }
        } else {
            if (mCourseDetail.isValidBuy()) {//买了
                if (!mCourseDetail.isOther()) {
                    tabList.add(R.string.meet_tab_directoy);
                    entityList.add(new TabEntity(res.getString(R.string.meet_tab_directoy),
                            R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }

                tabList.add(R.string.meet_tab_detail);
                entityList.add(new TabEntity(res.getString(R.string.meet_tab_detail),
                        R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                if (hasResource) {
                    tabList.add(R.string.meet_tab_material);
                    entityList.add(new TabEntity(res.getString(R.string.meet_tab_material),
                            R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }
                addTikuTab(tabList,entityList);
            } else {
                tabList.add(R.string.meet_tab_detail);
                entityList.add(new TabEntity(res.getString(R.string.meet_tab_detail),
                        R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                if (!mCourseDetail.isOther()) {
                    tabList.add(R.string.meet_tab_directoy);
                    entityList.add(new TabEntity(res.getString(R.string.meet_tab_directoy),
                            R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }
                if (hasResource) {
                    tabList.add(R.string.meet_tab_material);
                    entityList.add(new TabEntity(res.getString(R.string.meet_tab_material),
                            R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }
                addTikuTab(tabList,entityList);
            }
        }
        activity.initData(entityList, tabList, mCourseDetail);
    }

    /**
     * Starts false and is only ever set true, by the two live/face marking methods when the face
     * or live flag is 1.
     */
    private boolean queryLiveAndFaced;
    /**
     * ===视频===
     */
    private void videoCanPlay(VideoCourseBean chapter, final GartaroLecture lecture) {
        // Every video play request goes through the server check below before anything starts.
        checkVideoPlayAndCourseTest(chapter, lecture);
    }

    /**
     * Asks the server whether this lecture may be opened. courseType is 1 when the lecture's file
     * type maps to FILE_TYPE_TEST and 0 otherwise, and it picks the branch. Video: a test not yet
     * passed is opened and playback stops, otherwise the permission check runs. Test: exams are
     * refused here, others are prepared and handled only if continuing is allowed. An exception
     * while handling falls back to the permission check for video or a network notice for tests.
     */
    private void checkVideoPlayAndCourseTest(VideoCourseBean chapter, final GartaroLecture lecture) {
        final JsonObject jo = BasicBean.newInstance(activity);
        jo.addProperty("token", Setting.getInstance().getToken());
        jo.addProperty("userId", Setting.getInstance().getUserId());
        VideoFileTypeEnum typeEnumByName = VideoFileTypeEnum.getTypeEnumByName(lecture.getFileType());
        final int courseType = VideoFileTypeEnum.FILE_TYPE_TEST == typeEnumByName ? 1 : 0;
        jo.addProperty("courseType", courseType);
        int chapterId = chapter.getId();
        jo.addProperty("chapterId", chapterId);
        long lectureId = lecture.getId();
        jo.addProperty("id", lectureId);


        NetManager.getApiData("course/checkVideoPlayAndCourseTest", jo, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<CheckVideoPlayAndCourseTestBean> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<CheckVideoPlayAndCourseTestBean>>() {
                                });
                        // A nonzero flag shows the server message and starts nothing.
                        if (apiResult.getFlag() == 0) {
                            try {
                                CheckVideoPlayAndCourseTestBean result = apiResult.getData();
                                // The lecture's supply company id is copied onto the result before
                                // it can reach handleTest.
                                result.setSupplyCompanyId(lecture.getSupplyCompanyId());
                                if (courseType == 0) {
                                    //视频课
                                    if (!result.isAllowContinue()) {
                                        activity.prepareTest(lecture);
                                        noticeError("您有未达标测验，请完成测验并达标后继续学习");

                                        return;
                                    }
                                    //查看课程试看时长
                                    checkVideoPermission(chapter, lecture);
                                    return;

                                } else {
                                    //考试,作业
                                    if (result.getIsExam() == 1) {
                                        noticeError("请在PC/H5端完成考试");
                                        return;
                                    }
                                    // prepareTest runs before the allow check, so the activity is
                                    // set up for the test even when this attempt is refused.
                                    activity.prepareTest(lecture);


                                    if (result.isAllowContinue()) {
                                        handleTest(result, lecture);
                                    } else {
                                        noticeError("不允许本次测验做题");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (courseType == 0) {
                                    //查看课程试看时长
                                    checkVideoPermission(chapter, lecture);
                                } else {
                                    activity.prepareTest(lecture);
                                    noticeError("网络错误");

                                }
                            }
                        } else {
                            notice(apiResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void toPlayVideo(VideoCourseBean chapter, GartaroLecture gartaroLecture) {
        activity.reSetDetailShowView();
        activity.play(chapter, gartaroLecture);
    }

    /**
     * 根据id查找课时
     */
    public GartaroLecture getGartaroLectureByLeid(long leid) {
        // Linear search over every chapter's lectures; the first lecture whose id equals leid
        // wins, and null comes back when video is empty or nothing matches.
        if (CheckUtil.isEmpty(video)) {
            return null;
        }
        for (VideoCourseBean videoCourseBean : video) {
            List<GartaroLecture> lectures = videoCourseBean.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (GartaroLecture lecture : lectures) {
                    if (lecture.getId() == leid) {
                        return lecture;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the lecture's stored study length as the resume position; a missing lecture or a
     * length of zero or below gives 0. Example: studyLength 120 returns 120, -5 returns 0.
     */
    @Override
    public int getSeekToPosition(long leid) {
        int watchPosition = 0;
        GartaroLecture gartaroLectureByLeid = getGartaroLectureByLeid(leid);
        if (CheckUtil.isNotEmpty(gartaroLectureByLeid)) {
            watchPosition = gartaroLectureByLeid.getStudyLength();
            if (watchPosition > 0) {
                return watchPosition;
            }
        }
        return 0;
    }

    /**
     * Dispatches on nextStep: 0 runs the video/test check, 1 opens the live lesson or its replay
     * through NormalCourseLive, 2 and 3 open the base popup windows, and any other value does
     * nothing. chapter and lecture are read only for 0, live only for 1.
     */
    @Override
    public void toNextStep(int nextStep, VideoCourseBean chapter, GartaroLecture gartaroLecture, LiveFace live) {
        switch (nextStep) {
            case 0:
                videoCanPlay(chapter, gartaroLecture);
                break;
            case 3:
                toShowReplayPopupWindow();
                break;
            case 1:
                //直播
                mCourseLive.toLiveOrReplay(live, activity.getClassTypeId());

                break;
            case 2:
                toShowPopupWindow();

                break;
        }
    }


    /**
     * Created in the constructor and used for step 1 of toNextStep.
     */
    private NormalCourseLive mCourseLive;


    /**
     * First step of the material chain, started from queryCourseCategoryAndSubjectheader.
     * REQUEST_FAILED_READ_CACHE tries the network and falls back to the cached detail when that
     * fails. A course has resources when courseResourceNum is 1 or more; then the permission check
     * continues the chain, otherwise an empty menu is set and tabs and activity are built at once.
     * A network error also marks the chain done.
     */
    public void queryMaterialData(CourseBean mCourseDetail) {
        Map<String, String> params = new HashMap<>();
        params.put("domain", Setting.getInstance().getSchoolUrl());
        NetTikuManager.getApiData("saas-business/front/commodity/getDetail/" + mCourseDetail.getComId(),
                params, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<CommodityCourse> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<CommodityCourse>>() {
                                });
                        // When the result is not a success, the chain ends here with no resource
                        // menu and goes straight to initTab and initActivity.
                        if (apiResult.isSuccess()) {
                            CommodityCourse commodityCourse = apiResult.getData();
                            boolean hasResource = commodityCourse.getCourseResourceNum() >= 1;
                            activity.setHasResource(hasResource);
                            if (hasResource) {
                                checkClassTypeResPermiss(mCourseDetail, 0, true);
                            } else {
                                queryMaterialFlag = true;
                                initClassResourceMenuDatas(null, 0, true);
                                initTab();
                                initActivity();
                            }
                        } else {
                            queryMaterialFlag = true;
                            initTab();
                            initActivity();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        queryMaterialFlag = true;
                        initTab();
                        initActivity();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }


    /**
     * canView 1 lets resources show and goes on to fetch the menu under parentSelectID; any other
     * value sets an empty menu and ends the chain. The initial load passes isFirst true, and only
     * then are initTab and initActivity run, so other calls update the menu without rebuilding the
     * tabs.
     */
    public void checkClassTypeResPermiss(CourseBean mCourseDetail, long parentSelectID, boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("domain", Setting.getInstance().getSchoolUrl());
        params.put("commodityId", mCourseDetail.getComId() + "");
        NetTikuManager.getApiData("saas-business/front/commodity/checkClassTypeResPermiss",
                params, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<CanView> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiResult<CanView>>() {
                                });
                        if (apiResult.isSuccess()) {
                            CanView canView = apiResult.getData();
                            // The show flag and the message are set on the activity before
                            // branching, so the message is there even when resources are hidden.
                            activity.setCanShowResource(canView.getCanView() == 1);
                            activity.setNotShowMsg(canView.getCanViewMsg());
                            if (canView.getCanView() == 1) {
                                findClassResourceMenu(parentSelectID, isFirst);
                            } else {
                                queryMaterialFlag = true;

                                initClassResourceMenuDatas(null, parentSelectID, isFirst);
                                if (isFirst) {
                                    initTab();
                                    initActivity();
                                }
                            }

                        } else {
                            queryMaterialFlag = true;
                            if (isFirst) {
                                initTab();
                                initActivity();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        queryMaterialFlag = true;
                        if (isFirst) {
                            initTab();
                            initActivity();
                        }
                    }
                });
    }

    /*
    查询分类
     */
    public void findClassResourceMenu(long parentSelectID, boolean isFirst) {
        // Clearing queryMaterialFlag first holds back initTab and initActivity until this
        // response; both the success and the error path set it again. A failed result shows its
        // message and leaves the menu as it was, but with isFirst the tabs are still built.
        queryMaterialFlag = false;
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("classTypeId", String.valueOf(activity.classTypeId));
        params.put("parentId", String.valueOf(parentSelectID));
        NetTikuManager.getApiDataNoCache("saas-business/front/commodity/findClassResourceMenu",
                params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiListResult<ClassResourceMenuBean> apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiListResult<ClassResourceMenuBean>>() {
                                });
                        queryMaterialFlag = true;
                        if (apiResult.isSuccess()) {

                            List<ClassResourceMenuBean> parentDataList = apiResult.getData();
                            initClassResourceMenuDatas(parentDataList, parentSelectID, isFirst);
                        } else {
                            YDToastUtil.show(apiResult.getMsg());
                        }
                        if (isFirst) {
                            initTab();
                            initActivity();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        queryMaterialFlag = true;
                        if (isFirst) {
                            initTab();
                            initActivity();
                        }
                    }
                });
    }

    /**
     * 初始化菜单数据
     */
    public void initClassResourceMenuDatas(List<ClassResourceMenuBean> parentDataList, long parentSelectID, boolean isFirst) {
        // A null or empty list is replaced with an empty one so the size-based code below works.
        // Nothing happens once the activity is missing or finishing.
        if (CheckUtil.isEmpty(parentDataList)) {
            parentDataList = new ArrayList<>();
        }
        if (CheckUtil.isEmpty(activity) || activity.isFinishing()) {
            return;
        }
        // Parent id 0 is the top-level menu: it becomes the parent list, both selections reset and
        // the second tab row is hidden. The material list reloads here only for calls with isFirst
        // false; on the first load no material request is made from here.
        if (parentSelectID == 0) {
            activity.parentDataList = parentDataList;
            activity.parentSelectID = parentSelectID;
            activity.childSelectID = 0;
            if (CheckUtil.isNotEmpty(activity) && CheckUtil.isNotEmpty(activity.yd_tabs2)) {
                activity.yd_tabs2.setVisibility(View.GONE);
            }
            if (!isFirst) {
                queryMaterialData(parentSelectID);
            }
        } else {
            // For a sub-menu the titles are "全部" followed by each child name, so children [A, B]
            // give three titles. The second tab row shows only when there is at least one child,
            // and materials reload for the parent id stored on the activity with no child
            // selected.
            String[] mTitles = new String[parentDataList.size() + 1];
            mTitles[0] = "全部";
            if (CheckUtil.isNotEmpty(parentDataList)) {
                for (int i = 0; i < parentDataList.size(); i++) {
                    mTitles[i + 1] = parentDataList.get(i).getName();
                }
            }
            activity.childDataList = parentDataList;
            if (CheckUtil.isNotEmpty(activity) && CheckUtil.isNotEmpty(activity.yd_tabs2)) {
                activity.yd_tabs2.setCurrentTab(0);
                activity.yd_tabs2.setTabData(mTitles);
                activity.yd_tabs2.setVisibility(parentDataList.size() > 0 ? View.VISIBLE : View.GONE);
            }
            activity.childSelectID = 0;
            queryMaterialData(activity.parentSelectID, activity.childSelectID);
        }
    }

    /**
     * Fills the first tab row with "全部" plus the menu names and, only for parentSelectID 0, resets
     * both selections, hides the second row and reloads top-level materials. parentDataList must
     * not be null, because its size is read before the emptiness check.
     */
    public void fillClassResourceMenuDatas(List<ClassResourceMenuBean> parentDataList, long parentSelectID) {
        String[] mTitles = new String[parentDataList.size() + 1];
        mTitles[0] = "全部";
        if (CheckUtil.isNotEmpty(parentDataList)) {
            for (int i = 0; i < parentDataList.size(); i++) {
                mTitles[i + 1] = parentDataList.get(i).getName();
            }
        }
        if (parentSelectID == 0) {
            activity.parentDataList = parentDataList;
            activity.yd_tabs.setTabData(mTitles);
            activity.parentSelectID = 0;
            activity.childSelectID = 0;
            activity.yd_tabs2.setVisibility(View.GONE);
            queryMaterialData(activity.parentSelectID);
        }
    }

    /**
     * Shortcut for a first-level menu with no second-level choice.
     */
    public void queryMaterialData(long firstCid) {
        queryMaterialData(firstCid, 0);
    }


    /**
     * Menu ids are sent only when positive, and the second only together with the first: (5, 0)
     * sends firstMenuId 5, (5, 7) sends both, and (0, 7) sends neither. The userId field is left
     * out when it is -1.
     */
    public void queryMaterialData(long firstCid, long secondCid) {
        final JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("classTypeId", activity.classTypeId);
        long userId = Setting.getInstance().getUserId();
        if (userId != -1) {
            jsonObject.addProperty("userId", userId);
        }
        jsonObject.addProperty("companyId", Setting.getInstance().getCompanyId());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        if (firstCid > 0) {
            jsonObject.addProperty("firstMenuId", firstCid);
            if (secondCid > 0) {
                jsonObject.addProperty("secondMenuId", secondCid);
            }
        }
        NetManager.getApiDataFirstNet("course/getClassResource", jsonObject)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiListResult<MaterialBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<GartaroApiListResult<MaterialBean>>() {
                                });
                        // A null or failed result shows the server message when there is one and
                        // keeps the previous mMaterialData and view.
                        if (result == null || result.getFlag() != 0) {
                            if (result != null) {
                                activity.noticeError(result.getMsg());
                            }
                            return;
                        }
                        mMaterialData = result.getData();
                        activity.setMaterialViewData(mMaterialData);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Copied from the activity at the start of getOnlineData; for non-meet courses 0 selects
     * queryLiveAndFaceByIndex and any other value getClassModulesByClasssId.
     */
    private int showModule;

    /**
     * 刷新观看项
     */
    @Override
    public void refreshVideoStatus() {
        activity.refreshVideoStatus();
    }

    /**
     * 获取未完成观看完成的视频
     */
    public Object[] getUnFinishVideo() {
        return activity.getUnFinishVideo();
    }

    public int getStudyLen() {
        return activity.getStudyLen();
    }


    /**
     * Requests course comments from firstIndex 0 for the course's teacher, so mCourseDetail must
     * already be loaded. A null parsed bean is ignored, and only success is handled.
     */
    public void getHttpCourseCommentsData() {

        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        long classTypeId = activity.getClassTypeId();
        jsonObject.addProperty("classTypeId", classTypeId);
        jsonObject.addProperty("teacherId", mCourseDetail.getTeacherId());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("firstIndex", 0);
        NetManager.getApiData("course/getCourseComments", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        CourseCommetnsBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<CourseCommetnsBean>() {
                        });
                        if (CheckUtil.isNotEmpty(bean)) {
                            activity.setCommentData(bean);
                        }
                    }
                });


    }
}
