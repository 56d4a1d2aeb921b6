package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

/**
 * user/register: the new account logs in at once with the phone (or, without one, the user
 * name) and the password it was registered with. That login runs as a registration, so the
 * perfect-info answers are submitted after it.
 */
public class RegisterObserver extends ApiSubscriber<Object> {

    private final String mobile;
    private final LoginRegisterPressenter presenter;
    private final String pwd;
    private final String userName;

    public RegisterObserver(String mobile, LoginRegisterPressenter presenter, String pwd, String userName, RegisterSetPwdContract.View view) {
        super(view);
        this.mobile = mobile;
        this.presenter = presenter;
        this.pwd = pwd;
        this.userName = userName;
    }

    @Override
    protected void onHandleSuccess(Object o) {
        String account = CheckUtil.isNotEmpty(mobile) ? mobile : userName;
        presenter.loginIn(account, pwd, true, false);
    }
}
