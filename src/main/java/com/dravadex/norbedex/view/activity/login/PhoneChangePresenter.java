/*
 * Binds a username or a mobile number to the signed-in account by posting JSON requests to the
 * server and reporting the results to the attached view. Every request starts from BasicBean and
 * carries the saved token. detectionAccount hands the server's reply to checkAccountExist, which
 * calls bindMobile only when neither the username nor the mobile is reported as taken. A
 * successful bind writes the new value into the first UserInfo row of the local database through
 * the injected DaoSession, then finishes the activity. bindUserName and bindMobile read
 * mView.getActivity() while building the request, so they need a view attached through takeView.
 */
package com.dravadex.norbedex.view.activity.login;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.SmsCode;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.RSAUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.UserInfoDao;
import com.dravadex.norbedex.view.bean.CheckAccountBean;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for binding a username or a mobile number to the signed-in account. It holds the view
 * only between takeView and dropView, and only the failure callbacks of the binds use mView
 * without checking for null.
 */
public class PhoneChangePresenter implements PhoneChangeContract.Presenter {
    static String YDHXSTRING = "Example Co., Ltd.";

    /**
     * Set by takeView and cleared by dropView, so the success callbacks check it for null before
     * they use it.
     */
    private PhoneChangeContract.View mView;
    /**
     * Used after a successful bind to update the stored UserInfo row.
     */
    private DaoSession mDaoSession;

    /**
     * Dagger builds the presenter and supplies the DaoSession.
     */
    @Inject
    PhoneChangePresenter(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    /**
     * The token goes in as a plain property and the mobile is added through RSAUtils.addRSAData.
     * type, ticket and randstr go onto the object that call returns, and that object is the one
     * sent. The view hears the outcome through updateSMSCode: true with code 0 on success, or
     * false with the server's error code on failure.
     */
    @Override
    public void sendVerification(String phone, String type, String ticket, String randStr) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        JsonObject jsonObject1 = RSAUtils.addRSAData(jsonObject, "mobile", phone);
        jsonObject1.addProperty("type", type);
        jsonObject1.addProperty("ticket",ticket);
        jsonObject1.addProperty("randstr",randStr);
        // With NO_CACHE, a repeated send is never answered from a cached response.
        NetManager.getApiData("user/v4/sendSms"
                , jsonObject1, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<SmsCode>(mView) {
                               @Override
                               protected boolean onDataFail(int errorCode) {
                                   if (mView != null) {
                                       mView.updateSMSCode(false, errorCode);
                                   }
                                   // Returns the base class's result, so its own failure handling
                                   // still runs after the view update.
                                   return super.onDataFail(errorCode);
                               }

                               @Override
                               protected void onHandleSuccess(SmsCode bean) {
                                   if (CheckUtil.isNotEmpty(bean)) {
                                       bean.getSmsCode();
                                   }
                                   if (mView != null) {
                                       mView.updateSMSCode(true, 0);
                                   }
                               }
                           }
                );
    }

    /**
     * Asks the server whether the account's username or this mobile is already in use. Unlike the
     * other requests, its subscriber is built without the view.
     */
    @Override
    public void detectionAccount(final String mobile, final String smsCode) {
        final JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        // mobile and smsCode are sent only together and only for a non-empty mobile; with an empty
        // mobile the request carries just the token.
        if (!TextUtils.isEmpty(mobile)) {
            jsonObject.addProperty("mobile", mobile);
            jsonObject.addProperty("smsCode", smsCode);
        }
        NetManager.getApiData("user/checkUserNameAndMobile"
                , jsonObject, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<CheckAccountBean>() {


                               @Override
                               protected void onHandleSuccess(CheckAccountBean bean) {
                                   checkAccountExist(bean, mobile, smsCode);
                               }
                           }
                );
    }

