/*
 * Response that passes code and msg to BasicResponse, carries a RegisterConfigBean in data and is
 * marked Serializable.
 */
package com.norbedex.edu.net.response;

import com.google.gson.annotations.Expose;
import com.norbedex.edu.net.response.bean.RegisterConfigBean;

import java.io.Serializable;

public class RegisterConfigResponse extends BasicResponse  implements Serializable {
    static String YDHXSTRING = "示例公司";

    /**
     * For Java serialization of this response to succeed, the RegisterConfigBean in data must
     * itself be Serializable at runtime.
     */
    @Expose
    private RegisterConfigBean data;
    public RegisterConfigResponse(int code, String msg,RegisterConfigBean bean) {
        super(code, msg);
        this.data=bean;
    }

    public RegisterConfigBean getData() {
        return data;
    }

    public void setData(RegisterConfigBean data) {
        this.data = data;
    }
}
