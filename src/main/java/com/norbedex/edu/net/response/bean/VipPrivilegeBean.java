/*
 * Groups three lists: cmlcs of CmlcsBean, vipCourses of CourseBean and vipClassPackages of
 * CoursePackageBean. Each getter returns the stored list itself, so changes to it show in the
 * bean, and each list reads null until set.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

public class VipPrivilegeBean {
    static String YDHXSTRING = "Example Learning Corp.";
    List<CmlcsBean> cmlcs;
    List<CourseBean> vipCourses;
    List<CoursePackageBean> vipClassPackages;

    public List<CmlcsBean> getCmlcs() {
        return cmlcs;
    }

    public void setCmlcs(List<CmlcsBean> cmlcs) {
        this.cmlcs = cmlcs;
    }

    public List<CourseBean> getVipCourses() {
        return vipCourses;
    }

    public void setVipCourses(List<CourseBean> vipCourses) {
        this.vipCourses = vipCourses;
    }

    public List<CoursePackageBean> getVipClassPackages() {
        return vipClassPackages;
    }

    public void setVipClassPackages(List<CoursePackageBean> vipClassPackages) {
        this.vipClassPackages = vipClassPackages;
    }
}
