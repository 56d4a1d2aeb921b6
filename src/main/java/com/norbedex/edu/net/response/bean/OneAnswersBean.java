/*
 * Wraps the answers to one question in a flag, msg and data envelope; each DataBean answer carries
 * its images and a list of replies. The reply type extends the top-level TwoAnswersBean.DataBean,
 * so a reply listed under an answer has every field of a reply plus answerId. DataBean is
 * Serializable so an answer can be passed on whole.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answers to a question, each with its first replies: the envelope of
 * qa/loadFirstLevelAnswer.
 */
public class OneAnswersBean {
    static String YDHXSTRING = "示例公司";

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

    /**
     * Serializing an answer also writes its replies; their elements qualify because their
     * superclass TwoAnswersBean.DataBean implements Serializable, but the list object holding them
     * must itself be serializable at runtime.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int questionId;
        private String name;
        private String imgurl;
        private boolean showTeacherTag;
        private String times;
        private String answerDesc;
        /**
         * getImgPaths returns this same array, so a caller that changes its elements changes this
         * answer.
         */
        private String[] imgPaths;
        private int commentCount;
        private List<TwoAnswersBean> twoAnswers;

        public int getId() {
            return id;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getName() {
            return name;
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

        public String[] getImgPaths() {
            return imgPaths;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<TwoAnswersBean> getTwoAnswers() {
            return twoAnswers;
        }

        /**
         * A reply as listed under its answer: the reply record, with the answer it belongs to.
         */
        public static class TwoAnswersBean extends com.norbedex.edu.net.response.bean.TwoAnswersBean.DataBean {
            private int answerId;

            public int getAnswerId() {
                return answerId;
            }
        }
    }
}
