/*
 * Drives the forgot-password form. Typing updates the next button through checkNext. Sending a
 * code first shows a captcha, and only its success callback asks the presenter for the SMS and
 * starts a one-second countdown run by the handler. Next checks the phone format, remembers the
 * phone and asks the presenter to check the account and code; checkAccountExist then opens the
 * new-password screen. The presenter is attached in initViewsAndData and detached in onDestroy,
 * together with the handler's messages and the event subscription.
 */
package com.dravadex.norbedex.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.PhoneUtils;
import com.norbedex.edu.util.UiHandler;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
import com.norbedex.edu.view.event.SetPasswordEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.ForgetPasswordContract;
import com.dravadex.norbedex.view.activity.presenter.ForgetPasswordPressenter;
import com.dravadex.norbedex.view.bean.CheckAccountBean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码：phone, captcha and SMS code. Once the server has checked the code for a registered
 * phone, SetNewPwdActivity takes the new password with the phone and the code; the
 * SetPasswordEvent it posts after the reset closes this screen too.
 */
public class ForgetPasswrodActivity extends BaseActivity implements ForgetPasswordContract.View {

    TextView mTitle;
    TextView btnNext;
    EditText editPhone;
    EditText editVerifyCode;
    ImageButton btnPhoneClear;
    TextView tvVerifyCodeSend;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @Inject
    ForgetPasswordPressenter mPresenter;

    /**
     * Seconds left on the resend countdown, 60 while idle.
     */
    private int second = 60;
    /**
     * gettCaptchaH5Dialog builds the dialog on first use and reuses it, so the listener is set
     * only once.
     */
    private TCaptchaH5Dialog tCaptchaH5Dialog;
    /**
     * The phone sent with the last account check.
     */
    private String checkedPhone;

    /**
     * Each message runs one countdown step. refreshVerification posts the next step a second later
     * with what 0, which removeMessages(0) cancels.
     */
    private final UiHandler<ForgetPasswrodActivity> handler = new UiHandler<ForgetPasswrodActivity>(this) {
        @Override
        public void handleMessage(Message msg, ForgetPasswrodActivity activity) {
            activity.refreshVerification();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_passwrod;
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void initViewsAndData() {
        EventBus.getDefault().register(this);
        mPresenter.takeView(this);
        mTitle.setText("找回密码");
        btnNext.setText(getString(R.string.next));
        tvVerifyCodeSend.setTextColor(CommonUtil.getThemeColor());
        // Runs once here, so the button starts disabled and gray while both fields are empty.
        checkNext();
    }

    void confirmOrNext() {
        KeyboardUtils.hideSoftInput(this);
        if (!PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))) {
            noticeError("请输入正确手机号");
            return;
        }
        // The phone is stored before the request, so checkAccountExist sends this exact number
        // even if the field is edited while the check runs.
        checkedPhone = StringUtils.getEditTextText(editPhone);
        mPresenter.detectionAccount(checkedPhone, StringUtils.getEditTextText(editVerifyCode));
    }

    void phoneChanged(Editable editable) {
        btnPhoneClear.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    void textChanged() {
        checkNext();
    }

    void phoneOrUsernameClear() {
        editPhone.setText("");
    }

    void sendVerifyCode() {
        if (!PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))) {
            noticeError("请输入正确手机号");
            return;
        }
        // The SMS is asked for from the captcha's success callback.
        gettCaptchaH5Dialog().showCaptcha();
    }

    void back() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    private TCaptchaH5Dialog gettCaptchaH5Dialog() {
        if (CheckUtil.isEmpty(tCaptchaH5Dialog)) {
            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
            tCaptchaH5Dialog.setListener(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                @Override
                public void onSuccess(String randstr, String ticket) {
                    // The code field is emptied and resend is disabled before the request;
                    // refreshVerification then shows 60 and schedules the ticks.
                    editVerifyCode.setText("");
                    tvVerifyCodeSend.setEnabled(false);
                    mPresenter.sendVerification(StringUtils.getEditTextText(editPhone), "findPwd", ticket, randstr);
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
     * The next button works only with a phone and a code.
     */
    private void checkNext() {
        boolean filled = CheckUtil.isNotEmpty(StringUtils.getEditTextText(editPhone))
                && CheckUtil.isNotEmpty(StringUtils.getEditTextText(editVerifyCode));
        btnNext.setEnabled(filled);
        if (filled) {
            DrawableUtils.setGradientDrawableWithThemeColor(btnNext);
        } else {
            DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(R.color.gray_login_btn));
        }
    }

    /**
     * The post-decrement shows the value before counting down. From 60 the label reads 60, 59, … 1
     * over sixty ticks a second apart, and the tick that finds 0 resets the button. Each tick
     * grays the label.
     */
    private void refreshVerification() {
        if (second == 0) {
            initValidate();
        } else {
            tvVerifyCodeSend.setText(String.format(getString(R.string.resend_verifyCode_new), second--));
            tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.gray_four));
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Cancels any pending tick so a stopped countdown cannot restart itself, then restores the
     * label, the theme color, the enabled state and 60.
     */
    private void initValidate() {
        handler.removeMessages(0);
        tvVerifyCodeSend.setText(R.string.get_verifyCode);
        tvVerifyCodeSend.setTextColor(CommonUtil.getThemeColor());
        tvVerifyCodeSend.setEnabled(true);
        second = 60;
    }

    @Override
    public void updateSMSCode(SmsCode data, int tag) {
        if (CheckUtil.isEmpty(data)) {
            // Not sent: the countdown stops so the user can ask again.
            initValidate();
        } else {
            // On success the countdown keeps running; the message is shown through noticeError.
            noticeError(StringUtils.getStringByKey(this, R.string.sms_send_success));
        }
    }

    /**
     * The presenter hands over the code that was checked; the phone is the one sent with it.
     */
    @Override
    public void checkAccountExist(CheckAccountBean bean, String phoneCode, String phoneNum) {
        // An empty bean ends the flow with nothing shown. Only getMobileExist() equal to 1 counts
        // as registered; any other value stops with the not-registered notice.
        if (CheckUtil.isEmpty(bean)) {
            return;
        }
        if (bean.getMobileExist() != 1) {
            noticeError("该手机号未注册");
            return;
        }
        // SetNewPwdActivity gets the stored phone and the checked code under "mobile" and "code".
        // This screen stays open until the SetPasswordEvent closes it.
        Intent intent = new Intent(this, SetNewPwdActivity.class);
        intent.putExtra("mobile", checkedPhone);
        intent.putExtra("code", phoneCode);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed first, so none reaches the activity after it is destroyed.
        handler.removeMessages(0);
        mPresenter.dropView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
