/*
 * Asks the service, by a GET with the account and room ids, for the kinds of problem a user can
 * report. Each element of the answer's data array becomes one FeedBackInfo built from its issue_id
 * and name.
 */
package com.bokecc.room.drag.common.network;

import com.bokecc.room.drag.model.FeedBackInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the kinds of problem a user can report; the result is an ArrayList of FeedBackInfo.
 */
public class FeedBackQuestionListRequest extends RoomRequest<Object> {

    public FeedBackQuestionListRequest(String accountId, String roomId, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("accountid", accountId);
        params.put("roomid", roomId);
        get("/api/v1/feedback/issues", params);
    }

    @Override
    Object parse(JSONObject answer) throws Exception {
        // getJSONArray throws when data is missing or is not an array. RoomRequest catches that
        // and reports failure code -1 instead of success.
        JSONArray issues = answer.getJSONArray("data");
        ArrayList<FeedBackInfo> infos = new ArrayList<>();
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.getJSONObject(i);
            // A missing issue_id or name becomes an empty string through optString, so the element
            // is still added instead of failing the request.
            infos.add(new FeedBackInfo(issue.optString("issue_id"), issue.optString("name")));
        }
        return infos;
    }
}
