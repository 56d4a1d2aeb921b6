package com.bokecc.room.drag.common.network;

import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for the strokes of an activity's shared small whiteboard. The answer also tells whether
 * the board is closed ("closed": true), and the visibility listener is told so first.
 */
public class GetHistoryRequest extends RoomRequest<List<CCCoursewareInfo>> {

    private final LitterBoardDrawView.VisibilityListener visibilityListener;

    public GetHistoryRequest(String activityId, String token, LitterBoardDrawView.VisibilityListener visibilityListener,
                             CCRequestCallback<List<CCCoursewareInfo>> callback) {
        super(callback);
        this.visibilityListener = visibilityListener;
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("token", token);
        get("/api/v1/whiteboard/history", params);
    }

    @Override
    List<CCCoursewareInfo> parse(JSONObject answer) {
        JSONObject data = answer.optJSONObject("data");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(data != null && data.optBoolean("closed"));
        }
        return GetSelfHistoryRequest.readStrokes(data);
    }
}
