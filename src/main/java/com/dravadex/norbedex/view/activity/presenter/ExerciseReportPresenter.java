/*
 * Holds two static requests that report to callbacks supplied by the caller, not to a bound view.
 * getExerciseReport fetches a practice report by record id from the NetTikuManager service, where
 * code 1 means success. getScore asks the main API for a score, where flag 0 means success. Both
 * methods check their callback before using it, and neither keeps any state between calls.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.Tk2ExerciseReportBean;
import com.dravadex.norbedex.view.bean.TkGetScoreBean;

import java.util.Map;

public class ExerciseReportPresenter {
    static String YDHXSTRING = "Example Corp";

    public static void getExerciseReport(BaseActivity activity, long paperRecordId, ExerciseReportInterface mInterface) {
        Map<String, String> params = BasicBean.getBaseMap();
        // The record id goes into the path, so 42 gives question/v1/exercise/report/42; the only
        // query parameters are those in the base map.
        String url = String.format("question/v1/exercise/report/%s", paperRecordId);
        DaggerAppComponent.builder().build().getNetTikuManager();
        NetTikuManager.getApiDataNoCache(url, params).subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
            @Override
            protected void onHandleSuccess(Response<String> mResponseString) {
                TkApiResult<Tk2ExerciseReportBean> mTikuApiResult = JsonUtil.json2Bean(mResponseString.body(), new TypeToken<TkApiResult<Tk2ExerciseReportBean>>() {
                });
                // This service reports success as code 1, not the flag 0 used by the main API; on
                // any other code the message is shown as a toast and the callback is not called.
                if (mTikuApiResult.getCode() == 1) {
                    if (mInterface != null) {
                        mInterface.updateExerciseReport(mTikuApiResult.getData());
                    }
                } else {
                    YDToastUtil.showStringToast(YunApplation.context, mTikuApiResult.getMessage());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // The base error handling runs first; then the callback is told the request
                // failed, so it can show its failed state.
                super.onHandleError(e);
                if (mInterface != null) {
                    mInterface.updateNullView(RequestType.REQUESTFAIL);
                }
            }

        });

    }

    public static void getScore(long startGradeTime, ScoreInterface scoreInterface) {
        // No context is passed to BasicBean here, and a plain BaseSubscriber is used instead of a
        // progress subscriber tied to an activity.
        JsonObject requestParams = BasicBean.newInstance();
        requestParams.addProperty("token", Setting.getInstance().getToken());
        requestParams.addProperty("userId", Setting.getInstance().getUserId());
        // The startGradeTime argument is sent unchanged as recordId.
        requestParams.addProperty("recordId", startGradeTime);
        NetManager.getApiData("user/getscore", requestParams)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> mResponseString) {
                        GartaroApiResult<TkGetScoreBean> mTkGetScoreBean = JsonUtil.json2Bean(mResponseString.body(), new TypeToken<GartaroApiResult<TkGetScoreBean>>() {
                        });
                        if (mTkGetScoreBean.getFlag() == 0) {
                            // The score is delivered only when both the data and the callback are
                            // non-empty; otherwise a success reply is dropped without notice.
                            if (CheckUtil.isNotEmpty(mTkGetScoreBean.getData()) && CheckUtil.isNotEmpty(scoreInterface)) {
                                scoreInterface.getScoreData(mTkGetScoreBean.getData().getScore());
                            }
                        } else {
                            YDToastUtil.show(mTkGetScoreBean.getMsg());
                        }
                    }
                });
    }

    public interface ExerciseReportInterface {

        /**
         * Called with RequestType.REQUESTFAIL when the report request fails.
         */
        void updateNullView(RequestType requestType);

        void updateExerciseReport(Tk2ExerciseReportBean mTk2ExerciseReportBean);

    }

    public interface ScoreInterface {

        void getScoreData(int score);

    }

}
