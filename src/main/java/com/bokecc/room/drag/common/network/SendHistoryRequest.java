/*
 * Posts a batch of pending strokes for an activity, with its token, to the whiteboard send path.
 * The whole list goes as one form field, items, holding its Gson JSON text. On success the
 * callback gets the answer's msg.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a batch of strokes drawn on the small whiteboard.
 */
public class SendHistoryRequest extends RoomRequest<Object> {

    public SendHistoryRequest(String activityId, List<LitterBoardDrawView.PendingItem> items, String token,
                              CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("token", token);
        // Gson writes the list as a JSON array of each item's fields, so an empty list is sent as
        // [].
        params.put("items", new Gson().toJson(items));
        post("/api/v1/whiteboard/history/send", params);
    }

    @Override
    Object parse(JSONObject answer) {
        return answer.optString("msg");
    }
}
