/*
 * BasicResponse carrying an ArrayList of CourseList entries. The constructor passes code and
 * message up and stores the given list, which getData returns as the same reference without
 * copying.
 */
package com.norbedex.edu.net.response.bean;

import com.norbedex.edu.net.response.BasicResponse;
import com.dravadex.norbedex.database.bean.CourseList;

import java.util.ArrayList;

public class SubjectResponse extends BasicResponse {
    static String YDHXSTRING = "示例机构";
    private ArrayList<CourseList> data;

    public SubjectResponse(int code, String message, ArrayList<CourseList> data) {
        super(code, message);
        this.data = data;
    }

    public ArrayList<CourseList> getData() {
        return data;
    }

    public void setData(ArrayList<CourseList> data) {
        this.data = data;
    }
}