    /**
     * Stops silently when the result is empty or the view is gone, which also keeps bindMobile
     * from running without a view. A flag of 1 means taken. For example, userNameExist 0 with
     * mobileExist 1 shows the server's message and stops, while both 0 calls bindMobile with the
     * same phone and code.
     */
    public void checkAccountExist(CheckAccountBean checkAccountBean, String phone, String smsCode) {
        if (CheckUtil.isEmpty(checkAccountBean) || mView == null) {
            return;
        }
        int mobileExist = checkAccountBean.getMobileExist();
        int userNameExist = checkAccountBean.getUserNameExist();
        if (userNameExist == 1 || mobileExist == 1) {
            mView.noticeError(checkAccountBean.getMsg());
            return;
        }
        bindMobile(phone, smsCode);
    }

    @Override
    public void bindUserName(final String username) {
        // mView is read here without a check, so this must be called while a view is attached.
        JsonObject jsonObject = BasicBean.newInstance(mView.getActivity());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("username", username);
        // bindUser is always sent as 1, together with the user id from Setting.
        jsonObject.addProperty("bindUser", 1);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("user/modifyUser",
                jsonObject,
                CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The raw body is parsed here; if parsing yields null, nothing further
                        // happens and no message is shown.
                        GartaroApiResult basicBean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult>() {
                        });
                        if (basicBean != null) {
                            // A flag of 0 means success; any other flag shows the server's
                            // message, which reads mView without a null check.
                            if (basicBean.getFlag() == 0) {
                                UserInfoDao userDao = mDaoSession.getUserInfoDao();
                                // Only the first stored row is changed, so the table must hold at
                                // least one row or get(0) throws.
                                List<UserInfo> userInfos = userDao.loadAll();
                                UserInfo userInfo = userInfos.get(0);
                                userInfo.setUsername(username);
                                userDao.update(userInfo);
                                // After the username is saved, opens PhoneChangeActivity with
                                // isUserNameType set to false, then finishes the current activity
                                // if a view is still attached.
                                Postcard yd_phoneChangeActivity = ARouterUtils.getARouterPostcardInstance("/yd/PhoneChangeActivity");
                                yd_phoneChangeActivity.withBoolean("isUserNameType", false);
                                yd_phoneChangeActivity.navigation();
                                if (mView != null) {
                                    mView.getActivity().finish();
                                }
                            } else {
                                mView.noticeError(basicBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void bindMobile(final String mobile, final String smsCode) {
        // Like bindUserName, this reads mView without a check; checkAccountExist calls it only
        // after confirming that a view is attached.
        JsonObject jsonObject = BasicBean.newInstance(mView.getActivity());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("smsCode", smsCode);
        // The uuid comes from DeviceInfoManager, created with the current activity as its context.
        jsonObject.addProperty("uuid", DeviceInfoManager.getInstance(mView.getActivity()).getUUID());
        NetManager.getApiData("user/bindMobile",
                jsonObject,
                CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult basicBean = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult>() {
                        });
                        if (basicBean != null) {
                            if (basicBean.getFlag() == 0) {
                                if (mView != null) {
                                    // A success text is shown through noticeError before the local
                                    // record is updated.
                                    mView.noticeError("手机号修改成功");
                                }
                                UserInfoDao userDao = mDaoSession.getUserInfoDao();
                                List<UserInfo> userInfos = userDao.loadAll();
                                // As in bindUserName, the first row is assumed to exist and to be
                                // the account being changed.
                                UserInfo userInfo = userInfos.get(0);
                                userInfo.setMobile(mobile);
                                userDao.update(userInfo);
                                if (mView != null) {
                                    mView.getActivity().finish();
                                }
                            } else {
                                mView.noticeError(basicBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void takeView(PhoneChangeContract.View view) {
        mView = view;
    }

    /**
     * After this, the responses skip the view, except the failure messages of bindUserName and
     * bindMobile, which still use mView.
     */
    @Override
    public void dropView() {
        mView = null;
    }
}
