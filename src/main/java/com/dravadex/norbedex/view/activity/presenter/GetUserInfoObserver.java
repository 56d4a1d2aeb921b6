package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.net.response.bean.UserInfoBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

import org.greenrobot.eventbus.EventBus;

/**
 * user/getCurrentUser after a login: pages that show what the user bought reload for the new user
 * (as after a payment), the profile is kept as the one UserInfo row, then the password state is
 * checked. Without a profile the login is still done, and the login pages are told so.
 */
public class GetUserInfoObserver extends ApiSubscriber<UserInfoBean> {

    private final LoginRegisterPressenter presenter;
    private final boolean isRegister;

    public GetUserInfoObserver(LoginRegisterPressenter presenter, boolean isRegister, RegisterSetPwdContract.View view) {
        super(view);
        this.presenter = presenter;
        this.isRegister = isRegister;
    }

    @Override
    protected void onHandleSuccess(UserInfoBean userInfoBean) {
        EventBus.getDefault().post(new CourseStateChangeEvent());
        if (userInfoBean == null) {
            EventBus.getDefault().post(new RegisterLoginEvent());
            return;
        }
        presenter.getDaoSession().getUserInfoDao().deleteAll();
        presenter.getDaoSession().getUserInfoDao().insert(userInfoBean);
        if (presenter.getMView() == null) {
            EventBus.getDefault().post(new RegisterLoginEvent());
            return;
        }
        presenter.getPasswordUpdateData(isRegister);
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
