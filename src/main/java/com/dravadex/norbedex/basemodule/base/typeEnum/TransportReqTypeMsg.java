/*
 * Names the kinds of transport request message and resolves incoming type text to one of them,
 * with NETTY_OTHER as the fallback.
 */
package com.dravadex.norbedex.basemodule.base.typeEnum;

public enum TransportReqTypeMsg {

    NETTY_OTHER("NETTY_OTHER"),
    NETTY_HEART_BEAT_REQ("NETTY_HEART_BEAT_REQ"),
    NETTY_AUTH_REQ("NETTY_AUTH_REQ"),
    NETTY_LIVE_IN_REQ("NETTY_LIVE_IN_REQ"),
    NETTY_LIVE_OUT_REQ("NETTY_LIVE_OUT_REQ"),
    NETTY_REPLAY_IN_REQ("NETTY_REPLAY_IN_REQ"),
    NETTY_REPLAY_OUT_REQ("NETTY_REPLAY_OUT_REQ");


    public String getType() {
        return type;
    }

    /**
     * Always equals the constant's own name, so lookup text matches the names directly.
     */
    private String type;

    TransportReqTypeMsg(String type) {
        this.type = type;
    }


    /**
     * 请求类型
     */
    public static TransportReqTypeMsg getTransportReqTypeMsgByType(String type){
        // Compares without regard to case, so "netty_auth_req" yields NETTY_AUTH_REQ. Null or
        // unknown text yields NETTY_OTHER, never null.
        for (TransportReqTypeMsg typeMsg:TransportReqTypeMsg.values()) {
            if(typeMsg.getType().equalsIgnoreCase(type)){
                return typeMsg;
            }
        }
        return NETTY_OTHER;
    }

}
