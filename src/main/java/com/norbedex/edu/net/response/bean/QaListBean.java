/*
 * Holds a page of questions with three list-wide String settings. Each DataBean question tells a
 * multi-type list adapter which row layout to use through getItemType, which is derived from the
 * image array rather than stored, so it always follows imgUrl. RelListBean sits beside DataBean
 * and carries each question's label names.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of Q&A questions, with what the user may do in that list.
 */
public class QaListBean {
    static String YDHXSTRING = "示例公司";

    /**
     * ansAuth, showCourseType and isCorP are Strings, so callers compare text, and each is null
     * when never filled.
     */
    private String ansAuth;
    private String showCourseType;
    private String isCorP;
    private List<DataBean> data;

    public String getAnsAuth() {
        return ansAuth;
    }

    public String getShowCourseType() {
        return showCourseType;
    }

    public String getIsCorP() {
        return isCorP;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implementing MultiItemEntity lets the adapter choose a layout per row from getItemType
     * instead of from a stored field.
     */
    public static class DataBean implements MultiItemEntity {
        private int id;
        private long userId;
        private String userName;
        private String headimg;
        private String questionTitle;
        private String questionDesc;
        private String launchTime;
        private int answerCount;
        private int scanCount;
        private int replyPrivilege;
        private int topFlag;
        private int essenceFlag;
        private int courseFlag;
        /**
         * getItemType reads this array's length on each call, so the row type follows whatever
         * array the bean holds at that moment.
         */
        private String[] imgUrl;
        private List<RelListBean> relList;

        public int getId() {
            return id;
        }

        /** 1: up to three lines with at most one picture; 2: several pictures in a strip. */
        @Override
        public int getItemType() {
            // Two or more images give type 2, while null, empty or a single image give type 1;
            // e.g. length 3 gives 2, length 1 gives 1, and null gives 1 without a
            // NullPointerException because the null check runs first.
            return imgUrl != null && imgUrl.length > 1 ? 2 : 1;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public String getLaunchTime() {
            return launchTime;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getScanCount() {
            return scanCount;
        }

        public int getReplyPrivilege() {
            return replyPrivilege;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public int getEssenceFlag() {
            return essenceFlag;
        }

        public int getCourseFlag() {
            return courseFlag;
        }

        public String[] getImgUrl() {
            return imgUrl;
        }

        public List<RelListBean> getRelList() {
            return relList;
        }
    }

    /**
     * RelListBean is nested in QaListBean, not in DataBean, so outside code names it
     * QaListBean.RelListBean.
     */
    public static class RelListBean {
        private String secondeName;

        public String getSecondeName() {
            return secondeName;
        }
    }
}
