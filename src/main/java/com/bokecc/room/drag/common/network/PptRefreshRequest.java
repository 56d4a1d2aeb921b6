/*
 * Posts the user's answer to a document refresh request, with result 1 or 0, to the refresh result
 * path. It sends the room, session and user fields, and refreshInfo's user id as from_userid. The
 * callback gets the whole answer object.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the teacher's request to refresh the user's documents (result 1 done, 0 failed).
 */
public class PptRefreshRequest extends RoomRequest<JSONObject> {

    public PptRefreshRequest(PPTRefreshInfo refreshInfo, String roomId, String sessionId, String type, String userId,
                             String userName, int result, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("sessionid", sessionId);
        params.put("type", type);
        params.put("userid", userId);
        params.put("username", userName);
        params.put("result", result);
        // refreshInfo must be non-null, because it is read here in the constructor before any
        // request is sent.
        params.put("from_userid", refreshInfo.getUserId());
        post("/api/v1/room/refresh/result", params);
    }

    @Override
    JSONObject parse(JSONObject answer) {
        // Returning the answer unchanged leaves the caller to read code, msg and data itself.
        return answer;
    }
}
