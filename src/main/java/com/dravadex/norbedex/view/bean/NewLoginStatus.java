/*
 * A group of eleven independent boolean flags, each with a plain getter and setter. No constructor
 * is declared, so every flag starts false, and no setter reads or changes any other flag.
 */
package com.dravadex.norbedex.view.bean;

public class NewLoginStatus {
    static String YDHXSTRING = "Example Org";

    /**
     * Java initialises boolean fields to false, so a fresh instance has every flag off until a
     * setter turns one on.
     */
    private boolean onlyShowWX;
    private boolean poneLogin;
    private boolean passWord;
    private boolean passWordConfirm;
    private boolean username;
    private boolean verifyCode;
    private boolean forgotPWD;
    private boolean toLogin;//立即登录  注册
    private boolean protocol;
    private boolean bindWXTitleLayout;//绑定微信
    private boolean loginWXIV;

    public boolean isOnlyShowWX() {
        return onlyShowWX;
    }

    /**
     * Only assigns this one flag. Setting onlyShowWX to true leaves the other ten untouched, so a
     * caller who wants only one mode showing must clear the other flags itself.
     */
    public void setOnlyShowWX(boolean onlyShowWX) {
        this.onlyShowWX = onlyShowWX;
    }

    public boolean isPoneLogin() {
        return poneLogin;
    }

    public void setPoneLogin(boolean poneLogin) {
        this.poneLogin = poneLogin;
    }

    /**
     * The boolean getters use the is prefix, so JavaBeans-style tools see properties named
     * passWord, username and so on.
     */
    public boolean isPassWord() {
        return passWord;
    }

    public void setPassWord(boolean passWord) {
        this.passWord = passWord;
    }

    public boolean isPassWordConfirm() {
        return passWordConfirm;
    }

    public void setPassWordConfirm(boolean passWordConfirm) {
        this.passWordConfirm = passWordConfirm;
    }

    public boolean isUsername() {
        return username;
    }

    public void setUsername(boolean username) {
        this.username = username;
    }

    public boolean isVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(boolean verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean isForgotPWD() {
        return forgotPWD;
    }

    public void setForgotPWD(boolean forgotPWD) {
        this.forgotPWD = forgotPWD;
    }

    public boolean isToLogin() {
        return toLogin;
    }

    public void setToLogin(boolean toLogin) {
        this.toLogin = toLogin;
    }

    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    public boolean isBindWXTitleLayout() {
        return bindWXTitleLayout;
    }

    public void setBindWXTitleLayout(boolean bindWXTitleLayout) {
        this.bindWXTitleLayout = bindWXTitleLayout;
    }

    public boolean isLoginWXIV() {
        return loginWXIV;
    }

    public void setLoginWXIV(boolean loginWXIV) {
        this.loginWXIV = loginWXIV;
    }
}
