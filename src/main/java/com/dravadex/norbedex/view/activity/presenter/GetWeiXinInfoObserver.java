package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.net.response.bean.WeiXinLoginBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

/**
 * user/getWeiXinInfo after a WeChat authorisation: a WeChat account linked to a student logs that
 * student in; one that is not linked yet goes to the page that registers or logs in and links it
 * (remark carries the WeChat account for that).
 */
public class GetWeiXinInfoObserver extends ApiSubscriber<WeiXinLoginBean> {

    private final LoginRegisterPressenter presenter;

    public GetWeiXinInfoObserver(String codeWX, LoginRegisterPressenter presenter, RegisterSetPwdContract.View view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    protected void onHandleSuccess(WeiXinLoginBean weiXinLoginBean) {
        if (presenter.getMView() == null || weiXinLoginBean == null) {
            return;
        }
        if (weiXinLoginBean.getUserId() > 0) {
            presenter.toHandleLoginInfo(null, weiXinLoginBean, false, false);
        } else {
            presenter.getMView().goToWeiXinBindView(weiXinLoginBean);
        }
    }
}
