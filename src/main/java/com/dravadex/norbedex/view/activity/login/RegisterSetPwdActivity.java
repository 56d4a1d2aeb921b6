/*
 * Last registration step: the user types a password twice, and the register button becomes active
 * only when every visible password field is non-empty. On click the two entries must match exactly
 * before mPresenter.register is called with the mobile, user name, password, code, and remakeWX,
 * or an empty string when remakeWX is empty. The screen closes when a RegisterLoginEvent is posted
 * on EventBus. The agreement checkbox mirrors the static Common.isCheck flag and is re-read in
 * onResume. initView builds the presenter from the injected NetManager and DaoSession, so
 * injection must happen before it runs. The view is attached in initView and detached in
 * onDestroy.
 */
package com.dravadex.norbedex.view.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;
import com.norbedex.edu.net.response.bean.WeiXinLoginBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;
import com.dravadex.norbedex.view.activity.presenter.LoginRegisterPressenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterSetPwdActivity extends BaseActivity implements RegisterSetPwdContract.View {
    static String YDHXSTRING = "示例企业";

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;

    @BindView(com.gartaro.video.R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(com.dravadex.norbedex.R.id.btn_pwd_visible)
    CheckBox btnPwdVisible;
    @BindView(com.dravadex.norbedex.R.id.edit_pwd)
    EditText editPwd;
    @BindView(com.dravadex.norbedex.R.id.btn_pwd_visible_confirm)
    CheckBox btnPwdVisibleConfirm;
    @BindView(com.dravadex.norbedex.R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    LoginRegisterPressenter mPresenter;
    @BindView(com.dravadex.norbedex.R.id.yd_ll_protocol)
    LinearLayout llProtocol;
    @BindView(com.dravadex.norbedex.R.id.yd_tv_agree_protocol)
    TextView tvAgreeProtocol;
    @BindView(com.dravadex.norbedex.R.id.yd_tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(com.dravadex.norbedex.R.id.yd_tv_hide_protocol)
    TextView tvHideProtocol;
    @BindView(com.dravadex.norbedex.R.id.yd_cb_agreed)
    CheckBox ydCbAgreed;

    /**
     * True only when a config bean exists and its protocol URL is non-empty. Only then are the
     * protocol texts recolored.
     */
    boolean showProtocol = false;

    String mMobile;
    String mCode;
    String mUserName;

    RegisterConfigBean mConfigBean;
    String remakeWX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravadex.norbedex.R.layout.activity_register_setpwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Common.isCheck is static and can be changed by any code that writes it while this screen
        // is in the background, so the checkbox is synced again each time the screen resumes.
        ydCbAgreed.setChecked(Common.isCheck);
    }

    private void initView() {
        ARouterUtils.getARouter().inject(this);
        EventBus.getDefault().register(this);
        // mNetManager and mDaoSession are @Inject fields, so createComponent must already have
        // run; otherwise the presenter gets nulls.
        mPresenter = new LoginRegisterPressenter(mNetManager, mDaoSession);
        mPresenter.takeView(this);
        mTitle.setText("设置密码");
        btnNext.setText(getString(com.dravadex.norbedex.R.string.register));
        btnNext.setEnabled(false);
        // The button starts disabled and gray. checkNext switches it to the theme colour once the
        // input rule passes.
        DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(com.dravadex.norbedex.R.color.gray_login_btn));

        // init
        showProtocol = CheckUtil.isNotEmpty(mConfigBean) && CheckUtil.isNotEmpty(mConfigBean.getProtocolUrl());
        if (showProtocol) {
            tvAgreeProtocol.setTextColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.gray_four));
            tvUserProtocol.setTextColor(CommonUtil.getThemeColor());
            tvHideProtocol.setTextColor(CommonUtil.getThemeColor());
        }
        ydCbAgreed.setChecked(Common.isCheck);
        // Keeps two shared flags in step with the box: isCheck holds the boolean, and agreedFlag
        // holds 1 when checked and 0 when not.
        ydCbAgreed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Common.isCheck = isChecked;
            if (isChecked) {
                Common.agreedFlag = 1;
            } else {
                Common.agreedFlag = 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
        // Unregisters only when registered, so a screen whose initView never reached register does
        // not unregister an unknown subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnCheckedChanged(com.dravadex.norbedex.R.id.btn_pwd_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isShowPwd(isChecked, editPwd);
    }

    @OnCheckedChanged(com.dravadex.norbedex.R.id.btn_pwd_visible_confirm)
    void onCheckedChangedPwdConfirm(CompoundButton buttonView, boolean isChecked) {
        isShowPwd(isChecked, editPwdConfirm);
    }

    /**
     * setTransformationMethod can move the cursor, so the selection is saved first and restored
     * afterwards. Checked shows plain text; unchecked masks it again.
     */
    private void isShowPwd(boolean isChecked, EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (isChecked == true) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(start, end);
    }

    @OnTextChanged(com.dravadex.norbedex.R.id.edit_pwd)
    void pwdChanged(Editable editable) {
        // The eye toggle is hidden while the field is empty. INVISIBLE keeps its layout space, so
        // the field does not shift.
        int visible = editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE;
        btnPwdVisible.setVisibility(visible);
        checkNext();
    }

    @OnTextChanged(com.dravadex.norbedex.R.id.edit_pwd_confirm)
    void pwdConfirmChanged(Editable editable) {
        int visible = editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE;
        btnPwdVisibleConfirm.setVisibility(visible);
        checkNext();
    }

    public void checkNext(){
        boolean enable = isNotEmptyContent();
        btnNext.setEnabled(enable);
        if (enable) {
            // 可以点击
            DrawableUtils.setGradientDrawableWithThemeColor(btnNext);
        } else {
            // 不可以点击
            DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(com.dravadex.norbedex.R.color.gray_login_btn));
        }
    }

    /**
     * A field that is not on screen counts as filled, so a hidden field never blocks the button.
     * Example: if both fields are shown, with "abc" in the first and "" in the second, the result
     * is false; if the second field were hidden, the result would be true.
     */
    private boolean isNotEmptyContent() {
        boolean isNotEmptyPwd;
        boolean isNotEmptyPwdConfirm;
        if (editPwd.isShown()) {
            isNotEmptyPwd = CheckUtil.isNotEmpty(editPwd.getText().toString()) ? true : false;
        } else {
            isNotEmptyPwd = true;
        }
        if (editPwdConfirm.isShown()){
            isNotEmptyPwdConfirm = CheckUtil.isNotEmpty(editPwdConfirm.getText().toString()) ? true : false;
        } else {
            isNotEmptyPwdConfirm = true;
        }
        return isNotEmptyPwd && isNotEmptyPwdConfirm;
    }

    @OnClick(com.dravadex.norbedex.R.id.img_back)
    void back() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @OnClick(R.id.btn_next)
    void confirmOrNext() {
        final String pwd = StringUtils.getEditTextText(editPwd);
        String string = StringUtils.getEditTextText(editPwdConfirm);
        // An exact string comparison. On a mismatch, the code shows a notice and sends no request.
        if (pwd.equals(string)) {
            if (CheckUtil.isNotEmpty(remakeWX)){
                mPresenter.register(mMobile, mUserName, pwd, mCode,remakeWX);
            } else {
                mPresenter.register(mMobile, mUserName, pwd, mCode,"");
            }
        } else {
            noticeError("两次密码输入不同");
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish is called there. Any posted
     * RegisterLoginEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The contract's WeChat and config callbacks are not used on this screen and are left empty.
     */
    @Override
    public void loginBindWX() {
    }

    @Override
    public void updateRegisterConfig(RegisterConfigBean config) {
    }

    @Override
    public void initConfig(RegisterConfigBean config) {
    }

    @Override
    public void goToWeiXinBindView(WeiXinLoginBean bindMobileBean) {
    }
}
