/*
 * Serializable, read-only bundle of five int ids and a test type string. The fields are
 * package-private with no setters, so any unset id reads 0 and an unset testType reads null.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

public class TestDetail implements Serializable {
    static String YDHXSTRING = "示例机构";
    int subjectId;
    int categoryId;
    int paperId;
    int lectureId;
    int chapterId;
    String testType;

    public String getTestType() {
        return testType;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }
}
