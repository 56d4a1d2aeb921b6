/*
 * Fetches a paged gift list and hands the parsed GiftConfig to the caller's callback. The
 * constructor stores pageNo and pageSize and sends a GET at once. giftSwitch is kept for retries
 * and picks the room list when it is 1 and the account list otherwise. Responses pass through
 * onParserBody and then onRequestSuccess, and any result that is not a GiftConfig goes into the
 * retry path of onRequestFailed.
 */
package com.bokecc.gift.request;

import android.util.Log;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.gift.pojo.GiftConfig;
import com.bokecc.interact.common.InteractBaseRequest;
import com.bokecc.interact.common.InteractRequestCallback;
import com.bokecc.interact.common.pojo.RequestError;
import com.bokecc.interact.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GiftListRequest extends InteractBaseRequest implements RequestListener {

    private Map<String, Object> params = new HashMap<>();
    private final int giftSwitch;

    public GiftListRequest(String tag, int pageNo, int pageSize, int giftSwitch, InteractRequestCallback<GiftConfig> callback) {
        super(tag, callback);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        this.giftSwitch = giftSwitch;
        Log.e("ConfigRequest","giftSwitch = " +giftSwitch);
        if (giftSwitch == 1){
            onGet(GiftUrls.ROOM_LIST_URL,params,this);
        }else {
            onGet(GiftUrls.ACCOUNT_LIST_URL,params,this);
        }
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        LogUtils.e("ConfigRequest","  礼物数据 " + body.toString());
        // Any body that has a code key is parsed as a RequestError instead of a GiftConfig.
        if (body.has("code")) {
            RequestError error = new RequestError(body);
            return error;
        }

        GiftConfig model = new GiftConfig(body);
        return model;
    }

    @Override
    public boolean onHandleCode(int code, String url, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object entry) {
        if (callback != null) {
            if (entry instanceof GiftConfig) {
                callback.onSuccess((GiftConfig)entry);
            } else {
                // A RequestError ends up here and counts as a failure, so it is retried just like
                // a network error.
                onRequestFailed(-1,"");
            }
        }
    }

    @Override
    public void onRequestFailed(int error, String msg) {

        // Retry the request up to two times before reporting the failure
        if (this.retryCount < 2) {
            // For example, at retryCount 0 two more identical GETs are sent before onFailure
            // reports the error code as a string.
            this.retryCount++;

            if (giftSwitch == 1){
                onGet(GiftUrls.ROOM_LIST_URL,params,this);
            }else {
                onGet(GiftUrls.ACCOUNT_LIST_URL,params,this);
            }

        } else {
            if (callback != null) {
                callback.onFailure(String.valueOf(error),msg);
            }
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
