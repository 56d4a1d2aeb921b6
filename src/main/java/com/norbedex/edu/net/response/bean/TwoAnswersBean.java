/*
 * Wraps a list of replies in a flag and data envelope. Each DataBean is a Serializable reply
 * record that also serves as the superclass of OneAnswersBean.DataBean.TwoAnswersBean, so fields
 * added here also appear on replies listed under an answer.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The replies to an answer: the envelope of the second-level answer list.
 */
public class TwoAnswersBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Its fields are private, so the subclass in OneAnswersBean reads them only through these
     * getters.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int questionId;
        private int answerLevel;
        private String name;
        private String replyUserName;
        private String imgurl;
        private boolean showTeacherTag;
        private String times;
        private String answerDesc;
        private int commentCount;
        /**
         * secLevelReplyCount and commentCount are separate int counters, both 0 when not set.
         */
        private int secLevelReplyCount;

        public int getId() {
            return id;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getAnswerLevel() {
            return answerLevel;
        }

        public String getName() {
            return name;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public String getImgurl() {
            return imgurl;
        }

        public boolean isShowTeacherTag() {
            return showTeacherTag;
        }

        public String getTimes() {
            return times;
        }

        public String getAnswerDesc() {
            return answerDesc;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getSecLevelReplyCount() {
            return secLevelReplyCount;
        }
    }
}
