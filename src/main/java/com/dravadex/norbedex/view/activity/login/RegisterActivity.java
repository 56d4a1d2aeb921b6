/*
 * Drives one account screen with three modes: plain registration, completing a registration tied
 * to a WeChat authorization, and logging in to bind WeChat. mType, read from the router extras and
 * then switched by the two tab clicks, decides which rows initViewVisByType and
 * initViewStatusByType show and what confirmOrNext does. In the register modes it loads extra
 * profile fields into vg_improve_container and sends an SMS code behind a captcha with a 60-second
 * countdown. checkNext keeps the next button enabled only while every shown input is filled.
 * confirmOrNext asks the presenter whether the account exists, and the answer returns through
 * checkAccountExist, which routes to the password screen. Agreement state lives in the static
 * Common.isCheck and Common.agreedFlag, and group data goes to PerfectInfoView through its static
 * fields, so PerfectInfoView.release runs on mode changes and on destroy.
 */
package com.dravadex.norbedex.view.activity.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.PerfectUserInfoUtils;
import com.norbedex.edu.net.response.bean.PerfectInfoBean;
import com.norbedex.edu.net.response.bean.PerfectResBean;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.response.bean.WeiXinLoginBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.PhoneUtils;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.util.UiHandler;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
import com.norbedex.edu.view.event.PerfectInfoViewContentChangeEvent;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity;
import com.dravadex.norbedex.view.activity.component.RegisterContract;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoView;
import com.dravadex.norbedex.view.activity.presenter.LoginRegisterPressenter;
import com.dravadex.norbedex.view.activity.presenter.RegisterPressenter;
import com.dravadex.norbedex.view.bean.CheckAccountBean;
import com.dravadex.norbedex.view.widget.ProvincePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册账号
 */
