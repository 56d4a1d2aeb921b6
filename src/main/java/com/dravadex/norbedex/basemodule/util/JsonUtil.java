/*
 * Converts between JSON text and Java objects through one Gson instance; every parse method ends
 * in json2Bean(String, Type) or json2JsonObject, which catch errors, print the trace and return
 * null.
 */
package com.dravadex.norbedex.basemodule.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * One shared Gson for the whole app. The parse methods give null for empty or malformed input
 * instead of throwing, so callers check the result.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        // The cast to Type selects the Type overload instead of calling this one again.
        return json2Bean(json, (Type) clazz);
    }

    public static <T> T json2Bean(String json, TypeToken<T> typeToken) {
        // getType keeps generic arguments such as List<Foo>, which a Class cannot carry.
        return json2Bean(json, typeToken.getType());
    }

    public static <T> T json2Bean(String json, Type type) {
        // Null and "" give null without reaching Gson.
        if (CheckUtil.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> json2List(String json, TypeToken<List<T>> typeToken) {
        return json2Bean(json, typeToken.getType());
    }

    public static <T> List<Map<String, T>> json2ListMap(String json, TypeToken<List<Map<String, T>>> typeToken) {
        return json2Bean(json, typeToken.getType());
    }

    public static JsonObject json2JsonObject(String json) {
        if (CheckUtil.isEmpty(json)) {
            return null;
        }
        try {
            // Valid JSON that is not an object, e.g. "[1]", makes getAsJsonObject throw, so it
            // also gives null.
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String bean2Json(Object bean) {
        // Serialisation has no try/catch: a null bean gives the text "null".
        return gson.toJson(bean);
    }

    public static String list2Json(List<?> list) {
        return gson.toJson(list);
    }

    public static String map2Json(Map<?, ?> map) {
        return gson.toJson(map);
    }
}
