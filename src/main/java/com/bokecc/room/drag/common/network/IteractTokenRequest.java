/*
 * Asks, by a GET with the user and session ids, for the interaction token, and hands the data
 * object's token string to the callback.
 */
package com.bokecc.room.drag.common.network;


import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the token of the room's interactions (the dice).
 */
public class IteractTokenRequest extends RoomRequest<Object> {

    public IteractTokenRequest(String userId, String sessionId, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("sessionid", sessionId);
        get("/api/v1/interact/token", params);
    }

    @Override
    Object parse(JSONObject answer) throws Exception {
        // Both getters throw when data or token is absent. RoomRequest turns that into failure
        // code -1, so the callback never gets a null token.
        return answer.getJSONObject("data").getString("token");
    }
}
