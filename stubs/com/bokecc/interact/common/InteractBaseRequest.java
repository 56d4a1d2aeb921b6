// Stand-in for the CC SDKs' interaction request base (com.bokecc.interact.common), which can't be
// had: onGet sends the GET through the served OkHttp and hands the answer to the request's
// RequestListener on the main thread: an HTTP error to onHandleCode (then onRequestFailed unless it
// dealt with it), a body to onParserBody and its result to onRequestSuccess, no answer to
// onRequestFailed (or onRequestCancel when cancelled).
package com.bokecc.interact.common;

import com.bokecc.common.http.listener.RequestListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class InteractBaseRequest {

    protected final String tag;
    protected InteractRequestCallback callback;
    protected int retryCount;

    public InteractBaseRequest(String tag, InteractRequestCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    protected void onGet(final String url, Map<String, Object> params, final RequestListener listener) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            Http.MAIN.post(() -> listener.onRequestFailed(-1, "bad url " + url));
            return;
        }
        HttpUrl.Builder query = base.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        Request request = new Request.Builder().url(query.build()).tag(tag).get().build();
        Http.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Http.MAIN.post(() -> {
                    if (call.isCanceled()) {
                        listener.onRequestCancel();
                    } else {
                        listener.onRequestFailed(-1, String.valueOf(e.getMessage()));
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
                        if (!listener.onHandleCode(code, url, body)) {
                            listener.onRequestFailed(code, message);
                        }
                        return;
                    }
                    Object entry;
                    try {
                        entry = listener.onParserBody(new JSONObject(body));
                    } catch (Exception e) {
                        listener.onRequestFailed(-1, String.valueOf(e.getMessage()));
                        return;
                    }
                    listener.onRequestSuccess(entry);
                });
            }
        });
    }
}
