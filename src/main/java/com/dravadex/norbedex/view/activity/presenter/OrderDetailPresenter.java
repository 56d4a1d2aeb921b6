/*
 * Fetches one order's details and cancels orders over the network for an attached view. Each
 * request starts from the BasicBean base JSON, adds the saved token, the user id and the order id,
 * and sends it through NetManager.getApiData. The detail reply goes to the view unparsed. The
 * cancel reply is parsed here, and the view only hears of a success. takeView must run before a
 * request for its result to reach a view, and dropView clears the view so a late detail reply is
 * dropped.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.OrderDetailContract;

import javax.inject.Inject;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    static String YDHXSTRING = "Example Corp";

    /**
     * Set by takeView and cleared by dropView. It is also handed to each progress subscriber when
     * a request starts, so the subscriber gets whatever view was attached at call time.
     */
    private OrderDetailContract.View mView;
    private DaoSession daoSession;
    private NetManager netManager;

    @Inject
    public OrderDetailPresenter(DaoSession daoSession, NetManager netManager) {
        this.daoSession = daoSession;
        this.netManager = netManager;
    }

    @Override
    public void getHttpOrderDetailData(int orderId){
        // The body starts from BasicBean's base fields for the application context, and the three
        // request properties are added on top.
        JsonObject infoObject = BasicBean.newInstance(YunApplation.context);
        infoObject.addProperty("token", Setting.getInstance().getToken());
        infoObject.addProperty("userId", Setting.getInstance().getUserId());
        infoObject.addProperty("orderId", orderId);
        NetManager.getApiData("order/detail", infoObject).subscribe(new GartaroProgressSubscriber<Response<String>>(mView) {
            @Override
            protected void onHandleSuccess(Response<String> FuncationsStringResponse) {
                // The null check drops the reply if dropView ran while the request was in flight.
                // The raw response is passed on, so the view does its own parsing.
                if (mView != null) {
                    mView.setHttpOrderDetailData(FuncationsStringResponse);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // Failures only show the exception message as a toast; the view gets no callback.
                YDToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void getHttpCancelOrderData(int orderId){
        JsonObject object = BasicBean.newInstance(YunApplation.context);
        object.addProperty("token",Setting.getInstance().getToken());
        object.addProperty("orderId",orderId);
        object.addProperty("userId",Setting.getInstance().getUserId());
        NetManager.getApiData("order/abolishOrder",object)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(mView){

                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        // The body is parsed into GartaroApiResult. A flag of 0 tells the view
                        // that the cancel succeeded, without passing any data, and any other flag
                        // shows the server message. If CheckUtil reports the parse result empty,
                        // nothing happens.
                        GartaroApiResult result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiResult>(){});
                        if (CheckUtil.isNotEmpty(result)){
                            if(result.getFlag() == 0){
                                mView.setHttpCancelOrderData();
                            }else {
                                YDToastUtil.show(result.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void takeView(OrderDetailContract.View View) {
        mView = View;
    }

    @Override
    public void dropView() {
        mView = null;
    }
}
