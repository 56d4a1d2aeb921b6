/*
 * A plain mutable holder with a setter for each field and no checks. Any String field stays null,
 * and any int stays 0, until it is set.
 */
package com.bokecc.room.drag.model;

/**
 * One chat message as the room's chat views show it.
 */
public class ChatEntity {

    private int type;
    private String userId;
    private String userName;
    private String msg;
    /**
     * The time is held as a String, not a number, so sorting messages by it would compare text
     * rather than moments.
     */
    private String time;
    /**
     * The self flag is false by default, so a message counts as someone else's unless a caller
     * sets it.
     */
    private boolean self;
    private int userRole;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
