/*
 * Response that passes code and msg to BasicResponse and carries an ArrayList of CourseBean in
 * data.
 */
package com.norbedex.edu.net.response;

import com.google.gson.annotations.Expose;
import com.norbedex.edu.net.response.bean.CourseBean;

import java.util.ArrayList;

public class CourseResponse extends BasicResponse {
    static String YDHXSTRING = "示例公司";

    @Expose
    private ArrayList<CourseBean> data;
    public CourseResponse(int code, String msg, ArrayList<CourseBean> courseBeans) {
        super(code, msg);
        this.data = courseBeans;
    }
    public ArrayList<CourseBean> getData() {
        return data;
    }
    public void setData(ArrayList<CourseBean> data) {
        this.data = data;
    }
}
