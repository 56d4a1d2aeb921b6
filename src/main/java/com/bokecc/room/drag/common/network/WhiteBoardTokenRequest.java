/*
 * Asks, by a GET with the account and room ids, for the small whiteboard's token, and passes the
 * data object's token string to the callback.
 */
package com.bokecc.room.drag.common.network;


import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the token of the room's small whiteboard.
 */
public class WhiteBoardTokenRequest extends RoomRequest<Object> {

    public WhiteBoardTokenRequest(String accountId, String roomId, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("accountid", accountId);
        params.put("roomid", roomId);
        get("/api/v1/whiteboard/token", params);
    }

    @Override
    Object parse(JSONObject answer) throws Exception {
        // Both getters throw when data or token is absent, so the caller sees failure -1 instead
        // of an empty token.
        return answer.getJSONObject("data").getString("token");
    }
}
