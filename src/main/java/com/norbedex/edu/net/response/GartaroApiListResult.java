/*
 * Extends BaseGartaroApi with a generic list in data, plus a helper that parses JSON text into
 * this type through JsonUtil.
 */
package com.norbedex.edu.net.response;

import com.google.gson.reflect.TypeToken;
import com.norbedex.edu.net.response.bean.BaseGartaroApi;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

import java.util.List;

public class GartaroApiListResult<T> extends BaseGartaroApi {
    static String YDHXSTRING = "示例公司";

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * T here is this method's own type variable, so the captured TypeToken names no concrete
     * element class, and the raw return type leaves any cast to the caller.
     */
    public static <T> GartaroApiListResult createBean(String bean) {
        return JsonUtil.json2Bean(bean, new TypeToken<GartaroApiListResult<T>>() {
        });
    }
}
