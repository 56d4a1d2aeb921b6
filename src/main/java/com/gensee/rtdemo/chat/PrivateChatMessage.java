/*
 * A chat message that also records the id of the user it was sent to.
 */
package com.gensee.rtdemo.chat;

/**
 * 私聊消息
 */
public class PrivateChatMessage extends AbsChatMessage {
    private long receiveUserId;

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
