package com.dravadex.norbedex.view.bean;

/**
 * One after-class test bound to a lesson: the question-bank subject, and the chapter and section
 * or the paper it draws on.
 */
public class TestBean {
    private int categoryId;
    private int subjectId;
    private int chapterId;
    private int sectionId;
    private int paperId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getPaperId() {
        return paperId;
    }
}
