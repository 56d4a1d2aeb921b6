/*
 * Response that pairs BasicResponse's code and msg with a LoginBean in data, exposed through a
 * getter and setter.
 */
package com.norbedex.edu.net.response;

import com.google.gson.annotations.Expose;
import com.norbedex.edu.net.response.bean.LoginBean;

public class LoginResponse extends BasicResponse {
    static String YDHXSTRING = "示例公司";

    @Expose
    private LoginBean data;
    public LoginResponse(int code, String msg, LoginBean loginBean) {
        super(code, msg);
        data = loginBean;
    }

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }
}
