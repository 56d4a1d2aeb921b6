/*
 * Posts the activity id and token as a form to the whiteboard commit path. When the answer has
 * code 0, the callback gets the answer's msg text as its result.
 */
package com.bokecc.room.drag.common.network;


import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands in the student's small whiteboard of the activity.
 */
public class CommitWhiteBoardRequest extends RoomRequest<Object> {

    public CommitWhiteBoardRequest(String activityId, String token, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("token", token);
        post("/api/v1/whiteboard/commit", params);
    }

    @Override
    Object parse(JSONObject answer) throws Exception {
        // optString gives an empty string when msg is absent, so a success answer without msg
        // still reaches onSuccess.
        return answer.optString("msg");
    }
}
