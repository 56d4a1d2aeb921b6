/*
 * Stand-in for the Gensee live-room SDK's JSON reader (the SDK can't be had): hands on to Gson.
 */
package com.gensee.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** The bean read from json, or null when json is empty or no JSON of that shape. */
    public static <T> T json2Bean(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
