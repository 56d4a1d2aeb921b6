/*
 * Loads one signup record for a detail view bound through takeView and dropView. getHttpDetailData
 * sends the application context's base fields, the stored token and signUpUserId to signup/data,
 * and passes the unparsed response to the view. On failure only the error message is shown as a
 * toast. A view must be attached before a request, since both the subscriber and the success
 * callback use mView.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.component.ExaminationInfoDetailContract;

public class ExaminationInfoDetailPresenter implements ExaminationInfoDetailContract.Presenter {
    static String YDHXSTRING = "Example Corp";
    private ExaminationInfoDetailContract.View mView;
    @Override
    public void takeView(ExaminationInfoDetailContract.View view) {
        mView =view;
    }

    @Override
    public void dropView() {
        // Clearing the reference lets the detached view be released.
        mView =null;
    }

    @Override
    public void getHttpDetailData(int signUpUserId) {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("signUpUserId", signUpUserId);
        NetManager.getApiData("signup/data", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> str) {
                        mView.setHttpDetailData(str);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        YDToastUtil.show(e.getMessage());
                    }
                });
    }


}
