/*
 * Runs the launch-screen startup check. It resolves the organization and branch, loads welcome
 * data and a user token, pulls several configuration endpoints into settings and greenDAO tables,
 * and then opens the main page. toNeedMain saves its arguments for retries and starts the request
 * chain, and each network callback calls the next step. After the token succeeds, one chain ends
 * in goToMainActivity(false) and a parallel chain ends in goToMainActivity(true). The view
 * finishes only when both chains have reported. Most failures end in showHintDialog, whose buttons
 * either retry through toTry or return the user to school scanning.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.data.UserSetting;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.LoadResponse;
import com.norbedex.edu.net.response.MechanismResponse;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.LoadBean;
import com.norbedex.edu.net.response.bean.LoginConfigResBean;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.net.response.bean.GartaroBlvs;
import com.norbedex.edu.net.response.bean.GartaroCC;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.service.GartaroSocketService;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.WeakReferenceHandler;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.sollavo.norbedex.ydappstatistics.event.CloseConnectEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.CookieManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;
import com.dravadex.norbedex.database.bean.AdInfo;
import com.dravadex.norbedex.database.bean.CommonConfig;
import com.dravadex.norbedex.database.bean.Company;
import com.dravadex.norbedex.database.bean.HistoryCompanyInfo;
import com.dravadex.norbedex.database.bean.InviteConfigBean;
import com.dravadex.norbedex.database.bean.RedirectLoginConfig;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.bean.TikuTopicConfig;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.ShowContract;
import com.dravadex.norbedex.view.activity.home.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A view must be attached with takeView before toNeedMain, because almost every step reads the
 * activity, intent or progress dialog through mView.
 */
public class ShowPresenter implements ShowContract.Presenter {
    /**
     * Built lazily by getExamDialog and set back to null by hideHintToDialog, so each dialog shown
     * after a hide is built fresh instead of keeping the buttons and listeners of an earlier case.
     */
    ExamDialog mExamDialog;

    /**
     * Set when the menu-bar and login-config chain reaches goToMainActivity(true), and cleared at
     * the start of every toNeedMain. Together with unneedMainFinish it decides when the launch
     * view may finish.
     */
    boolean needMainFinish = false;
    /**
     * Set by goToMainActivity(false) at the end of the agreement-header chain. Reset by
     * toUnNeedMain on every toNeedMain so a retry starts over.
     */
    boolean unneedMainFinish = false;

    /**
     * Receives the LoadBean that initWelcomeInfo posts and applies its video-account settings
     * through initDownLoadConfig, so that setup runs as a queued message rather than inside the
     * welcome-response callback.
     */
    WeakReferenceHandler weakReferenceHandler = new WeakReferenceHandler(this) {

        @Override
        protected void handleMessage(Message msg, Object data) {
            // msg.obj is a LoadBean here because initWelcomeInfo is the only place in this class
            // that sends a message to this handler.
            LoadBean mLoadBean = (LoadBean) msg.obj;
            initDownLoadConfig(mLoadBean);
        }
    };
    /**
     * These four fields hold the last toNeedMain arguments, so toTry can repeat the whole check
     * with the same options.
     */
    boolean isShowProgressDialog = true;
    boolean isOpenNewLoginPage = false;
    /**
     * Forwarded to the main page as KEY_TYPE. A value of 2 also stops a flag 4 or 10 dialog from
     * opening the school scan page.
     */
    int mType = 0;
    /**
     * When true, modifyData ignores the branch remembered for this organization and takes the
     * branch from the server response instead.
     */
    boolean isIgnoreSetPreSchoolid;
    private ShowContract.View mView;
    private NetManager mNetManager;
    private DaoSession mDaoSession;

    @Inject
    ShowPresenter(NetManager netManager, DaoSession daoSession) {
        this.mNetManager = netManager;
        this.mDaoSession = daoSession;
    }

    @Override
    public void takeView(ShowContract.View view) {
        // Must happen before toNeedMain. The check dereferences mView from its first step onward.
        this.mView = view;
    }

    @Override
    public void dropView() {
        // Dialogs are hidden before mView is cleared, because hideHintToDialog does nothing once
        // there is no view and would then leave them open.
        hideHintToDialog();
        mView = null;
    }

    private ExamDialog getExamDialog() {
        if (CheckUtil.isEmpty(mExamDialog)) {
            // Built with a single button and made non-cancelable, so the user leaves the dialog
            // only through one of its buttons.
            mExamDialog = new ExamDialog(mView.getBaseActivity()).setGreenTitle("温馨提示").setSingleButton();
            mExamDialog.setCancelable(false);
            mExamDialog.clearBgClick();
        }
        return mExamDialog;
    }

    /**
     * 隐藏提示框
     */
    private void hideHintToDialog() {
        // Without a view nothing is hidden and mExamDialog keeps its reference.
        if (CheckUtil.isNotEmpty(mView)) {
            if (CheckUtil.isNotEmpty(mExamDialog) && mExamDialog.isShowing()) {
                mExamDialog.cancel();
            }
            // Dropping the reference makes the next getExamDialog build a new dialog, so buttons
            // set up for one flag do not carry over to the next.
            mExamDialog = null;
            if (CheckUtil.isNotEmpty(mView.getIProgressDialog()) && mView.getIProgressDialog().isShowing()) {
                mView.getIProgressDialog().cancel();
            }
        }
    }

    static String YDHXSTRING = "示例机构";

