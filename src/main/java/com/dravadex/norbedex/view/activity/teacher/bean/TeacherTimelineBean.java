/*
 * Holds one timeline post by a teacher, with text, pictures, like and comment counts stored as
 * strings, and a like flag. getImages flattens the picture objects into URLs. getSupportNum and
 * addSupportNum parse the string count so the like total can be shown and adjusted in place
 * alongside setFlagNum.
 */
package com.dravadex.norbedex.view.activity.teacher.bean;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimelineBean {
    static String YDHXSTRING = "示例机构";
    int flagNum;
    String supportNum;
    String commentsNum;
    String headpicUrl;
    String content;
    List<ArrPic> arrPic;
    long teacherId;
    long id;
    String teaherName;
    String publishTime;
    String sex;
    int size;

    public int getDefaultImage(){
        boolean woman = false;
        if(CheckUtil.isNotEmpty(sex)&&"FEMALE".equals(sex)) woman = true;
        return woman ? R.mipmap.icon_head_teacher_defalt_girl : R.mipmap.icon_head_teacher_defalt;
    }
    /**
     * Copies each picture's URL into a new list, keeping their order.
     */
    public List<String> getImages(){
        List<String> imgs = new ArrayList<>();
        for (ArrPic arrPic:arrPic) {
            imgs.add(arrPic.getUrl());
        }
        return imgs;
    }

    /**
     * Picture entry within a post; only its url is read.
     */
    class ArrPic{
        String url;
        public String getUrl() {
            return url;
        }
    }

    public String getPublishTime() {
        if(publishTime.contains(":"))return publishTime.substring(0, publishTime.lastIndexOf(":"));
        return publishTime;
    }

    /**
     * Only flagNum 1 counts as liked; 0 or any other value means not liked.
     */
    public boolean hasSupport(){
        return flagNum ==1;
    }
    public void setFlagNum(int flagNum) {
        this.flagNum = flagNum;
    }

    public String getSupportNum() {
        // Clamps a parsed negative count to zero, so -2 shows as 0; text that is not an integer is
        // logged and returned unchanged.
        try {
            return String.valueOf(Math.max(Integer.parseInt(supportNum), 0));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return supportNum;
    }
    public void addSupportNum(int add) {
        // Adds add to the parsed count and stores it back as text, so 5 with add -1 gives 4;
        // non-integer text is left as it was.
        try {
            supportNum  = String.valueOf(Integer.parseInt(supportNum) + add);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public String getContent() {
        return content;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public long getId() {
        return id;
    }

    public String getTeaherName() {
        return teaherName;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public int getSize() {
        return size;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public List<ArrPic> getArrPic() {
        return arrPic;
    }

    public int getFlagNum() {
        return flagNum;
    }
    public String getSex() {
        return sex;
    }

}
