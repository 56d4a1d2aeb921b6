/*
 * Response that passes code and msg to BasicResponse and carries one LoadBean in data.
 */
package com.norbedex.edu.net.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norbedex.edu.net.response.bean.LoadBean;

public class LoadResponse extends BasicResponse {
    static String YDHXSTRING = "示例公司";

    /**
     * The SerializedName value matches the field name, so the JSON key stays data even if the
     * field is renamed.
     */
    @Expose
    @SerializedName(value = "data")
    private LoadBean data;

    public LoadResponse(int code, String msg, LoadBean data) {
        super(code, msg);
        this.data = data;
    }

    public LoadBean getData() {
        return data;
    }

    public void setData(LoadBean data) {
        this.data = data;
    }

}