    /**
     * @param flag 1 网络异常 2 错误后重试 4 没有查到学校 10 跳转至学校扫码页面
     */
    private void showHintDialog(String msg, final int flag, final int erroCode) {
        // The progress dialog is closed first, so a failure never leaves both the spinner and the
        // hint dialog on screen.
        hideProgressDialog();
        if (CheckUtil.isEmpty(mView)) {
            return;
        }
        // A finishing activity should not show a new dialog, so the message is dropped.
        if (mView.isFinishing()) {
            return;
        }
        ExamDialog examDialog = getExamDialog();
        if (CheckUtil.isNotEmpty(examDialog)) {
            switch (flag) {
                // No network. Private builds offer only a retry. Public builds also offer scanning
                // another school, which clears user and school data before leaving.
                case 1:
                    mExamDialog.setContent("没有检测到网络");
                    if (Common.IS_PRIVATE) {
                        mExamDialog.setSingleButtonWithColor("已连接重试", CommonUtil.getThemeColor()).setButtonClick(new ExamDialog.ButtonClick() {
                            @Override
                            public void confirm(ExamDialog mDialog) {
                                toTry();
                            }
                        });
                    } else {
                        mExamDialog.setLeftWithColor(mView.getBaseActivity().getString(com.dravadex.norbedex.R.string.scan_again), CommonUtil.getColor(R.color.black)).setLeftClick(new ExamDialog.LeftClick() {
                            @Override
                            public void clickLeft(ExamDialog mDialog) {
                                // User data is cleared before school data. Both steps use the
                                // view's activity, which is still attached while the dialog is
                                // showing.
                                clearUserInfo();
                                clearLoginSchool();
                                hideHintToDialog();
                                ARouterUtils.toNavigationByGreenChannelPath("/yd/SchoolScanLoginActivity");
                                mView.finish();
                            }
                        }).setRightWithColor("已连接重试", CommonUtil.getThemeColor()).setRightClick(new ExamDialog.RightClick() {
                            @Override
                            public void clickRight(ExamDialog mDialog) {
                                toTry();
                            }
                        });
                    }
                    break;
                case 2:
                case 4:
                case 10://2 重试，4、10 到学校扫码页面
                    // An empty server message falls back to a generic data-error text, so the
                    // dialog is never blank.
                    if (CheckUtil.isEmpty(msg)) {
                        msg = "数据错误";
                    }
                    examDialog.setContent(msg).setButtonClick(new ExamDialog.ButtonClick() {
                        @Override
                        public void confirm(ExamDialog mDialog) {
                            // Flag 2 retries. Flags 4 and 10 clear the user; in public builds they
                            // also clear the school and open the scan page. Private builds stop
                            // after clearing the user.
                            if (flag == 2) {
                                toTry();
                            } else if (flag == 4 || flag == 10) {
                                clearUserInfo();
                                if (!Common.IS_PRIVATE) {
                                    clearLoginSchool();
                                    // With mType 2 the school data is cleared but the current page
                                    // stays open and no navigation happens.
                                    if (mType == 2) {
                                        return;
                                    }
                                    ARouterUtils.toNavigationByGreenChannelPath("/yd/SchoolScanLoginActivity");
                                    mView.finish();
                                }
                            }
                        }
                    });
                    break;
                // Flag 0 is used for every request error in the chain, and any other unlisted flag
                // also lands here. This dialog offers a network help page and a retry.
                default:
                    examDialog.setContent("打开APP遇到故障，请尝试更换到其他无线网络或移动网络").setLeftWithColor(mView.getBaseActivity().getString(com.dravadex.norbedex.R.string.net_help), CommonUtil.getColor(R.color.black)).setLeftClick(new ExamDialog.LeftClick() {
                        @Override
                        public void clickLeft(ExamDialog mDialog) {
                            // Opening the help page neither retries the check nor finishes this
                            // view.
                            ARouterUtils.getARouterPostcardInstance("/yd/NetHelpActivity").greenChannel().navigation();
                        }
                    }).setRightWithColor("重试", CommonUtil.getThemeColor()).setRightClick(new ExamDialog.RightClick() {
                        @Override
                        public void clickRight(ExamDialog mDialog) {
                            toTry();
                        }
                    });
                    break;
            }
            mExamDialog.show();
        }
    }

    /**
     * Uses the application context, so the toast needs no attached view.
     */
    public void noticeError(String msg) {
        YDToastUtil.showStringToast(YunApplation.context, msg);
    }


    /**
     * 清空学校信息
     */
    private void clearLoginSchool() {
        //清空学校信息
        mDaoSession.getCompanyDao()
                .deleteAll();
        // Along with the company rows above, this wipes user, branch, course, menu and history
        // tables, so the next start has to resolve a school again.
        mDaoSession.getUserInfoDao()
                .deleteAll();
        mDaoSession.getSchoolDao()
                .deleteAll();
        mDaoSession.getCourseDao()
                .deleteAll();
        mDaoSession.getCourseListDao()
                .deleteAll();
        mDaoSession.getMenuBarBeanDao()
                .deleteAll();
        mDaoSession.getSearchHistoryDao()
                .deleteAll();
        mDaoSession.getOpenCourseDao()
                .deleteAll();
        //关闭统计连接
        EventBus.getDefault()
                .post(new CloseConnectEvent());
        //断开netty
        GartaroSocketService.getInstance()
                .endSocket();
        // Settings are cleared last, after the statistics connection and socket are closed. mView
        // must still be attached here.
        UserSetting.getInstance()
                .clearLoginSchool(mView.getBaseActivity());
    }

    /**
     * Removes the signed-in user's settings, user rows and both search histories, then unbinds
     * push. Any exception, such as one from a detached view, is swallowed so callers always
     * continue.
     */
    private void clearUserInfo() {
        try {
            //清空个人信息
            UserSetting.getInstance()
                    .clearUserInfo(mView.getBaseActivity());
            mDaoSession.getUserInfoDao()
                    .deleteAll();
            mDaoSession.getSearchHistoryDao()
                    .deleteAll();
            mDaoSession.getSearchSubjectHistoryDao()
                    .deleteAll();
            //解除推送绑定
            mView.appPushUnbind(0);
        } catch (Exception e) {

        }
    }

    /**
     * Closes any dialog, then restarts the whole check from the beginning with the options saved
     * by the last toNeedMain.
     */
    private void toTry() {
        hideHintToDialog();
        toNeedMain(isShowProgressDialog, isOpenNewLoginPage, isIgnoreSetPreSchoolid, mType);
    }

