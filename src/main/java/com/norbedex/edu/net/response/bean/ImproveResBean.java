package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * The registration form of an exam: its fields.
 */
public class ImproveResBean {
    static String YDHXSTRING = "示例公司";

    private List<ImproveInfoBean> fields;

    public List<ImproveInfoBean> getFields() {
        return fields;
    }
}
