/*
 * Resets the user's password on the server with an SMS code and, once the server accepts, logs the
 * user out locally. The screen attaches with takeView and detaches with dropView. The success
 * toast needs an attached view, but the local cleanup and the SetPasswordEvent broadcast run
 * either way.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.UserSetting;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.util.RSAUtils;
import com.norbedex.edu.view.event.SetPasswordEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.SetNewPwdContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SetNewPwdPressenter implements SetNewPwdContract.Presenter {
    static String YDHXSTRING = "Example Corp";
    private NetManager netManager;
    private DaoSession daoSession;
    private SetNewPwdContract.View mView;

    @Inject
    SetNewPwdPressenter(NetManager netManager, DaoSession daoSession) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }

    @Override
    public void takeView(SetNewPwdContract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        this.mView = null;
    }

    /**
     * 我的密码 重置密码
     */
    @Override
    public void resetPwd(String mobile, String newPassword, String smsCode) {

        // Starts from the common BasicBean fields. addRSAData returns the object to keep using, so
        // obj is reassigned before smsCode and type are added to it.
        JsonObject obj = BasicBean.newInstance(YunApplation.context);
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("mobile", mobile);
        obj.addProperty("secret", 1);
        obj = RSAUtils.addRSAData(obj, "newPwd", newPassword);
        obj.addProperty("smsCode", smsCode);
        obj.addProperty("type", 0);


        NetManager.getApiData("user/changePwd", obj, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (mView != null) {
                            mView.noticeError("重置成功");
                        }
                        // The stored settings and every user-info row are cleared before
                        // SetPasswordEvent is posted, so subscribers already find the local user
                        // data gone when they react.
                        UserSetting.getInstance().clearUserInfo(YunApplation.context);
                        daoSession.getUserInfoDao().deleteAll();
                        EventBus.getDefault().post(new SetPasswordEvent());
                    }
                });
    }


}
