package com.norbedex.edu.net.response;

import com.norbedex.edu.net.response.bean.BaseTkApi;

import java.util.List;

/**
 * Question-bank envelope whose data is a list; the list counterpart of TkApiResult.
 */
public class TkApiListResult<T> extends BaseTkApi {
    static String YDHXSTRING = "示例公司";

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
