/*
 * Names the kinds of transport response message and resolves incoming type text to one of them,
 * with NETTY_OTHER as the fallback.
 */
package com.dravadex.norbedex.basemodule.base.typeEnum;

public enum TransportRspTypeMsg {

    NETTY_OTHER("NETTY_OTHER"),
    NETTY_HEART_BEAT_RSP("NETTY_HEART_BEAT_RSP"),
    NETTY_AUTH_RSP("NETTY_AUTH_RSP"),
    NETTY_LIVE_IN_RSP("NETTY_LIVE_IN_RSP"),
    NETTY_LIVE_OUT_RSP("NETTY_LIVE_OUT_RSP"),
    NETTY_REPLAY_IN_RSP("NETTY_REPLAY_IN_RSP"),
    NETTY_REPLAY_OUT_RSP("NETTY_REPLAY_OUT_RSP");

    public String getType() {
        return type;
    }

    /**
     * Always equals the constant's own name, so lookup text matches the names directly.
     */
    private String type;

    TransportRspTypeMsg(String type) {
        this.type = type;
    }


    /**
     * rsp 类型
     */
    public static TransportRspTypeMsg getTransportRspTypeMsgByType(String type){
        // Compares without regard to case, so "netty_auth_rsp" yields NETTY_AUTH_RSP. Null or
        // unknown text yields NETTY_OTHER, never null.
        for (TransportRspTypeMsg typeMsg:TransportRspTypeMsg.values()) {
            if(typeMsg.getType().equalsIgnoreCase(type)){
                return typeMsg;
            }
        }
        return NETTY_OTHER;
    }


}
