/*
 * Wraps one question's details in a flag, msg and data envelope. DataBean holds the question text,
 * author, images, counters and int flags, plus a list of ClassifyRelationsBean labels. Every field
 * is read through a getter, and secondeName is the only one with a setter, so labels can be
 * renamed on the object.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A question with its labels: the envelope of qa/queryQuestAnswerDetail.
 */
public class QaDetailsBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private String msg;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is an int; this record identifies its author only by userName and headPic, with no
         * user id.
         */
        private int id;
        private String userName;
        private String headPic;
        private String questionTitle;
        private String questionDesc;
        private String launchTime;
        /**
         * getImgPaths returns this same array, so a caller that edits it changes the bean, and it
         * is null when never filled.
         */
        private String[] imgPaths;
        /**
         * replyPrivilege, topFlag and essenceFlag are int codes, not booleans, so callers compare
         * numbers; each is 0 when not set.
         */
        private int replyPrivilege;
        private int topFlag;
        private int essenceFlag;
        /**
         * scanCount and answerCount are plain int counters that read as 0 when not set.
         */
        private int scanCount;
        private int answerCount;
        private List<ClassifyRelationsBean> classifyRelations;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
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

        public String[] getImgPaths() {
            return imgPaths;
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

        public int getScanCount() {
            return scanCount;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public List<ClassifyRelationsBean> getClassifyRelations() {
            return classifyRelations;
        }

        /**
         * ClassifyRelationsBean has the same single field as QaListBean.RelListBean and
         * QuestionsBean.RelListBean but is a separate type, so values must be copied between them.
         */
        public static class ClassifyRelationsBean {
            private String secondeName;

            public String getSecondeName() {
                return secondeName;
            }

            public void setSecondeName(String secondeName) {
                this.secondeName = secondeName;
            }
        }
    }
}
