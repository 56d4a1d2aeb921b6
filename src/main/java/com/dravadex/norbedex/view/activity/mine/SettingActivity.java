/*
 * Runs the settings screen: it shows the signed-in user or a guest placeholder, the playback,
 * download and push switches, the cache size, the app version and ICP number, and entries for
 * phone, password, WeChat binding, contact, school switching and logout. Server-side options reach
 * the screen through the SettingContract.View callbacks that SettingPresenter invokes after the
 * requests fired in onCreate and onResume. Switch changes are written at once to the Setting
 * singleton, and account and school data are read from and wiped in the injected DaoSession.
 * Logging out clears the user tables and requests a new token. Exiting the school wipes the school
 * tables and opens the scan-login page. A successful school switch reloads the menu and common
 * config and sets isChangeSchooled, so that leaving the screen rebuilds MainActivity.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.UserSetting;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.Mechanism;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.service.GartaroSocketService;
import com.norbedex.edu.util.ApplicationUtils;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.view.event.EventGoneDotEvent;
import com.norbedex.edu.view.event.ExitSchoolEvent;
import com.norbedex.edu.view.event.LoginOutEvent;
import com.norbedex.edu.view.event.WeiXinLoginEvent;
import com.norbedex.edu.view.event.WeiXinLoginSuccessEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.sollavo.norbedex.ydappstatistics.event.CloseConnectEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.util.logger.OssUploadUtils;
import com.dravadex.norbedex.basemodule.util.logger.YDLoggerHandler;
import com.dravadex.norbedex.database.bean.CommonConfig;
import com.dravadex.norbedex.database.bean.RedirectLoginConfig;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.SettingContract;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.login.RegisterProtocolActivity;
import com.dravadex.norbedex.view.activity.presenter.SettingPresenter;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.WXBindBean;
import com.dravadex.norbedex.view.widget.CustomPicker;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements SettingContract.View {

    static String YDHXSTRING = "示例教育集团";
    /**
     * Becomes true only after getFootNew has stored a new school's menu. Both back paths check it
     * to decide whether MainActivity must be recreated.
     */
    boolean isChangeSchooled = false;
    /**
     * Injected in createComponent. onCreate calls takeView on it before any request, and onDestroy
     * calls dropView.
     */
    @Inject
    SettingPresenter mPresenter;
    @BindView(R.id.setting_logout_btn)
    Button mLogoutBtn;
    @BindView(R.id.setting_cache_size)
    TextView mCacheSize;
    @BindView(R.id.setting_user_logo)
    ImageView mLogo;
    @BindView(R.id.setting_user_login)
    UserInfoView mLogin;
    @BindView(R.id.setting_unwifi_play_switch)
    SwitchButton mUnWifi;
    @BindView(R.id.setting_down_fps_switch)
    SwitchButton mDownFps;
    @BindView(R.id.setting_auto_play_switch)
    SwitchButton mAutoPlay;
    @BindView(R.id.setting_open_hard_decode_switch)
    SwitchButton setting_open_hard_decode_switch;
    @BindView(R.id.setting_change_phone_num)
    UserInfoView mChangePhone;
    @BindView(R.id.yd_tv_xy)
    TextView yd_tv_xy;
    /**
     * Holds the local greenDAO tables that this screen reads for the user, schools and config, and
     * clears on logout or school exit.
     */
    @Inject
    DaoSession mDaoSession;
    @BindView(R.id.tv_icp_appid)
    TextView tv_icp_appid;
    @BindView(R.id.setting_cancelauthorization)
    SwitchButton setting_cancelauthorization;
    @BindView(R.id.setting_gxhnrtj)
    SwitchButton setting_gxhnrtj;
    @BindView(R.id.ll_security_center)
    LinearLayout ll_security_center;

    @BindView(R.id.setting_wx_bind)
    UserInfoView mWxBind;
    @BindView(R.id.ll_contactUs_part)
    View mContactUsPart;
    @BindView(R.id.uiv_contactUs)
    UserInfoView contactUS;

    @BindView(R.id.setting_user_layout)
    LinearLayout settingUserLayout;
    @BindView(R.id.li_change_school)
    UserInfoView li_change_school;
    @BindView(R.id.setting_receive_push)
    SwitchButton setting_receive_push;

    @Inject
    NetManager mNetManager;

    private ConfirmDialog mConfirmDialog;

    /**
     * Byte total of the download folder, as last computed by initCache. clearCache only offers the
     * confirm dialog when this is non-zero.
     */
    private long mSize = 0;

    private ExamDialog mExamDialog;
    /**
     * Stays null until the presenter calls updateWXInfo. hasBindWx treats null as not bound.
     */
    private WXBindBean mWxBindBean;
    private ContactUsBean mContactUsBean;

    @BindView(R.id.setting_modify_layout)
    View mModifyLayout;
    @BindView(R.id.tv_oss_info)
    TextView tv_oss_info;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Set by the presenter through isOpenUserName. When it is true and the user has no username,
     * the phone-change page opens in username mode.
     */
    private boolean isOpenUserName;
    /**
     * Set by result_isCanUpMobile. It is one of the two conditions that make the phone row's icon,
     * and so the row's click, active.
     */
    private boolean isCanUpMobile;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the navigation bar's back arrow: rebuild the home screen if
        // the school changed, then close. The key event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChangeSchooled) {
                reCreateMainActivity();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.setting_logs_layout)
    void uploadLog() {
        // Points the log zipper at the same device file folder that the cache row measures and
        // clears, then starts sending the zip.
        YDLoggerHandler.setLoggerZipFolder(DeviceInfoManager.getInstance(mCtx).getFilePath());
        YDLoggerHandler.sendZipAction();
    }

    @OnClick(R.id.setting_cache_layout)
    void clearCache() {
        // mSize comes from the last initCache run, so an empty or missing folder shows a toast
        // instead of a confirm dialog.
        if (mSize == 0) {
            noticeError("暂无缓存");
        } else {
            mConfirmDialog.setText("确认清除缓存吗?");
            mConfirmDialog.setOnclick(clearListener);
            mConfirmDialog.show();
        }
    }

    void contactUs() {
        ARouterUtils.getARouterPostcardInstance("/yd/ContactUsActivity")
                .greenChannel().withObject("KEY_PARAME_BUNDLE_CONTACTUSBEAN", mContactUsBean).navigation();
    }

    /**
     * Deletes the whole download folder, then recomputes mSize and the size label so that a second
     * tap reports that there is no cache.
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            File file = new File(DeviceInfoManager.getInstance(SettingActivity.this).getFilePath());
            if (file.exists()) {
                CommonUtil.deleteFile(file);
            }
            initCache();
        }
    };

    /**
     * Opens developer settings only in builds where Common.IS_DEVELOP is set. In other builds the
     * click does nothing.
     */
    @OnClick(2131303364)
    protected void toDevelopSetting() {
        if (Common.IS_DEVELOP) {
            ARouterUtils.toNavigationByGreenChannelPath("/yd/DevelopSettingActivity");
        }
    }

    /**
     * Adds up file lengths recursively. For example, a folder holding a 100-byte file and a
     * subfolder with a 50-byte file gives 150. If listFiles returns null, for example on a plain
     * file, the exception is caught and the total gathered so far is returned.
     */
    public long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    @OnClick(R.id.setting_logout_btn)
    void logout() {
        // A signed-in user gets "log out user". A guest, who has no account to drop, gets "exit
        // school" instead.
        if (isLogin()) {
            mConfirmDialog.setText("确认退出登录吗?");
            mConfirmDialog.setOnclick(logoutListener);
            mConfirmDialog.show();
        } else {
            mConfirmDialog.setText("确定退出网校吗?");
            mConfirmDialog.setOnclick(logoutSchoolListener);
            mConfirmDialog.show();
        }
    }

    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toLogoutUser();
        }
    };

    private View.OnClickListener logoutSchoolListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unbinds push with id 0, because a guest has no user id. The ExitSchoolEvent lets
            // other screens react before this one finishes.
            appPushUnbind(0);
            clearLoginSchool();
            ARouterUtils.toNavigationByGreenChannelPath("/yd/SchoolScanLoginActivity");
            EventBus.getDefault().post(new ExitSchoolEvent());
            finish();
        }
    };

    /**
     * Wipes every school-scoped table in the list, tells the statistics module to close its
     * connection, ends the socket, and then clears the stored school login.
     */
    protected void clearLoginSchool() {
        mDaoSession.getCompanyDao().deleteAll();
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSchoolDao().deleteAll();
        mDaoSession.getCourseDao().deleteAll();
        mDaoSession.getCourseListDao().deleteAll();
        mDaoSession.getMenuBarBeanDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        mDaoSession.getOpenCourseDao().deleteAll();

        EventBus.getDefault().post(new CloseConnectEvent());
        GartaroSocketService.getInstance().endSocket();
        UserSetting.getInstance().clearLoginSchool(this);
    }

    private void toLogoutUser() {
        // Stopping downloads and resetting the DRM server are each wrapped in their own try block,
        // so a failure in either still lets the local logout below run.
        try {
            GartaroDownloadService.getInstance();
            GartaroDownloadService.stopAllDownLoadVideo();
        } catch (Exception e) {
        }
        try {
            YunApplation application = (YunApplation) getApplication();
            application.resetDRMServer();
        } catch (Exception e) {

        }


        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        mDaoSession.getSearchSubjectHistoryDao().deleteAll();
        // The user id is read before clearUserInfo resets it, because getUserToken passes it to
        // appPushUnbind after the async token call returns.
        long currentUserid = Setting.getInstance().getUserId();
        UserSetting.getInstance().clearUserInfo(this);

        // initUser runs right away so the header switches to the guest view before the network
        // replies.
        initUser();
        getUserToken(currentUserid);
    }

    private void getUserToken(long currentUserid) {
        // Asks YDTokenManager for a fresh token. A flag of 0 counts as success, and any other flag
        // shows the server message.
        YDTokenManager manager = new YDTokenManager(true);
        manager.toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {

            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> result) {
                if (result.getFlag() != 0) {
                    noticeError(result.getMsg());
                } else {
                    // This activity also subscribes to LoginOutEvent and finishes on it, so a
                    // successful token call closes the settings screen. The two dot events clear
                    // the red badges for messages and homework.
                    EventBus.getDefault().post(new LoginOutEvent());
                    EventBus.getDefault().post(new EventGoneDotEvent("/yd/MyMsgActivity"));
                    EventBus.getDefault().post(new EventGoneDotEvent("/yd/MyWorkActivity"));

                    List<RedirectLoginConfig> redirectLoginConfigs = mDaoSession.getRedirectLoginConfigDao().loadAll();
                    // When a redirect-login config row exists and Setting reports an invalid user,
                    // the login page is opened straight away.
                    if (CheckUtil.isNotEmpty(redirectLoginConfigs)) {
                        RedirectLoginConfig config = redirectLoginConfigs.get(0);
                        config.getRedirectLogin();
                        if (Setting.getInstance().isUnValidUser()) {
                            ModeController.startLogin(mCtx);
                        }
                    }
                }
                // Push unbinding runs for both flag outcomes, but it does not run when onError
                // fires, because that handler is empty.
                appPushUnbind(currentUserid);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * A user id of -1 means no one is signed in. initUser, logout and onResume all branch on this.
     */
    protected boolean isLogin() {
        return Setting.getInstance().getUserId() != -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // ButterKnife binding must come before takeView and initView, because initView and the
        // presenter callbacks write to the bound views.
        EventBus.getDefault().register(this);
        butterKnifeUnBinder = ButterKnife.bind(this);


        mPresenter.takeView(this);

        initView();

        mPresenter.getRegisterConfig();
        mPresenter.getContactConfig();
        // Each of these three requests answers through a View callback: isOpenUserName,
        // updateContact and result_isCanUpMobile.
        mPresenter.isCanUpMobile();

        addListener();
    }

    private void addListener() {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap cannot
        // open the same page twice.
        RxView.clicks(settingUserLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouterUtils.toNavigationByPath("/yd/ModifyUserInfoActivity");
            }
        });
        RxView.clicks(mChangePhone).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The icon is shown only when resetStudentCanUpMobile allows a change, so a hidden
                // icon also disables the row.
                if (mChangePhone.getIconVisibility() != View.VISIBLE)
                    return;
                Postcard aRouterPostcardInstance = ARouterUtils.getARouterPostcardInstance("/yd/PhoneChangeActivity");
                // If usernames are enabled and this user has none, the phone page is told to run
                // in username-binding mode.
                if (isToUserNameBind()) {
                    aRouterPostcardInstance.withBoolean("isUserNameType", true);
                } else {
                    aRouterPostcardInstance.withBoolean("isUserNameType", false);
                }
                aRouterPostcardInstance.navigation();
            }
        });
        RxView.clicks(mChangePwd).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouterUtils.getARouterPostcardInstance("/yd/ModifyPWdActivity")
                        .withString("title", getString(R.string.title_passWord)).navigation();
            }
        });

        RxView.clicks(mWxBind).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                bindToWX();
            }
        });
        RxView.clicks(contactUS).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                contactUs();
            }
        });
    }

    @BindView(R.id.setting_change_pwd)
    UserInfoView mChangePwd;

    @Override
    protected void onResume() {
        super.onResume();
        // The header is refreshed on every resume so that edits made on the user-info or phone
        // pages show up on return. The WeChat binding state is only requested for a signed-in
        // user.
        initUser();
        if (isLogin()) {
            mPresenter.getWXBindConfig();
        }
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Applies the current theme colour to the six switches here. getCommonConfig calls it again
     * once a new school's config is stored.
     */
    private void initThemeView() {
        mUnWifi.setTintColor(CommonUtil.getThemeColor());
        mDownFps.setTintColor(CommonUtil.getThemeColor());
        setting_open_hard_decode_switch.setTintColor(CommonUtil.getThemeColor());
        setting_cancelauthorization.setTintColor(CommonUtil.getThemeColor());
        setting_gxhnrtj.setTintColor(CommonUtil.getThemeColor());
        setting_receive_push.setTintColor(CommonUtil.getThemeColor());

    }

    private void initView() {
        // The back arrow follows the same rule as the hardware back key in onKeyDown.
        ydcustomnavigationview.initLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeSchooled) {
                    reCreateMainActivity();
                }
                finish();
            }
        }).initTitle(StringUtils.getStringByKey(R.string.setting)).initTitleLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the title flips Setting's canProxy flag. Returning false leaves
                // the long press unconsumed.
                if (Setting.getInstance().getCanProxy()) {
                    YDToastUtil.showStringToast(mCtx, "网络代理模式已打开");
                    Setting.getInstance().setCanProxy(false);
                } else {
                    YDToastUtil.showStringToast(mCtx, "网络代理模式已关闭");
                    Setting.getInstance().setCanProxy(true);
                }
                return false;
            }
        });


        initThemeView();

        // Each switch is given its saved state before its listener is attached, so these
        // setChecked calls do not write the same values back.
        if (Setting.getInstance().isUnWifiPlay()) {
            mUnWifi.setChecked(true);
        }
        if (Setting.getInstance().isDownByFps()) {
            mDownFps.setChecked(true);
        }
        if (Setting.getInstance().isAutoPlay()) {
            mAutoPlay.setChecked(true);
        }
        if (Setting.getInstance().isHardDecodeType()) {
            setting_open_hard_decode_switch.setChecked(true);
        }
        setting_cancelauthorization.setChecked(Setting.getInstance().isCancelAuthorization());
        setting_gxhnrtj.setChecked(Setting.getInstance().isGxhnrtj());
        setting_receive_push.setChecked(Setting.getInstance().isNotificationsEnabled());


        mUnWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Non-Wi-Fi playback goes through DownloadServiceFix rather than straight into
                // Setting.
                DownloadServiceFix.setUnWifiVideoAction(isChecked);
            }
        });

        mDownFps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance().setDownByFps(isChecked);
            }
        });

        mAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance().setAutoPlay(isChecked);
            }
        });

        setting_open_hard_decode_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Storing the flag alone is not enough: the decoder configuration is rebuilt from
                // it at once.
                Setting.getInstance().setHardDecodeType(isChecked);
                CommonUtil.initBlvsDecodeTypeConfiged(SettingActivity.this);
            }
        });
        setting_cancelauthorization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance().setCancelAuthorization(isChecked);
            }
        });
        setting_gxhnrtj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance().setGxhnrtj(isChecked);
            }
        });
        setting_receive_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance().setNotificationsEnabled(isChecked);
                // The notification preference is saved first, because the push re-initialisation
                // that follows reads it.
                CommonUtil.initJPushInterfaceNotifications(mCtx);
            }
        });
        initCache();
        // Both dialogs are created here and reused by clearCache, logout and bindToWX, which
        // assume initView has already run.
        mConfirmDialog = new ConfirmDialog(this);
        mExamDialog = new ExamDialog(this);
        // 获取版本信息
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            TextViewUtils.setText(tv_version, "V " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String icpappid = ModeController.getICPAPPID(mDaoSession);
        // The ICP row is shown only when a value is stored. Tapping it opens the query page for
        // the text it shows.
        if (CheckUtil.isNotEmpty(icpappid)) {
            tv_icp_appid.setText(icpappid);
            tv_icp_appid.setVisibility(View.VISIBLE);
        } else {
            tv_icp_appid.setVisibility(View.GONE);
        }

        int themeColor = CommonUtil.getThemeColor();
        mLogoutBtn.setTextColor(themeColor);

        // 可点击的隐私政策与用户协议链接
        SimplifySpanBuild simplifySpanBuild1 = new SimplifySpanBuild();
        SpecialTextUnit specialClickableUnit1 = new SpecialTextUnit("《隐私政策》").setTextColor(themeColor)
                .setClickableUnit(new SpecialClickableUnit(yd_tv_xy, new OnClickableSpanListener() {
            @Override
            public void onClick(TextView tv, String clickText) {
                // Page type 2 opens the privacy policy and type 1 opens the user agreement. The
                // two links are joined by "和" in one spannable string.
                RegisterProtocolActivity.startActivity(SettingActivity.this, 2);
            }
        }));
        SpecialTextUnit specialTextUnit2 = new SpecialTextUnit("《用户协议》").setTextColor(themeColor)
                .setClickableUnit(new SpecialClickableUnit(yd_tv_xy, new OnClickableSpanListener() {
            @Override
            public void onClick(TextView tv, String clickText) {
                RegisterProtocolActivity.startActivity(SettingActivity.this, 1);
            }
        }));
        simplifySpanBuild1.append(specialClickableUnit1).append("和").append(specialTextUnit2);
        yd_tv_xy.setText(simplifySpanBuild1.build());


        initChangeSchool();

    }


    @OnClick(value = {R.id.ll_security_center, R.id.tv_icp_appid, R.id.li_change_school})
    protected void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.li_change_school) {
            // School switching is offered only when isEnableChangeSchool passes, which it rechecks
            // from the database on each tap.
            if (isEnableChangeSchool()) {

                showChangeSchoolDialog();
            }
        } else if (viewId == R.id.ll_security_center) {
            ARouterUtils.toNavigationByPath("/yd/AccountServiceActivity");
        } else if (viewId == R.id.tv_icp_appid) {
            ModeController.toQueryICPAPPIDPage(StringUtils.getTextViewText(tv_icp_appid));
        }
    }


    void bindToWX() {
        // A bound account gets an unbind confirmation that calls the presenter. An unbound one
        // starts a WeChat SendAuth request that uses the appId saved by updateWXInfo.
        if (hasBindWx()) {
            mExamDialog.setGreenTitle("解绑微信").setContent("确定解绑微信吗?").setLeft("取消")
                    .setRight("确定").setRightClick((view) -> {
                mPresenter.unBindWx(mWxBindBean);
                view.dismiss();
            }).show();
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(this, YunApplation.appId, true);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "yun_duo_ke_tang_bind_wx";
            api.registerApp(YunApplation.appId);
            api.sendReq(req);
        }
    }

    private void showChangeSchoolDialog() {
        List<School> schoolList = mDaoSession.getSchoolDao().loadAll();
        // items and namedSchools are filled in step, so a picker index maps straight to its
        // School. Schools without a name are skipped in both lists.
        List<String> items = new ArrayList<>();
        List<School> namedSchools = new ArrayList<>();
        int selectedIndex = 0;
        if (CheckUtil.isNotEmpty(schoolList)) {
            Mechanism mechanismNew = new Mechanism();
            mechanismNew.setSchool(schoolList);
            School schoolNew = mechanismNew.getSchool((int) Setting.getInstance().getSchoolId());
            for (int i = 0; i < schoolList.size(); i++) {
                School school = schoolList.get(i);
                if (CheckUtil.isNotEmpty(school) && CheckUtil.isNotEmpty(school.getSchoolName())) {
                    items.add(school.getSchoolName());
                    namedSchools.add(school);
                    // The preselected index is counted among named schools only. For example, with
                    // schools A (id 5), an unnamed one (id 6) and C (id 7), and current id 7,
                    // items is [A, C] and selectedIndex is 1.
                    if (school.getId().equals(schoolNew.getId())) selectedIndex = items.size() - 1;
                }
            }
        }

        if (CheckUtil.isNotEmpty(items)) {
            CustomPicker picker = new CustomPicker(this, items, selectedIndex);
            picker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    School school = namedSchools.get(index);
                    getFootNew(school);
                }

            });
            picker.show();
            // The button colours are set after show().
            picker.setSubmitTextColor(CommonUtil.getColor(R.color.black));
            picker.setCancelTextColor(CommonUtil.getColor(R.color.black));
        }
    }

    private void getFootNew(School schoolNew) {
        // Picking the school that is already active does nothing.
        if (schoolNew.getId().intValue() == Setting.getInstance().getSchoolId()) return;
        JsonObject paramAll = BasicBean.newInstanceIncludeMore(this);
        paramAll.addProperty("token", Setting.getInstance().getToken());
        paramAll.addProperty("schoolId", schoolNew.getId());
        NetManager.getApiDataFirstNet("company/loadMenuBar", paramAll).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> splashBySchoolIdResponseBody) {
                GartaroApiResult<TemplateStyle> firstResult = JsonUtil.json2Bean(splashBySchoolIdResponseBody.body(), new TypeToken<GartaroApiResult<TemplateStyle>>() {
                });
                // The switch is committed only when the flag is 0 and menu data came back.
                // Otherwise nothing local changes and only a non-zero flag shows its message.
                if (firstResult.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(firstResult.getData())) {
                        // The school id must be stored before getCommonConfig, because that
                        // request builds its URL from Setting's school id.
                        Setting.getInstance().setSchoolId(schoolNew.getId().intValue());
                        SqlUtil.updateHistoryCompanyInfoSchoolId(mDaoSession, Setting.getInstance().getCompanyId(), schoolNew.getId().intValue());
                        li_change_school.setText(schoolNew.getSchoolName());
                        CommonUtil.modifyMenuData(mDaoSession, firstResult.getData());
                        // 返回时据此重建主页
                        isChangeSchooled = true;
                        getCommonConfig();
                    }
                } else {
                    noticeError(firstResult.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable error) {

            }
        });
    }

    /**
     * Fetches the common config of the school now stored in Setting. The cache is bypassed and a
     * timestamp is added.
     */
    void getCommonConfig() {
        Map<String, String> param = new HashMap<>();
        param.put("timeStamp", "" + DateUtil.getNow().getTime());
        NetTikuManager.getApiData("saas-business/v1/course/template/class/common/config/" + Setting.getInstance().getSchoolId(), param, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {

                                      @Override
                                      protected void onHandleSuccess(Response<String> s) {
                                          GartaroApiResult<CommonConfig> result = JsonUtil.json2Bean(s.body(), new TypeToken<GartaroApiResult<CommonConfig>>() {
                                          });
                                          if (result.isSuccess()) {
                                              CommonConfig commonConfig = result.getData();
                                              // Exactly one CommonConfig row is kept: the old rows
                                              // are deleted before the new one is inserted.
                                              mDaoSession.getCommonConfigDao().deleteAll();
                                              mDaoSession.getCommonConfigDao().insertInTx(commonConfig);
                                          }
                                      }

                                      @Override
                                      protected void onHandleComplete() {
                                          super.onHandleComplete();
                                          // Re-tints the switches once the request completes, now
                                          // that the new school's config is stored.
                                          initThemeView();
                                      }

                                      @Override
                                      protected void onHandleError(Throwable error) {
                                          // 此请求不进行异常处理
                                      }

                                  }
        );
    }

    /**
     * Finishes the running MainActivity and starts a fresh one with the find-tab-by-name flag, so
     * the home screen reloads for the new school. It does nothing unless a switch succeeded.
     */
    private void reCreateMainActivity() {
        if (isChangeSchooled) {
            ApplicationUtils.getMainActivity().finish();

            Postcard aRouterPostcardInstance = ARouterUtils.getARouterPostcardInstance("/yd/MainActivity");
            aRouterPostcardInstance.withBoolean(MainActivity.KEY_IS_FIND_TAB_BY_NAME, true);
            aRouterPostcardInstance.greenChannel().navigation();
        }
    }

    private void initChangeSchool() {
        List<School> schoolList = mDaoSession.getSchoolDao().loadAll();
        Mechanism mechanismNew = new Mechanism();
        mechanismNew.setSchool(schoolList);
        // The row is hidden when there is no school id (-1) and in private builds that set a
        // positive PRIVATE_SCHOOL_ID. Otherwise isEnableChangeSchool decides.
        if (Setting.getInstance().getSchoolId() != -1 && (!Common.IS_PRIVATE || Common.PRIVATE_SCHOOL_ID <= 0)) {
            if (!isEnableChangeSchool()) {
                li_change_school.setVisibility(View.GONE);
            } else {
                li_change_school.setVisibility(View.VISIBLE);
                School schoolNew = mechanismNew.getSchool((int) Setting.getInstance().getSchoolId());
                if (CheckUtil.isNotEmpty(schoolNew)) {
                    li_change_school.setText(schoolNew.getSchoolName());
                }
            }
        } else {
            li_change_school.setVisibility(View.GONE);
        }
    }

    /**
     * Switching needs at least two stored schools and a first SysConfigService row whose
     * serviceSchoolIndependence equals 1. A missing row or a null value counts as off.
     */
    private boolean isEnableChangeSchool() {
        List<School> schoolList = mDaoSession.getSchoolDao().loadAll();
        List<SysConfigService> list = mDaoSession.getSysConfigServiceDao().loadAll();
        boolean serviceSchoolIndependence = false;
        if (CheckUtil.isNotEmpty(list)) {
            Integer isShow = list.get(0).getServiceSchoolIndependence();
            if (isShow != null && isShow == 1) {
                serviceSchoolIndependence = true;
            }
        }
        return !CheckUtil.isEmpty(schoolList) && schoolList.size() >= 2 && serviceSchoolIndependence;
    }

    private void initCache() {
        // Recomputes mSize from the download folder and shows it formatted. A missing folder
        // counts as 0.
        File file = new File(DeviceInfoManager.getInstance(this).getFilePath());
        if (file.exists()) {
            mSize = getFolderSize(file);
        } else {
            mSize = 0;
        }
        mCacheSize.setText(FileUtils.getFileSizeBySize(mSize));
    }


    private void initUser() {
        if (isLogin()) {
            // Signed in implies a stored UserInfo row. The first row is taken as the current user.
            UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
            mLogin.setTitle(CommonUtil.getShowUserName(userInfo));
            mLogin.setText("");
            GlideApp.with(this).load(userInfo.getHeadPicMax()).placeholder(R.mipmap.head_big2)
                    .error(R.mipmap.head_big2).apply(new RequestOptions().circleCrop()).into(mLogo);
            mLogoutBtn.setText(R.string.logout_user);
            mLogoutBtn.setVisibility(View.VISIBLE);
            mModifyLayout.setVisibility(View.VISIBLE);
            mChangePhone.setText(userInfo.getMobile());
            ll_security_center.setVisibility(View.VISIBLE);

            // Runs after the mobile text is set, because the icon rule checks whether that text is
            // empty.
            resetStudentCanUpMobile();
        } else {
            mLogin.setTitle((getResources().getText(R.string.nick)));
            mLogin.setText(getResources().getText(R.string.click_login));
            mLogo.setImageResource(R.mipmap.head_big2);
            mModifyLayout.setVisibility(View.GONE);

            // In private builds a guest sees neither the logout button nor the security center.
            // Other builds relabel the button as "exit school".
            if (Common.IS_PRIVATE) {
                mLogoutBtn.setVisibility(View.GONE);
                ll_security_center.setVisibility(View.GONE);
            } else {
                mLogoutBtn.setVisibility(View.VISIBLE);
                ll_security_center.setVisibility(View.GONE);
                mLogoutBtn.setText(R.string.logoutSchool);
            }
        }
        tv_oss_info.setText(OssUploadUtils.getSingleUploadName());
    }

    private boolean isToUserNameBind() {
        UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
        String username = userInfo.getUsername();
        // True only when the username feature is on and this user has no username yet.
        return isOpenUserName && CheckUtil.isEmpty(username);
    }

    private boolean hasBindWx() {
        return mWxBindBean != null && mWxBindBean.isBinding();
    }

    @Override
    public void updateWXInfo(WXBindBean wxBindBean) {
        this.mWxBindBean = wxBindBean;
        //将appId全局保存
        YunApplation.appId = wxBindBean.getAppId();
        wxBindBean.isOpenSwitch();
        mWxBind.setVisibility(View.GONE);
        // Shows the WeChat nickname when bound and the "unbound" text otherwise.
        mWxBind.setText(hasBindWx() ? wxBindBean.getUserNickname() : getString(R.string.wx_unbind));
    }

    @Override
    public void isOpenUserName(boolean isOpenUserName) {
        this.isOpenUserName = isOpenUserName;
    }

    @Override
    public void updateContact(ContactUsBean contactUsBean) {
        mContactUsBean = contactUsBean;
        // The contact section appears only when the presenter returned a contact bean, and
        // contactUs forwards that bean.
        mContactUsPart.setVisibility(CheckUtil.isEmpty(contactUsBean) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void logOffAccount(boolean logoff) {
        // The presenter reports that the account was cancelled on the server. The same local
        // logout as the confirm dialog then runs.
        if (logoff)
            toLogoutUser();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // dropView stops the presenter from calling back into this finished view.
        mPresenter.dropView();
    }

    @Override
    public void result_isCanUpMobile(boolean isCanUpMobile) {
        this.isCanUpMobile = isCanUpMobile;
        resetStudentCanUpMobile();
    }

    private void resetStudentCanUpMobile() {
        CharSequence src = mChangePhone.getText();
        // The phone row's icon, and so its click, is active when the server allows a change or
        // when no phone is set. For example, a blank number stays editable even if isCanUpMobile
        // is false.
        mChangePhone.setIconVisibility(isCanUpMobile || (src == null || src.toString().isEmpty()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        // Closes settings when any logout is posted, including the one sent by getUserToken.
        finish();
    }

    /**
     * The WeChat authorisation asked for by bindToWX comes back here with its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinLoginEvent(WeiXinLoginEvent event) {
        // Only authorisations flagged as bindings are handled here. Other WeChat login results are
        // ignored.
        if (event.isBindWX) {
            mPresenter.bindWx(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinLoginSuccessEventEvent(WeiXinLoginSuccessEvent event) {
        // Marks the cached bean as bound and reuses updateWXInfo to refresh the row. This relies
        // on updateWXInfo having set mWxBindBean first.
        mWxBindBean.setUserNickname(event.username);
        mWxBindBean.setBinding(true);
        updateWXInfo(mWxBindBean);
    }
}
