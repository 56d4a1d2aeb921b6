package com.norbedex.edu.net.response.bean;

/**
 * The account bound to a WeChat login, or the remark to register one with.
 */
public class WeiXinLoginBean {
    static String YDHXSTRING = "示例公司";

    private int userId;
    private long stuId;
    private String mobile;
    private String sign;
    private int vipFlag;
    private String remark;

    public int getUserId() {
        return userId;
    }

    public long getStuId() {
        return stuId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSign() {
        return sign;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public String getRemark() {
        return remark;
    }
}
