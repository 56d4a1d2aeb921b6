package com.bokecc.chatroom.pojo.bean;

/**
 * The answer of the chat room's request for a page of the room's broadcast messages, as the request's response type.
 */
public class BroadCastBean {
}
