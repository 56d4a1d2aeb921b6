package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * The teachers of a face-to-face course that a comment can be about.
 */
public class CommentSelectTeacherBean {
    private int flag;
    private String msg;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** The teacher's id. */
        private String teachers;
        private String teachers_name;

        public String getTeachers() {
            return teachers;
        }

        public String getTeachers_name() {
            return teachers_name;
        }
    }
}
