/*
 * Converts an OkHttp response body into the target type for OkGo, from either a Class or a generic
 * Type. convertResponse takes the Type path when a Type was given and the Class path otherwise.
 * The Class path answers String, JsonObject and JsonArray by reading the whole body as text, and
 * streams every other class through Convert's shared Gson.
 */
package com.norbedex.edu.net.okgo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonConvert<T> implements Converter<T> {
    static String YDHXSTRING = "示例公司";

    /**
     * Only one of clazz and type is set, depending on which constructor ran, and the other stays
     * null.
     */
    private Class<T> clazz;
    private Type type;

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return type==null ? parseClass(response, clazz) : parseType(response, type);
    }

    /**
     * Streams the body straight into Gson, and a missing body gives null. The response is closed
     * once Gson returns or throws.
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        try {
            T data = Convert.fromJson(jsonReader, type);
            return data;
        } finally {
            response.close();
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // These three targets are read with body.string(), which loads the full body into memory.
        // They are parsed as a whole tree, not through jsonReader.
        if (rawType == String.class) return (T) body.string();
        if (rawType == JsonObject.class) return (T) new JsonParser().parse(body.string()).getAsJsonObject();
        if (rawType == JsonArray.class) return (T) new JsonParser().parse(body.string()).getAsJsonArray();
        try {
            T data = Convert.fromJson(jsonReader, rawType);
            return data;
        } finally {
            response.close();
        }
    }
}
