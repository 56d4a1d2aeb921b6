/*
 * Extends BaseGartaroApi with a single generic data value, set through the constructor or setData,
 * plus a JsonUtil-based parsing helper.
 */
package com.norbedex.edu.net.response;

import com.google.gson.reflect.TypeToken;
import com.norbedex.edu.net.response.bean.BaseGartaroApi;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

public class GartaroApiResult<T> extends BaseGartaroApi {
    static String YDHXSTRING = "示例公司";

    /**
     * Its type is whatever the caller's T stands for, and it is null when the constructor was
     * given null.
     */
    private T data;

    public GartaroApiResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Single-object counterpart of GartaroApiListResult.createBean. It returns a raw
     * GartaroApiResult parsed through JsonUtil.
     */
    public static <T> GartaroApiResult createBean(String bean) {
        return JsonUtil.json2Bean(bean, new TypeToken<GartaroApiResult<T>>() {
        });
    }
}
