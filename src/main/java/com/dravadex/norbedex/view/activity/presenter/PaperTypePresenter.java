/*
 * Requests question-bank papers and starts practice sessions, reporting results through callback
 * interfaces. getPaperTypeList is static and reports to the PaperDetailInterface its caller
 * passes. generatePaper and generateDailypractice report to the PaperTypeInterface given to the
 * constructor. Each call builds a fresh component through DaggerAppComponent to reach the
 * question-bank network manager. It sends BasicBean's base map with the id in the URL path and
 * parses the reply into TkApiResult. There, code 1 means success and any other code shows the
 * server message as a toast.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListPaperType;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.Tk2PaperTypeBean;

import java.util.Map;

public class PaperTypePresenter {
    static String YDHXSTRING = "Example Corp";

    /**
     * May be null. Every callback checks it first, so with a null interface the generate requests
     * still run but their results are dropped.
     */
    PaperTypeInterface mInterface;

    public PaperTypePresenter(PaperTypeInterface i) {
        mInterface = i;
    }

    /**
     * The paper-fetch callbacks: updatePaperView receives the parsed paper data, and
     * updateNullView receives RequestType.REQUESTFAIL on a non-1 code or a transport error.
     */
    public interface PaperDetailInterface {
        void updatePaperView(Tk2ListPaperType<Tk2PaperTypeBean> data);

        void updateNullView(RequestType requestType);
    }

    /**
     * Extending the detail interface lets one implementer serve both the fetch and the two
     * generate calls.
     */
    public interface PaperTypeInterface extends PaperDetailInterface {
        void generatePaper(String newPaperId);

        void generateDailypractice(String newPaperId);
    }

    public static void getPaperTypeList(BaseActivity activity, long tid, PaperDetailInterface i) {
        Map<String ,String> map = BasicBean.getBaseMap();
        map.put("qsDetailFlag","0");//是否返回试题详情。1 返回试题详情；0 不返回试题详情。
        // The id is formatted into the path. For example, tid 42 gives
        // "question/v1/question/front/paper/findPaperById/42".
        String method = String.format("question/v1/question/front/paper/findPaperById/%s",tid);
        DaggerAppComponent.builder().build().getNetTikuManager().getApiDataNoCache(method, map).subscribe(new GartaroProgressSubscriber<Response<String>>(activity,true){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                TkApiResult<Tk2ListPaperType<Tk2PaperTypeBean>> result = JsonUtil.json2Bean(stringResponse.body(),new TypeToken<TkApiResult<Tk2ListPaperType<Tk2PaperTypeBean>>>(){});
                if (result.getCode() == 1){
                    if (i!=null){
                        i.updatePaperView(result.getData());
                    }
                }else{
                    YDToastUtil.showStringToast(YunApplation.context,result.getMessage());
                    if (i!=null){
                        i.updateNullView(RequestType.REQUESTFAIL);
                    }
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // The base subscriber handles the error first, and then the callback is told the
                // request failed.
                super.onHandleError(e);
                if (i!=null){
                    i.updateNullView(RequestType.REQUESTFAIL);
                }
            }
        });
    }

    /**
     * 试卷-生成
     */
    public void generatePaper(long paperId){
        Map<String ,String> map = BasicBean.getBaseMap();
        // Only paper generation adds the device UUID as clientId; the daily-practice call sends
        // the base map alone.
        map.put("clientId", DeviceInfoManager.getInstance(YunApplation.context).getUUID());
        String method = String.format("question/v1/exercise/paper/generate/%s", paperId);
        // No view is given to this subscriber, so results reach the caller only through
        // mInterface.
        DaggerAppComponent.builder().build().getNetTikuManager().postApiDataNoCache(method, map).subscribe(new GartaroProgressSubscriber<Response<String>>(null,false){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                // The data field is parsed as a plain String and passed to the callback unchanged.
                TkApiResult<String> result = JsonUtil.json2Bean(stringResponse.body(),new TypeToken<TkApiResult<String>>(){});
                if (result.getCode() == 1){
                    if (mInterface!=null){
                        mInterface.generatePaper(result.getData());
                    }
                }else{
                    YDToastUtil.showStringToast(YunApplation.context,result.getMessage());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // On a transport error only the base handling runs; mInterface gets no callback.
                super.onHandleError(e);
            }
        });
    }

    /**
     * 每日一练-生成
     */
    public void generateDailypractice(long paperId){
        Map<String ,String> map = BasicBean.getBaseMap();
        // Follows the same steps as generatePaper, except for a different path and no clientId.
        String method = String.format("question/v1/exercise/dailypractice/generate/%s", paperId);
        DaggerAppComponent.builder().build().getNetTikuManager().postApiDataNoCache(method, map).subscribe(new GartaroProgressSubscriber<Response<String>>(null,false){
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                TkApiResult<String> result = JsonUtil.json2Bean(stringResponse.body(),new TypeToken<TkApiResult<String>>(){});
                if (result.getCode() == 1){
                    if (mInterface!=null){
                        mInterface.generateDailypractice(result.getData());
                    }
                }else{
                    YDToastUtil.showStringToast(YunApplation.context,result.getMessage());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
            }
        });
    }
}
