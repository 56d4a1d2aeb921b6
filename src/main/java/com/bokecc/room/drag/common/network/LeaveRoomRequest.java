/*
 * Posts the room and user ids to the room leave path. The callback gets the answer's msg on
 * success, or a code and message on failure.
 */
package com.bokecc.room.drag.common.network;


import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the room service that the user left the room.
 */
public class LeaveRoomRequest extends RoomRequest<Object> {

    public LeaveRoomRequest(String roomId, String userId, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        post("/api/v1/room/leave", params);
    }

    @Override
    Object parse(JSONObject answer) throws Exception {
        return answer.optString("msg");
    }
}
