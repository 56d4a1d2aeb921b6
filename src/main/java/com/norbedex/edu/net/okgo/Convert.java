/*
 * Wraps one shared Gson instance in static helpers that turn JSON text, readers and streams into
 * objects and back, and that pretty-print JSON through JsonConvertor. Every helper gets the same
 * Gson from create(), so no setting differs between calls.
 */
package com.norbedex.edu.net.okgo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    static String YDHXSTRING = "示例公司";

    /**
     * The JVM initializes this nested class's static field on first access to GsonHolder, so the
     * Gson is built once and only when create() first runs.
     */
    private static class GsonHolder{
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * Parses the text and renders the tree again with JsonConvertor. If either step throws, the
     * empty catch keeps json as it was passed in, so text that does not parse comes back
     * unchanged.
     */
    public static String formatJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(json);
            json = JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Serializes src with the shared Gson, parses the result and renders it with JsonConvertor.
     * Unlike the String overload, a failure returns the exception's message instead of JSON.
     */
    public static String formatJson(Object src) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(toJson(src));
            return JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

}
