/*
 * Response that passes code and msg to BasicResponse and carries one Mechanism object in data,
 * read and replaced through its getter and setter.
 */
package com.norbedex.edu.net.response;

import com.google.gson.annotations.Expose;
import com.norbedex.edu.net.response.bean.Mechanism;

public class MechanismResponse extends BasicResponse {
    static String YDHXSTRING = "示例公司";

    @Expose
    private Mechanism data;

    public MechanismResponse(int code, String msg, Mechanism mechanism) {
        super(code, msg);
        this.data = mechanism;
    }

    public Mechanism getData() {
        return data;
    }

    public void setData(Mechanism data) {
        this.data = data;
    }
}
