/*
 * Supports a password-reset flow in two steps. sendVerification asks the server to send an SMS
 * code to a phone number, and detectionAccount sends that number with the code the user entered to
 * check the account. Results go to the view attached through takeView. Each callback checks mView
 * for null, so a reply that arrives after dropView is ignored.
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
import com.dravadex.norbedex.view.activity.component.ForgetPasswordContract;
import com.dravadex.norbedex.view.bean.CheckAccountBean;

import javax.inject.Inject;

public class ForgetPasswordPressenter implements ForgetPasswordContract.Presenter {
    static String YDHXSTRING = "Example Corp";

    private NetManager netManager;
    private DaoSession daoSession;
    private ForgetPasswordContract.View mView;

    @Inject
    ForgetPasswordPressenter(NetManager netManager, DaoSession daoSession) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }


    @Override
    public void takeView(ForgetPasswordContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void sendVerification(String tel, String mCheckCode, String mTicket, String mRand) {
        // Logs the code type under the tag ---smsCode--- before the request is built.
        Logger.t("---smsCode---").i(mCheckCode);
        JsonObject postData = BasicBean.newInstance();
        postData.addProperty("token", Setting.getInstance().getToken());
        // The mobile number goes in through RSAUtils.addRSAData, and all later fields are added to
        // the object it returns, not to postData directly.
        JsonObject mStringStringMap = RSAUtils.addRSAData(postData, "mobile", tel);
        // mCheckCode is sent as the type field; ticket and randstr carry the arguments unchanged.
        mStringStringMap.addProperty("type", mCheckCode);
        mStringStringMap.addProperty("ticket", mTicket);
        mStringStringMap.addProperty("randstr", mRand);
        NetManager.getApiData("user/v4/sendSms", mStringStringMap, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<SmsCode>(mView) {
                    @Override
                    protected void onHandleSuccess(SmsCode smsCode) {
                        if (CheckUtil.isNotEmpty(smsCode)) {
                            smsCode.getSmsCode();
                        }
                        if (mView != null) {
                            // Success reaches the view with status 0, while onDataFail below
                            // passes a null code with the server's flag, so the view tells the two
                            // apart by the second argument.
                            mView.updateSMSCode(smsCode, 0);
                        }
                    }

                    @Override
                    protected boolean onDataFail(int flag) {
                        if (mView != null) {
                            mView.updateSMSCode(null, flag);
                        }
                        // The parent handling still runs after the view is notified, and its
                        // return value is passed through unchanged.
                        return super.onDataFail(flag);
                    }
                });
    }

    @Override
    public void detectionAccount(String tel, String mCode) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        // mobile and smsCode are added together and only when tel is non-empty; with an empty tel,
        // only the base fields and token are sent.
        if (!TextUtils.isEmpty(tel)) {
            jsonObject.addProperty("mobile", tel);
            jsonObject.addProperty("smsCode", mCode);
        }
        // This ApiSubscriber is built without a view, unlike the one in sendVerification.
        NetManager.getApiData("user/checkUserNameAndMobile", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<CheckAccountBean>() {
            @Override
            protected void onHandleSuccess(CheckAccountBean mCheckAccountBean) {
                if (mView != null) {
                    // Along with the result and the entered code, the view gets the device UUID
                    // from DeviceInfoManager.
                    mView.checkAccountExist(mCheckAccountBean, mCode, DeviceInfoManager.getInstance(YunApplation.context).getUUID());
                }
            }
        });
    }

}
