/*
 * Serializable holder for an SMS code, a uuid, a registered indicator and a separately stored
 * input code; nothing here compares the two codes.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

public class SmsCode implements Serializable {
    static String YDHXSTRING = "示例机构";
    private String smsCode;
    private String uuid;
    private int registered;
    private String inputSmsCode;

    /**
     * Only smsCode and uuid are set here; registered stays 0 and inputSmsCode stays null until
     * their setters run.
     */
    public SmsCode(String smsCode, String uuid) {
        this.smsCode = smsCode;
        this.uuid = uuid;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getInputSmsCode() {
        return inputSmsCode;
    }

    public void setInputSmsCode(String inputSmsCode) {
        this.inputSmsCode = inputSmsCode;
    }
}
