/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the user watching.
 */
package com.zalrerex.sdk.module;

public class User {
    private String xid;
    private String nickname;
    private String avatar;
    private String role;

    public User() {
    }

    public User(String xid, String nickname, String avatar, String role) {
        this.xid = xid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.role = role;
    }

    public String getXid() {
        return xid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRole() {
        return role;
    }
}
