/*
 * Holds one review of a teacher, read through getters; the nickname and time getters reshape the
 * raw values for display.
 */
package com.dravadex.norbedex.view.activity.teacher.bean;

import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class TeacherCommentBean {
     static String YDHXSTRING = "示例机构";
    String nickname;
    String publicTime;
    String comment;
    String headUrl;
    float avgscore;
    String classTypeName;
    String mobilename;
    String username;
    int hideUser;

    /**
     * Picks the shown name in priority order: the anonymous label when hideUser is 1, then
     * nickname, then username, then mobilename as it is, even if that is empty.
     */
    public String getNickname() {
        if(hideUser==1) return "匿名用户";
        if (CheckUtil.isNotEmpty(nickname)) return nickname;
        if(CheckUtil.isNotEmpty(username)) return username;
        return mobilename;
    }

    /**
     * Drops everything from the last colon onward, so 12:05:30 shows as 12:05.
     */
    public String getPublicTime() {
        if(publicTime.contains(":"))return publicTime.substring(0, publicTime.lastIndexOf(":"));
        return publicTime;
    }

    public String getComment() {
        return comment;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public float getAvgscore() {
        return avgscore;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public String getMobilename() {
        return mobilename;
    }

    public String getUsername() {
        return username;
    }

    public int getHideUser() {
        return hideUser;
    }
}
