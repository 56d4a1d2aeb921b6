/*
 * Builds OkGo HTTP requests for the tiku API, adds school, user and company headers read from the
 * shared Setting singleton, and returns them either as RxJava Observables or as blocking calls.
 * Each Observable helper resolves its path through UrlList.getTikuApiUrl and picks a header
 * builder by HTTP verb. It then attaches a body, query or form params, sets the cache mode (plus a
 * getCacheKey key for JSON POST and DELETE), runs the call on the io scheduler and delivers on the
 * Android main thread. The two ...Again methods take a full URL and block the calling thread.
 * Setting values are read when a request is built, so a request built before a school URL is set
 * carries no headers.
 */
package com.norbedex.edu.ysk.net;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.norbedex.edu.util.download.MD5Utils;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Most helpers are static, and the instance methods read no instance state either, so calling
 * through an injected instance or statically builds the same request.
 */
public class NetTikuManager {

    private Context mContext;

    @Inject
    public NetTikuManager(Context context) {
        this.mContext = context;
    }

    /**
     * Hashes the URL joined with the JSON text, so one endpoint with different bodies caches
     * separately; e.g. url "/a" with {"id":1} hashes "/a{"id":1}", while an object CheckUtil
     * reports as empty hashes "/a" alone. jsonObject must be non-null, because it is dereferenced
     * before the emptiness check.
     */
    public static String getCacheKey(String url, JsonObject jsonObject) {

        jsonObject.get("token");

        if (CheckUtil.isNotEmpty(jsonObject)) {
            return MD5Utils.getMD5(url + jsonObject.toString());
        } else {
            return MD5Utils.getMD5(url);
        }
    }

    /**
     * Creates a POST and adds the domain, token, school, company and app identification headers
     * only when a school URL is configured; otherwise the request goes out with none of them.
     * userId is sent only when positive, and companyId travels both as a header and as a companyid
     * cookie.
     */
    public static PostRequest<String> getPostRequest(String url) {
        PostRequest<String> getRequest = OkGo.<String>post(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            getRequest.headers("domain", Setting.getInstance().getSchoolUrl());
            getRequest.headers("authorization", Setting.getInstance().getTiKu2Token());
            long userId = Setting.getInstance().getUserId();
            if (userId > 0) {
                getRequest.headers("userId", String.valueOf(userId));
            }
            getRequest.headers("schoolId", "" + Setting.getInstance().getSchoolId());
            getRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
            getRequest.headers("Cookie", "companyid=" + Setting.getInstance().getCompanyId());
            getRequest.headers("agentCourseFlag", "1");
            getRequest.headers("applicationId", "com.norbedex.edu.ysk");
        }

        return getRequest;
    }

    /**
     * Same header rules as getPostRequest, for a GET.
     */
    public static GetRequest<String> getGetRequest(String url) {
        GetRequest<String> getRequest = OkGo.<String>get(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            getRequest.headers("domain", Setting.getInstance().getSchoolUrl());
            getRequest.headers("Authorization", Setting.getInstance().getTiKu2Token());
            getRequest.headers("schoolId", "" + Setting.getInstance().getSchoolId());
            long userId = Setting.getInstance().getUserId();
            if (userId > 0) {
                getRequest.headers("userId", String.valueOf(userId));
            }
            getRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
            getRequest.headers("Cookie", "companyid=" + Setting.getInstance().getCompanyId());
            getRequest.headers("agentCourseFlag", "1");
            getRequest.headers("applicationId", "com.norbedex.edu.ysk");
        }
        return getRequest;
    }

    /**
     * Same header rules as getPostRequest, for a DELETE.
     */
    public static DeleteRequest<String> getDeleteRequest(String url) {
        DeleteRequest<String> deleteRequest = OkGo.<String>delete(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            deleteRequest.headers("domain", Setting.getInstance().getSchoolUrl());
            deleteRequest.headers("Authorization", Setting.getInstance().getTiKu2Token());
            deleteRequest.headers("schoolId", "" + Setting.getInstance().getSchoolId());
            long userId = Setting.getInstance().getUserId();
            if (userId > 0) {
                deleteRequest.headers("userId", String.valueOf(userId));
            }
            deleteRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
            deleteRequest.headers("Cookie", "companyid=" + Setting.getInstance().getCompanyId());
            deleteRequest.headers("agentCourseFlag", "1");
            deleteRequest.headers("applicationId", "com.norbedex.edu.ysk");
        }

        return deleteRequest;
    }

