/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the answer of the web login that RtComp makes for a room.
 */
package com.gensee.entity;

public class LoginResEntity {
    private String clientApi;
    private String rtParam;

    public String getClientApi() {
        return clientApi;
    }

    public void setClientApi(String clientApi) {
        this.clientApi = clientApi;
    }

    /** The room parameters RtSdk.initWithWebApi joins with. */
    public String getRtParam() {
        return rtParam;
    }

    public void setRtParam(String rtParam) {
        this.rtParam = rtParam;
    }
}
