/*
 * Drives the contact-info screen: it fetches the student profile and saves single fields. Both
 * requests add the stored token and numeric user id and post without caching, and the raw response
 * goes to the view. The view must be attached with takeView before a request, since it is passed
 * to the progress subscriber and read again when the response arrives. Errors show the exception
 * message as a toast.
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
import com.dravadex.norbedex.view.activity.component.ContactInfoContract;

import javax.inject.Inject;

public class ContactInfoPresenter implements ContactInfoContract.Presenter {
    private ContactInfoContract.View mView;
    @Inject
    public ContactInfoPresenter (){
    }

    @Override
    public void takeView(ContactInfoContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    static String  YDHXSTRING = "Example Corp" ;
    @Override
    public void getHttpContactInfoData() {
        JsonObject requestJson = BasicBean.newInstance(YunApplation.context);
        requestJson.addProperty("token", Setting.getInstance().getToken());
        requestJson.addProperty("userId",Long.valueOf(Setting.getInstance().getUserId()));
        // Uses the same profile endpoint as the basic-info screen. The full response is passed on,
        // and the view picks out the contact fields.
        NetManager.getApiData("student/info", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                mView.setHttpContactInfoData(stringResponse);
            }

            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void getHttpUpContactInfoData(String name, String value) {
        JsonObject requestJson = BasicBean.newInstance(YunApplation.context);
        requestJson.addProperty("token", Setting.getInstance().getToken());
        requestJson.addProperty("userId",Long.valueOf(Setting.getInstance().getUserId()));
        // Only the single field named by the caller is sent, with its value as a string.
        requestJson.addProperty(name,value);
        NetManager.getApiData("student/info/save", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                mView.setHttpUpContactInfoData(stringResponse);
            }

            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });
    }
}
