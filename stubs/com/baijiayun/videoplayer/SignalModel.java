/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): one signal of a replay: its kind, its time in seconds and its data.
 */
package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

public class SignalModel {
    private final String messageType;
    private final int offset;
    private final JsonObject data;

    public SignalModel(String messageType, int offset, JsonObject data) {
        this.messageType = messageType;
        this.offset = offset;
        this.data = data;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getOffset() {
        return offset;
    }

    public JsonObject getData() {
        return data;
    }

    /** The text of a field of the data, or null. */
    public String getString(String key) {
        return data.has(key) && data.get(key).isJsonPrimitive() ? data.get(key).getAsString() : null;
    }
}