    /**
     * Entry point of the check. The arguments are stored first so toTry can repeat them. Both
     * finish flags are reset, so after a retry both chains must report again before the view
     * finishes.
     */
    @Override
    public void toNeedMain(boolean isShowProgressDialog, boolean isOpenNewLoginPage, boolean isIgnoreSetPreSchoolid, int type) {
        //开始检测
        this.isShowProgressDialog = isShowProgressDialog;
        this.isOpenNewLoginPage = isOpenNewLoginPage;
        this.isIgnoreSetPreSchoolid = isIgnoreSetPreSchoolid;
        this.mType = type;
        needMainFinish = false;
        toUnNeedMain();
        // With no network nothing is requested; dialog flag 1 lets the user retry or leave.
        if (!NetworkUtils.isConnected(mView.getBaseActivity())) {
            showHintDialog("", 1, 0);
            return;
        }
        if (isShowProgressDialog) {
            showProgressDialog();
        }
        // A positive stored user id with no user rows means the stored login is inconsistent, so
        // the user data is cleared before any request.
        if (Setting.getInstance()
                .getUserId() > 0
                && CheckUtil.isEmpty(mDaoSession.getUserInfoDao().loadAll())) {//登陆过 但是现在没有
            clearUserInfo();//数据问题 需要清空下
        }
        // Private builds first look up the organization by fixed ids and then continue with
        // searchSchool. Public builds start directly at searchSchool.
        if (Common.IS_PRIVATE) {
            searchCompany();
        } else {
            searchSchool();
        }
    }

    /**
     * Asks the server for the current organization. A forced private school id is stored before
     * the request body is built, and the stored school suffix is sent when one exists.
     */
    public void searchSchool() {
        if (Common.PRIVATE_SCHOOL_ID > 0) {
            Setting.getInstance()
                    .setSchoolId(Common.PRIVATE_SCHOOL_ID);
        }
        JsonObject bea = BasicBean.newInstance(mView.getBaseActivity());
        String schoolSuffix = Setting.getInstance()
                .getSchoolSuffix();
        if (CheckUtil.isNotEmpty(schoolSuffix)) {
            bea.addProperty("schoolSuffix", schoolSuffix);
        }
        // NO_CACHE means this lookup always goes to the network, so a stale organization is never
        // reused here.
        NetManager.getApiData("company/getCurrtCompany", bea, CacheMode.NO_CACHE)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                MechanismResponse bean = JsonUtil.json2Bean(response.body(), new TypeToken<MechanismResponse>() {
                                });
                                // flag 0 means an organization was found. modifyData can still
                                // reject it when it does not match the configured domain id; that
                                // shows a toast and the check stops here.
                                if (bean.getFlag() == 0) {
                                    if(modifyData(bean)){
                                        getWelcomeInfo();
                                    } else {
                                        YDToastUtil.showToast(mView.getBaseActivity(), R.string.private_domain_error);
                                    }
                                } else {
                                    // Any other flag uses dialog flag 4, whose confirm clears the
                                    // user and, in public builds, returns to school scanning.
                                    showHintDialog(bean.getMsg(), 4, bean.getFlag());
                                }

                            }

