/*
 * Stand-in for the Polyv foundation SDK (the SDK can't be had): reads the data of an answer into
 * its data class. accept tells where the data is and whether it came encrypted (Base64 JSON, as
 * the stand-in service sends it); the answer gets the data through its setData.
 */
package com.plv.foundationsdk.rx;

import android.util.Base64;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

import io.reactivex.functions.Function;

public abstract class PLVRxEncryptDataFunction<T> implements Function<T, T> {

    private static final Gson GSON = new Gson();
    private final Class<?> dataClass;

    public PLVRxEncryptDataFunction(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    /** first: the data as it came; second: whether it came encrypted. */
    public abstract Pair<Object, Boolean> accept(T answer);

    @Override
    public T apply(T answer) throws Exception {
        Pair<Object, Boolean> raw = accept(answer);
        Object data;
        if (Boolean.TRUE.equals(raw.second)) {
            String json = new String(Base64.decode(String.valueOf(raw.first), Base64.DEFAULT), StandardCharsets.UTF_8);
            data = GSON.fromJson(json, dataClass);
        } else if (raw.first instanceof JsonElement) {
            data = GSON.fromJson((JsonElement) raw.first, dataClass);
        } else {
            data = GSON.fromJson(GSON.toJsonTree(raw.first), dataClass);
        }
        answer.getClass().getMethod("setData", dataClass).invoke(answer, data);
        return answer;
    }
}
