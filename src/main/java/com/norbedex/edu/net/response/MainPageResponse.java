/*
 * Response that passes code and msg to BasicResponse and holds the main page content as one
 * MainPageBean in data, with a getter and setter.
 */
package com.norbedex.edu.net.response;

import com.google.gson.annotations.Expose;
import com.norbedex.edu.net.response.bean.MainPageBean;

public class MainPageResponse extends BasicResponse {
    static String YDHXSTRING = "示例公司";

    @Expose
    private MainPageBean data;

    public MainPageResponse(int code, String msg, MainPageBean mainPageBean) {
        super(code, msg);
        this.data = mainPageBean;
    }

    public MainPageBean getData() {
        return data;
    }

    public void setData(MainPageBean data) {
        this.data = data;
    }
}
