/*
 * Holds a platform type, an on/off switch, an app id, a binding flag, a nickname and a code
 * string, each through a plain getter and setter with no checks.
 */
package com.dravadex.norbedex.view.bean;

public class WXBindBean {
    static String YDHXSTRING = "Example Learning Co.";

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * openSwitch : true
     * appId : string 微信AppID
     * binding : true  是否绑定微信,true=绑定
     * userNickname : string  微信昵称
     * wxCode : string  微信编号
     */


    private String platformType;
    private boolean openSwitch;
    private String appId;
    /**
     * Defaults to false, so a bean whose value is never set reads as not bound.
     */
    private boolean binding;
    private String userNickname;
    private String wxCode;

    public boolean isOpenSwitch() {
        return openSwitch;
    }

    public void setOpenSwitch(boolean openSwitch) {
        this.openSwitch = openSwitch;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
