/*
 * Carries the result of an account check: a message plus int flags for whether the mobile number
 * and the user name already exist.
 */
package com.dravadex.norbedex.view.bean;

/**
 * 账号校验实体
 */

public class CheckAccountBean {
    static String YDHXSTRING="示例机构";
    private String msg;
    /**
     * Both flags are ints, not booleans, so the values that mean present or absent are set by
     * whoever fills the bean.
     */
    private int mobileExist;//手机号是否存在
    private int userNameExist;//用户名是否存在

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMobileExist() {
        return mobileExist;
    }

    public void setMobileExist(int mobileExist) {
        this.mobileExist = mobileExist;
    }

    public int getUserNameExist() {
        return userNameExist;
    }

    public void setUserNameExist(int userNameExist) {
        this.userNameExist = userNameExist;
    }
}
