/*
 * Watches each OkHttp call for an expired login and replays it once with fresh credentials.
 * Requests to the configured environment that come back 401, 403 or 409 trigger a synchronous
 * getSyncTikuToken refresh and a replay through NetTikuManager. Other POSTs whose JSON body
 * carries flag 100 trigger a user token refresh, then a replay through NetManager with the new
 * token written into the request body. Calls that throw are logged with their URL, headers and
 * body before the exception is rethrown, and responses flagged -2 or 20 raise an exit dialog.
 */
package com.norbedex.edu.net.interceptor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.BaseGartaroApi;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.util.ApplicationUtils;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 判断token是否超时，token超时那么重新获取新的token信息并重新请求一次
 */
public class TokenOutTimeInterceptor extends BaseInterceptor {
    public static final String TAG = "YDTokenOutTime";

    public static final String TAG_REQUEST_ERROR = TAG + "_Request_Error";

    static String YDHXSTRING = "Example Corp";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String postRequestBody = "";
        String requestHeaderStr = "";
        try {
            //获取请求头信息
            requestHeaderStr = request.headers().toString();
        } catch (Exception e) {

        }
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            try {
                // GET has no body, so only other methods have their parameters rebuilt for the
                // error log. Any failure while doing so is ignored, so that the original exception
                // is the one that propagates.
                if (!request.method().equalsIgnoreCase("get")) {
                    Map<String, String> params = new HashMap<>();
                    if (request.body() instanceof FormBody) {
                        FormBody formBody = (FormBody) request.body();
                        //把请求参数装入集合，进行解析
                        if (formBody.size() > 0) {
                            for (int i = 0; i < formBody.size(); i++) {
                                // Names and values stay URL-encoded, and a repeated name keeps
                                // only its last value because this is a HashMap.
                                params.put(formBody.encodedName(i), formBody.encodedValue(i));
                            }
                        }
                        postRequestBody = JsonUtil.map2Json(params);
                    } else {
                        RequestBody requestBody = request.body();
                        Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        postRequestBody = buffer.readUtf8();
                    }
                }
            } catch (Exception ex) {

            }
            loggerErrorRequest(request.url().toString(), postRequestBody, requestHeaderStr, e.getMessage());
            // Rethrown after logging, so the caller sees the original network failure.
            throw e;
        }
        String responseHeaderStr = "";
        try {
            //获取响应头信息
            responseHeaderStr = response.headers().toString();
        } catch (Exception ex) {

        }
        // Green requests return before the body is read, so a request tagged NET_TAG_DOWN is never
        // buffered whole into memory by getResponseData.
        if (isGreen(request)) {
            return response;
        }
        String responseStr = getResponseData(response);
        // Both conditions must hold: the URL must begin with the configured environment prefix,
        // and the status must be 401, 403 or 409.
        if (request.url().toString().startsWith(Setting.getInstance().getEnvironment()) && isNeedGetTikuTokenAagin(response)) {
            YDLog.d("YDTokenOutTime", "token超时 重新请求");
            // The refresh is synchronous and blocks this interceptor's thread until it finishes.
            boolean flag = NetManager.getSyncTikuToken();
            //题库token未能更新，直接返回原响应
            if (!flag) {
                logger("新题库", request.url().toString(), null, responseStr, requestHeaderStr, responseHeaderStr);
                // The original response is returned unclosed because the caller still reads its
                // body.
                return response;
            }
            if (request.method().equalsIgnoreCase("get")) {
                logger("新题库", request.url().toString(), null, responseStr, requestHeaderStr, responseHeaderStr);
                // The discarded response is closed before being replaced, which releases its
                // connection; a GET replay carries only the URL, including any query string.
                response.close();
                response = NetTikuManager.getDataAgain(request.url().toString());
            } else if (request.method().equalsIgnoreCase("post")) {
                response.close();
                Map<String, String> params = new HashMap<>();
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    //把请求参数装入集合，进行解析
                    if (formBody.size() > 0) {
                        for (int i = 0; i < formBody.size(); i++) {
                            params.put(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                    }
                    logger("新题库", request.url().toString(), JsonUtil.map2Json(params), responseStr, requestHeaderStr, responseHeaderStr);
                    // A form POST is replayed with its field map and an empty raw body.
                    response = NetTikuManager.postDataAgainForJson(request.url().toString(), false, "", params);
                } else {
                    RequestBody requestBody = request.body();
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    postRequestBody = buffer.readUtf8();
                    logger("新题库", request.url().toString(), postRequestBody, responseStr, requestHeaderStr, responseHeaderStr);
                    // A non-form body is replayed as raw text; params is still empty in this
                    // branch.
                    response = NetTikuManager.postDataAgainForJson(request.url().toString(), false, postRequestBody, params);
                }
            }
            // Methods other than GET and POST reach here with the original response, still open.
            return response;
        }

        //判断是否token已过期，如果错误，重新请求并且覆盖token
        if (request.method().equalsIgnoreCase("get")) {
            logger(TAG, request.url().toString(), null, responseStr, requestHeaderStr, responseHeaderStr);
        } else {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // A POST without a body logs and later parses an empty string.
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            }
            postRequestBody = buffer.readUtf8();
            logger(TAG, request.url().toString(), postRequestBody, responseStr, requestHeaderStr, responseHeaderStr);
        }
        // checkTokenOutTime performs the user token refresh itself, so a true result means the new
        // token is already in Setting.
        if (checkTokenOutTime(request.method(), responseStr)) {
            // The logged request body is parsed as a JSON object; addProperty overwrites any
            // existing "token" member with the refreshed value.
            JsonObject postJson = JsonUtil.json2Bean(postRequestBody, new TypeToken<JsonObject>() {
            });
            postJson.addProperty("token", Setting.getInstance().getToken());
            response.close();
            response = NetManager.getDataAgain(request.url().toString(), postJson);
        } else {
            // The response is not replayed here; its flag is only checked for a forced exit.
            checkTokenValided(responseStr);
        }

        return response;
    }

    private void checkTokenValided(String responseStr) {
        if (CheckUtil.isNotEmpty(responseStr)) {
            BaseGartaroApi baseGartaroApi = null;
            try {
                baseGartaroApi = JsonUtil.json2Bean(responseStr, new TypeToken<BaseGartaroApi>() {
                });
            } catch (Exception ex) {
                // Unparseable bodies are ignored, so a non-JSON response never opens a dialog.
                return;
            }
            if (CheckUtil.isEmpty(baseGartaroApi)) {
                return;
            }
            // Flag -2 opens exit dialog 0 and flag 20 opens dialog 1; any other flag does nothing.
            if (baseGartaroApi.getFlag() == -2) {
                ApplicationUtils.showExitDialog(0);
            } else if (baseGartaroApi.getFlag() == 20) {
                ApplicationUtils.showExitDialog(1);
            }
        }
    }

    /**
     * Returns true only when four things hold: the method is POST, the body parses with flag 100,
     * the refresh response parses, and that response's flag is 0. Any exception yields false.
     */
    private boolean checkTokenOutTime(String method, String responseBodyString) {
        try {
            if (!"POST".equalsIgnoreCase(method)) {
                return false;
            }
            if (!CheckUtil.isNotEmpty(responseBodyString)) {
                return false;
            }
            BaseGartaroApi baseGartaroApi = null;
            try {
                baseGartaroApi = JsonUtil.json2Bean(responseBodyString, new TypeToken<BaseGartaroApi>() {
                });
            } catch (Exception e) {

            }
            if (CheckUtil.isEmpty(baseGartaroApi)) {
                return false;
            }
            if (baseGartaroApi.getFlag() == 100) {
                Response response = NetManager.getSyncUserToken();
                // string() reads the refresh body to the end and closes it.
                String resultJson = response.body().string();
                GartaroApiResult<V2UserTokenBean> tokenBean = JsonUtil.json2Bean(resultJson, new TypeToken<GartaroApiResult<V2UserTokenBean>>() {
                });
                // The token info is stored before its flag is checked, so an unsuccessful refresh
                // result also reaches initTokenInfo.
                YDTokenManager.Companion.initTokenInfo(tokenBean);
                if (tokenBean.getFlag() == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 打印请求失败的异常信息
     * @param url
     * @param params
     * @param headerStr
     * @param responseBody
     */
    private void loggerErrorRequest(String url, String params, String headerStr, String responseBody) {
        // From intercept, the last argument is the exception message rather than a server body.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n").append("请求接口地址").append(":").append(url);
        if (headerStr != null && !headerStr.isEmpty()) {
            stringBuilder.append("\n").append("请求头").append(":").append(headerStr);
        }
        if (!TextUtils.isEmpty(params)) {
            stringBuilder.append("\n").append("请求参数").append(":").append(params);
        }
        stringBuilder.append("\n").append("返回错误数据信息").append(":").append(responseBody);
        YDLog.d(TAG_REQUEST_ERROR, stringBuilder.toString());
    }

    /**
     * 打印返回的数据的信息
     *
     * @param params 请求参数
     * @param bodyString 响应返回的数据
     */
    private void logger(String tag, String url, String params, String bodyString, String headerStr, String responseHeaderStr) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n").append("请求接口地址").append(":").append(url);
        if (headerStr != null && !headerStr.isEmpty()) {
            stringBuilder.append("\n").append("请求头").append(":").append(headerStr);
        }
        if (!TextUtils.isEmpty(params)) {
            stringBuilder.append("\n").append("请求参数").append(":").append(params);
        }
        if (CheckUtil.isNotEmpty(responseHeaderStr)) {
            stringBuilder.append("\n").append("返回数据请求头").append(":").append(responseHeaderStr);
        }
        try {
            // Long bodies are cut to 10000 characters; for example, a 25000-character body logs
            // only its first 10000.
            if (CheckUtil.isNotEmpty(bodyString) && bodyString.length() > 10000) {
                bodyString = bodyString.substring(0, 10000);
            }
            stringBuilder.append("\n").append("返回数据").append(": ").append(bodyString).append("\n\r\n");
        } catch (Exception e) {
        }
        YDLog.d(TAG, stringBuilder.toString());
    }

    /**
     * 响应码为401、403、409时需要重新获取题库token
     *
     * @param response
     * @return
     */
    private boolean isNeedGetTikuTokenAagin(Response response) {
        if (CheckUtil.isEmpty(response)) {
            return false;
        }
        //token过期重新请求下
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN || response.code() == HttpURLConnection.HTTP_CONFLICT) {
            return true;
        }
        return false;
    }
}
