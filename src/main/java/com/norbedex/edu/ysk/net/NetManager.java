/*
 * Builds OkGo HTTP requests for the app's API. Every request made by the header helpers gets
 * "domain" and "companyId" headers from Setting when those values are set. Most methods return an
 * RxJava Observable that runs the call on the io scheduler and delivers the result on the Android
 * main thread. JSON POSTs turn a method name into a full URL through UrlList.getApiUrl and derive
 * a cache key from the URL plus the body with the token left out. The synchronous helpers call
 * execute() and block the calling thread. Uploads use multipart bodies, and one of them builds its
 * body by hand with generateMultipartRequestBody.
 */
package com.norbedex.edu.ysk.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.util.download.MD5Utils;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 网络请求
 */

public class NetManager {
    private Context mContext;
    static String YDHXSTRING = "Example Corp";

    /**
     * Dagger builds this through NetManager_Factory; the update, socket, form-post, full-URL and
     * upload methods need an instance, while the other helpers are static.
     */
    @Inject
    public NetManager(Context context) {
        mContext = context;
    }

    public static String getCacheKey(String apiUrl,JsonObject param) {
        // param must be non-null, since get is called on it before the emptiness check.
        JsonElement element = param.get("token");
        String cache;
        // The token is removed before hashing, so the same request sent under a new token hits the
        // same cache entry; a param holding only a token hashes apiUrl + "{}".
        if (CheckUtil.isNotEmpty(param)) {
            param.remove("token");
            cache = MD5Utils.getMD5(apiUrl + param.toString());
        } else {
            cache = MD5Utils.getMD5(apiUrl);
        }
        // Gson stores JsonNull when element is null, so a param that had no token leaves with
        // "token":null; a present token is re-added at the end of the member order.
        param.add("token", element);
        return cache;
    }

    /**
     * The companyId header is sent only for ids above 0; the domain header only when the school
     * URL is not empty. getPostFormDataRequest and getGetRequest stamp the same headers.
     */
    public static PostRequest<String> getPostRequest(String url) {
        PostRequest<String> postRequest = OkGo.<String>post(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            postRequest.headers("domain", Setting.getInstance().getSchoolUrl());
        }
        if (Setting.getInstance().getCompanyId() > 0) {
            postRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }
        return postRequest;
    }

