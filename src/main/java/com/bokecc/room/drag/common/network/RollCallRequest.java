package com.bokecc.room.drag.common.network;


import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether the user has already answered the roll call; the result is a Boolean.
 */
public class RollCallRequest extends RoomRequest<Object> {

    public RollCallRequest(String rollCallId, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("rollcall_id", rollCallId);
        get("/api/v1/rollcall/status", params);
    }

    @Override
    Object parse(JSONObject answer) throws Exception {
        return answer.getJSONObject("data").optBoolean("answered");
    }
}
