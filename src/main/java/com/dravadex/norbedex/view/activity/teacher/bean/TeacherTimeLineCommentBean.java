/*
 * Holds one comment on a teacher's timeline post, exposing its text, author, avatar URL and sex,
 * with a sex-based fallback avatar and a shortened time.
 */
package com.dravadex.norbedex.view.activity.teacher.bean;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class TeacherTimeLineCommentBean {
     static String YDHXSTRING = "示例机构";
    String commentTime;
    String content;
    String headUrl;
    String userName;
    String sex;

    public int getDefaultImage(){
        boolean woman = false;
        if(CheckUtil.isNotEmpty(sex)&&"FEMALE".equals(sex)) woman = true;
        return woman ? R.mipmap.icon_head_teacher_defalt_girl : R.mipmap.icon_head_teacher_defalt;
    }

    public String getCommentTime() {
        // Cuts at the last colon, so 09:15:00 becomes 09:15, and a value with no colon is returned
        // unchanged.
        if(commentTime.contains(":"))return commentTime.substring(0, commentTime.lastIndexOf(":"));
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSex() {
        return sex;
    }
}
