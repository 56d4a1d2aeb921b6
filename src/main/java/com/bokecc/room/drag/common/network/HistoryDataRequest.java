package com.bokecc.room.drag.common.network;

import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for what the room's board shows: its documents, their latest pages and media. The result
 * is the whole answer as a String.
 */
public class HistoryDataRequest extends RoomRequest<Object> {

    public HistoryDataRequest(String roomId, String userId, String liveId, HistoryRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("liveid", liveId);
        get("/api/v1/room/history", params);
    }

    @Override
    Object parse(JSONObject answer) {
        return answer.toString();
    }

    public interface HistoryRequestCallback extends CCRequestCallback<Object> {
    }
}
