/*
 * Carries one request type plus string parameters for TransportRequestMsg.createInstance, which
 * reads the type and copies selected keys from the map. date is settable but is not read there.
 */
package com.sollavo.norbedex.ydappstatistics.event;

import com.dravadex.norbedex.basemodule.base.typeEnum.TransportReqTypeMsg;

import java.util.HashMap;
import java.util.Map;

public class TransportRequestEvent {
    TransportReqTypeMsg reqTypeMsg;
    long date;
    Map<String, String> param = new HashMap<>();

    public TransportRequestEvent(TransportReqTypeMsg reqTypeMsg) {
        this.reqTypeMsg = reqTypeMsg;
    }

    /**
     * The given map is stored as is, replacing the empty default, so a null argument leaves param
     * null.
     */
    public TransportRequestEvent(TransportReqTypeMsg reqTypeMsg, Map<String, String> param) {
        this.reqTypeMsg = reqTypeMsg;
        this.param = param;
    }

    public TransportReqTypeMsg getReqTypeMsg() {
        return reqTypeMsg;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
