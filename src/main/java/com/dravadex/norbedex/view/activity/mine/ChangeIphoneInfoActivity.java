/*
 * Screen that gets an SMS verification code for a phone number and returns it to the caller.
 * Tapping the get-code label opens a captcha dialog. When the captcha succeeds, it requests an SMS
 * for the number passed in the starting intent and starts a 60-second countdown, which handler
 * messages step once a second. A successful reply stores an SmsCode and its code, which commit
 * needs before it returns the SmsCode with the typed input under result 1001. Back and the title's
 * left button return 1003, and a failed send resets the countdown at once.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.RSAUtils;
import com.norbedex.edu.util.UiHandler;
import com.norbedex.edu.view.dialog.TCaptchaH5Dialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import javax.inject.Inject;

/**
 * @Description: 手机号码修改页面
 */
public class ChangeIphoneInfoActivity extends BaseActivity {
    static String YDHXSTRING = "Example Co.";
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.tv_action_get_code)
    TextView tvActionGetCode;
    @BindView(R.id.ed_input_code)
    EditText edInputCode;
    /**
     * Code from the last successful send; null until then, and commit only checks that it is not
     * empty.
     */
    private String code;
    /**
     * Seconds left in the resend countdown; refreshVerification counts it down to 0, then puts it
     * back to 60.
     */
    private int second = 60;
    /**
     * Reply data from the last successful send; commit writes the typed code into it and returns
     * it in the result intent.
     */
    SmsCode mSmsCode;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    TCaptchaH5Dialog tCaptchaH5Dialog;
    /**
     * Each message with what 0 runs one countdown step on the activity, and that step posts the
     * next message.
     */
    private UiHandler<ChangeIphoneInfoActivity> handler = new UiHandler<ChangeIphoneInfoActivity>(this) {
        @Override
        public void handleMessage(Message msg, ChangeIphoneInfoActivity object) {
            object.refreshVerification();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_iphone);
        // Views must be bound here, before initTitle uses the navigation view.
        butterKnifeUnBinder = ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation app = (YunApplation) getApplication();
        // Fills mDaoSession and mNetManager from the application's component.
        app.getAppComponent().inject(this);
    }

    private void initTitle() {
        ydcustomnavigationview.initTitle("手机号")
                .initLeftViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title's back button reports 1003, the same as the hardware back key,
                        // so the caller gets one code for both ways of leaving.
                        setResult(1003,new Intent());
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        setResult(1003,new Intent());
        super.onBackPressed();
    }

    @OnClick({R.id.info_btn_commit, R.id.tv_action_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_btn_commit:
                // Passes only after a send has stored a non-empty code, and mSmsCode is set in the
                // same step, so it is not null here; otherwise an error toast shows.
                if (CheckUtil.isNotEmpty(code)) {
                    mSmsCode.setInputSmsCode(StringUtils.getEditTextText(edInputCode));
                    Intent intent = new Intent();
                    intent.putExtra("SmsCode",mSmsCode);
                    setResult(1001,intent);
                    finish();
                }else {
                    YDToastUtil.showStringToast(mCtx, "短信验证码输入错误");
                }
                break;
            case R.id.tv_action_get_code:
                // A code can only be requested through the captcha; the SMS request is sent from
                // the dialog's success callback.
                gettCaptchaH5Dialog().showCaptcha();
                break;

        }
    }



    /**
     * Builds the dialog and its listener on first use only, then returns the same instance on
     * later taps.
     */
    private TCaptchaH5Dialog gettCaptchaH5Dialog() {
        if (CheckUtil.isEmpty(tCaptchaH5Dialog)) {
            tCaptchaH5Dialog = new TCaptchaH5Dialog(this);
            tCaptchaH5Dialog.setListener(new TCaptchaH5Dialog.TCaptchaH5DialogListener() {
                @Override
                public void onSuccess(String randstr, String ticket) {
                    // The target number is the "mobile" extra of the intent that started this
                    // screen.
                    String destMobile = getIntent().getStringExtra("mobile");
                    sendVerification(destMobile, "updatePhone", ticket, randstr);
                    // Disabled so the label can't be tapped again during the countdown;
                    // refreshVerification enables it again when second reaches 0.
                    tvActionGetCode.setEnabled(false);
                    // Reset before the first step so a new countdown always starts from 60.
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
     * Trace: with second at 60 the label shows 60, second drops to 59 and a step is posted for 1 s
     * later. This repeats until the label shows 1 and second becomes 0. The next call then
     * restores the get-code text, theme colour and enabled state.
     */
    public void refreshVerification() {
        if (second == 0) {
            tvActionGetCode.setText(R.string.get_verifyCode);
            tvActionGetCode.setTextColor(CommonUtil.getThemeColor());
            tvActionGetCode.setEnabled(true);
            second = 60;
        }else {
            // Post-decrement shows the current value before lowering it, so the labels run from 60
            // down to 1.
            tvActionGetCode.setText(String.format(this.getString(R.string.resend_verifyCode_new), second--));
            tvActionGetCode.setTextColor(CommonUtil.getColor(R.color.gray_four));
            // Uses what 0, the same code that initValidate removes.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void initValidate() {
        // Drops the pending countdown step so it can't overwrite the label reset below.
        handler.removeMessages(0);
        tvActionGetCode.setText(R.string.get_verifyCode);
        tvActionGetCode.setTextColor(CommonUtil.getThemeColor());
        tvActionGetCode.setEnabled(true);
        second = 60;
    }


    public void sendVerification(String destMobile, String type, String ticket, String randstr) {
        JsonObject data = BasicBean.newInstance();
        data.addProperty("token", Setting.getInstance().getToken());
        // The mobile number goes in through RSAUtils.addRSAData, and data is reassigned to the
        // object it returns; the other fields are added as plain values.
        data = RSAUtils.addRSAData(data, "mobile", destMobile);
        data.addProperty("type", type);
        data.addProperty("ticket", ticket);
        data.addProperty("randstr", randstr);
        // Posts to the sendSms endpoint with caching disabled; the reply is handled in
        // onHandleSuccess below.
        NetManager.getApiData("user/v4/sendSms", data, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> res) {
                        GartaroApiResult<SmsCode> gartaroApiResult = JsonUtil.
                                json2Bean(res.body(), new TypeToken<GartaroApiResult<SmsCode>>() {
                                });
                        // If the reply can't be parsed, nothing happens: no toast, and the
                        // countdown keeps running.
                        if (CheckUtil.isNotEmpty(gartaroApiResult)) {
                            // Flag 0 is success; any other flag carries a message to show.
                            if (gartaroApiResult.getFlag() == 0) {
                                YDToastUtil.show(StringUtils.getStringByKey(ChangeIphoneInfoActivity.this,R.string.sms_send_success));
                                SmsCode mData = gartaroApiResult.getData();
                                // If the reply has no data, code and mSmsCode keep their earlier
                                // values.
                                if (CheckUtil.isNotEmpty(mData)){
                                    mSmsCode = mData;
                                    code = mSmsCode.getSmsCode();
                                }
                            } else {
                                // A failure flag cancels the countdown so the user can ask for a
                                // new code at once.
                                initValidate();
                                YDToastUtil.show(gartaroApiResult.getMsg());
                            }
                        }
                    }
                });
    }
}
