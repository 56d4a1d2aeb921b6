package com.dravadex.norbedex.view.bean;

import java.io.Serializable;

/**
 * 题库配置项: a config type and its value (type 11 is the exam report image).
 */
public class Tk2NameBean implements Serializable {
    private int configType;
    private String configValue;

    public int getConfigType() {
        return configType;
    }

    public String getConfigValue() {
        return configValue;
    }
}
