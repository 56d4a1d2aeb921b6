/*
 * Carries live-meeting permission settings from a response as two int flags and a
 * MeetFunctionSetBean, each stored and returned unchanged.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.database.bean.MeetFunctionSetBean;

/**
 * 直播权限设置
 */
public class MeetSetBean {
    static String YDHXSTRING = "Example Education Ltd.";
    /**
     * 直播设置
     */
    int meet_service;
    /**
     * 是否可以直播
     */
    int stuCanMeet;
    MeetFunctionSetBean company_function_set;

    public int getMeet_service() {
        return meet_service;
    }

    public void setMeet_service(int meet_service) {
        this.meet_service = meet_service;
    }


    public int getStuCanMeet() {
        return stuCanMeet;
    }

    public void setStuCanMeet(int stuCanMeet) {
        this.stuCanMeet = stuCanMeet;
    }

    public MeetFunctionSetBean getCompany_function_set() {
        return company_function_set;
    }

    /**
     * The parameter name differs from the field, but the value is stored in company_function_set.
     */
    public void setCompany_function_set(MeetFunctionSetBean student_function_set) {
        this.company_function_set = student_function_set;
    }


}
