package com.dravadex.norbedex.view.activity.presenter;

import android.app.Dialog;

import com.norbedex.edu.net.response.bean.LoginBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

/**
 * user/loginByFace: the face check passed and the account is logged in as by a password login;
 * a login made to link WeChat goes on to the WeChat authorisation.
 */
public class LoginByFaceObserver extends ApiSubscriber<LoginBean> {

    private final LoginRegisterPressenter presenter;
    private final boolean isRegister;
    private final boolean isNeedBindWX;
    private final RegisterSetPwdContract.View view;

    public LoginByFaceObserver(LoginRegisterPressenter presenter, boolean isRegister, boolean isNeedBindWX, RegisterSetPwdContract.View view) {
        super(view);
        this.presenter = presenter;
        this.isRegister = isRegister;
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
