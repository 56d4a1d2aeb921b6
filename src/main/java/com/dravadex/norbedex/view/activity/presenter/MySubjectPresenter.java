/*
 * Loads question-bank figures for the current user and reports them through MySubjectInterface.
 * Each call sends the shared base parameter map to a question endpoint without caching and parses
 * the body into a TkApiResult of the matching bean. On success the data goes to the callback if
 * one was given. Otherwise the server message is shown as a toast on the application context.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.bean.Tk2CountBean;
import com.dravadex.norbedex.view.bean.Tk2WeekBean;

import java.util.Map;

public class MySubjectPresenter {
    static String YDHXSTRING = "Example Corp.";

    /**
     * May be null; in that case successful results are dropped, but failure toasts still show.
     */
    MySubjectInterface mInterface ;

    public MySubjectPresenter(MySubjectInterface mInterface){
        this.mInterface = mInterface ;
    }

    public void getUserStatistics(){
        Map<String, String> baseMap = BasicBean.getBaseMap();
        // Builds an application component and obtains its NetTikuManager before the static request
        // is made; the returned instance is not stored.
        DaggerAppComponent.builder().build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache("question/v1/question/front/user/statistics",baseMap)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Weekly statistics are parsed into Tk2WeekBean and go to
                        // updateStatisticsView.
                        TkApiResult<Tk2WeekBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2WeekBean>>() {
                        });
                        // Tiku results signal success with code 1, unlike the flag 0 checked on
                        // Gartaro results.
                        if (apiResult.getCode()==1){
                            if (mInterface!=null){
                                mInterface.updateStatisticsView(apiResult.getData());
                            }
                        }else {
                            YDToastUtil.showStringToast(YunApplation.context,apiResult.getMessage());
                        }
                    }

                    // Overridden only to defer to the base error handling.
                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    public void getTikuCount(){
        Map<String, String> baseMap = BasicBean.getBaseMap();
        DaggerAppComponent.builder().build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache("question/v1/question/front/user",baseMap)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // Counts are parsed into Tk2CountBean and go to updateCountView; the
                        // failure path is the same as in getUserStatistics.
                        TkApiResult<Tk2CountBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2CountBean>>() {
                        });
                        if (apiResult.getCode()==1){
                            if (mInterface!=null){
                                mInterface.updateCountView(apiResult.getData());
                            }
                        }else {
                            YDToastUtil.showStringToast(YunApplation.context,apiResult.getMessage());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });

    }

    /**
     * Implemented by the screen that shows the results; each method receives the data field of a
     * successful response.
     */
    public interface MySubjectInterface {

        void updateCountView(Tk2CountBean tk2CountBean);

        void updateStatisticsView(Tk2WeekBean tk2WeekBean);
    }

}
