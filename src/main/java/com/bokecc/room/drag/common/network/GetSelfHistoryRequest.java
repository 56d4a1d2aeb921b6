/*
 * Asks, by a GET, for the strokes one publisher drew in an activity, and decodes each stroke with
 * Gson into a CCCoursewareInfo. readStrokes is package-visible because GetHistoryRequest reads the
 * same data shape with it.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for the strokes one user drew on an activity's small whiteboard.
 */
public class GetSelfHistoryRequest extends RoomRequest<List<CCCoursewareInfo>> {

    public GetSelfHistoryRequest(String activityId, String publisherId, String token,
                                 CCRequestCallback<List<CCCoursewareInfo>> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("publisher_id", publisherId);
        params.put("token", token);
        get("/api/v1/whiteboard/history/self", params);
    }

    @Override
    List<CCCoursewareInfo> parse(JSONObject answer) {
        // optJSONObject returns null when data is missing or is not an object, and readStrokes
        // turns that into an empty list.
        return readStrokes(answer.optJSONObject("data"));
    }

    /**
     * The "list" of the answer's data, one stroke an element.
     */
    static List<CCCoursewareInfo> readStrokes(JSONObject data) {
        List<CCCoursewareInfo> strokes = new ArrayList<>();
        // A missing data object or list gives an empty list, so a success answer with no strokes
        // still hands the callback a non-null result.
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (list == null) {
            return strokes;
        }
        // Each element is written back to JSON text and parsed by Gson onto CCCoursewareInfo. An
        // element that is not an object throws here, and RoomRequest then fails the whole request
        // with code -1.
        Gson gson = new Gson();
        for (int i = 0; i < list.length(); i++) {
            strokes.add(gson.fromJson(list.optJSONObject(i).toString(), CCCoursewareInfo.class));
        }
        return strokes;
    }
}
