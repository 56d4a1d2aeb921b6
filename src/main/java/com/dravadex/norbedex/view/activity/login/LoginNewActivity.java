/*
 * Drives the login screen, choosing between a password mode (mType 1000) and an SMS
 * verification-code mode (mType 1007) from stored system configuration, then turning a
 * NewLoginStatus built in initConfig into view visibility through initViewVisibility. Text-change
 * callbacks feed checkNext, which enables the next button only when every shown field is filled;
 * the button passes phone, password or code to LoginRegisterPressenter. SMS codes are requested
 * only after the captcha dialog succeeds, and a handler ticking once per second counts the send
 * button down. WeChat login sends an auth request through the IWXAPI registered in initConfig and
 * continues when a WeiXinGetInfoEvent arrives on EventBus, while a RegisterLoginEvent ends the
 * page.
 */
package com.dravadex.norbedex.view.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.response.bean.WeiXinLoginBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.PhoneUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.UiHandler;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
import com.norbedex.edu.view.event.FinishLoginPageEvent;
import com.norbedex.edu.view.event.LoginRefreshEvent;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.event.WeiXinGetInfoEvent;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.RedirectLoginConfig;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.RegisterContract;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;
import com.dravadex.norbedex.view.activity.presenter.LoginRegisterPressenter;
import com.dravadex.norbedex.view.activity.presenter.RegisterPressenter;
import com.dravadex.norbedex.view.bean.CheckAccountBean;
import com.dravadex.norbedex.view.bean.NewLoginStatus;


import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录页
 *
 */
public class LoginNewActivity extends BaseActivity implements RegisterContract.View, RegisterSetPwdContract.View {

