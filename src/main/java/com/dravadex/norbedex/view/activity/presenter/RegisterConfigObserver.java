package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.net.response.bean.RegisterConfigBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

/**
 * user/registerConfig: the view keeps the school's registration settings (for the register,
 * forgot-password and WeChat-bind screens) and lays itself out by them.
 */
public class RegisterConfigObserver extends ApiSubscriber<RegisterConfigBean> {

    private final LoginRegisterPressenter presenter;

    public RegisterConfigObserver(LoginRegisterPressenter presenter, RegisterSetPwdContract.View view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    protected void onHandleSuccess(RegisterConfigBean registerConfigBean) {
        RegisterSetPwdContract.View view = presenter.getMView();
        if (view == null || registerConfigBean == null) {
            return;
        }
        view.updateRegisterConfig(registerConfigBean);
        view.initConfig(registerConfigBean);
    }
}
