/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a question, or an answer to the question replyId.
 */
package com.zalrerex.sdk.module;

public class QuestionEntity {
    private String id;
    private String replyId;
    private String xid;
    private String nickname;
    private String role;
    private String content;
    private boolean answer;
    private boolean hasAnswer;
    private long time;

    public QuestionEntity() {
    }

    public QuestionEntity(String id, String replyId, String xid, String nickname, String role, String content, boolean answer, boolean hasAnswer, long time) {
        this.id = id;
        this.replyId = replyId;
        this.xid = xid;
        this.nickname = nickname;
        this.role = role;
        this.content = content;
        this.answer = answer;
        this.hasAnswer = hasAnswer;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getXid() {
        return xid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    public long getTime() {
        return time;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }
}
