/*
 * Extends BaseTkApi with a single generic data value, plus a createBean helper that parses JSON
 * text through JsonUtil.
 */
package com.norbedex.edu.net.response;

import com.google.gson.reflect.TypeToken;
import com.norbedex.edu.net.response.bean.BaseTkApi;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

public class TkApiResult<T> extends BaseTkApi {
    static String YDHXSTRING = "示例公司";

    private T data;

    public TkApiResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The TypeToken's T is this method's type variable, so no concrete data class is captured, and
     * the raw return type leaves any cast to the caller.
     */
    public static <T> TkApiResult createBean(String bean) {
        return JsonUtil.json2Bean(bean, new TypeToken<TkApiResult<T>>() {
        });
    }
}