    static String YDHXSTRING = "示例教育集团";
    protected static final String CONFIG = "config";
    @BindView(R.id.btn_phone_clear)
    ImageButton btnPhoneClear;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.img_back)
    ImageButton imgBack;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.ll_verifyCode)
    LinearLayout llVerifyCode;

    @BindView(R.id.btn_next)
    TextView btnNext;


    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;

    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;

    @BindView(R.id.edit_verifyCode)
    EditText editVerifyCode;

    @BindView(R.id.edit_pwd)
    EditText editPwd;

    @BindView(R.id.tv_toLogin)
    TextView tvToLogin;

    @BindView(R.id.tv_verifyCode_send)
    TextView tvVerifyCodeSend;

    @BindView(R.id.btn_pwd_visible)
    CheckBox btnPwdVisible;

    @BindView(R.id.sv_container)
    View sv_container;
    @BindView(R.id.tv_forgotPwd)
    TextView tvForgotPwd;
    @BindView(R.id.li_only_weixin)
    View li_only_weixin;

    @BindView(R.id.user_login_new_wx_layout)
    LinearLayout user_login_new_wx_layout;

    @BindView(R.id.user_login_wx_login)
    ImageView wxLoginIV;

    @BindView(R.id.newlogin_tv_start)
    TextView newLoginTvStart;

    @BindView(R.id.yd_tv_hide_protocol)
    TextView tvHideProtocol;

    @BindView(R.id.yd_tv_agree_protocol)
    TextView tvAgreeProtocol;

    @BindView(R.id.yd_tv_user_protocol)
    TextView tvUserProtocol;

    @BindView(R.id.yd_cb_agreed)
    CheckBox ydCbAgreed;

    @BindView(R.id.text_weixin_btn_next)
    TextView text_weixin_btn_next;

    /**
     * Sends SMS verification requests; its view is attached in onCreate and dropped in onDestroy.
     */
    @Inject
    RegisterPressenter mPresenter;
    /**
     * Built by hand in onCreate from the injected mNetManager and mDaoSession, so it can only be
     * created after the component injection has run.
     */
    LoginRegisterPressenter mLoginRegisterPressenter;
    /**
     * Mirrors the agreement checkbox through the listener set at the end of onCreate;
     * confirmOrNext and toLoginWX refuse to proceed while it is false.
     */
    boolean isCheck = false;

    @Inject
    NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;

    /**
     * Assigned by regToWx inside initConfig, so toLoginWX relies on initConfig having run first.
     */
    private IWXAPI api;

    /**
     * Elapsed-realtime stamp of the last accepted WeChat click; with an accepted click at 10000
     * ms, a click at 11500 is ignored and one at 12000 passes, since 2000 is not below 2000.
     */
    private long lastWxClickTime;

    /**
     * Picks the layout branch in initConfig and the behaviour of setIntentJump, confirmOrNext and
     * onEventFinishLoginPageEvent; 1007 is the SMS-code path and 1000 the password path.
     */
    public int mType;

    RegisterConfigBean mConfigBean;

    /**
     * Last result passed to updateSMSCode; SMS login requires it to be non-empty and forwards its
     * registered flag.
     */
    private SmsCode mSmsCode;

    /**
     * When true, onCreate keeps mType at 1000 even if verification-code login is enabled.
     */
    public boolean isHand;

    public static final String TYPE = "login_type";

    /**
     * Seconds left on the resend countdown; it is reset to 60 whenever the countdown starts or
     * stops.
     */
    private int second = 60;
    String mobile;

    TCaptchaH5Dialog tCaptchaH5Dialog;

    String inputCode;

    /**
     * Route opened after a successful login unless the redirect config says to just close.
     */
    String nextPagePath;

    public String getNextPagePath() {
        return nextPagePath;
    }

    public void setNextPagePath(String nextPagePath) {
        this.nextPagePath = nextPagePath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login_new;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouterUtils.getARouter().inject(this);

        getIntent();
        // Binding must happen before the try block below touches newLoginTvStart.
        ButterKnife.bind(this);
        try {
            // Only the first stored row is consulted: with flag 1, mode 1000 and isHand false,
            // mType becomes 1007 and the mode-switch text is shown; an empty list leaves mType and
            // the text view untouched.
            List<SysConfigService> sysConfigServices = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();
            if (CheckUtil.isNotEmpty(sysConfigServices)) {
                int appVerifyCodeLoginFlag = sysConfigServices.get(0).getAppVerifyCodeLoginFlag();
                if (appVerifyCodeLoginFlag == 1) {
                        if(mType ==1000){
                            if(!isHand){
                                mType = 1007;
                            }
                            newLoginTvStart.setVisibility(View.VISIBLE);
                        }else{
                            newLoginTvStart.setVisibility(View.GONE);
                        }
                } else {
                    newLoginTvStart.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the config falls back to password mode.
            mType = 1000;
        }
        // Dependencies are injected only here; mPresenter, mNetManager and
        // mDaoSession are used below.

        ((YunApplation) getApplication()).getAppComponent().inject(this);
        // The button starts disabled and gray; checkNext re-enables it and applies the theme color
        // once the shown fields are filled.
        btnNext.setEnabled(false);
        DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(R.color.gray_login_btn));
        DrawableUtils.setGradientDrawableWithThemeColor(text_weixin_btn_next);
        tvToLogin.setTextColor(CommonUtil.getThemeColor());
        tvVerifyCodeSend.setTextColor(CommonUtil.getThemeColor());
        mPresenter.takeView(this);

        mLoginRegisterPressenter = new LoginRegisterPressenter(mNetManager, mDaoSession);
        mLoginRegisterPressenter.takeView(this);

        // Without a config bean, the presenter is asked to fetch one; otherwise the existing bean
        // is applied directly.
        if (this.mConfigBean == null) {
            mLoginRegisterPressenter.getRegisterConfig();
        } else {
            initConfig(this.mConfigBean);
        }
        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // The first RedirectLoginConfig row governs the back button here, onBackPressed and
        // onEventRegisterLoginEvent: 0 shows the back image, and any other value hides it while
        // keeping its space.
        List<RedirectLoginConfig> redirectLoginConfigs = mDaoSession.getRedirectLoginConfigDao().loadAll();
        if (CheckUtil.isNotEmpty(redirectLoginConfigs)) {
            Integer redirectLogin = redirectLoginConfigs.get(0).getRedirectLogin();
            if (redirectLogin == 0) {
                imgBack.setVisibility(View.VISIBLE);
            } else {
                imgBack.setVisibility(View.INVISIBLE);
            }
        }

        //协议是否勾选监听
       ydCbAgreed.setOnCheckedChangeListener((buttonView, isChecked) -> isCheck = isChecked);

    }


    @Override
    public void initConfig(RegisterConfigBean registerConfigBean) {
        // In password mode, closeRegister true hides the register link through
        // setToLogin(!closeRegister).
        boolean closeRegister = registerConfigBean.isCloseRegister();//true 无法注册    false 可以注册
        registerConfigBean.isMobileRegister();
        registerConfigBean.isUsernameRegister();
        NewLoginStatus newLoginStatus=new NewLoginStatus();
        newLoginStatus.setProtocol(false);


        imgBack.setImageResource(R.mipmap.icon_login_back);
        // Both branches set the same title and button text and register the WeChat app id. Mode
        // 1007 shows the code row, hides password, forgot-password and register, and limits the
        // phone field to 11 phone-type characters. In both branches the WeChat icon row is hidden
        // and the form container is shown.
        if(mType !=1007){
            mTitle.setText("欢迎登录");
            btnNext.setText(getString(R.string.login));

            newLoginTvStart.setText("验证码登录");
            newLoginStatus.setPoneLogin(true);
            newLoginStatus.setPassWord(true);
            newLoginStatus.setPassWordConfirm(false);
            newLoginStatus.setUsername(false);
            newLoginStatus.setVerifyCode(false);
            newLoginStatus.setForgotPWD(true);
            newLoginStatus.setToLogin(!closeRegister);
            tvToLogin.setText("注册账号");
            // Replaces the back icon set just above, so in both modes the delete icon is the one
            // shown.
            imgBack.setImageResource(R.mipmap.icon_delete);
            regToWx(registerConfigBean.getAppid());
            newLoginStatus.setLoginWXIV(false);
            newLoginStatus.setOnlyShowWX(false);
        }else{
            mTitle.setText("欢迎登录");
            btnNext.setText(getString(R.string.login));

            newLoginTvStart.setText("密码登录");
            newLoginTvStart.setVisibility(View.VISIBLE);
            tvTipsTitle.setVisibility(View.VISIBLE);
            editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            editPhone.setHint(getString(R.string.please_enter_phoneNumber));
            newLoginStatus.setPoneLogin(true);
            newLoginStatus.setPassWord(false);
            newLoginStatus.setPassWordConfirm(false);
            newLoginStatus.setUsername(false);
            newLoginStatus.setVerifyCode(true);
            newLoginStatus.setForgotPWD(false);
            newLoginStatus.setToLogin(false);
            imgBack.setImageResource(R.mipmap.icon_delete);
            regToWx(registerConfigBean.getAppid());
            newLoginStatus.setLoginWXIV(false);
            newLoginStatus.setOnlyShowWX(false);
        }

        // Must run after the mode-specific flags are set, because it reads every one of them.
        initViewVisibility(newLoginStatus);
    }

    private void regToWx(String appId) {
        // Stores the id application-wide so that loginBindWX can build its own IWXAPI later.
        YunApplation.appId = appId;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, appId, true);
        // 将该app注册到微信
        api.registerApp(appId);
    }


    /**
     * 初始化界面View的显示或者隐藏
     *
     * @param loginStatus
     */
    private void initViewVisibility(NewLoginStatus loginStatus) {
        tvAgreeProtocol.setTextColor(CommonUtil.getColor(R.color.gray_four));
        tvUserProtocol.setTextColor(CommonUtil.getThemeColor());
        tvHideProtocol.setTextColor(CommonUtil.getThemeColor());
        llPhone.setVisibility(loginStatus.isPoneLogin() ? View.VISIBLE : View.GONE);
        llPwd.setVisibility(loginStatus.isPassWord() ? View.VISIBLE : View.GONE);
        llVerifyCode.setVisibility(loginStatus.isVerifyCode() ? View.VISIBLE : View.GONE);
        // Forgot-password and register links use INVISIBLE so they keep their layout space; mode
        // 1007 then removes them entirely with GONE.
        tvForgotPwd.setVisibility(loginStatus.isForgotPWD() ? View.VISIBLE : View.INVISIBLE);
        tvToLogin.setVisibility(loginStatus.isToLogin() ? View.VISIBLE : View.INVISIBLE);
        if (mType == 1007) {
            tvToLogin.setVisibility(View.GONE);
            tvForgotPwd.setVisibility(View.GONE);
        }
        // The WeChat-only layout replaces the whole form and mode switch; otherwise the form is
        // shown and the WeChat row follows its own flag.
        if (loginStatus.isOnlyShowWX()) {
            li_only_weixin.setVisibility(View.VISIBLE);
            newLoginTvStart.setVisibility(View.GONE);
            sv_container.setVisibility(View.GONE);
            user_login_new_wx_layout.setVisibility(View.GONE);
        } else {
            li_only_weixin.setVisibility(View.GONE);
            sv_container.setVisibility(View.VISIBLE);
            user_login_new_wx_layout.setVisibility(loginStatus.isLoginWXIV() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.newlogin_tv_start)
    void setIntentJump() {
        // In password mode this simply closes the page; in SMS mode it opens a fresh login page
        // with mode 1000, passing on the current extras, nextPagePath, the flag true and the
        // config bean.
        if (mType == 1000) {
            finish();
        } else if (mType == 1007) {
            ModeController.startLoginPage(1000, getIntent().getExtras(), nextPagePath, true, mConfigBean);
        }
    }

    @OnClick({R.id.user_login_wx_login, R.id.text_weixin_btn_next})
    void toLoginWX(View view) {
        // Debounce: a second tap within 2000 ms of the last accepted tap is dropped before any
        // other check runs.
        long now = SystemClock.elapsedRealtime();
        if (now - lastWxClickTime < 2000) {
            return;
        }
        lastWxClickTime = now;
        // Agreement is enforced here only while the checkbox is actually on screen, unlike
        // confirmOrNext, which always checks it.
        if (ydCbAgreed.isShown()) {
            if (!isCheck) {
                YDToastUtil.show("请阅读并同意用户协议和隐私政策");
                return;
            }
        }
        if (!api.isWXAppInstalled()) {
            YDToastUtil.showStringToast(mCtx, "您还未安装微信客户端");
            return;
        }

        // The image stays unclickable until onResume re-enables it after returning from WeChat;
        // the state value differs from the one loginBindWX sends.
        if (mType == 1000 || mType == 1007) {
            wxLoginIV.setClickable(false);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            api.sendReq(req);
        }
    }

    @OnClick(R.id.tv_toLogin)
    void toLogin() {
        ModeController.startRegisterActivity(this, mConfigBean);
    }


    @OnClick(R.id.tv_forgotPwd)
    void forgotPwd() {
        ModeController.startForgotPWDActivity();
    }


    @OnClick(R.id.btn_next)
    void confirmOrNext() {
        KeyboardUtils.hideSoftInput(this);
        //检查协议是否勾选
        if (!isCheck){
            YDToastUtil.show("请阅读并同意用户协议和隐私政策");
            return;
        }
        inputCode = StringUtils.getEditTextText(editVerifyCode);//短信验证码
        mobile = StringUtils.getEditTextText(editPhone);//账号、手机号
        if (mType == 1007) {//短信登录
            // SMS login needs both a typed code and a stored SmsCode, so a code typed without ever
            // requesting one ends in the error toast.
            if (CheckUtil.isNotEmpty(inputCode) && CheckUtil.isNotEmpty(mSmsCode)) {
                mLoginRegisterPressenter.smsLogin(mobile, inputCode, mSmsCode.getRegistered());
            } else {
                YDToastUtil.showStringToast(mCtx, "短信验证码输入错误");
            }
        } else {//密码登录
            // Password path: the account text, the password and two false flags go to the
            // presenter.
            mLoginRegisterPressenter.loginIn(mobile, StringUtils.getTextViewText(editPwd), false, false);
        }
    }


    @OnClick(R.id.img_back)
    void back() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @OnClick(R.id.btn_phone_clear)
    void phoneOrUsernameClear() {
        editPhone.setText("");
    }


    @OnTextChanged(R.id.edit_verifyCode)
    void textChanged() {
        checkNext();
    }

    @OnTextChanged(R.id.edit_phone)
    void phoneChanged(Editable editable) {
        // The clear button keeps its space while hidden, so the field does not shift as the user
        // types.
        btnPhoneClear.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @OnTextChanged(R.id.edit_pwd)
    void pwdChanged(Editable editable) {
        btnPwdVisible.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }


    @OnCheckedChanged(R.id.btn_pwd_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isShowPwd(isChecked, editPwd);
    }

    /**
     * 显示密码
     * @param flag
     * @param edit
     */
    private void isShowPwd(boolean flag, EditText edit) {
        // Selection is saved first and restored afterwards so switching visibility keeps the
        // cursor where it was.
        int index = edit.getSelectionStart();
        int index2 = edit.getSelectionEnd();
        if (flag) {
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        edit.setSelection(index, index2);
    }

    /**
     * 根据可见输入框是否都已填写，刷新下一步按钮状态
     */
    public void checkNext() {
        boolean isNotEmpty = isNotEmptyContent();
        btnNext.setEnabled(isNotEmpty);
        if (isNotEmpty) {
            DrawableUtils.setGradientDrawableWithThemeColor(btnNext);
        } else {
            DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(R.color.gray_login_btn));
        }
    }

    private boolean isNotEmptyContent() {
        // A field that is not shown counts as filled; in mode 1007 with the password row gone, a
        // phone of 13800000000 and a code of 1234 make the result true even though the password is
        // empty.
        boolean phoneIsOk = !editPhone.isShown() || CheckUtil.isNotEmpty(editPhone.getText().toString());
        boolean pwdIsOk = !editPwd.isShown() || CheckUtil.isNotEmpty(editPwd.getText().toString());
        boolean codeIsOk = !editVerifyCode.isShown() || CheckUtil.isNotEmpty(editVerifyCode.getText().toString());

        return phoneIsOk && pwdIsOk && codeIsOk;
    }

    /**
     * 获取微信消息监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WeiXinGetInfoEvent event) {
        // Runs on the main thread and hands the event message to the presenter, which continues
        // the WeChat login.
        mLoginRegisterPressenter.getWeiXinInfo(event.message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the WeChat image that toLoginWX disabled before leaving for WeChat.
        wxLoginIV.setClickable(true);
    }

    /**
     * 收到关闭登录页事件时，短信登录模式下关闭当前页面
     *
     * @param finishLoginPageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinishLoginPageEvent(FinishLoginPageEvent finishLoginPageEvent) {
        // Only the SMS-mode page closes itself; a password-mode page ignores this event.
        if (mType == 1007) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent registerLoginEvent) {
        // Moves exercise data to the logged-in user and posts a refresh. A redirect value of 1
        // closes without navigating; otherwise nextPagePath, if set, is opened with the same
        // extras before closing.
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(mDaoSession, mCtx);
        EventBus.getDefault().post(new LoginRefreshEvent());
        List<RedirectLoginConfig> redirectLoginConfigs = mDaoSession.getRedirectLoginConfigDao().loadAll();
        if (CheckUtil.isNotEmpty(redirectLoginConfigs)) {
            Integer redirectLogin = redirectLoginConfigs.get(0).getRedirectLogin();
            if (redirectLogin == 1) {
                finish();
                return;
            }
        }
        if (CheckUtil.isNotEmpty(nextPagePath)) {
            ARouterUtils.getARouterPostcardInstance(nextPagePath).with(getIntent().getExtras()).navigation();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // With redirect value 1 the back key is swallowed, so the user cannot leave without
        // logging in.
        List<RedirectLoginConfig> redirectLoginConfigs = mDaoSession.getRedirectLoginConfigDao().loadAll();
        if (CheckUtil.isNotEmpty(redirectLoginConfigs)) {
            Integer redirectLogin = redirectLoginConfigs.get(0).getRedirectLogin();
            if (redirectLogin == 1) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached and the bus registration is removed, matching the setup
        // done in onCreate.
        super.onDestroy();
        mPresenter.dropView();
        mLoginRegisterPressenter.dropView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void updateRegisterConfig(RegisterConfigBean smsCount) {
        // Only stores the bean for later use by setIntentJump, toLogin and goToWeiXinBindView; it
        // does not re-run initConfig.
        this.mConfigBean = smsCount;
    }


    @Override
    public void updateSMSCode(SmsCode smsCount, int type) {
        mSmsCode = smsCount;
        // An empty result resets the send button and stops the countdown that the captcha success
        // already started; a non-empty one shows the sent message.
        if (!CheckUtil.isNotEmpty(smsCount)) {
            initValidate();
        } else {
            noticeError(StringUtils.getStringByKey(this, R.string.sms_send_success));
        }

    }

    /**
     * 绑定微信
     */
    @Override
    public void loginBindWX() {
        // Builds a separate API instance from the app id saved by regToWx, shadowing the field.
        IWXAPI api = WXAPIFactory.createWXAPI(this, YunApplation.appId, true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "yun_duo_ke_tang_bind_wx";
        api.registerApp(YunApplation.appId);
        api.sendReq(req);
    }

    @Override
    public void checkAccountExist(CheckAccountBean bean, String account, String phoneStr, String userNameStr) {
        // Stays silent for an empty bean or when neither flag equals 1; the bean's message is
        // shown only when the mobile or the username already exists.
        if (CheckUtil.isEmpty(bean)) {
            return;
        }
        int phoneResult = bean.getMobileExist();
        int usernameResult = bean.getUserNameExist();
        boolean phoneExist = phoneResult == 1;
        boolean usernameExit = usernameResult == 1;
        if (!usernameExit && !phoneExist) {
            return;
        }
        noticeError(bean.getMsg());
    }

    private boolean checkPhoneInput() {
        String phone = StringUtils.getEditTextText(editPhone);
        // Validation runs before the captcha dialog opens, so an invalid number never reaches the
        // captcha step.
        if (!PhoneUtils.isPhone(phone)) {
            noticeError("请输入正确手机号");
            return false;
        }
        return true;
    }

    @OnClick(R.id.yd_tv_user_protocol)
    void toRegisterProtocol() {
        // Opens the protocol page with 1 for this link and 2 for the hide_protocol link.
        RegisterProtocolActivity.startActivity(this, 1);
    }

    @OnClick(R.id.yd_tv_hide_protocol)
    void toHideProtocol() {
        RegisterProtocolActivity.startActivity(this, 2);
    }

    @OnClick(R.id.tv_verifyCode_send)
    void sendVerifyCode() {
        if (checkPhoneInput()) {
            gettCaptchaH5Dialog().showCaptcha();
        }
    }

    private TCaptchaH5Dialog gettCaptchaH5Dialog() {
        // Built once and reused. On success it clears the old code, disables the send button,
        // requests a code with the phone, "verifyCode", randStr and ticket, and starts the
        // countdown from 60.
        if (CheckUtil.isEmpty(tCaptchaH5Dialog)) {
            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
            tCaptchaH5Dialog.setListener(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                @Override
                public void onSuccess(String ticket, String randStr) {
                    editVerifyCode.setText("");
                    tvVerifyCodeSend.setEnabled(false);
                    mPresenter.sendVerification(StringUtils.getEditTextText(editPhone), "verifyCode", randStr, ticket);
                    second = 60;
                    refreshVerification();
                }

                @Override
                public void onFail() {
                    YDToastUtil.show("验证失败");
                }
            });
        }
        return tCaptchaH5Dialog;
    }


    /**
     * 校验码重发效果，刷新间隔
     */
    public void refreshVerification() {
        // Each tick shows the current value and then decrements it, so 60 shows "60" and leaves
        // 59. The tick showing 1 leaves 0, and the next tick one second later restores the button
        // and resets the counter to 60.
        if (second == 0) {
            tvVerifyCodeSend.setText(R.string.get_verifyCode);
            tvVerifyCodeSend.setTextColor(CommonUtil.getThemeColor());
            tvVerifyCodeSend.setEnabled(true);
            second = 60;
        } else {
            tvVerifyCodeSend.setText(String.format(getString(R.string.resend_verifyCode_new), second--));
            tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.gray_four));
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void initValidate() {
        // Dropping pending what-0 messages halts the countdown, which otherwise keeps rescheduling
        // itself.
        handler.removeMessages(0);
        tvVerifyCodeSend.setText(R.string.get_verifyCode);
        tvVerifyCodeSend.setTextColor(CommonUtil.getThemeColor());
        tvVerifyCodeSend.setEnabled(true);
        second = 60;
    }

    /**
     * Each delayed message triggers one refreshVerification call on the activity handed to
     * handleMessage.
     */
    private UiHandler<LoginNewActivity> handler = new UiHandler<LoginNewActivity>(this) {
        @Override
        public void handleMessage(Message msg, LoginNewActivity a) {
            a.refreshVerification();
        }
    };


    @Override
    public void goToWeiXinBindView(WeiXinLoginBean weiXinLoginBean) {
        // Opens the WeChat binding registration with the stored config and the remark from the
        // login result.
        ModeController.startRegisterWeiXinActivity(mConfigBean, weiXinLoginBean.getRemark());
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
