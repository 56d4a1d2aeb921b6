/*
 * Holds page-template settings: several int template and flag values, a theme colour string, a
 * list of UserCenterItemBean, a list of MenuBarBean and a nullable Long id. Every field except id
 * is public and also has a getter and setter, so values can change through direct field access as
 * well. The full constructor fills the scalar fields and id but not the two lists, which stay null
 * until their setters or fields are assigned.
 */
package com.dravadex.norbedex.database.bean;

import java.util.List;

public class TemplateStyle {

    private Long id;
    /**
     * Public, so writes may reach this field directly as well as through setIndexTemplateStyle.
     */
    public int indexTemplateStyle;
    public int personalCenterTemplateStyle;
    public int moduleShowFlag;
    public int wrapFlag;
    /**
     * Starts as an empty string with the no-arg constructor, but the full constructor and the
     * setter store whatever is passed, including null.
     */
    public String themeColor = "";
    public int courseDetailTemplate;
    public int packageDetailTemplate;
    public int tikuDetailTemplate;
    public int classScheduleTemplate;

    /**
     * Null unless set; neither constructor creates this list or navigators.
     */
    public List<UserCenterItemBean> tempList;
    public List<MenuBarBean> navigators;

    public List<MenuBarBean> getNavigators() {
        return navigators;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getNavigators.
     */
    public void setNavigators(List<MenuBarBean> navigators) {
        this.navigators = navigators;
    }

    public List<UserCenterItemBean> getTempList() {
        return tempList;
    }

    public void setTempList(List<UserCenterItemBean> tempList) {
        this.tempList = tempList;
    }

    public int getIndexTemplateStyle() {
        return indexTemplateStyle;
    }

    public void setIndexTemplateStyle(int indexTemplateStyle) {
        this.indexTemplateStyle = indexTemplateStyle;
    }

    public int getPersonalCenterTemplateStyle() {
        return personalCenterTemplateStyle;
    }

    public void setPersonalCenterTemplateStyle(int personalCenterTemplateStyle) {
        this.personalCenterTemplateStyle = personalCenterTemplateStyle;
    }

    public int getModuleShowFlag() {
        return moduleShowFlag;
    }

    public void setModuleShowFlag(int moduleShowFlag) {
        this.moduleShowFlag = moduleShowFlag;
    }

    public int getWrapFlag() {
        return wrapFlag;
    }

    public void setWrapFlag(int wrapFlag) {
        this.wrapFlag = wrapFlag;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getCourseDetailTemplate() {
        return courseDetailTemplate;
    }

    public void setCourseDetailTemplate(int courseDetailTemplate) {
        this.courseDetailTemplate = courseDetailTemplate;
    }

    public int getPackageDetailTemplate() {
        return packageDetailTemplate;
    }

    public void setPackageDetailTemplate(int packageDetailTemplate) {
        this.packageDetailTemplate = packageDetailTemplate;
    }

    public int getTikuDetailTemplate() {
        return tikuDetailTemplate;
    }

    public void setTikuDetailTemplate(int tikuDetailTemplate) {
        this.tikuDetailTemplate = tikuDetailTemplate;
    }

    public int getClassScheduleTemplate() {
        return classScheduleTemplate;
    }

    public void setClassScheduleTemplate(int classScheduleTemplate) {
        this.classScheduleTemplate = classScheduleTemplate;
    }

    /**
     * id is the last parameter here although it is declared first, and neither list is a
     * parameter.
     */
    public TemplateStyle(int indexTemplateStyle, int personalCenterTemplateStyle,
            int moduleShowFlag, int wrapFlag, String themeColor,
            int courseDetailTemplate, int packageDetailTemplate,
            int tikuDetailTemplate, int classScheduleTemplate, Long id) {
        this.indexTemplateStyle = indexTemplateStyle;
        this.personalCenterTemplateStyle = personalCenterTemplateStyle;
        this.moduleShowFlag = moduleShowFlag;
        this.wrapFlag = wrapFlag;
        this.themeColor = themeColor;
        this.courseDetailTemplate = courseDetailTemplate;
        this.packageDetailTemplate = packageDetailTemplate;
        this.tikuDetailTemplate = tikuDetailTemplate;
        this.classScheduleTemplate = classScheduleTemplate;
        this.id = id;
    }

    /**
     * Leaves id and both lists null, themeColor empty and the int fields 0.
     */
    public TemplateStyle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
