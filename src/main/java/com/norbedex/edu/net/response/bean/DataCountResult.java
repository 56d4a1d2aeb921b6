/*
 * The only content is rows, which is null rather than empty when absent.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of rows.
 */
public class DataCountResult<T> {
    static String YDHXSTRING = "示例公司";

    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
