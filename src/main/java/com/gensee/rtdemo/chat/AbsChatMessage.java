package com.gensee.rtdemo.chat;

/**
 * One chat message of the room as the chat list shows it: its id, who sent it and when, and its
 * text both plain and rich (emotions as image tags).
 */
public abstract class AbsChatMessage {
    protected String id;
    protected long sendUserId;
    protected String sendUserName;
    protected String text;
    protected String rich;
    protected long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRich() {
        return rich;
    }

    public void setRich(String rich) {
        this.rich = rich;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
