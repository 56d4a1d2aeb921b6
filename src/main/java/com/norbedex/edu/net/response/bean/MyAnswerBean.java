/*
 * Nests three levels: the outer object holds a list of DataBean questions, and each question holds
 * a list of OneAnswersBean answers. Every field is read through a getter only. Either list can be
 * null when never filled, so callers should check before iterating data or oneAnswers.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * The questions the user answered, with the answers given.
 */
public class MyAnswerBean {
    static String YDHXSTRING = "示例公司";

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * questionId is an int while userId is a long, so values of the two do not mix without a
         * cast.
         */
        private int questionId;
        private long userId;
        private String questionTitle;
        /**
         * topFlag, essenceFlag and courseFlag are int codes, not booleans, and read as 0 when not
         * set.
         */
        private int topFlag;
        private int essenceFlag;
        private int courseFlag;
        private int answerCount;
        private List<OneAnswersBean> oneAnswers;

        public int getQuestionId() {
            return questionId;
        }

        public long getUserId() {
            return userId;
        }

        public String getQuestionTitle() {
            return questionTitle;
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

        public int getAnswerCount() {
            return answerCount;
        }

        public List<OneAnswersBean> getOneAnswers() {
            return oneAnswers;
        }

        /**
         * This nested OneAnswersBean is a different type from the top-level OneAnswersBean of the
         * same package; inside DataBean the simple name refers to this one.
         */
        public static class OneAnswersBean {
            private long userId;
            private String answerDesc;
            private String times;
            private int answerCount;

            public long getUserId() {
                return userId;
            }

            public String getAnswerDesc() {
                return answerDesc;
            }

            public String getTimes() {
                return times;
            }

            public int getAnswerCount() {
                return answerCount;
            }
        }
    }
}
