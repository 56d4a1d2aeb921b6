package com.dravadex.norbedex.view.activity.presenter;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.norbedex.edu.net.response.bean.LoginBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

/**
 * user/login: the account is stored and the post-login chain starts (token, services, profile,
 * password check). A login made to link WeChat goes on to the WeChat authorisation. When the
 * server asks for a face check first (flag FLAG_FACE_VERIFY), the same request goes to the face
 * login instead.
 */
public class LoginInObserver extends ApiSubscriber<LoginBean> {

    /**
     * The reply flag with which the server asks for a face check before this login.
     */
    public static final int FLAG_FACE_VERIFY = 40;

    private final LoginRegisterPressenter presenter;
    private final boolean isRegister;
    private final JsonObject params;
    private final boolean isNeedBindWX;
    private final RegisterSetPwdContract.View view;

    public LoginInObserver(LoginRegisterPressenter presenter, boolean isRegister, JsonObject params, boolean isNeedBindWX, RegisterSetPwdContract.View view) {
        super(view);
        this.presenter = presenter;
        this.isRegister = isRegister;
        this.params = params;
        this.isNeedBindWX = isNeedBindWX;
        this.view = view;
    }

    @Override
    protected void onHandleSuccess(LoginBean loginBean) {
        if (presenter.getMView() == null || loginBean == null) {
            return;
        }
        presenter.toHandleLoginInfo(loginBean, null, isRegister, false);
        if (isNeedBindWX) {
            presenter.getMView().loginBindWX();
        }
    }

    @Override
    protected boolean onDataFail(int flag) {
        if (flag == FLAG_FACE_VERIFY) {
            presenter.loginByFaceVerify(params, isRegister, isNeedBindWX);
            return true;
        }
        return super.onDataFail(flag);
    }

    /**
     * The dialog the presenter showed for the request is closed on a failed request too.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Dialog dialog = view == null ? null : view.getIProgressDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
