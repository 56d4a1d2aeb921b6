/*
 * A static helper asks the tiku network manager for a paid exam's pay and marking record, parses
 * the reply as a TkApiResult of Tk2PayStatusBean, and hands the bean to a callback the caller
 * supplies. Only a code-1 reply that has data reaches the callback; any other reply becomes a
 * toast.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.Tk2PayStatusBean;

/**
 * 考试 presenter: the requests of the exam screens that more than one screen makes.
 */
public class YdTk2ExamPresenter {

    /**
     * Callback of queryPayInfo. It runs only on a code-1 reply, and the bean passed to it is never
     * null.
     */
    public interface QueryPayInfoInterface {
        void onResult(Tk2PayStatusBean tk2PayStatusBean);
    }

    /**
     * 付费批卷考试: the user's record of a paid exam, its payment and marking state. Only a
     * successful reply reaches the callback.
     */
    public static void queryPayInfo(BaseActivity activity, String examId, QueryPayInfoInterface mInterface) {
        // A new component is built on each call to get the tiku network manager. The exam id is
        // appended to the path exactly as given.
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache("question/api/v1/examUser/queryPayInfo/" + examId, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<Tk2PayStatusBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2PayStatusBean>>() {});
                        // Code 1 is the success value checked for TkApiResult replies here. Any
                        // other code, or a success without data, shows the reply's message as a
                        // toast through the application context instead of calling back.
                        if (result.getCode() == 1 && result.getData() != null) {
                            mInterface.onResult(result.getData());
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                        }
                    }
                });
    }
}
