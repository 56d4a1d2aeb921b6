package com.sollavo.norbedex.ydappstatistics.bean;

/**
 * <pre>
 *   作用: 服务端返回的消息对象（一帧）
 * </pre>
 * type is one of TransportRspTypeMsg's types; success tells whether the request it answers
 * was accepted.
 */
public class TransportResponseMsg {

    private String type;
    private boolean success;

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
