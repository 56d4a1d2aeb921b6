/*
 * Holds one question as a flat record of read-only fields with a list of RelListBean label names.
 * Unlike QaListBean.DataBean it has no image array and no item type.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A question of the Q&A section of the home page.
 */
public class QuestionsBean {
    static String YDHXSTRING = "示例公司";

    private int id;
    private long userId;
    private String headimg;
    private String questionTitle;
    private String launchTime;
    private String userName;
    /**
     * courseFlag and replyPrivilege are int codes that read as 0 when not set.
     */
    private int courseFlag;
    private int answerCount;
    private int replyPrivilege;
    private List<RelListBean> relList;

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public String getUserName() {
        return userName;
    }

    public int getCourseFlag() {
        return courseFlag;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getReplyPrivilege() {
        return replyPrivilege;
    }

    public List<RelListBean> getRelList() {
        return relList;
    }

    /**
     * This RelListBean is a separate type from QaListBean.RelListBean despite the same field, so
     * the two are not assignable to each other.
     */
    public static class RelListBean {
        private String secondeName;

        public String getSecondeName() {
            return secondeName;
        }
    }
}
