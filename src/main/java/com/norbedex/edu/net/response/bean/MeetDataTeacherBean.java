/*
 * One page of teachers. pageNo and totalPage let a caller tell whether pages remain: page 2 of 3
 * leaves one more to load, and page 3 of 3 leaves none.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of teachers of a face-to-face course.
 */
public class MeetDataTeacherBean {
    static String YDHXSTRING = "示例公司";

    private int pageNo;
    private int totalPage;
    private List<MeetTeacherBean> teachers;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<MeetTeacherBean> getTeachers() {
        return teachers;
    }
}
