/*
 * Sends user-account requests and hands the results to an attached view. Each public request
 * builds a base JSON body from the application context and adds the stored token. Every call
 * except the card-type call also adds the user id. The body is posted through the static
 * NetManager helpers. Success callbacks parse or forward the response to mView, which takeView
 * sets and dropView clears, so a view must be attached for results to arrive.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.ModifyUserInfoContract;
import com.dravadex.norbedex.view.bean.CardTypeBean;

import javax.inject.Inject;

public class ModifyUserInfoPresenter implements ModifyUserInfoContract.Presenter {
    static String YDHXSTRING = "Example Corp.";
    private NetManager netManager;
    private DaoSession daoSession;
    private ModifyUserInfoContract.View mView;


    /**
     * This is the injection constructor. No view is supplied here, so mView stays null until
     * takeView is called.
     */
    @Inject
    ModifyUserInfoPresenter(NetManager netManager, DaoSession daoSession) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }


    /**
     * Card types are requested with caching off, using a progress subscriber built with the view
     * current at call time. The body is parsed into CardTypeBean before delivery.
     */
    @Override
    public void getHttpCardType() {
        JsonObject baseBean = BasicBean.newInstance(YunApplation.context);
        baseBean.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("user/queryIdentityType", baseBean, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        CardTypeBean cardTypeBean = JsonUtil.json2Bean(response.body(), new TypeToken<CardTypeBean>() {
                        });
                        if (mView != null) mView.httpCardType(cardTypeBean);
                    }

                });
    }


    @Override
    public void getOnline() {
        JsonObject baseBean = BasicBean.newInstance(YunApplation.context);
        baseBean.addProperty("token", Setting.getInstance().getToken());
        baseBean.addProperty("userId", Setting.getInstance().getUserId());

        // No cache mode is passed here and a plain BaseSubscriber is used. The raw Response goes
        // to onLineData unparsed.
        NetManager.getApiData("user/getCurrentUser", baseBean).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                if (mView != null) mView.onLineData(response);
            }
        });
    }

    @Override
    public void getUploadPic(String pic) {
        JsonObject baseBean = BasicBean.newInstance(YunApplation.context);
        baseBean.addProperty("token", Setting.getInstance().getToken());
        baseBean.addProperty("userId", Setting.getInstance().getUserId());
        // pic is sent unchanged in the imageStream property, so any encoding of the image must be
        // done by the caller.
        baseBean.addProperty("imageStream", pic);
        NetManager.getApiData("user/modifyUserHeadPic", baseBean, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(final Response<String> response) {
                        if (mView != null) mView.uploadPic(response);

                    }
                });
    }

    /**
     * Success callbacks read mView when the response arrives and skip delivery if it has been
     * dropped.
     */
    @Override
    public void takeView(ModifyUserInfoContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }
}
