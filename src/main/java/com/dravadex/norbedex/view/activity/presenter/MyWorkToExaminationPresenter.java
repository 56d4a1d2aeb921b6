/*
 * Loads a homework's detail and a record's score for an attached view. getDetailData posts the
 * token and homework id with caching off and passes the parsed MyWorkDetailBean to the view.
 * getScore posts the token, user id and record id and passes on the TkGetScoreBean data. mView is
 * set by takeView, cleared by dropView, and read when each response arrives.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.component.MyWorkToExaminationContract;
import com.dravadex.norbedex.view.bean.MyWorkDetailBean;
import com.dravadex.norbedex.view.bean.TkGetScoreBean;

import javax.inject.Inject;

public class MyWorkToExaminationPresenter implements MyWorkToExaminationContract.Presenter {
    static String YDHXSTRING = "Example Corp.";
    private MyWorkToExaminationContract.View mView;

    /**
     * Takes no dependencies: requests go through static NetManager methods, and the view arrives
     * later through takeView.
     */
    @Inject
    public MyWorkToExaminationPresenter() {
    }

    @Override
    public void getDetailData(String id) {
        // BasicBean is built here without a context argument, unlike the presenters that pass the
        // application context.
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("homeworkId", id);
        NetManager.getApiData("wapHomewrok/queryMyHomeworkDetail", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<MyWorkDetailBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MyWorkDetailBean>>() {
                        });
                        // There are three outcomes. A null parse shows a generic data-error toast,
                        // and a result without data shows the server message. Data is delivered
                        // only while a view is attached.
                        if (CheckUtil.isNotEmpty(apiResult)) {
                            if (CheckUtil.isNotEmpty(apiResult.getData())) {
                                if (mView != null) {
                                    mView.setDetailData(apiResult.getData());
                                }
                            } else {
                                YDToastUtil.showStringToast(YunApplation.context, apiResult.getMsg());
                            }
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, "数据错误");
                        }
                    }

                    // Defers to the base handler with no extra error handling.
                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                    }
                });
    }

    @Override
    public void getScore(long recordId) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId",Setting.getInstance().getUserId());
        jsonObject.addProperty("recordId",recordId);
        // Subscribed with a plain BaseSubscriber, not the progress subscriber used for the detail
        // call.
        NetManager.getApiData("user/getscore",jsonObject).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<TkGetScoreBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<TkGetScoreBean>>() {
                });
                // A flag of 0 marks success. A successful result with empty data is dropped
                // without notice, while any other flag shows the server message.
                if (result.getFlag()==0){
                    if (CheckUtil.isNotEmpty(result.getData())){
                        mView.setScoreData(result.getData());
                    }
                }else{
                    YDToastUtil.show(result.getMsg());
                }
            }
        });
    }

    @Override
    public void takeView(MyWorkToExaminationContract.View view) {
        // Must be set before the request methods are called, so that the progress subscriber and
        // the callbacks see this view.
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }
}
