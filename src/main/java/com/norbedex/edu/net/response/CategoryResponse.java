/*
 * Response that passes code and msg to BasicResponse and keeps a list of CategoryBean in data,
 * which Gson's default naming maps to the JSON key data.
 */
package com.norbedex.edu.net.response;

import com.norbedex.edu.net.response.bean.CategoryBean;

import java.util.List;

public class CategoryResponse extends BasicResponse {
    static String YDHXSTRING = "示例公司";

    private List<CategoryBean> data;
    public CategoryResponse(int code, String msg, List<CategoryBean> categoryBeans) {
        super(code, msg);
        data = categoryBeans;
    }

    public List<CategoryBean> getData() {
        return data;
    }

    public void setData(List<CategoryBean> data) {
        this.data = data;
    }
}