    /**
     * Same headers as getPostRequest, but the request is forced to multipart form encoding.
     */
    public static PostRequest<String> getPostFormDataRequest(String url) {
        PostRequest<String> postRequest = OkGo.<String>post(url).isMultipart(true);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            postRequest.headers("domain", Setting.getInstance().getSchoolUrl());
        }
        if (Setting.getInstance().getCompanyId() > 0) {
            postRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }
        return postRequest;
    }

    static public GetRequest<String> getGetRequest(String url) {
        GetRequest<String> getRequest = OkGo.<String>get(url);

        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            getRequest.headers("domain", Setting.getInstance().getSchoolUrl());
        }
        if (Setting.getInstance().getCompanyId() > 0) {
            getRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }

        return getRequest;
    }


    /**
     * REQUEST_FAILED_READ_CACHE tries the network first and reads the cached copy only if that
     * request fails.
     */
    public static Observable<Response<String>> getApiData(String url, JsonObject param) {
        return getApiData(url, param, CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    public static Observable<Response<String>> getApiData(String url, JsonObject param, CacheMode cacheMode) {
        // Passing an empty tag means no tag is set.
        return getApiData(url, param, cacheMode, "");
    }

    public static Observable<Response<String>> getApiData(String url, JsonObject param, CacheMode cacheMode, String tag) {
        String apiUrl = UrlList.getApiUrl(url);
        PostRequest<String> postRequest = getPostRequest(apiUrl);

        if (CheckUtil.isNotEmpty(tag)) {
            // A tag lets callers cancel this request through OkGo by the same tag.
            postRequest.tag(tag);
        }

        // upJson(param.toString()) is evaluated before getCacheKey, so the body is serialised
        // before the token is removed and moved.
        return postRequest
                .upJson(param.toString())
                .cacheKey(getCacheKey(apiUrl,param))
                .cacheMode(cacheMode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    /**
     * Unlike getApiData, no cacheKey is set here, and params are sent as multipart form fields
     * instead of a JSON body.
     */
    public static Observable<Response<String>> getApiDataPostFormData(String url, HttpParams param, CacheMode cacheMode) {
        return getPostFormDataRequest(UrlList.getApiUrl(url))
                .params(param)
                .cacheMode(cacheMode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    /**
     * 以RequestBody作为请求体发送请求
     *
     * @param url
     * @param bodyData
     * @param cacheMode
     * @return
     */
    public static Observable<Response<String>> getApiBodyData(String url, RequestBody bodyData, CacheMode cacheMode) {
        // The caller supplies the whole body; no cacheKey is set.
        return getPostRequest(UrlList.getApiUrl(url))
                .upRequestBody(bodyData)
                .cacheMode(cacheMode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    public static Observable<Response<String>> postApiDataNoCache(String url, JsonObject param) {
        // Still computes a cache key, so param's token is moved, or added as null, even though
        // nothing is cached.
        return getApiData(url, param, CacheMode.NO_CACHE);
    }


    /**
     * 这样可以得到带formData的body体
     *
     * @param params
     * @param isMultipart
     * @return
     */
    public static RequestBody generateMultipartRequestBody(HttpParams params, boolean isMultipart) {
        // Builds a multipart body when there is at least one file or the caller forces it
        // (postFile passes true); otherwise it builds a URL-encoded form.
        if (!params.fileParamsMap.isEmpty() || isMultipart) {
            MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            //拼接键值对
            if (!params.urlParamsMap.isEmpty()) {
                // A key with several values adds one part per value, in list order.
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    List<String> values = entry.getValue();
                    for (String value : values) {
                        multipartBody.addFormDataPart(entry.getKey(), value);
                    }
                }
            }
            //拼接文件
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                List<HttpParams.FileWrapper> values = entry.getValue();
                for (HttpParams.FileWrapper fileWrapper : values) {
                    // A file part is added only when the wrapper and its fileName are both
                    // non-empty; otherwise the file is left out of the body.
                    if (CheckUtil.isNotEmpty(fileWrapper)) {
                        RequestBody fileBody = RequestBody.create(fileWrapper.contentType, fileWrapper.file);
                        try {
                            if (CheckUtil.isNotEmpty(fileWrapper.fileName)) {
                                //只转码文件名主体,后缀保持不变
                                int dotIndex = fileWrapper.fileName.lastIndexOf(".");
                                // Only the part before the last dot is URL-encoded: "my
                                // report.pdf" becomes "my+report.pdf", and "data" with no dot is
                                // encoded whole with suffix "".
                                String encodingTxt = dotIndex >= 0 ? fileWrapper.fileName.substring(0, dotIndex) : fileWrapper.fileName;
                                encodingTxt = URLEncoder.encode(encodingTxt, "utf-8");
                                String suffix = dotIndex >= 0 ? fileWrapper.fileName.substring(dotIndex) : "";
                                encodingTxt = encodingTxt + suffix;

                                multipartBody.addFormDataPart(entry.getKey(), encodingTxt, fileBody);
                            }
                        } catch (UnsupportedEncodingException e) {
                            // Every Java runtime supports utf-8, so this is not expected to run;
                            // if it did, that single file part would be skipped and the rest still
                            // sent.
                            e.printStackTrace();
                        }
                    }
                }
            }
            return multipartBody.build();
        } else {
            // Each value of a multi-valued key becomes its own name=value pair.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                List<String> values = entry.getValue();
                for (String value : values) {
                    bodyBuilder.add(entry.getKey(), value);
                }
            }
            return bodyBuilder.build();
        }
    }

    public static okhttp3.Response getSyncUserToken() throws IOException {
        // userId and sign are added only when the stored userId is not -1; companyId is always
        // sent, even when it is 0.
        JsonObject jResult = BasicBean.newInstance(YunApplation.context);
        jResult.addProperty("companyId", Setting.getInstance().getCompanyId());
        if (Setting.getInstance().getUserId() != -1) {
            jResult.addProperty("userId", Setting.getInstance().getUserId());
            jResult.addProperty("sign", Setting.getInstance().getTokenSign());
        }
        String url = UrlList.getApiUrl("company/v2/getUserToken");
        // Runs synchronously with NO_CACHE; the caller owns the returned okhttp3.Response and its
        // body.
        return getPostRequest(url)
                .upJson(jResult.toString())
                .cacheKey(getCacheKey(url,jResult))
                .cacheMode(CacheMode.NO_CACHE)
                .execute();
    }

    //同步获取题库token
    public static boolean getSyncTikuToken() throws IOException {
        okhttp3.Response response = null;
        boolean issuc = true;
        try {
            response = NetManager.getSyncUserToken();
            // body().string() reads the whole body and closes it; the parsed result goes straight
            // to YDTokenManager.
            GartaroApiResult bean = JsonUtil.json2Bean(response.body().string(),
                    new TypeToken<GartaroApiResult<V2UserTokenBean>>() {
                    });
            YDTokenManager.Companion.initTokenInfo(bean);
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure is reported as false rather than thrown, so callers only need to
            // check the boolean.
            return false;
        }
        return issuc;
    }

    /**
     * 再次发送网络请求
     * @param urlTo
     * @param param
     * @return
     */
    public static okhttp3.Response getDataAgain(String urlTo, JsonObject param) throws IOException {
        // urlTo is used as given, without UrlList.getApiUrl, and no cache mode is set; the call
        // blocks until the response arrives.
        String apiUrl = urlTo;
        PostRequest postRequest = getPostRequest(apiUrl);

        return postRequest
                    .upJson(param.toString())
                    .cacheKey(getCacheKey(apiUrl,param))
                    .execute();
    }


    /**
     * Downloads go to OkGo's FileCallback asynchronously; the "NET_TAG_DOWN" tag is shared with
     * postFile and downLoadBitmap, so cancelling that tag stops all three kinds of request.
     */
    public static void downLoadFile(String downloadUrl, FileCallback fileCallback) {
        GetRequest<File> getRequest = OkGo.<File>get(downloadUrl);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            getRequest.headers("domain", Setting.getInstance().getSchoolUrl());
        }
        if (Setting.getInstance().getCompanyId() > 0) {
            getRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }
        getRequest.tag("NET_TAG_DOWN").execute(fileCallback);
    }

    public static Observable<Response<String>> getApiDataFirstNet(String url, JsonObject param) {
        // Same cache mode as the two-argument getApiData, so the two return equivalent requests.
        return getApiData(url, param, CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    /**
     * 获取更新接口请求
     * @param code
     * @param logo
     * @param check
     * @return
     */
    public Observable<Response<String>> getAppUpdateData(String code, String logo, boolean check) {
        // A GET whose full URL, including the code, logo and check values, comes from UrlList; it
        // never reads or writes the cache.
        return getGetRequest(UrlList.getUpdateAppUrl(code, logo, check))
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    //获取socket链接
    public Observable<Response<String>> getSocketConfig(long userId, String token) {
        // token is only the request tag, for cancelling; it is not sent as a header or parameter.
        return getGetRequest(UrlList.getSocketConfigUrl(userId))
                .tag(token)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    /**
     * Sends param as form fields rather than JSON, and sets no cache key.
     */
    public Observable<Response<String>> postApiData(String method, Map<String, String> param) {
        String apiUrl = UrlList.getApiUrl(method);
        PostRequest<String> postRequest = getPostRequest(apiUrl);

        return postRequest
                .params(param)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    /**
     * 使用完整的url发送请求
     * @param url
     * @param param
     * @param cacheMode
     * @return
     */
    public Observable<Response<String>> postApiDataWithAllUrl(String url, JsonObject param, CacheMode cacheMode) {
        // url must already be a full URL; it skips UrlList mapping but keeps the token-free cache
        // key of getApiData.
        String apiUrl = url;
        PostRequest<String> postRequest = getPostRequest(apiUrl);
        return postRequest
                .upJson(param.toString())
                .cacheKey(getCacheKey(apiUrl,param))
                .cacheMode(cacheMode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    /**
     * 用于上传文件
     * @param url
     * @param token
     * @param fileKeys
     * @param files
     * @return
     */
    public Observable<Response<String>> postApiFile(String url, String token, String fileKeys, List<File> files) {
        // token goes in as a form field, and every file in files is sent under the same fileKeys
        // name.
        return getPostRequest(UrlList.getApiUrl(url))
                .isMultipart(true)
                .params("token", token)
                .cacheMode(CacheMode.NO_CACHE)
                .addFileParams(fileKeys, files)//这里支持一个key传多个文件
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    public static Observable<Response<String>> getMethodApiData(String method, Map<String, String> param) {
        // Defaults isAddMethod to true.
        return getMethodApiData(method, param, true);
    }

    public static Observable<Response<String>> getMethodApiData(String method, Map<String, String> param, boolean isAddMethod) {
        // Being a GET, the map entries are appended to the query string.
        return getGetRequest(UrlList.getApiUrl(method, isAddMethod))
                .params(param)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    /**
     * Differs from getMethodApiData only by calling the one-argument UrlList.getApiUrl.
     */
    public static Observable<Response<String>> getMethodApiDataStatic(String method, Map<String, String> param) {
        return getGetRequest(UrlList.getApiUrl(method))
                .params(param)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    //以multipart表单上传单个文件
    public static Observable<Response<String>> postFile(String filePath,
                                                        String fileReqName, File file){
        final String url = UrlList.getApiUrl(filePath);
        HttpParams params = new HttpParams();
        // userId and token ride in the same HttpParams, so generateMultipartRequestBody sends them
        // as plain parts beside the file.
        params.put(fileReqName, file);
        params.put("token", Setting.getInstance().getToken());
        params.put("userId", Setting.getInstance().getUserId());

        return getPostRequest(url).tag("NET_TAG_DOWN")
                .isMultipart(true)
                .params(params)
                .upRequestBody(generateMultipartRequestBody(params, true))
                .cacheMode(CacheMode.NO_CACHE)
                 .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    public static Observable<Response<String>> postImage(String filePath,
                                                         String fileReqName, File file) {
        final String url = UrlList.getApiUrl(filePath);

        // Same three fields as postFile but without the hand-built body or the download tag.
        return getPostRequest(url)
                .isMultipart(true)
                .params("token", Setting.getInstance().getToken())
                .params("userId", Setting.getInstance().getUserId())
                .params(fileReqName, file)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    //上传文件,同时提交token,userId和文件名
    public Observable<Response<String>> postHttpParamsAndFileFormData(String apiName, File file) {
        // Field names are fixed: the file goes under "file" and its plain name under "fileName".
        return getPostRequest(UrlList.getApiUrl(apiName))
                .isMultipart(true)
                .params("token", Setting.getInstance().getToken())
                .params("userId", Setting.getInstance().getUserId())
                .params("fileName", file.getName())
                .params("file", file)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread());//返回结果在主线程
    }

    public static void downLoadBitmap(String downloadUrl, BitmapCallback callback) {
        GetRequest<Bitmap> getRequest = OkGo.<Bitmap>get(downloadUrl);
        if (CheckUtil.isNotEmpty(Setting.getInstance().getSchoolUrl())) {
            getRequest.headers("domain", Setting.getInstance().getSchoolUrl());
        }
        if (Setting.getInstance().getCompanyId() > 0) {
            getRequest.headers("companyId", String.valueOf(Setting.getInstance().getCompanyId()));
        }
        // These fixed version headers are sent only by this bitmap download, not by the other
        // request helpers.
        getRequest.headers("pvName", "5.1.4");
        getRequest.headers("pvCode", String.valueOf(159));
        // Shares the "NET_TAG_DOWN" tag with downLoadFile and postFile, and always skips the
        // cache.
        getRequest.tag("NET_TAG_DOWN").cacheMode(CacheMode.NO_CACHE).execute(callback);
    }
}
