/*
 * Holds one teacher's profile data: id, name, avatar URL, score, student and course counts,
 * resume, detail text and sex. Most setters and getters pass values through unchanged. The resume
 * and detail getters replace empty text with a fixed placeholder message, and getDefaultImage
 * picks a fallback avatar drawable from the sex value.
 */
package com.dravadex.norbedex.view.activity.teacher.bean;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class TeacherBean {
    static String YDHXSTRING = "示例机构";
    long id;
    long countTrend;
    long countComment;
    float theacherScore;//授课老师教学综合评分
    String name;//老师名称
    String headpicUrl;//老师头像
    long stuNum;
    long courseNum;
    String resume;
    String teacherDetail;
    String sex;
    /**
     * Returns the stored detail, or the fixed "left nothing" placeholder when CheckUtil reports it
     * empty, so callers can show the result directly without their own empty check.
     */
    public String getTeacherDetail(){
        if(CheckUtil.isEmpty(teacherDetail)) return "这位老师很懒，什么也没留下~ ~ ";
        return teacherDetail;
    }
    /**
     * Same rule as getTeacherDetail: empty resume text is replaced by the same placeholder
     * message.
     */
    public String getResume(){
        if(CheckUtil.isEmpty(resume)) return "这位老师很懒，什么也没留下~ ~ ";
        return resume;
    }
    /**
     * Chooses the fallback avatar: only the exact, case-sensitive value FEMALE selects the girl
     * icon; null, empty or any other value, such as lower-case female, gets the default icon.
     */
    public int getDefaultImage(){
        boolean woman = false;
        if(CheckUtil.isNotEmpty(sex)&&"FEMALE".equals(sex)) woman = true;
        return woman ? R.mipmap.icon_head_teacher_defalt_girl : R.mipmap.icon_head_teacher_defalt;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public void setHeadpicUrl(String headpicUrl) {
        this.headpicUrl = headpicUrl;
    }

    public float getTheacherScore() {
        return theacherScore;
    }

    public void setTheacherScore(float theacherScore) {
        this.theacherScore = theacherScore;
    }

    public void setTeacherDetail(String teacherDetail) {
        this.teacherDetail = teacherDetail;
    }

    public long getStuNum() {
        return stuNum;
    }

    public void setStuNum(long stuNum) {
        this.stuNum = stuNum;
    }

    public long getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(long courseNum) {
        this.courseNum = courseNum;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public long getCountTrend() {
        return countTrend;
    }

    public void setCountTrend(long countTrend) {
        this.countTrend = countTrend;
    }

    public long getCountComment() {
        return countComment;
    }

    public void setCountComment(long countComment) {
        this.countComment = countComment;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
