// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * A request being built: URL, headers (OkGo's common headers first), parameters, cache use and retries
 * (OkGo's defaults unless set here), and how the answer is converted. R is the concrete request type,
 * so that the builder methods chain.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();
    protected Converter<T> converter;
    protected Callback<T> callback;

    public Request(String url) {
        this.url = url;
        OkGo go = OkGo.getInstance();
        headers.put(go.getCommonHeaders());
        retryCount = go.getRetryCount();
        cacheMode = go.getCacheMode();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The key the answer is stored under: the one set, else the URL with its plain parameters. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : urlWithParams(url, params.urlParamsMap).toString();
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** Hands the request to an adapter, such as OkRx2's ObservableResponse, which decides when it runs. */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new CacheCall<>(this));
    }

    /** Runs the request on this thread and returns OkHttp's raw answer: no cache, no retries, no conversion. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Runs the request in the background; the callback converts the answer and hears of it on the main thread. */
    public void execute(Callback<T> callback) {
        this.callback = callback;
        this.converter = callback;
        new CacheCall<>(this).execute(callback);
    }

    /** A new OkHttp call for this request, through OkGo's client. */
    public okhttp3.Call getRawCall() {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.addUnsafeNonAscii(entry.getKey(), entry.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headerBuilder.build()).tag(tag);
        okhttp3.Request request = generateRequest(builder, generateRequestBody());
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    /** The body to send, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    /** Sets the URL and the method on the builder and builds the request. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder, RequestBody body);

    protected static HttpUrl urlWithParams(String url, Map<String, List<String>> urlParams) {
        HttpUrl parsed = HttpUrl.get(url);
        if (urlParams.isEmpty()) return parsed;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        return builder.build();
    }
}
