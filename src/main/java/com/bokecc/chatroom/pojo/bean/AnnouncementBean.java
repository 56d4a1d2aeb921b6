package com.bokecc.chatroom.pojo.bean;

/**
 * The answer of the chat room's request for the room's announcement, as the request's response type.
 */
public class AnnouncementBean {
}
