/*
 * Holds one page of the student's homework list as parsed from the server. Each entry gives the
 * ids of the homework and its class type, its names, its status, its completion time and its score
 * for display.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * One page of the student's homework list.
 */
public class MyWorkBean {
    private List<StudentHomeworkListBean> studentHomeworkList;

    public List<StudentHomeworkListBean> getStudentHomeworkList() {
        return studentHomeworkList;
    }

    /**
     * status: 0 to do, 1 submitted (can be changed), 2 to resubmit, 3 marked (score shown).
     */
    public static class StudentHomeworkListBean {
        private int homeworkId;
        private int classTypeId;
        private int type;
        /**
         * The codes are those in the class comment; no other value is handled here.
         */
        private int status;
        private String homewordName;
        private String courseName;
        private String lessonName;
        private String completeTime;
        /**
         * A String, unlike the int ids beside it, so parse it before comparing numbers.
         */
        private String score;

        public int getHomeworkId() {
            return homeworkId;
        }

        public int getClassTypeId() {
            return classTypeId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getHomewordName() {
            return homewordName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLessonName() {
            return lessonName;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getScore() {
            return score;
        }
    }
}
