package com.dravadex.norbedex.view.bean;

/**
 * One education level: its code (key) and label (value).
 */
public class BasicInfoEducationBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
