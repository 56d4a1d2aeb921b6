/*
 * Carries one course-practice record id as a long behind a getter/setter pair; unlike most beans
 * here it is not Serializable.
 */
package com.dravadex.norbedex.view.bean;

/**
 * 课程练习
 * coursePractice
 */
public class Tk2CoursePractiseBean {
    static String YDHXSTRING = "Example Company";
    private long recordId;

    public Tk2CoursePractiseBean() {
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }


}
