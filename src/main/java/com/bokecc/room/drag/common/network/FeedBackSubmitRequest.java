/*
 * Posts one problem report as a form of seven fields to the feedback submit path. Each value, the
 * int type included, is sent as its String.valueOf text. On success the callback gets the answer's
 * msg.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a problem of the room: its kind, the user's words and a screenshot.
 */
public class FeedBackSubmitRequest extends RoomRequest<Object> {

    public FeedBackSubmitRequest(String accountId, String roomId, String issueId, String content, String imageUrl,
                                 String userId, int type, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("accountid", accountId);
        params.put("roomid", roomId);
        params.put("issue_id", issueId);
        params.put("content", content);
        params.put("image_url", imageUrl);
        params.put("userid", userId);
        params.put("type", type);
        post("/api/v1/feedback/submit", params);
    }

    @Override
    Object parse(JSONObject answer) {
        return answer.optString("msg");
    }
}