public class RegisterActivity extends BasePhotoActivity implements RegisterContract.View, RegisterSetPwdContract.View {

    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.tv_toLogin)
    TextView tvToLogin;
    @BindView(com.gartaro.video.R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.ll_verifyCode)
    LinearLayout llVerifyCode;
    @BindView(R.id.tv_verifyCode_send)
    TextView tvVerifyCodeSend;
    @BindView(com.norbedex.edu.ysk.R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_verifyCode)
    EditText editVerifyCode;
    @BindView(R.id.btn_username_clear)
    ImageButton btnUsernameClear;
    @BindView(R.id.btn_phone_clear)
    ImageButton btnPhoneClear;
    @BindView(R.id.btn_pwd_visible)
    CheckBox btnPwdVisible;
    @BindView(R.id.tv_forgotPwd)
    TextView tvForgotPwd;
    @BindView(R.id.yd_tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.yd_ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.yd_tv_hide_protocol)
    TextView tvHideProtocol;
    @BindView(R.id.yd_tv_agree_protocol)
    TextView tvAgreeProtocol;
    @BindView(R.id.activity_login_new_register)
    TextView registerBindWx;
    @BindView(R.id.activity_login_new_login)
    TextView loginBindWx;
    @BindView(R.id.activity_bind_wei_xin_layout)
    RelativeLayout bindWxLayout;
    @BindView(R.id.yd_cb_agreed)
    CheckBox ydCbAgreed;
    @BindView(R.id.vg_improve_container)
    LinearLayout vg_improve_container;
    @BindView(R.id.vg_vg_improve_container_bottom)
    LinearLayout vg_improve_container_bottom;

    static String YDHXSTRING ="示例企业";
    @Inject
    RegisterPressenter mPresenter;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    LoginRegisterPressenter mLoginRegisterPressenter;

    @Autowired(name = "RegisterConfigBean")
    RegisterConfigBean mConfigBean; //注册配置
    @Autowired(name = "type")
    int mType = TYPE_REGISTER;
    public static final int TYPE_REGISTER = 1001;
    public static final int TYPE_REGISTER_WEI_XIN = 1005;
    public static final int TYPE_LOGIN_WEI_XIN = 1006;

    @Autowired
    String mobile;
    /**
     * Passed through to detectionAccount and the password screen, and in login mode its
     * non-emptiness is handed to loginIn as a boolean.
     */
    @Autowired
    String remakeWX ="";
    TCaptchaH5Dialog tCaptchaH5Dialog;
    private SmsCode mSmsCode;
    /**
     * Set only by initViewVisByType in the two register modes; confirmOrNext insists on agreement
     * only while this is true.
     */
    boolean showProtocol = false;
    //只能输入字母,数字,下划线,字母开头，4-21位
    private final Pattern usernamePattern = Pattern.compile("^[a-zA-Z]\\w{3,20}$");

    /**
     * Countdown value for the resend button; refreshVerification shows it and then decrements it,
     * and it is reset to 60 whenever the countdown starts or ends.
     */
    private int second = 60;
    /**
     * Each delayed empty message with what 0 triggers one countdown tick; initValidate removes
     * pending ones to stop the countdown early.
     */
    private UiHandler<RegisterActivity> handler = new UiHandler<RegisterActivity>(this) {
        @Override
        public void handleMessage(Message msg, RegisterActivity activity) {
            activity.refreshVerification();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the shared agreement state each time the screen returns, for example after
        // reading the protocol pages; once the checkbox listener is installed, a change made here
        // also updates Common.agreedFlag.
        ydCbAgreed.setChecked(Common.isCheck);
    }

    @Override
    protected void createComponent() {
        ((YunApplation)getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // Must run before initViewVisByType below, because that reads mType and mConfigBean from
        // the router extras.
        ARouterUtils.getARouter().inject(this);
        EventBus.getDefault().register(this);

        // Built by hand from the injected NetManager and DaoSession, so it relies on
        // createComponent having already filled those fields.
        mLoginRegisterPressenter = new LoginRegisterPressenter(mNetManager,mDaoSession);
        mPresenter.takeView(this);
        mLoginRegisterPressenter.takeView(this);
        // The button starts disabled and grey; only checkNext enables it and gives it the theme
        // gradient.
        btnNext.setEnabled(false);
        DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(R.color.gray_login_btn));
        tvToLogin.setTextColor(CommonUtil.getThemeColor());
        initViewVisByType(mType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters took this view in initViewsAndData, so both release it here.
        mPresenter.dropView();
        mLoginRegisterPressenter.dropView();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Clears the static field state PerfectInfoView keeps, so it does not outlive this screen.
        PerfectInfoView.release();
    }

    /**
     * 初始化页面显示
     * @param type
     */
    private void initViewVisByType(int type){
        // Both register modes show the phone and code rows only when mobile registration is
        // configured and the username row only when username registration is, and both hide the
        // password row; login mode shows phone and password only.
        switch (type){
            case TYPE_REGISTER_WEI_XIN:
                bindWxLayout.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.VISIBLE);
                tvToLogin.setVisibility(View.GONE);
                tvForgotPwd.setVisibility(View.GONE);
                llPwd.setVisibility(View.GONE);
                // mConfigBean is dereferenced here without a null check, so this mode expects the
                // router to supply it.
                boolean mobileRegister = mConfigBean.isMobileRegister();
                boolean usernameRegister = mConfigBean.isUsernameRegister();
                llPhone.setVisibility(mobileRegister ? View.VISIBLE : View.GONE);
                llUsername.setVisibility(usernameRegister ? View.VISIBLE : View.GONE);
                llVerifyCode.setVisibility(mobileRegister ? View.VISIBLE : View.GONE);
                showProtocol = CheckUtil.isNotEmpty(mConfigBean) && CheckUtil.isNotEmpty(mConfigBean.getProtocolUrl());
                // INVISIBLE rather than GONE keeps the protocol row's space in the layout when
                // there is no protocol URL.
                llProtocol.setVisibility(showProtocol ? View.VISIBLE : View.INVISIBLE);
                if(showProtocol){
                    tvAgreeProtocol.setTextColor(CommonUtil.getColor(R.color.gray_four));
                    tvUserProtocol.setTextColor(CommonUtil.getThemeColor());
                    tvHideProtocol.setTextColor(CommonUtil.getThemeColor());
                }
                // Kept hidden until requestRegisterPerfectInfo, run from initViewStatusByType,
                // finds groups, agencies or fields to show.
                vg_improve_container.setVisibility(View.GONE);
                break;
            case TYPE_LOGIN_WEI_XIN:
                bindWxLayout.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.VISIBLE);
                llPwd.setVisibility(View.VISIBLE);
                llVerifyCode.setVisibility(View.GONE);
                llUsername.setVisibility(View.GONE);
                vg_improve_container.setVisibility(View.GONE);
                tvForgotPwd.setVisibility(View.VISIBLE);
                tvToLogin.setVisibility(View.GONE);
                llProtocol.setVisibility(View.GONE);
                break;
            case TYPE_REGISTER:
                bindWxLayout.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                tvToLogin.setVisibility(View.VISIBLE);
                tvForgotPwd.setVisibility(View.GONE);
                llPwd.setVisibility(View.GONE);
                boolean mobileRegister1 = mConfigBean.isMobileRegister();
                boolean usernameRegister1 = mConfigBean.isUsernameRegister();
                llPhone.setVisibility(mobileRegister1 ? View.VISIBLE : View.GONE);
                llUsername.setVisibility(usernameRegister1 ? View.VISIBLE : View.GONE);
                llVerifyCode.setVisibility(mobileRegister1 ? View.VISIBLE : View.GONE);
                showProtocol = CheckUtil.isNotEmpty(mConfigBean) && CheckUtil.isNotEmpty(mConfigBean.getProtocolUrl());
                llProtocol.setVisibility(showProtocol ? View.VISIBLE : View.INVISIBLE);
                if(showProtocol){
                    tvAgreeProtocol.setTextColor(CommonUtil.getColor(R.color.gray_four));
                    tvUserProtocol.setTextColor(CommonUtil.getThemeColor());
                    tvHideProtocol.setTextColor(CommonUtil.getThemeColor());
                }
                vg_improve_container.setVisibility(View.GONE);
                break;
        }
        // Runs after the visibility pass, so the field filters, texts and the profile-field
        // request apply to rows that are already laid out.
        initViewStatusByType(type);
    }

    private void initViewStatusByType(int type){
        switch (type){
            case TYPE_REGISTER:
                imgBack.setImageResource(R.mipmap.icon_delete);
                mTitle.setText("注册账号");
                tvToLogin.setText("登录账号");
                // Caps the phone field at 11 characters with a phone keypad; login mode below
                // removes this cap because it also accepts usernames.
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                editPhone.setHint(getString(R.string.please_enter_phoneNumber));
                btnNext.setText(getString(R.string.next));

                //是否同意用户协议 监听
                ydCbAgreed.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    Common.isCheck = isChecked;
                    if(isChecked){
                        Common.agreedFlag = 1;
                    }else {
                        Common.agreedFlag = 0;
                    }
                });
                // Plain registration starts with agreement unset, while the WeChat register mode
                // below copies the checkbox's current state.
                Common.agreedFlag=0;
                // Reloads the profile fields each time a register mode is entered, including when
                // the user switches tabs.
                requestRegisterPerfectInfo();
                break;
            case TYPE_REGISTER_WEI_XIN:
                imgBack.setImageResource(R.mipmap.icon_delete);
                mTitle.setText("完善信息");
                imgBack.setImageResource(R.mipmap.icon_delete);
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                editPhone.setHint(getString(R.string.please_enter_phoneNumber));
                btnNext.setText(getString(R.string.next));

                //是否同意用户协议 监听
                ydCbAgreed.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    Common.isCheck = isChecked;
                    if(isChecked){
                        Common.agreedFlag = 1;
                    }else {
                        Common.agreedFlag = 0;
                    }
                });
                Common.agreedFlag = ydCbAgreed.isChecked() ? 1 : 0;
                requestRegisterPerfectInfo();
                break;
            case TYPE_LOGIN_WEI_XIN:
                vg_improve_container.setVisibility(View.GONE);
                imgBack.setImageResource(R.mipmap.icon_delete);
                mTitle.setText("完善信息");
                // An empty filter array drops the 11-character cap because the field now takes a
                // phone number or a username.
                editPhone.setFilters(new InputFilter[0]);
                editPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                // Set after setInputType, so this listener decides which characters can be typed:
                // digits, ASCII letters and underscore.
                editPhone.setKeyListener(DigitsKeyListener.getInstance( "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"));
                editPhone.setHint(getString(R.string.please_enter_phoneNumberOrUsername));
                btnNext.setText(getString(R.string.login));
                break;
            default:
                break;
        }
    }

    //注册@微信注册
    @OnClick(R.id.activity_login_new_register)
    void setRegisterBindWx(){
        // Switching tabs changes mode, restyles the tabs, clears every input and re-runs both
        // setup passes for the new mode.
        mType = TYPE_REGISTER_WEI_XIN;
        changeTextStyle(registerBindWx,loginBindWx);
        initViewVisByType(mType);
    }

        //登录@微信登录
    @OnClick(R.id.activity_login_new_login)
    void setLoginBindWx(){
        mType = TYPE_LOGIN_WEI_XIN;
        changeTextStyle(loginBindWx,registerBindWx);
        // Login mode shows no profile fields, so the static field state left from register mode is
        // dropped.
        PerfectInfoView.release();
        initViewVisByType(mType);
    }

    /**
     * textView1 gets the selected background and theme-coloured text, textView2 the other
     * background and white text; clearing all four inputs keeps values typed in one mode out of
     * the other.
     */
    private void changeTextStyle(TextView textView1,TextView textView2){
        textView1.setBackground(getResources().getDrawable(R.drawable.shape_btn_login_new_blue_tv_bg));
        textView2.setBackground(getResources().getDrawable(R.drawable.shape_btn_login_new_blue_tv_bg1));
        textView1.setTextColor(CommonUtil.getThemeColor());
        textView2.setTextColor(Color.WHITE);

        editPhone.setText("");
        editPwd.setText("");
        editVerifyCode.setText("");
        editUsername.setText("");
    }

    @OnClick(R.id.tv_toLogin)
    void toLogin() {
        // Closes this screen to go back to whatever screen opened it.
        finish();
    }

    @OnClick(R.id.tv_forgotPwd)
    void forgotPwd() {
        ModeController.startForgotPWDActivity();
    }

    @OnTextChanged(R.id.edit_pwd)
    void pwdChanged(Editable editable) {
        // The visibility toggle only appears once a password has been typed.
        btnPwdVisible.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @OnClick(R.id.btn_next)
    void confirmOrNext() {
        getIntent();
        // Stored in fields so checkAccountExist can forward the code and phone after the presenter
        // replies.
        inputCode= StringUtils.getEditTextText(editVerifyCode);
        this.mobile = StringUtils.getEditTextText(editPhone);

        switch (mType){
            case TYPE_REGISTER:
            case TYPE_REGISTER_WEI_XIN:
                //需要判断是否同意用户协议
                if (Common.agreedFlag == 0 && showProtocol) {
                    YDToastUtil.show("请阅读并同意用户协议和隐私政策");
                    return;
                }
                // With no config nothing happens at all; each validation failure stops before the
                // account check.
                if(CheckUtil.isNotEmpty(mConfigBean)){
                    inputUserName = StringUtils.getEditTextText(editUsername);
                    // The phone is checked only when mobile registration is on and the username
                    // only when username registration is on; a bad phone shows an error, and the
                    // if-else chain keeps the request from being sent.
                    if(mConfigBean.isMobileRegister() && !PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))){
                        noticeError(StringUtils.getStringByKey(this, R.string.please_enter_valid_phoneNumber));
                    }else if(mConfigBean.isUsernameRegister() && !isUserNameValid(inputUserName)){
                        return;
                    }else {
                        // Stores the chosen group JSON in PerfectInfoView's static field before
                        // the account check, so it is already in place by the time
                        // checkAccountExist navigates on.
                        checkCreateSaveGroupJson();
                        //先后检钟用户名和手机号是否已被绑定.检查注册账号是否已被绑定
                        mPresenter.detectionAccount(inputUserName, mobile,
                                inputCode, remakeWX);
                    }
                }
                break;
            case TYPE_LOGIN_WEI_XIN:
                String pwd = StringUtils.getEditTextText(editPwd);
                // Login mode skips agreement and format checks and passes the phone-or-username
                // and the password straight to the login presenter.
                mLoginRegisterPressenter.loginIn(mobile, pwd, false, CheckUtil.isNotEmpty(remakeWX));
                break;
        }
    }
    String inputUserName;

    /**
     * Two steps give a specific message for each failure: "1abc" fails the first-letter check,
     * while "ab" passes it and fails the length pattern.
     */
    private boolean isUserNameValid(String userName) {
        if (!Pattern.matches("^[a-zA-Z]\\w*", userName)) {
            noticeError("用户名必须以字母开头");
            return false;
        }
        if (!usernamePattern.matcher(userName).matches()) {
            noticeError(getString(R.string.user_name_regex));
            return false;
        }
        return true;
    }

    String inputCode;

    @OnTextChanged(R.id.edit_phone)
    void phoneChanged(Editable editable) {
        // The clear button appears only while the field has text, and every edit re-evaluates the
        // next button.
        btnPhoneClear.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @OnTextChanged(R.id.edit_verifyCode)
    void textChanged(){
        checkNext();
    }

    /**
     * 跳到用户协议
     */
    @OnClick(R.id.yd_tv_user_protocol)
    void toRegisterProtocol(){
        // The argument 1 opens the user protocol and 2 opens the privacy policy, both through
        // RegisterProtocolActivity.
        RegisterProtocolActivity.startActivity(this,1);
    }

    @OnClick(R.id.btn_phone_clear)
    void phoneOrUsernameClear() {
        editPhone.setText("");
    }

    /**
     * 跳到隐私协议
     */
    @OnClick(R.id.yd_tv_hide_protocol)
    void toHideProtocol(){
        RegisterProtocolActivity.startActivity(this,2);
    }

    @OnTextChanged(R.id.edit_username)
    void usernameChanged(Editable editable) {
        // This clear button uses GONE rather than INVISIBLE, so it gives up its space when the
        // field is empty.
        btnUsernameClear.setVisibility(editable.toString().length() == 0 ? View.GONE : View.VISIBLE);
        checkNext();
    }

    @OnClick(R.id.btn_username_clear)
    void usernameClear() {
        editUsername.setText("");
    }

    @OnCheckedChanged(R.id.btn_pwd_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for every state change of the eye checkbox, whether from a tap or from code.
        isShowPwd(isChecked, editPwd);
    }

    private void isShowPwd(boolean checked, EditText editText) {
        // Changing the transformation method resets the cursor, so the selection is saved here and
        // restored afterwards.
        int index = editText.getSelectionStart();
        int lastIndex = editText.getSelectionEnd();
        if (checked) { //如果选中，显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else { //否则隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(index, lastIndex);
    }

    @OnClick(R.id.img_back)
    void back() {
        // Hides the keyboard first so it does not stay open over the previous screen.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    /**
     * 检查是否是手机号
     * @return true 是手机号
     */
    private boolean checkPhoneInput() {
        if (!PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))){
            noticeError("请输入正确手机号");
            return false;
        }
        return true;
    }
    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_verifyCode_send)
    void sendVerifyCode() {
        // Agreement is enforced only while the checkbox is actually visible, which depends on
        // showProtocol.
        if (ydCbAgreed.isShown()) {
            if (!ydCbAgreed.isChecked()) {
                YDToastUtil.show("请阅读并同意用户协议和隐私政策");
                return;
            }
        }
        if (checkPhoneInput()) {
            // The SMS is not sent here; it is sent from the captcha dialog's success callback.
            gettCaptchaH5Dialog().showCaptcha();
        }
    }

    /**
     * The dialog is created once and reused, with its listener bound on first creation.
     */
    private TCaptchaH5Dialog gettCaptchaH5Dialog() {
        if (CheckUtil.isEmpty(tCaptchaH5Dialog)) {

            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
            tCaptchaH5Dialog.setListener(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                @Override
                public void onSuccess(String ticket, String randstr) {
                    // On captcha success the old code is cleared and the send button is locked
                    // before the SMS request. Resetting second to 60 and calling
                    // refreshVerification starts the countdown, whose result comes back in
                    // updateSMSCode.
                    editVerifyCode.setText("");
                    tvVerifyCodeSend.setEnabled(false);
                    mPresenter.sendVerification(StringUtils.getEditTextText(editPhone),
                            "regist", randstr, ticket);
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
     * Post-decrement shows the value before lowering it: 60, 59 and so on down to 1, one per
     * second. The tick after 1 finds 0, restores the button text, colour and enabled state, and
     * stops scheduling.
     */
    public void refreshVerification(){
        if (second == 0) {
            tvVerifyCodeSend.setText(R.string.get_verifyCode);
            tvVerifyCodeSend.setTextColor(CommonUtil.getThemeColor());
            tvVerifyCodeSend.setEnabled(true);
            second = 60;
        } else {
            tvVerifyCodeSend.setText(String.format(getString(R.string.resend_verifyCode_new), second--));
            tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.gray_four));
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * 重置验证码
     */
    private void initValidate() {
        // Unlike the natural end of the countdown, this also cancels the tick that is already
        // pending.
        handler.removeMessages(0);
        tvVerifyCodeSend.setText(R.string.get_verifyCode);
        tvVerifyCodeSend.setTextColor(CommonUtil.getThemeColor());
        tvVerifyCodeSend.setEnabled(true);
        second = 60;
    }
    //登录
    @Override
    public void loginBindWX() {
        // Builds an auth request with user-info scope and a fixed state, registers the app id and
        // sends it; the reply comes back outside this class.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this,YunApplation.appId,true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "yun_duo_ke_tang_bind_wx";
        wxApi.registerApp(YunApplation.appId);
        wxApi.sendReq(req);
    }

    @Override
    public void initConfig(RegisterConfigBean bean) {

    }

    /**
     * 注册获取短信验证码
     * @param smsCode
     * @param smsType
     */
    @Override
    public void updateSMSCode(SmsCode smsCode, int smsType) {
        mSmsCode = smsCode;

        // An empty response means the send failed, so the countdown is cancelled and the button
        // re-enabled; otherwise the success message is shown through noticeError.
        if(!CheckUtil.isNotEmpty(smsCode)) {
            initValidate();
        } else {
            noticeError(StringUtils.getStringByKey(this,R.string.sms_send_success));
        }
    }

    @Override
    public void updateRegisterConfig(RegisterConfigBean configBean) {
    }

    /**
     * 绑定微信
     * @param dataBean
     */
    @Override
    public void goToWeiXinBindView(WeiXinLoginBean dataBean) {

    }
    /**
     * 验证用户名、手机号是否存在
     * @param mBean
     */
    @Override
    public void checkAccountExist(CheckAccountBean mBean,String inputCode,String mobile,String remakeWX) {
        // Called by RegisterPressenter with the result of detectionAccount; an empty result does
        // nothing.
        if(CheckUtil.isEmpty(mBean)) {
            return;
        }
        //此处判断成功
        int mobileExist = mBean.getMobileExist();
        int usernameExist = mBean.getUserNameExist();

        // Moves on only when neither the username nor the mobile is flagged 1 (taken), otherwise
        // it shows the server's message.
        if (usernameExist != 1 && mobileExist != 1) {
            // The green channel skips ARouter interceptors. The extras forward the config, the
            // code and this.mobile and inputUserName as set by confirmOrNext, not the mobile
            // argument.
            ARouterUtils.getARouterPostcardInstance("/yd/RegisterSetPwdActivity")
                    .greenChannel()
                    .withSerializable("RegisterConfigBean",mConfigBean)
                    .withString("code",inputCode)
                    .withString("mobile",this.mobile)
                    .withString("remakeWX",remakeWX)
                    .withString("userName",inputUserName)
                    .navigation();
        } else {
            noticeError(mBean.getMsg());
        }
    }

    private void requestRegisterPerfectInfo(){
        // Releasing first and hiding the bottom group keeps stale field views and buttons hidden
        // until the reply arrives.
        PerfectInfoView.release();
        vg_improve_container_bottom.setVisibility(View.GONE);

        getIProgressDialog().show();
        // The callback can arrive after the screen starts finishing; it then returns at once and
        // touches no views.
        PerfectUserInfoUtils.check2perfectUserInfo(0, 1, result -> {
            if(isFinishing()) return;

            if(result instanceof PerfectResBean){
                dataRes = (PerfectResBean) result;

                // Fills the group and agency rows before the field loop, and removeUnValidView
                // keeps those two rows while clearing the rest.
                check2showStudentGroupInfo();
                if(dataRes.getFields()!=null && dataRes.getFields().size()>0){
                    vg_improve_container.setVisibility(View.VISIBLE);
                    List<PerfectInfoBean> lst = dataRes.getFields();
                    // Clears field views from an earlier load so repeated mode switches do not
                    // stack duplicates.
                    removeUnValidView(vg_improve_container);
                    for(int i=0; i<lst.size(); i++){
                        PerfectInfoBean bean = lst.get(i);

                        try {
                            // Each field gets its list position as index. If building one field's
                            // view throws, that field is skipped and the loop goes on.
                            bean.setIndex(i);
                            String type = bean.getField().getFieldType();
                            //显示必填
                            vg_improve_container.addView(new PerfectInfoView(this,type,bean,1,true));
                        } catch (Exception e) {}
                    }
                }
            }
            // Reached for any result type, so the progress dialog is dismissed and the bottom
            // group shown even when no profile data came back.
            getIProgressDialog().dismiss();
            vg_improve_container_bottom.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Removes every child except the fixed group and agency rows. Walking from the last index down
     * to 0 keeps removals from shifting children not yet visited; with 4 children it checks 3, 2,
     * 1, 0.
     */
    private void removeUnValidView(LinearLayout vg_improve_container){
        if(CheckUtil.isNotEmpty(vg_improve_container)){
            int count = vg_improve_container.getChildCount();
            if(count>0){
                for(int i = count - 1; i>=0; i--){
                    View childAt = vg_improve_container.getChildAt(i);
                    int id = childAt.getId();
                    if(id==com.norbedex.edu.ysk.R.id.vg_student_group || id==com.norbedex.edu.ysk.R.id.vg_ccpos){
                    }else {
                        vg_improve_container.removeViewAt(i);
                    }
                }
            }
        }
    }

    /**
     * Null until the first profile response; the group and agency pickers and setRefreshInput read
     * and write it.
     */
    private PerfectResBean dataRes;
    /**
     * Stay null until check2showStudentGroupInfo finds groups or agencies; isNotEmptyContent
     * treats null as satisfied.
     */
    EditText groupEtInput,ccposEtInput;

    private void check2showStudentGroupInfo() {
        List<PerfectResBean.Group> groups = dataRes.getStudentGroup();
        List<PerfectResBean.Company> ccpos = dataRes.getCcpos();

        // The group row is shown only when the response has groups, and the agency row only when
        // it has agencies.
        if (groups != null && !groups.isEmpty()) {
            View v_group = findViewById(com.norbedex.edu.ysk.R.id.vg_student_group);
            v_group.setVisibility(View.VISIBLE);
            v_group.findViewById(com.norbedex.edu.ysk.R.id.vg_register).setVisibility(View.VISIBLE);
            vg_improve_container.setVisibility(View.VISIBLE);
            View tvCurrent = v_group;
            ImageView ivLabel = tvCurrent.findViewById(com.norbedex.edu.ysk.R.id.iv_register_label);
            ImageView ivButton = tvCurrent.findViewById(com.norbedex.edu.ysk.R.id.iv_register_action);
            ivLabel.setImageResource(R.mipmap.improve_select);
            ivButton.setImageResource(R.mipmap.improve_arrow_right);

            // The input is made unfocusable so a tap opens the picker instead of the keyboard. Its
            // text is set only by setRefreshInput.
            groupEtInput = (EditText) tvCurrent.findViewById(com.norbedex.edu.ysk.R.id.et_register_input);
            groupEtInput.setCursorVisible(false);
            groupEtInput.setFocusable(false);
            groupEtInput.setFocusableInTouchMode(false);
            groupEtInput.setHint("请选择分组信息");
            //设置输完整性检测
            groupEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filling the read-only field through the picker must re-enable the next
                    // button, so text changes trigger checkNext.
                    RegisterActivity.this.checkNext();
                }
            });

            groupEtInput.setOnClickListener(v -> {
                // The picker returns up to five nested levels. A level left unpicked is stored as
                // null, so the list always has five entries, such as [3, 7, null, null, null].
                setGroupDialog(dataRes.getStudentGroup(), (provinceId, cityId, cityDivisionId, countyId, villageId) -> {
                    List<Integer> list = new ArrayList<>();
                    list.add(provinceId == null ? null : provinceId.getId());
                    list.add(cityId == null ? null : cityId.getId());
                    list.add(cityDivisionId == null ? null : cityDivisionId.getId());
                    list.add(countyId == null ? null : countyId.getId());
                    list.add(villageId == null ? null : villageId.getId());

                    dataRes.setStudentGroupValue(list);

                    setRefreshInput();
                    YDLog.upd("选择分组信息 - " + list);
                });
            });
        }

        if (ccpos != null && !ccpos.isEmpty()) {
            View v_group  = findViewById(com.norbedex.edu.ysk.R.id.vg_ccpos);
            v_group.setVisibility(View.VISIBLE);
            v_group.findViewById(com.norbedex.edu.ysk.R.id.vg_register).setVisibility(View.VISIBLE);
            vg_improve_container.setVisibility(View.VISIBLE);
            View tvCurrent = v_group;
            ImageView ivLabel = tvCurrent.findViewById(com.norbedex.edu.ysk.R.id.iv_register_label);
            ImageView ivButton = tvCurrent.findViewById(com.norbedex.edu.ysk.R.id.iv_register_action);
            ivLabel.setImageResource(R.mipmap.improve_select);
            ivButton.setImageResource(R.mipmap.improve_arrow_right);
            ccposEtInput = (EditText) tvCurrent.findViewById(com.norbedex.edu.ysk.R.id.et_register_input);
            ccposEtInput.setCursorVisible(false);
            ccposEtInput.setFocusable(false);
            ccposEtInput.setFocusableInTouchMode(false);
            ccposEtInput.setHint("请选择代理机构信息");

            //设置输完整性检测
            ccposEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    RegisterActivity.this.checkNext();
                }
            });

            ccposEtInput.setOnClickListener(v -> {
                showCCposDialog();
            });

        }

        // Writes any stored group or agency choice into the inputs right after they are set up.
        setRefreshInput();
    }

    /**
     * Re-run on every input edit, on picker choices through the text watchers, and on
     * PerfectInfoViewContentChangeEvent.
     */
    public void checkNext() {
        boolean isOK = isNotEmptyContent();

        btnNext.setEnabled(isOK);
        if (isOK) {
            DrawableUtils.setGradientDrawableWithThemeColor(btnNext);
        } else {
            DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(R.color.gray_login_btn));
        }
    }

    private void showCCposDialog() {
        // Lists the response's agencies; the chosen one's id is saved as the proxy id and then
        // shown by setRefreshInput.
        ProvincePicker picker = new ProvincePicker<>(this, dataRes.getCcpos(), 0);
        picker.setSize(-1, ScreenUtils.getBottomDialogHeight(this));
        picker.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        picker.setLineColor(ContextCompat.getColor(this, R.color.tab_underline_color));
        picker.setWheelModeEnable(true);
        picker.setCanLoop(false);
        picker.setItemWidth(-2);
        picker.setOnItemPickListener((OnItemPickListener<PerfectResBean.Company>) (index, company) -> {
            dataRes.setProxyId(company.getId());

            setRefreshInput();
        });
        picker.show();
    }

    /**
     * Uses ccposEtInput and groupEtInput without null checks; check2showStudentGroupInfo assigns
     * them under the same non-empty list conditions tested here.
     */
    private void setRefreshInput(){
        List<PerfectResBean.Company> cclist = dataRes.getCcpos();
        if (cclist != null && !cclist.isEmpty()) {
            ccposEtInput.setText("");
            for (PerfectResBean.Company company : cclist) {
                // Clears the text first, so a proxy id with no matching agency leaves the field
                // empty.
                if (company.getId() == dataRes.getProxyId()) {
                    ccposEtInput.setText(company.getName());
                    break;
                }
            }
        }

        List<PerfectResBean.Group> group = dataRes.getStudentGroup();
        List<Integer> groupVal = dataRes.getStudentGroupValue();
        if (group == null || group.isEmpty()) {
            return;
        }
        if (groupVal == null || groupVal.isEmpty()) {
            groupEtInput.setText("");
            return;
        }
        StringBuilder user = new StringBuilder();
        PerfectResBean.Group groupTmp;
        // Walks down the tree: each id is looked up among the current level's groups, then that
        // group's children become the next level. The walk stops at the first id getGroupById does
        // not resolve.
        for (Integer integer : groupVal) {
            groupTmp = PerfectResBean.getGroupById(integer, group);
            if (groupTmp == null) break;

            group = groupTmp.getChildGroup();
            // For example, if 3 resolves to group A, 7 to its child B and the next id does not
            // resolve, the text becomes "A，B" once the trailing full-width comma is cut off.
            user.append(groupTmp.getGroupName()).append("，");
        }
        if (user.length() > 0) {
            user.setLength(user.length() - 1);
        }
        groupEtInput.setText(user.toString());
    }

    private void checkCreateSaveGroupJson() {
        // Built from the selections stored in dataRes by the group picker.
        JsonObject groupJson = PerfectResBean.createGroupJson(dataRes);
        YDLog.upd("学员分组保存 - " + groupJson);

        PerfectInfoView.markGroupJson = groupJson;
    }

    private boolean isNotEmptyContent() {
        // A field counts only while shown, since isShown also requires visible ancestors; rows
        // hidden by the current mode or config never block the button.
        boolean isOK1 = (!editPhone.isShown() || CheckUtil.isNotEmpty(editPhone.getText().toString()));
        boolean isOK2 = (!editUsername.isShown() || CheckUtil.isNotEmpty(editUsername.getText().toString()));
        boolean isOK3 = (!editVerifyCode.isShown() || CheckUtil.isNotEmpty(editVerifyCode.getText().toString()));
        boolean isOKPwd = (!editPwd.isShown() || CheckUtil.isNotEmpty(editPwd.getText().toString()));
        boolean isOK4 = isOK1 && isOK2 && isOK3 && isOKPwd;

        boolean isOK5 = groupEtInput == null || !groupEtInput.isShown() || CheckUtil.isNotEmpty(groupEtInput.getText().toString());
        boolean isOK6 = ccposEtInput == null || !ccposEtInput.isShown() || CheckUtil.isNotEmpty(ccposEtInput.getText().toString());
        // The dynamic profile fields must also be complete, as judged by PerfectInfoView's static
        // check.
        boolean isOK = isOK4 && (isOK5 && isOK6) && PerfectInfoView.checkAllDataComplete(false);
        return isOK;
    }

    /**
     * 监听登录注册事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        // Any login or register event closes this screen, so it does not stay behind the screens
        // reached from it.
        finish();
    }

    /**
     * 完善信息字段的内容更新事件通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPerfectInfoViewContentChangeEvent(PerfectInfoViewContentChangeEvent event) {
        checkNext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
}
