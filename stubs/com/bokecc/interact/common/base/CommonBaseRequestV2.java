// Stand-in for the CC SDKs' interaction request base, second form
// (com.bokecc.interact.common.base), which can't be had: execute sends the request the subclass
// describes (method 0 a GET with params() in the query, else a POST of body() as JSON, with
// header() as headers) through the served OkHttp, reads the answer as type() with Gson and hands it
// to onResponse on the main thread; an HTTP error, a body that does not read, or no answer goes to
// onError.
package com.bokecc.interact.common.base;

import com.bokecc.interact.common.Http;
import com.bokecc.interact.common.InteractRequestCallbackV2;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class CommonBaseRequestV2<T> {

    private static final int GET = 0;

    protected InteractRequestCallbackV2<T> callback;

    public CommonBaseRequestV2(InteractRequestCallbackV2<T> callback) {
        this.callback = callback;
    }

    public abstract String url();

    public abstract HashMap<String, Object> header();

    public abstract HashMap<String, Object> params();

    public abstract Type type();

    public abstract HashMap<String, Object> body();

    public abstract int method();

    public abstract void onCancel();

    public abstract void onResponse(T response);

    public abstract void onError(ErrorBean errorBean);

    protected void execute() {
        HttpUrl base = HttpUrl.parse(url());
        if (base == null) {
            Http.MAIN.post(() -> onError(new ErrorBean(-1, "bad url " + url())));
            return;
        }
        HttpUrl.Builder query = base.newBuilder();
        Request.Builder request = new Request.Builder();
        if (method() == GET) {
            if (params() != null) {
                for (Map.Entry<String, Object> param : params().entrySet()) {
                    query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            request.get();
        } else {
            String json = new Gson().toJson(body() == null ? new HashMap<String, Object>() : body());
            request.post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8")));
        }
        if (header() != null) {
            for (Map.Entry<String, Object> entry : header().entrySet()) {
                request.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        final Type type = type();
        Http.CLIENT.newCall(request.url(query.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Http.MAIN.post(() -> {
                    if (call.isCanceled()) {
                        onCancel();
                    } else {
                        onError(new ErrorBean(-1, String.valueOf(e.getMessage())));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String message = response.message();
                final String body = response.body() == null ? "" : response.body().string();
                Http.MAIN.post(() -> {
                    if (code < 200 || code >= 300) {
                        onError(new ErrorBean(code, message));
                        return;
                    }
                    T result;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (RuntimeException e) {
                        onError(new ErrorBean(code, String.valueOf(e.getMessage())));
                        return;
                    }
                    CommonBaseRequestV2.this.onResponse(result);
                });
            }
        });
    }
}
