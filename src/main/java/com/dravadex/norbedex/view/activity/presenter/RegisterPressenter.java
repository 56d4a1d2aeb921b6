/*
 * Backs the registration screen with two requests: sending an SMS verification code and checking
 * whether a username or mobile number is already in use. Results go to the view registered with
 * takeView; dropView clears it, and every callback checks for null before calling the view. The
 * mobile number in the SMS request goes through RSAUtils.addRSAData rather than being added as
 * plain text.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.util.RSAUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.RegisterContract;
import com.dravadex.norbedex.view.bean.CheckAccountBean;

import javax.inject.Inject;

public class RegisterPressenter implements RegisterContract.Presenter {
    static String YDHXSTRING = "Example Corp";
    /**
     * Null until takeView and again after dropView.
     */
    private RegisterContract.View mView;
    private NetManager netManager;
    private DaoSession daoSession;

    /**
     * Package-private and injected; RegisterPressenter_Factory calls this constructor.
     */
    @Inject
    RegisterPressenter(NetManager netManager, DaoSession daoSession) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }

    @Override
    public void takeView(RegisterContract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void sendVerification(String smsAccount, final String type, String ticket, String randstr) {
        Logger.t("---smsCode---").i(type);
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        // Adds the mobile number through RSAUtils and continues with the object it returns, so
        // later fields go on that object.
        JsonObject jsonObj = RSAUtils.addRSAData(jsonObject, "mobile", smsAccount);
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("ticket", ticket);
        jsonObj.addProperty("randstr", randstr);

        NetManager.getApiData("user/v4/sendSms", jsonObj, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<SmsCode>(mView) {
                    @Override
                    protected void onHandleSuccess(final SmsCode smsCode) {
                        if (CheckUtil.isNotEmpty(smsCode)) {
                            smsCode.getSmsCode();
                        }
                        if (RegisterPressenter.this.mView != null)

                        {
                            // Success is reported as error code 0 with the parsed SmsCode.
                            RegisterPressenter.this.mView.updateSMSCode(smsCode, 0);
                        }
                    }

                    @Override
                    protected boolean onDataFail(int errorCode) {
                        if (RegisterPressenter.this.mView != null)

                        {
                            // Failure reports a null SmsCode with the server's error code, then
                            // returns the base class's result so its default handling still runs.
                            RegisterPressenter.this.mView.updateSMSCode(null, errorCode);
                        }
                        return super.onDataFail(errorCode);
                    }

                });
    }

    @Override
    public void detectionAccount(final String username, final String phoneNum,
                                 final String mSmsCode, final String remakeWX) {
        // username is sent only if non-empty; mobile and smsCode are added together only when a
        // phone number is given, so an empty phone sends neither.
        JsonObject jsonObj = BasicBean.newInstance();
        jsonObj.addProperty("token", Setting.getInstance().getToken());
        if (!TextUtils.isEmpty(username)) {
            jsonObj.addProperty("username", username);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            jsonObj.addProperty("mobile", phoneNum);
            jsonObj.addProperty("smsCode", mSmsCode);
        }
        // Unlike sendVerification, this subscriber is built without the view.
        NetManager.getApiData("user/checkUserNameAndMobile", jsonObj, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<CheckAccountBean>()

                {
                    @Override
                    protected void onHandleSuccess(CheckAccountBean checkAccountBean) {
                        // The device UUID is read at response time and passed on with the SMS code
                        // and remakeWX unchanged, so the view can continue registration with them.
                        String uuid = DeviceInfoManager.getInstance(YunApplation.context).getUUID();
                        if (RegisterPressenter.this.mView != null) {
                            RegisterPressenter.this.mView.checkAccountExist(checkAccountBean, mSmsCode, uuid, remakeWX);
                        }
                    }
                });

    }

}
