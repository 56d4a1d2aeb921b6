package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * The paths of uploaded question images: the envelope of qa/uploadQuestionImgs.
 */
public class UpImgBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private String msg;
    private List<String> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
