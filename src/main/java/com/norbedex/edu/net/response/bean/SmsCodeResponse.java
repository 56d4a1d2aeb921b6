/*
 * BasicResponse that adds an SmsCode payload. The constructor forwards code and message to the
 * parent and keeps data, which setData can later replace.
 */
package com.norbedex.edu.net.response.bean;

import com.norbedex.edu.net.response.BasicResponse;

public class SmsCodeResponse extends BasicResponse {
    static String YDHXSTRING = "示例机构";
    private SmsCode data;

    public SmsCodeResponse(int code, String message, SmsCode data) {
        super(code, message);
        this.data = data;
    }

    public SmsCode getData() {
        return data;
    }

    public void setData(SmsCode data) {
        this.data = data;
    }
}
