/*
 * Five int flags about first-login and password-expiry state, each with a plain getter and setter.
 * All start at 0, and nothing here limits their values or links one flag to another.
 */
package com.dravadex.norbedex.view.bean;

public class PasswordUpdateBean {
    static String YDHXSTRING = "Example Org";

    /**
     * These are ints rather than booleans, so checks must compare them against specific values. A
     * fresh instance reads 0 for every flag.
     */
    private int firstLoginUpdatePwdFlag;
    private int firstLoginFlag;
    private int firstLoginUpdateFlag;
    private int pwdExpiredFlag;
    private int pwdExpiredUpdateFlag;

    public int getFirstLoginUpdatePwdFlag() {
        return firstLoginUpdatePwdFlag;
    }

    public void setFirstLoginUpdatePwdFlag(int firstLoginUpdatePwdFlag) {
        this.firstLoginUpdatePwdFlag = firstLoginUpdatePwdFlag;
    }

    public int getFirstLoginFlag() {
        return firstLoginFlag;
    }

    public void setFirstLoginFlag(int firstLoginFlag) {
        this.firstLoginFlag = firstLoginFlag;
    }

    public int getFirstLoginUpdateFlag() {
        return firstLoginUpdateFlag;
    }

    public void setFirstLoginUpdateFlag(int firstLoginUpdateFlag) {
        this.firstLoginUpdateFlag = firstLoginUpdateFlag;
    }

    public int getPwdExpiredFlag() {
        return pwdExpiredFlag;
    }

    /**
     * Stores any int unchanged. Setting the expired flag does not touch pwdExpiredUpdateFlag or
     * any other flag.
     */
    public void setPwdExpiredFlag(int pwdExpiredFlag) {
        this.pwdExpiredFlag = pwdExpiredFlag;
    }

    public int getPwdExpiredUpdateFlag() {
        return pwdExpiredUpdateFlag;
    }

    public void setPwdExpiredUpdateFlag(int pwdExpiredUpdateFlag) {
        this.pwdExpiredUpdateFlag = pwdExpiredUpdateFlag;
    }
}
