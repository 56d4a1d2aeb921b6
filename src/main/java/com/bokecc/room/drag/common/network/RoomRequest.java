/*
 * Each subclass constructor fills a parameter map and calls get or post. These build an OkHttp
 * request from baseUrl() plus the path and enqueue it on one shared client. On OkHttp's thread,
 * the response is checked for HTTP success and then for code 0, and the answer is passed to the
 * subclass's parse. onSuccess or onFailure is then posted to the main-thread handler. Because the
 * call happens inside the subclass constructor, any field that parse reads must be assigned before
 * get or post is called, as GetHistoryRequest does.
 */
package com.bokecc.room.drag.common.network;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.norbedex.edu.ysk.net.UrlList;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request of the room module to its service. The answer is JSON {"code", "msg", "data"}; code
 * 0 is success, and the subclass turns it into the callback's result. The callback is told on
 * the main thread.
 */
abstract class RoomRequest<T> {

    /**
     * The room service: the school's server, beside its app API.
     */
    static String baseUrl() {
        // Read on every get and post, so each request uses UrlList.ROOT_URL as it is when the
        // request is built.
        return UrlList.ROOT_URL + "room";
    }

    /**
     * One client and one main-looper handler serve all requests, so they share OkHttp's connection
     * pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * May be null. Both outcomes then post a Runnable that does nothing.
     */
    private final CCRequestCallback<T> callback;

    RoomRequest(CCRequestCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * The result handed to the callback, read from the whole answer.
     */
    abstract T parse(JSONObject answer) throws Exception;

    /**
     * HttpUrl.get throws on a malformed URL inside the caller's constructor, not through the
     * callback. Each value goes through String.valueOf, so an int becomes its digits and a null
     * becomes "null".
     */
    void get(String path, Map<String, Object> params) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl() + path).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        send(new Request.Builder().url(url.build()).build());
    }

    /**
     * The body is form-urlencoded, and its values are converted with String.valueOf, as in get.
     */
    void post(String path, Map<String, Object> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        send(new Request.Builder().url(baseUrl() + path).post(body.build()).build());
    }

    private void send(Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancelled calls reach the callback as code -1
                // with the exception's message.
                fail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An absent body becomes an empty string, which then fails JSON parsing and
                // reports -1.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx status reports the HTTP code and reason phrase, not the answer's
                    // own code.
                    fail(response.code(), response.message());
                    return;
                }
                try {
                    JSONObject answer = new JSONObject(body);
                    // A missing code counts as -1. For example, {"code":403,"msg":"x"} becomes
                    // onFailure(403, "x").
                    if (answer.optInt("code", -1) != 0) {
                        fail(answer.optInt("code", -1), answer.optString("msg"));
                        return;
                    }
                    // parse runs here on OkHttp's background thread. Only the callback is moved to
                    // the main thread.
                    final T result = parse(answer);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Invalid JSON, or any exception from parse, becomes code -1 with the
                    // exception's message, which may be null.
                    fail(-1, e.getMessage());
                }
            }
        });
    }

    /**
     * Posting puts every callback on the main thread, in the order the outcomes were posted.
     */
    private void fail(final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }
}
