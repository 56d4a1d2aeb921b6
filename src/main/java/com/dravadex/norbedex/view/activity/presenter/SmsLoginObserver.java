package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.norbedex.edu.net.response.bean.LoginBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

/**
 * user/login/verify (SMS login). registered is the sendSms reply's flag: 1 when the phone already
 * had an account. A phone without one gets its account at this login, and the student is then
 * asked for the school's registration information.
 */
public class SmsLoginObserver extends ApiSubscriber<LoginBean> {

    private final LoginRegisterPressenter presenter;
    private final int registered;
    private final JsonObject params;

    public SmsLoginObserver(LoginRegisterPressenter presenter, int registered, JsonObject params, RegisterSetPwdContract.View view) {
        super(view);
        this.presenter = presenter;
        this.registered = registered;
        this.params = params;
    }

    @Override
    protected void onHandleSuccess(LoginBean loginBean) {
        if (presenter.getMView() == null || loginBean == null) {
            return;
        }
        presenter.toHandleLoginInfo(loginBean, null, false, registered == 0);
    }

    @Override
    protected boolean onDataFail(int flag) {
        if (flag == LoginInObserver.FLAG_FACE_VERIFY) {
            presenter.loginByFaceVerify(params, false, false);
            return true;
        }
        return super.onDataFail(flag);
    }
}
