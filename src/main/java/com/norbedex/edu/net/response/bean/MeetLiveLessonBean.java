/*
 * An envelope of flag, msg, totalCount and a data list of lessons. Each lesson carries its
 * schedule as strings, its teacher names, a status and several int flags. It also has isMeet,
 * which only the client sets. Every wire field is read-only.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of the live lessons of a course module.
 */
public class MeetLiveLessonBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private String msg;
    private int totalCount;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long lessonId;
        private String lessonName;
        /**
         * A list, so one lesson may name several teachers; it is null when absent.
         */
        private List<String> teacherNames;
        /**
         * Date, start time and end time are separate strings; turning them into a point in time
         * needs parsing by the reader.
         */
        private String lessonDate;
        private String lessonTimeStart;
        private String lessonTimeEnd;
        private int status;
        private int delFlag;
        /**
         * The yes/no fields here are ints, not booleans, and read 0 when absent; which nonzero
         * value means yes is not fixed in this bean.
         */
        private int watchPlaybackFlag;
        private int hasReplay;
        private String liveCompanyType;
        private String remark;
        private int freeFlag;
        private int materialFlag;
        private int hasHomework;
        private int hasCourseExercise;
        private int homeworkType;
        /**
         * homeworkId reads 0 when the reply carries no homework.
         */
        private long homeworkId;

        public long getLessonId() {
            return lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public List<String> getTeacherNames() {
            return teacherNames;
        }

        public String getLessonDate() {
            return lessonDate;
        }

        public String getLessonTimeStart() {
            return lessonTimeStart;
        }

        public String getLessonTimeEnd() {
            return lessonTimeEnd;
        }

        public int getStatus() {
            return status;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public int getWatchPlaybackFlag() {
            return watchPlaybackFlag;
        }

        public int getHasReplay() {
            return hasReplay;
        }

        public String getLiveCompanyType() {
            return liveCompanyType;
        }

        public String getRemark() {
            return remark;
        }

        public int getFreeFlag() {
            return freeFlag;
        }

        public int getMaterialFlag() {
            return materialFlag;
        }

        public int getHasHomework() {
            return hasHomework;
        }

        public int getHasCourseExercise() {
            return hasCourseExercise;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public long getHomeworkId() {
            return homeworkId;
        }

        /**
         * Whether the lesson is listed under the face-to-face tab; set by the list, not sent.
         */
        private transient boolean isMeet;

        /**
         * Being transient, the flag is dropped when the bean is serialized and is false on each
         * freshly read lesson until setMeet is called.
         */
        public boolean isMeet() {
            return isMeet;
        }

        public void setMeet(boolean meet) {
            isMeet = meet;
        }
    }
}
