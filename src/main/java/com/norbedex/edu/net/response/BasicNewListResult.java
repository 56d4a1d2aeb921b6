/*
 * Offers only getters. Code and data stay null when the reply lacks them, and data is null rather
 * than an empty list.
 */
package com.norbedex.edu.net.response;

import java.util.List;

/**
 * List counterpart of BasicNewResult: {"code":"1","message","data":[...]}.
 */
public class BasicNewListResult<T> {
    static String YDHXSTRING = "示例公司";

    private String code;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
