package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.dravadex.norbedex.view.bean.PasswordUpdateBean;

import org.greenrobot.eventbus.EventBus;

/**
 * user/checkPwdUpdate, the last step of a login: a first login or an expired password opens the
 * password change (suggested or forced). A new registration has just chosen its password and is
 * not asked again. Then the phone binding is checked and the login is announced, which closes
 * the login pages.
 */
public class PasswordUpdateDataObserver extends ApiSubscriber<PasswordUpdateBean> {

    private final boolean isRegister;
    private final LoginRegisterPressenter presenter;

    public PasswordUpdateDataObserver(boolean isRegister, LoginRegisterPressenter presenter) {
        this.isRegister = isRegister;
        this.presenter = presenter;
    }

    @Override
    protected void onHandleSuccess(PasswordUpdateBean passwordUpdateBean) {
        int type = 0;
        if (!isRegister) {
            type = ModeController.checkPasswordValide(passwordUpdateBean, YunApplation.context);
        }
        presenter.checkMobileBind(type != 0);
        EventBus.getDefault().post(new RegisterLoginEvent());
    }

    @Override
    protected boolean onDataFail(int flag) {
        EventBus.getDefault().post(new RegisterLoginEvent());
        return super.onDataFail(flag);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        EventBus.getDefault().post(new RegisterLoginEvent());
    }
}
