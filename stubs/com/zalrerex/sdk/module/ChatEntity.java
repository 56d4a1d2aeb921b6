/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a chat message; an image message has [IMG] in its text and the image in imgUrl.
 */
package com.zalrerex.sdk.module;

public class ChatEntity {
    private String uuid;
    private String xid;
    private String nickname;
    private String avatar;
    private String role;
    private String msg;
    private String imgUrl;
    private long time;

    public ChatEntity() {
    }

    public ChatEntity(String uuid, String xid, String nickname, String avatar, String role, String msg, String imgUrl, long time) {
        this.uuid = uuid;
        this.xid = xid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.role = role;
        this.msg = msg;
        this.imgUrl = imgUrl;
        this.time = time;
    }

    public String getUuid() {
        return uuid;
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

    public String getMsg() {
        return msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getTime() {
        return time;
    }
}
