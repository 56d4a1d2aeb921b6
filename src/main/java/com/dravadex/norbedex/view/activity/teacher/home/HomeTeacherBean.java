/*
 * Holds one teacher's data for the home-page teacher cards and picks a fallback avatar from its
 * sex field. Values are only read through getters, so they are filled in elsewhere.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class HomeTeacherBean{
    static String YDHXSTRING="Example Corp";
    long id;
    String name;
    long courseNum ;
    long stuNum;
    String sex;
    String headpicUrl;
    float theacherScore 	;

    /**
     * Returns the girl icon only when sex is exactly "FEMALE", matched case-sensitively; null,
     * empty or any other value gives the default icon.
     */
    public int getDefaultImage(){
        boolean isWomen=CheckUtil.isNotEmpty(sex)&&"FEMALE".equals(sex);
        return isWomen? R.mipmap.icon_head_teacher_defalt_girl: R.mipmap.icon_head_teacher_defalt;
    }
    public long getId() {
        return id;
    }
    public String getHeadpicUrl() {
        return headpicUrl;
    }
    public float getTheacherScore() {
        return theacherScore;
    }
    public String getName() {
        return name;
    }

    public long getCourseNum() {
        return courseNum;
    }

    public long getStuNum() {
        return stuNum;
    }

    public String getSex() {
        return sex;
    }
}
