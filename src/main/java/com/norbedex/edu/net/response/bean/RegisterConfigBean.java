/*
 * Registration settings built from three Integer flags passed to the constructor, plus an app id
 * and protocol link set afterwards, with boolean views over the flags. Each is* method compares
 * its flag with 1, so only the value 1 yields true.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

public class RegisterConfigBean implements Serializable {
    static String YDHXSTRING = "示例机构";
    private String appid;
    private Integer mobileFlag;// 0.不允许手机号注册
    private Integer usernameFlag;// 0.手机号登录
    private Integer closeFlag;// 0.可用
    private String protocolUrl;
    /**
     * appid and protocolUrl are left null here and need their setters.
     */
    public RegisterConfigBean(Integer mobileFlag, Integer usernameFlag, Integer closeFlag) {
        this.mobileFlag = mobileFlag;
        this.usernameFlag = usernameFlag;
        this.closeFlag = closeFlag;
    }

    public Integer getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(Integer mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public Integer getUsernameFlag() {
        return usernameFlag;
    }

    public void setUsernameFlag(Integer usernameFlag) {
        this.usernameFlag = usernameFlag;
    }

    public Integer getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(Integer closeFlag) {
        this.closeFlag = closeFlag;
    }

    /**
     * The flag is unboxed before the comparison, so a null mobileFlag throws NullPointerException;
     * 0 or 2 return false and only 1 returns true, and the same holds for the two methods below.
     */
    public boolean isMobileRegister(){
        return mobileFlag==1;
    }

    public boolean isUsernameRegister(){
        return usernameFlag==1;
    }

    public boolean isCloseRegister(){
        return closeFlag==1;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