    /**
     * Same header rules as getPostRequest, for a PUT.
     */
    public static PutRequest<String> getPutRequest(String url) {
        PutRequest<String> putRequest = OkGo.<String>put(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            putRequest.headers("Authorization", Setting.getInstance().getTiKu2Token());
            putRequest.headers("domain", Setting.getInstance().getSchoolUrl());
            putRequest.headers("schoolId", "" + Setting.getInstance().getSchoolId());
            long userId = Setting.getInstance().getUserId();
            if (userId > 0) {
                putRequest.headers("userId", String.valueOf(userId));
            }
            putRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
            putRequest.headers("Cookie", "companyid=" + Setting.getInstance().getCompanyId());
            putRequest.headers("agentCourseFlag", "1");
            putRequest.headers("applicationId", "com.norbedex.edu.ysk");
        }

        return putRequest;
    }

    public static void addCompanyidCookie(String url) {
        HttpUrl.parse(url);
    }

    /**
     * Uses REQUEST_FAILED_READ_CACHE, so if the network call fails OkGo falls back to a cached
     * copy of this GET when one exists.
     */
    public static Observable<Response<String>> getApiDataNoCache(String url, Map<String, String> params) {
        return getApiData(url, params, CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    public static Observable<Response<String>> postApiDataNoCache(String url, JsonObject jsonObject) {
        return postApiData(url, jsonObject, CacheMode.NO_CACHE);
    }


    /**
     * Sends a caller-built RequestBody as is; unlike postApiData with a JsonObject, no explicit
     * cache key is set.
     */
    public static Observable<Response<String>> getApiBodyData(String url, RequestBody jsonObject, CacheMode cacheMode) {
        url = UrlList.getTikuApiUrl(url);
        PostRequest<String> request = getPostRequest(url);//添加认证信息
        request.upRequestBody(jsonObject);
        request.cacheMode(cacheMode);
        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * JSON POST whose cache key comes from the resolved URL plus the body, so cached responses are
     * kept per endpoint and body. Nothing is sent until the returned Observable is subscribed.
     */
    public static Observable<Response<String>> postApiData(String url, JsonObject jsonObject, CacheMode cacheMode) {
        url = UrlList.getTikuApiUrl(url);
        PostRequest<String> request = getPostRequest(url);//添加认证信息
        request.upJson(jsonObject.toString());
        // The key uses the full resolved URL because url was reassigned above, not the path the
        // caller passed in.
        request.cacheKey(getCacheKey(url, jsonObject));
        request.cacheMode(cacheMode);
        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * PUT that puts params into the query string and sends uploadData as the JSON body.
     */
    public static Observable<Response<String>> putApiData(String url, Map<String, String> params, String uploadData, CacheMode cacheMode) {
        url = UrlList.getTikuApiUrl(url);
        // Builds "url?k1=v1&k2=v2&" from the map; pairs appear in the map's iteration order.
        StringBuilder param = new StringBuilder(url);
        param.append("?");
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            param.append(key);
            param.append("=");
            param.append(value);
            param.append("&");
        }
        // Drops the last character: for {a=1,b=2}, "…?a=1&b=2&" becomes "…?a=1&b=2"; with an empty
        // map it removes the "?" instead, leaving the bare URL.
        param.setLength(param.length() - 1);
        PutRequest<String> request = getPutRequest(param.toString());//添加认证信息
        request.upJson(uploadData);
        request.cacheMode(cacheMode);

        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * GET whose params are handed to OkGo, which appends them to the URL as the query string.
     */
    public static Observable<Response<String>> getApiData(String url, Map<String, String> params, CacheMode cacheMode) {
        url = UrlList.getTikuApiUrl(url);
        GetRequest<String> request = getGetRequest(url);//添加认证信息
        request.params(params);
        request.cacheMode(cacheMode);

        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * Blocking GET on a full URL with no UrlList resolution and no cache; it must run off the main
     * thread, and the caller must close the returned okhttp3 Response.
     */
    public static okhttp3.Response getDataAgain(String url) throws IOException {
        GetRequest<String> getRequest = getGetRequest(url);
        getRequest.cacheMode(CacheMode.NO_CACHE);
        return getRequest.execute();

    }

    /**
     * Blocking POST on a full URL with no cache. isGet only chooses the body: true sends params as
     * form fields, false sends uploadData as JSON and ignores params. Both branches send a POST.
     */
    public static okhttp3.Response postDataAgainForJson(String url, boolean isGet, String uploadData,
                                                        Map<String, String> params) throws IOException {
        okhttp3.Response upload;
        if (isGet) {
            PostRequest<String> getRequest = NetTikuManager.getPostRequest(url);
            getRequest.params(params);
            getRequest.cacheMode(CacheMode.NO_CACHE);
            upload = getRequest.execute();

        } else {
            PostRequest<String> getRequest = NetTikuManager.getPostRequest(url);
            getRequest.upJson(uploadData);
            getRequest.cacheMode(CacheMode.NO_CACHE);
            upload = getRequest.execute();
        }
        return upload;
    }

    /**
     * Delegates to the JsonArray postApiData with NO_CACHE.
     */
    public Observable<Response<String>> postApiDataNoCache(String url, JsonArray jsonArray) {
        return postApiData(url, jsonArray, CacheMode.NO_CACHE);
    }

    /**
     * Delegates to the form-params postApiData with NO_CACHE.
     */
    public Observable<Response<String>> postApiDataNoCache(String url, Map<String, String> params) {
        return postApiData(url, params, CacheMode.NO_CACHE);
    }

    /**
     * JSON array POST; no explicit cache key is set, unlike the JsonObject variant.
     */
    public Observable<Response<String>> postApiData(String url, JsonArray uploadData, CacheMode cacheMode) {
        PostRequest<String> request = getPostRequest(UrlList.getTikuApiUrl(url));//添加认证信息
        request.upJson(uploadData.toString());
        request.cacheMode(cacheMode);

        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * Form-encoded POST of params.
     */
    public Observable<Response<String>> postApiData(String url, Map<String, String> params, CacheMode cacheMode) {
        PostRequest<String> request = getPostRequest(UrlList.getTikuApiUrl(url));//添加认证信息
        request.params(params);
        request.cacheMode(cacheMode);

        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    public Observable<Response<String>> deleteApiDataNoCache(String url, JsonObject uploadData) {
        return deleteApiData(url, uploadData, CacheMode.NO_CACHE);
    }

    /**
     * DELETE with a JSON body. It uses the same getCacheKey as postApiData, so a DELETE and a POST
     * to the same URL with the same body get the same key.
     */
    public Observable<Response<String>> deleteApiData(String url, JsonObject jsonObject, CacheMode cacheMode) {
        url = UrlList.getTikuApiUrl(url);
        DeleteRequest<String> request = getDeleteRequest(url);//添加认证信息
        request.upJson(jsonObject.toString());
        request.cacheKey(getCacheKey(url, jsonObject));
        request.cacheMode(cacheMode);
        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * Delegates to the three-argument putApiData with NO_CACHE.
     */
    public static Observable<Response<String>> putApiDataNoCache(String url, Map<String, String> params) {
        return putApiData(url, params, CacheMode.NO_CACHE);
    }

    /**
     * Builds the same query string as the four-argument putApiData and also passes params to
     * request.params.
     */
    public static Observable<Response<String>> putApiData(String url, Map<String, String> params, CacheMode cacheMode) {
        url = UrlList.getTikuApiUrl(url);
        StringBuilder param = new StringBuilder(url);
        param.append("?");
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            param.append(key);
            param.append("=");
            param.append(value);
            param.append("&");
        }
        // Same trim as above: removes the trailing "&", or the lone "?" when params is empty.
        param.setLength(param.length() - 1);
        PutRequest<String> request = getPutRequest(param.toString());//添加认证信息
        request.params(params);
        request.cacheMode(cacheMode);

        //和RxJava联合,必须调用
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        //设置在子线程中执行网络任务
        observable = observable.subscribeOn(Schedulers.io());
        //设置结果回调在主线程执行
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
}
