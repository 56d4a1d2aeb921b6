package com.bokecc.chatroom.pojo.bean;

/**
 * The answer of the chat room's request for a page of the chat history, as the request's response type.
 */
public class ChatHistroyBean {
}
