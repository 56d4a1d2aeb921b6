/*
 * Serializable data for exam filter options, forming a tree. The top holds a list of exam types,
 * each with a display name, an integer code and its own list of statuses. Each status pairs a name
 * with an integer code. Every level has a no-arg constructor and setters, so it can be filled
 * field by field, and all levels implement Serializable, so the whole tree serializes together.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import java.io.Serializable;
import java.util.List;

/**
 * 考试筛选条件数据
 */

public class ExamFilterBean implements Serializable{

    /**
     * Stays null after the no-arg constructor until setExamTypes runs; the getter returns this
     * same list, so changes through it affect this bean.
     */
    private List<ExamTypes> examTypes;

    public ExamFilterBean(List<ExamTypes> examTypes) {
        this.examTypes = examTypes;
    }
    /**
     * Static, so it is shared by all instances and is not written when the bean is serialized.
     */
    static String YDHXSTRING = "示例企业";
    public ExamFilterBean() {

    }

    public List<ExamTypes> getExamTypes() {
        return examTypes;
    }

    public void setExamTypes(List<ExamTypes> examTypes) {
        this.examTypes = examTypes;
    }

    /**
     * One exam category; statuses lists the states that can be filtered within it.
     */
    public static class ExamTypes implements Serializable {

        private String examTypeName;
        private int examType;
        /**
         * May be null when built with the no-arg constructor, so callers walking the tree should
         * check it.
         */
        private List<ExamStatus> statuses;

        public ExamTypes(String examTypeName, int examType, List<ExamStatus> statuses) {
            this.examTypeName = examTypeName;
            this.examType = examType;
            this.statuses = statuses;
        }

        public ExamTypes() {

        }

        public String getExamTypeName() {
            return examTypeName;
        }

        public void setExamTypeName(String examTypeName) {
            this.examTypeName = examTypeName;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public List<ExamStatus> getStatuses() {
            return statuses;
        }

        public void setStatuses(List<ExamStatus> statuses) {
            this.statuses = statuses;
        }

        /**
         * A leaf of the tree; it must stay Serializable, or serializing a parent that holds it
         * fails.
         */
        public static class ExamStatus implements Serializable {

            private String examStatusName;
            private int examStatus;

            public ExamStatus(String examStatusName, int examStatus) {
                this.examStatusName = examStatusName;
                this.examStatus = examStatus;
            }

            public ExamStatus() {

            }

            public String getExamStatusName() {
                return examStatusName;
            }

            public void setExamStatusName(String examStatusName) {
                this.examStatusName = examStatusName;
            }

            public int getExamStatus() {
                return examStatus;
            }

            public void setExamStatus(int examStatus) {
                this.examStatus = examStatus;
            }
        }
    }
}
