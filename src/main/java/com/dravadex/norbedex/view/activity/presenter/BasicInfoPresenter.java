/*
 * Drives the basic-info screen. Each request builds a JSON body from BasicBean, adds the stored
 * token (and usually the user id), and posts it to an endpoint through the static
 * NetManager.getApiData without caching. Each request subscribes through a progress subscriber
 * tied to the current view, and the response goes to a matching view setter. takeView must run
 * first, because mView is handed to the subscriber when the request is built. Callbacks read mView
 * again when the response arrives, so a view dropped in between is no longer set. Failures in the
 * overridden handlers show the exception message as a toast.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.BasicInfoContract;
import com.dravadex.norbedex.view.bean.CardTypeBean;

import javax.inject.Inject;

public class BasicInfoPresenter implements BasicInfoContract.Presenter {
    private BasicInfoContract.View mView;
    private DaoSession mDaoSession;
    private NetManager mNetManager;
    @Inject
    public BasicInfoPresenter(NetManager mNetManager, DaoSession mDaoSession) {
        this.mNetManager = mNetManager;
        this.mDaoSession = mDaoSession;
    }

    static String  YDHXSTRING = "Example Corp" ;
    @Override
    public void httpCardTypeDialogData() {
        // Only the token is added here; the endpoint gets no user id.
        JsonObject requestJson = BasicBean.newInstance(YunApplation.context);
        requestJson.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("user/queryIdentityType", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                // The body is parsed into CardTypeBean before reaching the view. This subscriber
                // keeps the default error handling.
                CardTypeBean cardTypeBean =  JsonUtil.json2Bean(stringResponse.body(), new TypeToken<CardTypeBean>(){});
                mView.getCardTypeDialogData( cardTypeBean);
            }
        });
    }

    @Override
    public void getHttpBasicData() {
        JsonObject requestJson = BasicBean.newInstance(YunApplation.context);
        requestJson.addProperty("token", Setting.getInstance().getToken());
        // The stored user id is sent as a numeric JSON value, not as text.
        requestJson.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        NetManager.getApiData("student/info", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                mView.setHttpBasicData(stringResponse);
            }
            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });

    }

    @Override
    public void getHttpBasicSave(String name, String value) {
        JsonObject requestJson = BasicBean.newInstance(YunApplation.context);
        requestJson.addProperty("token", Setting.getInstance().getToken());
        requestJson.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        // The caller names the single profile field to save, so one request updates one field,
        // sent as a string.
        requestJson.addProperty(name,value);
        NetManager.getApiData("student/info/save", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                mView.setHttpBasicSave(stringResponse);
            }
            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });

    }
    @Override
    public void getHttpBasicPccSave(String province, String city, String county) {
        JsonObject requestJson = BasicBean.newInstance(YunApplation.context);
        requestJson.addProperty("token", Setting.getInstance().getToken());
        requestJson.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        // Province, city and county go together in a single save request.
        requestJson.addProperty("province",province);
        requestJson.addProperty("city",city);
        requestJson.addProperty("county",county);
        NetManager.getApiData("student/info/save", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                mView.setHttpBasicSave(stringResponse);
            }
            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });

    }

    @Override
    public void getHttpBasicPccSave(JsonObject json) {
        // The caller's object is sent unchanged. No token or user id is added here, so the caller
        // must include whatever the endpoint needs.
        NetManager.getApiData("student/info/save", json, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                mView.setHttpBasicSave(stringResponse);
            }
            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }
        });

    }

    @Override
    public void getHttpEducationData() {
        JsonObject requestJson = BasicBean.newInstance(YunApplation.context);
        requestJson.addProperty("token", Setting.getInstance().getToken());
        // Sends only the token, and the raw response is handed to the view.
        NetManager.getApiData("student/education", requestJson, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                mView.setHttpEducationData(stringResponse);
            }
            @Override
            protected void onHandleError(Throwable e) {
                YDToastUtil.show(e.getMessage());
            }

        });

    }

    @Override
    public void takeView(BasicInfoContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        // Later callbacks that read mView find it cleared.
        mView =null;
    }
}
