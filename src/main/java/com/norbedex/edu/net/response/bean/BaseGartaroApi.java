package com.norbedex.edu.net.response.bean;

import com.norbedex.edu.ysk.net.NetMessageUtil;

/**
 * The {"flag","msg","code","data"} envelope of the app API, less its data. Flag 0 alone is
 * success; code is a string the Q&A endpoints use ("600" = captcha required). List replies add
 * totalCount.
 */
public class BaseGartaroApi {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private String msg;
    private String code;
    private int totalCount;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isSuccess() {
        return flag == NetMessageUtil.FLAG_SUCCEE;
    }
}
