package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

/**
 * 未登录做题：a guest's answers, cached in a file named after the local record, are handed to
 * the question bank, which keeps them in that record. The exercise then continues under the
 * record id it returns.
 */
public class SubjectUnLoginPresenter {

    public interface SubjectUnLoginInterface {
        /**
         * @param newId  the question bank's id for the submitted record
         * @param object the item given to submitCache
         */
        void submitCacheSuccess(long newId, Object object);
    }

    /**
     * @param recordId the local record the cache belongs to
     * @param cache    the cached record, the JSON the exercise page saved
     * @param object   handed back unchanged to submitCacheSuccess
     */
    public static void submitCache(BaseActivity activity, long recordId, String cache, Object object, SubjectUnLoginInterface callback) {
        JsonObject body = JsonUtil.json2JsonObject(cache);
        if (CheckUtil.isEmpty(body)) {
            body = new JsonObject();
        }
        body.addProperty("recordId", recordId);
        NetTikuManager.postApiDataNoCache(UrlList.TIKU2_UNLOGIN_CACHE, body)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<Long> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Long>>() {
                        });
                        if (CheckUtil.isNotEmpty(result) && result.getCode() == 1 && CheckUtil.isNotEmpty(result.getData())) {
                            callback.submitCacheSuccess(result.getData(), object);
                        } else if (CheckUtil.isNotEmpty(result)) {
                            activity.noticeError(result.getMessage());
                        }
                    }
                });
    }
}