                            @Override
                            protected void onHandleError(Throwable t) {
                                // A request error uses the generic dialog (flag 0), which offers
                                // network help and a retry.
                                showHintDialog("", 0, 0);
                            }
                        }
                );
    }

    /**
     * Private builds only. Looks up the fixed organization and branch ids, with the current time
     * as a parameter, and stores the organization's domain as the school URL before searchSchool
     * runs.
     */
    private void searchCompany() {

        Map<String, String> map = new HashMap<>();
        map.put("companyId", String.valueOf(Common.PRIVATE_COMPANY_ID));
        map.put("schoolId", String.valueOf(Common.PRIVATE_SCHOOL_ID));
        map.put("time", String.valueOf(System.currentTimeMillis()));

        NetManager.getMethodApiData("company/getCurrtCompanyById", map)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {
                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                MechanismResponse bean = JsonUtil.json2Bean(response.body(), new TypeToken<MechanismResponse>() {
                                });
                                if (bean.getFlag() == 0) {
                                    Company company = bean.getData()
                                            .getCompany();
                                    String domain = company.getDomain();
                                    Setting.getInstance()
                                            .setSchoolUrl(domain);
                                    searchSchool();
                                } else {
                                    // A non-zero flag here offers a retry rather than the scan
                                    // page, because the ids are fixed in the build.
                                    showHintDialog(bean.getMsg(), 2, bean.getFlag());
                                }
                            }

                            @Override
                            protected void onHandleError(Throwable t) {
                                showHintDialog("", 0, 0);
                            }
                        }
                );
    }

    /**
     * 获取欢迎页信息
     */
    private void getWelcomeInfo() {
        CommonUtil.initCoookie(mView.getBaseActivity());
        JsonObject params = BasicBean.newInstanceIncludeMore(mView.getBaseActivity());
        params.addProperty("companyId", Setting.getInstance()
                .getCompanyId());
        // Flag 0 stores the welcome data and moves on to the token. Flags 2 and -1 send the user
        // back to school scanning through dialog flag 10. Any other flag offers a retry.
        NetManager.getApiDataFirstNet("company/welcome", params)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                LoadResponse loadResponse = JsonUtil.json2Bean(response.body(), LoadResponse.class);
                                if (loadResponse.getFlag() == 0) {
                                    // The welcome data (update, audit, key, ad, video account) is
                                    // stored before the token request starts.
                                    initWelcomeInfo(loadResponse);
                                    getUserToken();
                                } else if (loadResponse.getFlag() == 2 || loadResponse.getFlag() == -1) {
                                    showHintDialog(loadResponse.getMsg(), 10, loadResponse.getFlag());
                                } else {
                                    showHintDialog(loadResponse.getMsg(), 2, loadResponse.getFlag());
                                }
                            }

                            @Override
                            protected void onHandleError(Throwable t) {
                                showHintDialog("", 0, 0);
                            }
                        }
                );
    }

    /**
     * Builds a token through YDTokenManager. A null result does nothing, so the check then waits
     * with no further step. Any flag other than 0, 18 or 20 shows a retry dialog.
     */
    private void getUserToken() {
        YDTokenManager mTokenManager = new YDTokenManager(true);
        mTokenManager.toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> data) {
                if (CheckUtil.isNotEmpty(data)) {
                    if (data.getFlag() == 0) {
                        // Session cookies are written before either chain sends its first request.
                        // getCommonConfig leads to goToMainActivity(false), and
                        // getQuerySysConfigService leads to goToMainActivity(true).
                        initCoookie();
                        getCommonConfig();
                        getQuerySysConfigService();
                    } else if (data.getFlag() == 18 || data.getFlag() == 20) {
                        noticeError(data.getMsg());
                        try {
                            GartaroDownloadService.getInstance();
                            GartaroDownloadService.stopAllDownLoadVideo();
                        } catch (Exception e) {
                            //没有启动服务 什么都不做
                        }
                        try {
                            YunApplation.getYunApplation();
                            YunApplation.resetDRMServer();
                        } catch (Exception e) {
                            //没有启动服务 什么都不做
                        }
                        UserSetting.getInstance()
                                .clearUserInfo(mView.getBaseActivity());
                        mDaoSession.getUserInfoDao()
                                .deleteAll();
                        mDaoSession.getSearchHistoryDao()
                                .deleteAll();
                        // The new token request runs with the user data already removed, and on
                        // flag 0 it starts both chains again.
                        getUserToken();
                    } else {
                        showHintDialog(data.getMsg(), 2, data.getFlag());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showHintDialog("", 0, 0);
            }
        });
    }

    /**
     * Writes the same two cookies, SESSION set to the device UUID and companyId, to two targets.
     * One is the question-bank environment, when question bank is 1 and an environment is set; the
     * other is UrlList.ROOT_URL, when it is set.
     */
    private void initCoookie() {
        if (Setting.getInstance()
                .getUseQuestionBank() == 1 &&
                CheckUtil.isNotEmpty(Setting.getInstance()
                        .getEnvironment())) {
            Map<String, String> mCookie = new HashMap<>();
            mCookie.put("SESSION", DeviceInfoManager.getInstance(mView.getBaseActivity())
                    .getUUID());
            mCookie.put("companyId", Setting.getInstance()
                    .getCompanyId() + "");
            CookieManager.saveCookie(mCookie, Setting.getInstance()
                    .getEnvironment());
        }
        if (CheckUtil.isNotEmpty(UrlList.ROOT_URL)) {
            Map<String, String> mCookie = new HashMap<>();
            mCookie.put("SESSION", DeviceInfoManager.getInstance(mView.getBaseActivity())
                    .getUUID());
            mCookie.put("companyId", Setting.getInstance()
                    .getCompanyId() + "");
            CookieManager.saveCookie(mCookie, UrlList.ROOT_URL);
        }
    }

    /**
     * 获取系统配置服务
     */
    private void getQuerySysConfigService() {
        // Fetches the system configuration with the current token. On flag 0 it stores the
        // configuration and the sharing app id, then requests the menu bar.
        JsonObject params = BasicBean.newInstance(mView.getBaseActivity());
        params.addProperty("token", Setting.getInstance()
                .getToken());
        NetManager.getApiDataFirstNet("company/querySysConfigService", params)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                GartaroApiResult<SysConfigService> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<SysConfigService>>() {
                                });
                                if (result.getFlag() == 0) {
                                    modifySysConfigServiceData(result.getData());
                                    // Null and empty app ids both store an empty string.
                                    if (TextUtils.isEmpty(result.getData()
                                            .getShareWxAppId())) {
                                        Setting.getInstance()
                                                .setWXAppID("");
                                    } else {
                                        Setting.getInstance()
                                                .setWXAppID(result.getData()
                                                        .getShareWxAppId());
                                    }
                                    getLoadMenuBar();
                                } else if (result.getFlag() == 18 || result.getFlag() == 20) {
                                    noticeError(result.getMsg());
                                    try {
                                        GartaroDownloadService.getInstance();
                                        GartaroDownloadService.stopAllDownLoadVideo();
                                    } catch (Exception e) {
                                        //没有启动服务 什么都不做
                                    }
                                    try {
                                        YunApplation.getYunApplation();
                                        YunApplation.resetDRMServer();
                                    } catch (Exception e) {
                                        //没有启动服务 什么都不做
                                    }
                                    UserSetting.getInstance()
                                            .clearUserInfo(mView.getBaseActivity());
                                    mDaoSession.getUserInfoDao()
                                            .deleteAll();
                                    mDaoSession.getSearchHistoryDao()
                                            .deleteAll();
                                    getUserToken();
                                } else {
                                    showHintDialog(result.getMsg(), 2, result.getFlag());
                                }
                            }

                            @Override
                            protected void onHandleError(Throwable t) {
                                showHintDialog("", 0, 0);
                            }

                        }
                );
    }

    /**
     * Requests the tab layout for the stored school. With no navigators, private builds offer a
     * retry and public builds return to school scanning; otherwise the tabs are saved and the
     * login configuration follows.
     */
    private void getLoadMenuBar() {
        JsonObject params = BasicBean.newInstanceIncludeMore(mView.getBaseActivity());
        long schoolId = Setting.getInstance()
                .getSchoolId();
        params.addProperty("token", Setting.getInstance()
                .getToken());
        params.addProperty("schoolId", schoolId);
        NetManager.getApiDataFirstNet("company/loadMenuBar", params)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleError(Throwable t) {
                                //请求失败
                                showHintDialog("", 0, 0);
                            }

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                //请求成功
                                GartaroApiResult<TemplateStyle> templateResponseBean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<TemplateStyle>>() {
                                });
                                if (templateResponseBean.getFlag() == 0) {
                                    if (CheckUtil.isEmpty(templateResponseBean.getData()
                                            .getNavigators())
                                    ) {
                                        if (Common.IS_PRIVATE) {
                                            showHintDialog("未配置Tab数据", 2, templateResponseBean.getFlag());
                                        } else {
                                            ARouterUtils.toNavigationByGreenChannelPath("/yd/SchoolScanLoginActivity");
                                            mView.finish();
                                        }
                                    } else {
                                        // Menu rows are written through CommonUtil before the
                                        // login configuration is requested, so they exist when the
                                        // main page opens.
                                        CommonUtil.modifyMenuData(mDaoSession, templateResponseBean.getData());
                                        getLoginConfig();
                                    }
                                } else {
                                    showHintDialog(templateResponseBean.getMsg(), 2, templateResponseBean.getFlag());
                                }
                            }
                        }
                );

    }


    /**
     * Stored redirect-login rows are cleared before the request, so an answer without a redirect
     * configuration leaves none stored. OkGo's REQUEST_FAILED_READ_CACHE lets a failed request
     * fall back to a cached response.
     */
    void getLoginConfig() {
        Map<String, String> params = BasicBean.getBaseMap();
        mDaoSession.getRedirectLoginConfigDao()
                .deleteAll();
        NetTikuManager.getApiData("saas-business/v1/front/login/config", params, CacheMode.REQUEST_FAILED_READ_CACHE)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {

                            // Errors are ignored here; the chain carries on from onHandleComplete.
                            @Override
                            protected void onHandleError(Throwable t) {
                            }

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                GartaroApiResult<LoginConfigResBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<LoginConfigResBean>>() {
                                });
                                if (result.isSuccess()) {
                                    LoginConfigResBean bean = result.getData();
                                    RedirectLoginConfig redirectLoginConfig = bean.getRedirectLoginConfig();
                                    if (CheckUtil.isNotEmpty(redirectLoginConfig)) {
                                        // The redirect flag lives on the outer bean and is copied
                                        // onto the config row before it is inserted.
                                        redirectLoginConfig.setRedirectLogin(bean.getRedirectLogin());
                                        mDaoSession.getRedirectLoginConfigDao()
                                                .insertInTx(
                                                        redirectLoginConfig
                                                );
                                    }
                                    Setting.getInstance()
                                            .setGlobalLoginPlatform(
                                                    bean.getGlobalLoginPlatform()
                                            );
                                }
                            }

                            // Navigation sits in onHandleComplete rather than onHandleSuccess, so
                            // even a result that is not a success still reaches the main page.
                            @Override
                            protected void onHandleComplete() {
                                super.onHandleComplete();
                                goToMainActivity(true);
                            }

                        }
                );
    }

    /**
     * Called once with true (menu chain) and once with false (configuration chain). Only the true
     * call pauses downloads and opens the main page. Example: if false arrives first, only
     * unneedMainFinish is set; then true opens the main page and, with both flags set, finishes
     * the view.
     */
    private void goToMainActivity(boolean isMainReady) {
        if (isMainReady) {
            needMainFinish = true;
            subimtPreData();
        } else {
            unneedMainFinish = true;
        }
        //跳转主页面
        if (isMainReady) {
            Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/MainActivity");
            Intent intentUrl = null;

            // Without a view the main page still opens, but without any deep-link extras.
            if (CheckUtil.isNotEmpty(mView)) {
                intentUrl = mView.getIntent();
                if (CheckUtil.isNotEmpty(intentUrl) &&
                        intentUrl.getData() != null) {
                    Uri uriData = intentUrl.getData();
                    String examIdValue = uriData.getQueryParameter("examId");
                    String examTypeValue = uriData.getQueryParameter("examType");
                    // A deep link is used only when both examId and examType are present. A
                    // non-numeric examType is ignored and the main page opens without the link.
                    // For example, ?examId=12&examType=3 opens the main page finding
                    // the tab by name, with examId "12" and examType 3.
                    if (CheckUtil.isNotEmpty(examIdValue) &&
                            CheckUtil.isNotEmpty(examTypeValue)) {
                        try {
                            int examType = Integer.valueOf(examTypeValue);
                            Common.IS_URL_STARTAPP = true;
                            postcard.withBoolean(MainActivity.KEY_IS_FIND_TAB_BY_NAME, true);
                            postcard.withString("examId", examIdValue);
                            postcard.withInt("examType", examType);
                        } catch (NumberFormatException e) {
                            YDLog.d("examType is not numeric: " + examTypeValue);
                        }
                    }
                }
            }
            // The mType given to toNeedMain is forwarded, and the progress dialog is closed just
            // before navigation.
            postcard.withInt("KEY_TYPE", mType);
            hideProgressDialog();
            postcard.greenChannel().navigation();
        }

        // The view is finished only here. If getAgreementHeader shows its no-data dialog instead
        // of reporting, unneedMainFinish stays false and the view is kept.
        if (needMainFinish && unneedMainFinish && CheckUtil.isNotEmpty(mView)) {
            mView.finish();
        }
    }

    /**
     * 展示progressDialog
     */
    private void showProgressDialog() {
        // Shows nothing when either the view or its progress dialog is missing.
        if (CheckUtil.isNotEmpty(mView)) {
            if (CheckUtil.isNotEmpty(mView.getIProgressDialog())) {
                mView.getIProgressDialog().show();
            }
        }
    }

    /**
     * 隐藏progressDialog
     */
    public void hideProgressDialog() {
        // Does nothing without a view, without a progress dialog, or when the dialog is not
        // showing. It is called before every hint dialog and before navigation.
        if (CheckUtil.isNotEmpty(mView)) {
            if (CheckUtil.isNotEmpty(mView.getIProgressDialog())) {
                if (mView.getIProgressDialog().isShowing()) {
                    mView.getIProgressDialog().cancel();
                }
            }
        }
    }

    /**
     * Requests the course-template configuration for the stored school id, with the current time
     * as timeStamp. A successful result replaces the stored row, and getTikuConfig is called from
     * onHandleComplete rather than from the success path.
     */
    void getCommonConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("timeStamp", DateUtil.getNow()
                .getTime() + "");
        NetTikuManager.getApiData("saas-business/v1/course/template/class/common/config/" + Setting.getInstance()
                .getSchoolId(), params, CacheMode.NO_CACHE)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleError(Throwable t) {
                            }

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                GartaroApiResult<CommonConfig> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<CommonConfig>>() {
                                });
                                if (result.isSuccess()) {
                                    //请求成功
                                    CommonConfig commonConfigResBean = result.getData();
                                    //保存配置
                                    mDaoSession.getCommonConfigDao()
                                            .deleteAll();
                                    mDaoSession.getCommonConfigDao()
                                            .insertInTx(
                                                    commonConfigResBean
                                            );
                                }
                            }

                            @Override
                            protected void onHandleComplete() {
                                super.onHandleComplete();
                                getTikuConfig();
                            }

                        }
                );
    }

    /**
     * Resets only unneedMainFinish. toNeedMain calls it so that the configuration chain must
     * report again after a retry.
     */
    public void toUnNeedMain() {
        unneedMainFinish = false;
    }

    /**
     * 获取题库配置
     */
    private void getTikuConfig() {
        // Without a view the configuration chain stops here, and goToMainActivity(false) is never
        // called.
        if (CheckUtil.isEmpty(mView)) {
            return;
        }
        JsonObject params = BasicBean.newInstance(mView.getBaseActivity());
        params.addProperty("token", Setting.getInstance()
                .getToken());
        NetManager.getApiDataFirstNet("tiku/getTikuConfig", params)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleError(Throwable t) {
                                // An error skips the question-bank config but keeps the chain
                                // going.
                                getInviteConfig();
                            }

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                GartaroApiResult<TikuTopicConfig> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<TikuTopicConfig>>() {
                                });
                                if (result.getFlag() == 0) {
                                    TikuTopicConfig data = result.getData();
                                    mDaoSession.getTikuTopicConfigDao()
                                            .deleteAll();
                                    // A missing or non-positive topic count is stored as 15. For
                                    // example, 0 or -3 becomes 15, while 20 is kept.
                                    if (CheckUtil.isEmpty(data.getGetTopicNum()) || data.getGetTopicNum() <= 0) {
                                        data.setGetTopicNum(15);
                                    }
                                    mDaoSession.getTikuTopicConfigDao()
                                            .insert(
                                                    data
                                            );
                                }
                                // Runs for every flag. With a non-zero flag the delete above is
                                // skipped, so the previously stored row is left in place.
                                getInviteConfig();
                            }
                        }
                );
    }


    /**
     * Same shape as getTikuConfig: on flag 0 the invite config row is replaced, any other flag
     * keeps the old row, and getV1domains follows both success and error. Without a view the chain
     * stops.
     */
    private void getInviteConfig() {
        if (CheckUtil.isEmpty(mView)) {
            return;
        }
        JsonObject params = BasicBean.newInstance(mView.getBaseActivity());
        params.addProperty("token", Setting.getInstance()
                .getToken());
        NetManager.getApiDataFirstNet("invite/student/config", params)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {
                            @Override
                            protected void onHandleError(Throwable t) {
                                getV1domains();
                            }

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                GartaroApiResult<InviteConfigBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<InviteConfigBean>>() {
                                });
                                if (result.getFlag() == 0) {
                                    final InviteConfigBean data = result.getData();
                                    mDaoSession.getInviteConfigBeanDao()
                                            .deleteAll();
                                    mDaoSession.getInviteConfigBeanDao()
                                            .insert(data);
                                }
                                getV1domains();
                            }

                        }
                );

    }

    /**
     * Reads code and data.netty.domain from the response. Code "1" stores that domain, while any
     * other code or a request error stores an empty string. getSocketConfig runs in every case.
     */
    private void getV1domains() {
        NetManager.getMethodApiData("api/v1/domains", new HashMap(), false)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {
                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                JsonObject returnData = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                                });
                                String returnCode = returnData.get("code")
                                        .getAsString();
                                String returnMsg = returnData.get("message")
                                        .getAsString();
                                // code is compared as a string; Gson's getAsString also turns a
                                // numeric 1 into "1", so both forms match.
                                if ("1".equals(returnCode)) {
                                    String nettyDomain = returnData.get("data")
                                            .getAsJsonObject()
                                            .get("netty")
                                            .getAsJsonObject()
                                            .get("domain")
                                            .getAsString();
                                    Setting.getInstance()
                                            .setNettyDomain(nettyDomain);
                                } else {
                                    Setting.getInstance()
                                            .setNettyDomain("");
                                }
                                getSocketConfig();
                            }

                            @Override
                            protected void onHandleError(Throwable t) {
                                Setting.getInstance()
                                        .setNettyDomain("");
                                getSocketConfig();
                            }
                        }
                );
    }


    /**
     * Asks for the socket server for the stored organization and uses the response body directly
     * as its base URL. Then the socket parameters are built and the socket started.
     */
    private void getSocketConfig() {
        final long companyId = Setting.getInstance()
                .getCompanyId();
        mNetManager.getSocketConfig(companyId, "NET_TAG_DOWN")
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleError(Throwable t) {
                        //请求失败
                        getAgreementHeader();
                    }

                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        //请求成功
                        try {
                            long mUserId = Setting.getInstance()
                                    .getUserId();
                            int userType = 1;
                            if (mUserId < 0) {
                                userType = -1;
                            } else if (mUserId == 0) {
                                //游客
                                userType = 0;
                            }

                            String deviceKey = DeviceInfoManager.getInstance(YunApplation.context)
                                    .getUUID();
                            String schoolUrl = Setting.getInstance()
                                    .getSchoolUrl();
                            // The base URL must be set before initSocketServiceParamMap and
                            // startSocket, which follow it here.
                            GartaroSocketService.getInstance()
                                    .setSocket_server_base_url(response.body());
                            GartaroSocketService.getInstance().initSocketServiceParamMap();
                            GartaroSocketService.getInstance()
                                    .startSocket();
                        } catch (Exception e) {
                        } finally {
                            // The finally block moves the chain on even when socket setup throws,
                            // and the error path does the same, so a socket failure never blocks
                            // the main page.
                            getAgreementHeader();
                        }


                    }
                });
    }


    /**
     * Fetches the agreement header text. Flag 0 with data stores data.content; a non-zero flag or
     * a request error skips storing. All three cases then call goToMainActivity(false).
     */
    private void getAgreementHeader() {
        if (CheckUtil.isEmpty(mView)) {
            return;
        }
        JsonObject params = BasicBean.newInstanceIncludeMore(mView.getBaseActivity());
        params.addProperty("token", Setting.getInstance()
                .getToken());
        NetManager.getApiDataFirstNet("company/getAgreementHeader", params)
                .subscribe(
                        new BaseSubscriber<Response<String>>() {
                            @Override
                            protected void onHandleError(Throwable t) {
                                goToMainActivity(false);
                            }

                            @Override
                            protected void onHandleSuccess(Response<String> response) {
                                GartaroApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonObject>>() {
                                });
                                if (result.getFlag() == 0) {
                                    //请求成功
                                    if (CheckUtil.isNotEmpty(result.getData())) {
                                        JsonObject bean = result.getData();
                                        //保存头部
                                        String content = bean.get("content")
                                                .getAsString();
                                        Setting.getInstance()
                                                .setAgreementHeader(content);
                                        goToMainActivity(false);
                                    } else {
                                        // Flag 0 without data is the only path in this chain that
                                        // shows a dialog instead of reporting. Its retry restarts
                                        // the whole check.
                                        showHintDialog("暂无相应数据:" + result.getMsg(), 2, result.getFlag());
                                    }
                                } else {
                                    goToMainActivity(false);
                                }
                            }
                        }
                );
    }


    /**
     * Applies the organization response and returns whether it may be used. When it returns true,
     * the organization id, domain, branch id and the organization and branch rows have been
     * written.
     */
    private boolean modifyData(MechanismResponse response) {
        // Only public builds with a configured domain id compare ids. A mismatch returns false
        // before anything is stored; an exception during the comparison is ignored and processing
        // goes on.
        if (!Common.IS_PRIVATE && Common.COMPANY_DOMAIN_ID > 0) {
            try {
                Company company = response.getData().getCompany();
                // Example: COMPANY_DOMAIN_ID 12 with a company id of 12 passes, while a company id
                // of 13 returns false.
                boolean isSelectedDomain = Common.COMPANY_DOMAIN_ID == company.getId()
                        .longValue();
                if (!isSelectedDomain) {
                    return false;
                }
            } catch (Exception e) {

            }
        }

        Setting.getInstance()
                .setCompanyId(response.getData().getCompany().getId());
        // A failure to store the domain or the history entry is only printed; branch selection
        // below still runs.
        try {
            String domain = response.getData().getCompany().getDomain();
            Setting.getInstance()
                    .setSchoolUrl(domain);
            SqlUtil.insertOrReplaceHistoryCompanyInfo(mDaoSession, response.getData().getCompany().getId(), domain);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //机构id
        long companyId = response.getData().getCompany().getId();
        // Branch choice order: the fixed private school id; else the remembered branch, unless
        // isIgnoreSetPreSchoolid; else the response schoolId, or the default branch when it is 0.
        // Example: with no history, schoolId 0 and default 3, branch 3 is chosen and saved to
        // history.
        if (Common.PRIVATE_SCHOOL_ID > 0) {
            Setting.getInstance()
                    .setSchoolId(Common.PRIVATE_SCHOOL_ID);
        } else {

            //查出最后打开分校 如果有就用这个
            HistoryCompanyInfo historyCompanyInfo = SqlUtil.queryHistoryCompanyInfoByCompanyId(mDaoSession, companyId);
            if (isIgnoreSetPreSchoolid || CheckUtil.isEmpty(historyCompanyInfo.getSchoolId()) ||
                    historyCompanyInfo.getSchoolId() <= 0) {
                long schoolId = response.getData().getSchoolId();//返回0则是默认分校
                if (schoolId != 0) {
                    Setting.getInstance()
                            .setSchoolId(response.getData().getSchoolId());
                } else {
                    //分校id
                    Setting.getInstance()
                            .setSchoolId(response.getData().getDefaultSchool().getId()
                                    .intValue());
                }
                SqlUtil.updateHistoryCompanyInfoSchoolId(mDaoSession, companyId, Setting.getInstance()
                        .getSchoolId());
            } else {
                YDLog.d("上一次访问过这个机构，并且有分校记录，机构id" + companyId + " 切换到分校id:" + historyCompanyInfo.getSchoolId());
                Setting.getInstance()
                        .setSchoolId(historyCompanyInfo.getSchoolId());
            }
        }

        //插入数据库
        //机构
        mDaoSession.getCompanyDao()
                .deleteAll();
        // Organization and branch tables are replaced wholesale. An empty branch list leaves the
        // branch table empty.
        mDaoSession.getCompanyDao()
                .insert(
                        response.getData()
                                .getCompany()
                );

        //分校
        mDaoSession.getSchoolDao()
                .deleteAll();
        List<School> schools = response.getData()
                .getSchool();
        if (CheckUtil.isNotEmpty(schools)) {
            mDaoSession.getSchoolDao()
                    .insertInTx(
                            schools
                    );
        }

        return true;

    }


    /**
     * Download records are set to paused through SqlUtil before the main page opens.
     */
    private void subimtPreData() {
        SqlUtil.changeDownLoadtoPause(mDaoSession);
    }

    /**
     * Stores video-account credentials from the welcome data and initializes the matching players.
     * A null bean or account skips everything; blvs and cc are handled independently, so either
     * may be present alone.
     */
    private void initDownLoadConfig(LoadBean mLoadBean) {
        if (CheckUtil.isEmpty(mLoadBean)) {
            return;
        }
        LoadBean.VideoAccount videoAccount = mLoadBean.getVideoAccount();
        if (CheckUtil.isEmpty(videoAccount)) {
            return;
        }
        //保利威
        GartaroBlvs blvs = videoAccount.getBlvs();
        if (CheckUtil.isNotEmpty(blvs)) {
            String sdkSecretKey;
            String sdkPramsKey;
            String sdkScretStr;
            // The private key set is used as a whole when its secret key is non-empty; otherwise
            // all three public values are used, even if some are empty.
            if (CheckUtil.isNotEmpty(blvs.getPrivate_sdkSecretKey())) {
                sdkSecretKey = blvs.getPrivate_sdkSecretKey();
                sdkPramsKey = blvs.getPrivate_sdkPramsKey();
                sdkScretStr = blvs.getPrivate_sdkScretStr();
            } else {
                sdkSecretKey = blvs.getSdkSecretKey();
                sdkPramsKey = blvs.getSdkPramsKey();
                sdkScretStr = blvs.getSdkScretStr();
            }
            Setting.getInstance()
                    .setBlvsSdkScretStr(sdkScretStr);
            Setting.getInstance()
                    .setBlvsSecretKey(sdkSecretKey);
            Setting.getInstance()
                    .setBlvsPramsKey(sdkPramsKey);
            // Live app id and secret are stored only when both are present; otherwise the
            // previously stored values remain.
            if (CheckUtil.isNotEmpty(blvs.getAppId()) && CheckUtil.isNotEmpty(blvs.getAppSecret())) {
                Setting.getInstance()
                        .setBlvsLiveAppSecret(blvs.getAppSecret());
                Setting.getInstance()
                        .setBlvsLiveAppId(blvs.getAppId());
            }
            CommonUtil.initBlVSConfig(sdkSecretKey, sdkPramsKey, sdkScretStr);
        }

        GartaroCC cc = videoAccount.getCc();
        //CC视频
        if (CheckUtil.isNotEmpty(cc)) {
            String userId;
            String apiKey;
            // The choice depends on the private API key alone: when it is set, the private user id
            // is taken with it, even if that id is empty.
            if (CheckUtil.isNotEmpty(cc.getPrivate_ccApiKey())) {
                userId = cc.getPrivate_ccUserId();
                apiKey = cc.getPrivate_ccApiKey();
            } else {
                userId = cc.getCcUserId();
                apiKey = cc.getCcApiKey();
            }
            Setting.getInstance()
                    .setCCUserId(userId);
            Setting.getInstance()
                    .setCCApiKey(apiKey);
            CommonUtil.initCCConfig(userId, apiKey);
        }
    }

    /**
     * Stores update and audit flags and the public key, hands the data to the handler for video
     * setup, keeps any ad jump data on the application, and records an ad row when an image URL is
     * present.
     */
    private void initWelcomeInfo(LoadResponse response) {
        int forceUpdate = response.getData()
                .getForceUpdate();
        int publicForceUpdate = response.getData()
                .getPublicForceUpdate();
        boolean isForceUpdate;
        boolean isAudit;
        // Force update follows publicForceUpdate only: 1 means true and any other value false.
        // Audit status is likewise true only when appOnlineFlag is 1.
        isForceUpdate = publicForceUpdate == 1;
        Setting.getInstance()
                .setForceUpdate(isForceUpdate);
        isAudit = response.getData()
                .getAppOnlineFlag() == 1;
        Setting.getInstance()
                .setAuditStatus(isAudit);

        String publicKey = response.getData()
                .getRsapublickey();
        // A missing key is stored as an empty string rather than null.
        if (CheckUtil.isEmpty(publicKey)) {
            publicKey = "";
        }
        Setting.getInstance()
                .setPublicKey(publicKey);
        // The data travels as message.obj and is read back in the handler's handleMessage.
        Message message = Message.obtain();
        message.obj = response.getData();
        weakReferenceHandler.sendMessage(message);
        if (CheckUtil.isNotEmpty(response.getData()
                .getAdJumpData())) {
            YunApplation.jpushDetailBean = response.getData()
                    .getAdJumpData();
        }
        if (CheckUtil.isNotEmpty(response.getData()
                .getUrl())) {
            String imgUrl = response.getData()
                    .getUrl();
            String bgColor = response.getData()
                    .getBgColor();
            // A missing background colour defaults to white, #FFFFFF.
            if (CheckUtil.isEmpty(bgColor)) {
                bgColor = "#FFFFFF";
            }
            long companyId = Setting.getInstance()
                    .getCompanyId();
            long schoolId = Setting.getInstance()
                    .getSchoolId();
            // The ad row carries the organization and branch ids that modifyData stored just
            // before the welcome request.
            AdInfo mAdInfo = new AdInfo();
            mAdInfo.setBgColor(bgColor);
            mAdInfo.setImgUrl(imgUrl);
            mAdInfo.setCompanyId(companyId);
            mAdInfo.setSchoolId(schoolId);
            mDaoSession.getAdInfoDao()
                    .insert(
                            mAdInfo
                    );
            mView.showAdImage();
        }
    }

    /**
     * 修改获取的系统配置信息 插入到数据库
     */
    private void modifySysConfigServiceData(SysConfigService data) {
        if(CheckUtil.isNotEmpty(data)) {
            // A missing points name defaults to 积分 (points). A null config skips this default.
            if (CheckUtil.isEmpty(data.getServiceIntegralName())) {
                data.setServiceIntegralName("积分");
            }
        }
        // The table is emptied first, so it holds at most the single row written next.
        mDaoSession.getSysConfigServiceDao().deleteAll();
        mDaoSession.getSysConfigServiceDao().insertOrReplace(data);
    }


    private String getResString(int resId) {
        return mView.getBaseActivity()
                .getResources()
                .getString(resId);
    }

}
