/*
 * Screen where the user either verifies a phone number with an SMS code or, in the other mode,
 * sets a username for the account whose stored mobile is shown read-only. The activity is the view
 * side of the contract. It checks input locally and requires a captcha before asking the presenter
 * for an SMS. A handler then runs a once-per-second countdown on the resend label, and the final
 * submission goes to the presenter. Binding and Dagger injection in onCreate must both finish
 * before the presenter is attached and the form is set up.
 */
package com.dravadex.norbedex.view.activity.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.PhoneUtils;
import com.norbedex.edu.util.UiHandler;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * @Description: 绑定手机&用户名
 */
public class PhoneChangeActivity extends BaseActivity implements PhoneChangeContract.View {

    private static final String IS_TO_USERNAME = "isToUserName";
    @Inject
    PhoneChangePresenter mPresenter;
    @Inject
    DaoSession mDaoSession;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.et_setting_phone)
    EditText mPhone;
    @BindView(R.id.tv_setting_check)
    TextView mCheck;
    @BindView(R.id.et_setting_verifyCode)
    EditText mVerifyCode;
    @BindView(R.id.tv_setting_validate_get)
    TextView mValidateGet;
    @BindView(R.id.btn_setting_confirm)
    Button mConfirm;
    @BindView(R.id.tv_setting_tips)
    TextView mTips;
    /**
     * Needs a leading run of letters, one more word character, then 2 to 14 more, so the shortest
     * match is four characters: "abc" fails, while "a_12" passes as 'a', '_', then "12". The
     * length filter in initView caps the field at 16.
     */
    private final Pattern userNamePattern = Pattern.compile("^[a-zA-Z]+[a-zA-Z0-9_]\\w{2,14}$");
    private final Pattern start = Pattern.compile("^[a-zA-Z]");
    /**
     * Seconds left on the resend countdown; 60 also marks the idle state, which checkPhone tests
     * to tell that no countdown is running.
     */
    private int second = 60;
    /**
     * Each handled message advances the countdown one step; refreshVerification posts message 0
     * for the next tick and initValidate removes pending ones to stop early.
     */
    private Handler handler = new UiHandler<PhoneChangeActivity>(this) {
        @Override
        public void handleMessage(Message msg, PhoneChangeActivity activity) {
            activity.refreshVerification();
        }
    };
    /**
     * False selects the SMS-code form, true the username form; initView and confirm branch on it.
     */
    boolean isUserNameType = false; //手机号或用户名
    TCaptchaH5Dialog tCaptchaH5Dialog;
    /**
     * Creates the captcha dialog on first use and reuses it after that; sendVerification is only
     * called from its success callback.
     */
    private TCaptchaH5Dialog gettCaptchaH5Dialog() {
        if (CheckUtil.isEmpty(tCaptchaH5Dialog)) {
            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
            tCaptchaH5Dialog.setListener(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                @Override
                public void onSuccess(String ticket, String randstr) {
                    // Clearing the code also disables the confirm button through checkChanged, and
                    // the SMS label is disabled before the request goes out.
                    mVerifyCode.setText("");
                    mValidateGet.setEnabled(false);
                    mPresenter.sendVerification(StringUtils.getEditTextText(mPhone),
                            "updatePhone", randstr, ticket);
                    // Restarting from 60 makes the first tick show 60, then one less each second.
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
    static String YDHXSTRING = "示例企业";
    /**
     * Only TYPE_OVERPHONE changes behaviour here: it selects the other title and makes the back
     * button ask for confirmation instead of finishing.
     */
    int currentType = Common.TYPE_FIXPHONE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_change);
        // The layout must be inflated before binding, and injection must finish before takeView
        // and initView, which use the presenter and the DAO session.
        ARouterUtils.getARouter().inject(this);
        butterKnifeUnBinder = ButterKnife.bind(this);
        ((YunApplation) getApplication()).getAppComponent().inject(this);
        DrawableUtils.setGradientDrawableWithThemeColor(mConfirm);
        if (currentType == Common.TYPE_OVERPHONE){
            ydcustomnavigationview.initTitle(getString(R.string.phone_over));
        }else {
            ydcustomnavigationview.initTitle(getString(R.string.phone_modify));
        }
        ydcustomnavigationview.initLeftViewListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (currentType == Common.TYPE_OVERPHONE){
                    showProDialog(mCtx, getString(R.string.phone_over_text));
                }else {
                    finish();
                }
            }
        });

        // Stays disabled until checkChanged sees a valid phone and a non-empty second field.
        mConfirm.setEnabled(false);
        mConfirm.setBackgroundResource(R.drawable.blue_unenable_button_style);
        mPresenter.takeView(this);
        initView(isUserNameType);
    }

    /**
     * In username mode the second field takes up to 16 text characters, the SMS label is hidden,
     * and the phone field shows the stored mobile but cannot take focus. In code mode the second
     * field takes up to 6 phone-pad characters, and the phone field is emptied and focused.
     */
    private void initView(boolean toBindUserName) {
        mCheck.setText(toBindUserName ? "用户名" : "验证码");
        mTips.setVisibility(toBindUserName ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        mVerifyCode.setInputType(toBindUserName ? InputType.TYPE_CLASS_TEXT :  InputType.TYPE_CLASS_PHONE);
        mValidateGet.setVisibility(toBindUserName ? android.view.View.GONE : android.view.View.VISIBLE);
        mVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(toBindUserName ? 16 : 6)});
        mVerifyCode.setHint(toBindUserName ? "请设置用户名" : getString(R.string.please_enter_msg_verifyCode));
        // Loaded in both modes, so a stored user row must exist before this screen opens.
        UserInfo userInfo = getUserInfo();
        mPhone.setFocusable(!toBindUserName);
        mPhone.setFocusableInTouchMode(!toBindUserName);
        if (!toBindUserName) {
            mPhone.requestFocus();
        }
        mPhone.setText(toBindUserName ? userInfo.getMobile() : "");
    }

    @OnTextChanged(R.id.et_setting_verifyCode)
    void checkChanged(Editable editable) {
        if (isPhoneValid() && CheckUtil.isNotEmpty(editable.toString())) {
            DrawableUtils.setGradientDrawableWithThemeColor(mConfirm);
            mConfirm.setEnabled(true);
        } else {
            DrawableUtils.setGradientDrawableWithColor(mConfirm, CommonUtil.getColor(R.color.unenable_blue));
            mConfirm.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_setting_phone)
    void checkPhone(Editable editable) {
        // Restyles the label only while no countdown runs; once a countdown ends, second is back
        // at 60, so the next edit replaces the retry text. The label stays tappable either way,
        // and getVerifyCode repeats the phone check.
        if (second == 60) {
            boolean phoneValid = PhoneUtils.isPhone(editable.toString());
            mValidateGet.setTextColor(phoneValid
                    ? CommonUtil.getThemeColor()
                    : CommonUtil.getColor(R.color.unenable_blue));
            mValidateGet.setText(getString(R.string.get_verifyCode));
        }
    }

    @OnClick(R.id.tv_setting_validate_get)
    void getVerifyCode() {
        if (!isPhoneValid()) {
            noticeError("请输入合法手机号");
            return;
        }
        gettCaptchaH5Dialog().showCaptcha();
    }

    @OnClick(R.id.btn_setting_confirm)
    void confirm() {
        // In username mode the phone field is not sent; if either pattern check fails, an error is
        // shown and nothing reaches the presenter.
        if (isUserNameType) {
            if (isUserNameValid(mVerifyCode.getText().toString())){
                mPresenter.bindUserName(StringUtils.getEditTextText(mVerifyCode));
            }
        }else {
            mPresenter.detectionAccount(StringUtils.getEditTextText(mPhone), StringUtils.getEditTextText(mVerifyCode));
        }
    }

    private boolean isPhoneValid() {
        return PhoneUtils.isPhone(StringUtils.getEditTextText(mPhone));
    }

    private boolean isUserNameValid(String userName) {
        // Pattern.matches must match the whole string, so this fails both for a non-letter first
        // character and for any character other than letters, digits and underscore.
        if (!Pattern.matches("^[a-zA-Z]\\w*", userName)) {
            noticeError("用户名必须以字母开头");
            return false;
        } else if (!userNamePattern.matcher(userName).matches()) {
            noticeError(getString(R.string.user_name_regex));
            return false;
        }
        return true;
    }
    /**
     * Used when sending fails: cancels the pending tick so the label can be tapped again at once.
     */
    private void initValidate() {
        handler.removeMessages(0);
        mValidateGet.setText(R.string.get_verifyCode);
        mValidateGet.setEnabled(true);
        second = 60;
    }

    /**
     * With second at 60, the label shows 60 and second becomes 59, and each later tick shows one
     * less. The call that finds 0, about 60 seconds in, shows the retry text and re-enables the
     * label. Every non-zero step schedules exactly one next tick.
     */
    private void refreshVerification() {
        if (second == 0) {
            mValidateGet.setText("重新获取");
            mValidateGet.setEnabled(true);
            second = 60;
        } else {
            mValidateGet.setText(String.format(getString(R.string.resend_verifyCode), second--));
            handler.sendEmptyMessageDelayed(0, 1000);
            mValidateGet.setEnabled(false);
        }
    }

    private UserInfo getUserInfo() {
        // get(0) throws on an empty table; with several rows, the first one loaded is used.
        return mDaoSession.getUserInfoDao().loadAll().get(0);
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }

    @Override
    public void updateSMSCode(boolean success, int sms_send_success) {
        // The second argument is not read; a failed send stops the countdown, and a successful one
        // shows a message through noticeError.
        if (!success) {
            initValidate();
        } else {
            noticeError(StringUtils.getStringByKey(this, R.string.sms_send_success));
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The left button dismisses and closes the screen; the right one only dismisses, leaving the
     * user on the form.
     */
    public void showProDialog(Context mCtx, String message) {
        ConfirmDialog dialog = new ConfirmDialog(mCtx);
        if (dialog.isShowing()) {
            return;
        }
        String title = mCtx.getString(R.string.phone_over);
        String cancel = mCtx.getString(R.string.phone_dialog_left);
        String msure = mCtx.getString(R.string.phone_dialog_right);
        dialog.setText(title, message);
        dialog.setLeftBtnText(cancel);
        dialog.setRightBtnText(msure);
        dialog.setRightBtnTextCorlor(CommonUtil.getThemeColor());
        dialog.setOnCancelClick(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.setOnclick(view1 -> {
            dialog.dismiss();
        });
        dialog.setTextSize(18.0F, 14.0F, 16.0F, 18.0F);
        dialog.setTextColor(CommonUtil.getSysColor(R.color.black), CommonUtil.getSysColor(R.color.gray_two)
                , CommonUtil.getSysColor(R.color.gray_two), CommonUtil.getThemeColor());
        dialog.show();
    }
}
