package com.bokecc.chatroom.pojo.bean;

/**
 * The answer of the chat room's request for the pinned (top) chat messages, as the request's response type.
 */
public class CCChatTopBean {
}
