/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a chat message of a room; type 0 is public, 1 private.
 */
package com.gensee.entity;

public class ChatMsg {
    public static final int TYPE_PUBLIC = 0;
    public static final int TYPE_PRIVATE = 1;

    private String id;
    private String content;
    private String richText;
    private long senderId;
    private String sender;
    private int senderRole;
    private long receiverId;
    private int chatMsgType = TYPE_PUBLIC;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSender() {
        return sender;
    }

    public int getSenderRole() {
        return senderRole;
    }

    /** Filled in by RtSdk when the message is sent. */
    public void setSender(long senderId, String sender, int senderRole) {
        this.senderId = senderId;
        this.sender = sender;
        this.senderRole = senderRole;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
        chatMsgType = TYPE_PRIVATE;
    }

    public int getChatMsgType() {
        return chatMsgType;
    }
}
