package com.norbedex.edu.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answers to a question, each with its first replies: the envelope of
 * qa/loadFirstLevelAnswer.
 */
public class OneAnswersBean {
    static String YDHXSTRING = "示例公司";

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int questionId;
        private String name;
        private String imgurl;
        private boolean showTeacherTag;
        private String times;
        private String answerDesc;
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

        public static class TwoAnswersBean implements Serializable {
            private int id;
            private int answerId;
            private int questionId;
            private String name;
            private String replyUserName;
            private String imgurl;
            private boolean showTeacherTag;
            private String times;
            private String answerDesc;
            private int commentCount;
            private int secLevelReplyCount;

            public int getId() {
                return id;
            }

            public int getAnswerId() {
                return answerId;
            }

            public int getQuestionId() {
                return questionId;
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
}
