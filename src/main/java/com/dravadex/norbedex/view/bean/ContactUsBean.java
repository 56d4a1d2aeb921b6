/*
 * Holds contact details as four strings: phone, WX, QQ and WeiBo, each with a plain getter and
 * setter.
 */
package com.dravadex.norbedex.view.bean;

/**
 * 联系我们
 */

public class ContactUsBean {
    static String YDHXSTRING="示例机构";
    String phone;
    String WX;
    String QQ;
    String WeiBo;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWX() {
        return WX;
    }

    public void setWX(String WX) {
        this.WX = WX;
    }

    public String getWeiBo() {
        return WeiBo;
    }

    public void setWeiBo(String weiBo) {
        // The parameter is the lower-case weiBo, so the bare assignment still reaches the field
        // WeiBo without needing this.
        WeiBo = weiBo;
    }
}
