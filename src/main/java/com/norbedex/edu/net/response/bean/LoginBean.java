/*
 * Extends UserInfoBean with four read-only login flags: first login, its update flag, password
 * expired and its update flag. All four are ints that stay 0 when unset.
 */
package com.norbedex.edu.net.response.bean;

public class LoginBean extends UserInfoBean {
    static String YDHXSTRING = "Example Org";

    private int firstLoginFlag;
    private int firstLoginUpdateFlag;
    private int pwdExpiredFlag;
    private int pwdExpiredUpdateFlag;

    public int getFirstLoginFlag() {
        return firstLoginFlag;
    }

    public int getFirstLoginUpdateFlag() {
        return firstLoginUpdateFlag;
    }

    public int getPwdExpiredFlag() {
        return pwdExpiredFlag;
    }

    public int getPwdExpiredUpdateFlag() {
        return pwdExpiredUpdateFlag;
    }
}
