// Stand-in for the CC SDKs' interaction error answer (com.bokecc.interact.common.pojo), which can't
// be had: a response body that carries a code instead of a result.
package com.bokecc.interact.common.pojo;

import org.json.JSONObject;

public class RequestError {

    private final int code;
    private final String message;

    public RequestError(JSONObject body) {
        code = body.optInt("code");
        message = body.optString("message", body.optString("msg"));
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
