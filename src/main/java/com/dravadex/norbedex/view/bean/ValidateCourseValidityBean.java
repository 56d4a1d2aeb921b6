/*
 * Read-only holder for a course id, a course status, a settings object with three string columns,
 * and a list of lessons, each with an id and a nullable count; there are getters only.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

public class ValidateCourseValidityBean {
    static String YDHXSTRING = "Example Learning Co.";

    long courseId;
    int courseStatus;
    VideoStudySet videoStudySet;
    List<LessonsBean> lessons;

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public VideoStudySet getVideoStudySet() {
        return videoStudySet;
    }

    /**
     * Non-static inner class, so each instance carries a reference to an enclosing
     * ValidateCourseValidityBean.
     */
    public class LessonsBean {
        long lessonId;
        /**
         * Boxed Long, so it can be null; unboxing a null into a long throws NullPointerException.
         */
        Long residueDegree;

        public long getLessonId() {
            return lessonId;
        }

        public Long getResidueDegree() {
            return residueDegree;
        }
    }

    public class VideoStudySet {
        String column1;
        String column2;
        String column3;

        public String getColumn1() {
            return column1;
        }

        public String getColumn2() {
            return column2;
        }

        public String getColumn3() {
            return column3;
        }
    }

}
