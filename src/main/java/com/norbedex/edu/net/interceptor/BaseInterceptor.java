/*
 * Gives OkHttp interceptors two helpers: one reads a response body as text without consuming it,
 * and one decides whether a request is exempt by its host or its tag. getResponseData loads the
 * whole body into the source's buffer and decodes a copy, so the body stays readable for whoever
 * receives the response next. isGreen checks the host and the tag's string form against two fixed
 * arrays, using substring matches.
 */
package com.norbedex.edu.net.interceptor;

import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public abstract class BaseInterceptor implements Interceptor {
    static String YDHXSTRING = "Example Corp";

    /**
     * 获得服务器返回的数据
     *
     * @param response response
     * @return 字符串
     * @throws IOException
     */
    protected String getResponseData(Response response) throws IOException {
        // An empty response yields "" rather than null, so callers can log the result without a
        // null check.
        if (CheckUtil.isEmpty(response)) {
            return "";
        }
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = Charset.defaultCharset(); //默认编码
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // A charset in the Content-Type header wins; without one, the platform default set
            // above stays in use.
            charset = contentType.charset(charset);
        }

        // Reading from a clone leaves the buffered bytes in place; reading the buffer itself would
        // drain the body that is later handed back down the chain.
        String bodyString = buffer.clone().readString(charset);

        return bodyString;
    }


    //判断请求的地址或标签是否在绿色名单中

    public boolean isGreen(Request request) {
        boolean bGreenUrl = isGreenUrl(request.url().host());
        String tag = "";
        try {
            // request.tag() can be null, and the resulting exception is swallowed; the empty tag
            // then matches no entry, because "".contains("NET_TAG_DOWN") is false.
            tag = request.tag().toString();
        } catch (Exception e) {

        }
        boolean bGreenTag = isGreenTAG(tag);
        return bGreenUrl || bGreenTag;
    }

    private String[] GREENS_URLS = new String[]{
            "fir.im",
            "image.example"
    };

    private String[] GREENS_TAG = new String[]{
            "NET_TAG_DOWN"
    };

    private boolean isGreenTAG(String tag) {
        boolean returnFlag = false;
        if (CheckUtil.isNotEmpty(GREENS_TAG)) {
            for (String item : GREENS_TAG) {
                if (tag.contains(item)) {
                    returnFlag = true;
                    break;
                }
            }
        }
        return returnFlag;
    }

    private boolean isGreenUrl(String host) {
        boolean returnFlag = false;
        if (CheckUtil.isNotEmpty(GREENS_URLS)) {
            for (String item : GREENS_URLS) {
                // A substring match, so host "cdn.fir.im" is green through "fir.im", and so is any
                // other host containing that text.
                if (host.contains(item)) {
                    returnFlag = true;
                    break;
                }
            }
        }
        return returnFlag;
    }
}
