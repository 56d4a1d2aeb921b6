// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.adapter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

/**
 * Runs a request under its cache mode. The network is tried 1 + retryCount times when the connection
 * fails; 404 and 5xx answers are errors. A successful answer is stored under the cache key unless the
 * mode is NO_CACHE or DEFAULT.
 */
public class CacheCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /** Returns one answer: with a cache mode, the stored one when the network fails (or first, for IF_NONE_CACHE_REQUEST). */
    @Override
    public Response<T> execute() {
        CacheMode mode = request.getCacheMode();
        Response<T> cached = readCache();
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST && cached != null) return cached;
        Response<T> response = requestNetwork();
        if (!response.isSuccessful() && cached != null
                && (mode == CacheMode.REQUEST_FAILED_READ_CACHE || mode == CacheMode.FIRST_CACHE_THEN_REQUEST)) {
            return cached;
        }
        return response;
    }

    /** Runs in the background; every report reaches the callback on the main thread, onFinish last. */
    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> callback.onStart(request));
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(() -> {
            CacheMode mode = request.getCacheMode();
            final Response<T> cached = readCache();
            if (cached != null && (mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.FIRST_CACHE_THEN_REQUEST)) {
                main.post(() -> callback.onCacheSuccess(cached));
                if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                    main.post(callback::onFinish);
                    return;
                }
            }
            final Response<T> response = requestNetwork();
            if (response.isSuccessful()) {
                main.post(() -> callback.onSuccess(response));
            } else if (cached != null && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                main.post(() -> callback.onCacheSuccess(cached));
            } else {
                main.post(() -> callback.onError(response));
            }
            main.post(callback::onFinish);
        });
    }

    private boolean usesCache() {
        CacheMode mode = request.getCacheMode();
        return mode != null && mode != CacheMode.NO_CACHE && mode != CacheMode.DEFAULT;
    }

    private Response<T> readCache() {
        if (!usesCache()) return null;
        @SuppressWarnings("unchecked")
        T body = (T) CacheStore.get(request.getCacheKey());
        return body == null ? null : Response.success(body);
    }

    private Response<T> requestNetwork() {
        okhttp3.Response raw = null;
        try {
            for (int attempt = 0; ; attempt++) {
                try {
                    raw = request.getRawCall().execute();
                    break;
                } catch (IOException e) {
                    if (attempt >= request.getRetryCount()) throw e;
                }
            }
            int code = raw.code();
            if (code == 404 || code >= 500) {
                raw.close();
                return Response.error(new IllegalStateException("network error, http response code is " + code));
            }
            T body = request.getConverter().convertResponse(raw);
            if (usesCache()) CacheStore.put(request.getCacheKey(), body);
            return Response.success(body);
        } catch (Throwable t) {
            return Response.error(t);
        }
    }
}
