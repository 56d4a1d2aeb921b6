/*
 * Wraps the label list in a flag and data envelope whose data is a plain list of DataBean entries,
 * each an id, an itemId and a name read through getters only.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * The Q&A labels: the envelope of qa/searchBiaoqian.
 */
public class QaTagBean {
    static String YDHXSTRING = "示例公司";

    /**
     * flag is an int here, whereas MyExamBean's code is a String, so each envelope is checked in
     * its own way.
     */
    private int flag;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int itemId;
        private String classifyName;

        public int getId() {
            return id;
        }

        public int getItemId() {
            return itemId;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
