// Stand-in for the CC SDKs' HTTP request listener (com.bokecc.common.http.listener), which can't be
// had: how InteractBaseRequest hands a response to the request that asked for it.
package com.bokecc.common.http.listener;

import org.json.JSONObject;

public interface RequestListener {

    /** Turns the response body into the request's result. */
    Object onParserBody(JSONObject body) throws Exception;

    /** A response with an HTTP error code; true when the request dealt with it. */
    boolean onHandleCode(int code, String url, Object data);

    void onRequestSuccess(Object entry);

    void onRequestFailed(int error, String message);

    void onRequestCancel();
}
