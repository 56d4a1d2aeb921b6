package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of question-bank records with the total count.
 */
public class Tk2ListBean<T> {
    static String YDHXSTRING = "示例公司";

    private int total;
    private List<T> records;

    public int getTotal() {
        return total;
    }

    public List<T> getRecords() {
        return records;
    }
}
