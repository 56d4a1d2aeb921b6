/*
 * Holds one lesson's data for a list adapter. It carries ids for the lesson, its module, course,
 * company and user, plus live-room and token strings, a package URL and local path, a state
 * string, selection and download flags, and a progress size. Implementing MultiItemEntity lets a
 * BaseQuickAdapter choose a row layout from getItemType, which returns 1 for every instance. The
 * class only stores values and never derives one field from another.
 */
package com.dravadex.norbedex.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 回放下载课节
 */
public class LessonsBean implements MultiItemEntity {

    /**
     * lessonId and moduleId are boxed Longs, but companyId, courseId and userId below are Strings,
     * so comparing them with the Long ids of other records needs a conversion.
     */
    private Long lessonId;
    private String lessonName;
    private String liveRoomNo;
    private String liveType;
    /**
     * assessToken and token are separate strings, and the class does not link or check them.
     */
    private String assessToken;
    private String token;
    private String privateDomain;
    private String offlinePackageUrl;
    /**
     * state is free text, and no set of allowed values is enforced here.
     */
    private String state;
    private boolean selected;
    private boolean toDown;
    /**
     * perFinishSize is a primitive long that starts at 0, and its setter replaces the value rather
     * than adding to it.
     */
    private long perFinishSize;
    private String localUrl;
    private Long moduleId;
    private String moduleName;
    private String courseName;
    private String courseImage;
    /**
     * orderID is a primitive int, 0 by default, so all lessons that are never given an order share
     * 0.
     */
    private int orderID;
    private String companyId;
    private String courseId;
    private String userId;

    /**
     * Leaves the object fields null, the two booleans false, and perFinishSize and orderID at 0.
     */
    public LessonsBean() {
    }

    /**
     * The twenty-one arguments follow field order. Many neighbouring ones are Strings, so a
     * misplaced argument, such as token before assessToken, compiles and stores each value in the
     * other's field.
     */
    public LessonsBean(Long lessonId, String lessonName, String liveRoomNo, String liveType, String assessToken, String token, String privateDomain, String offlinePackageUrl, String state, boolean selected, boolean toDown, long perFinishSize, String localUrl, Long moduleId, String moduleName, String courseName, String courseImage, int orderID, String companyId, String courseId, String userId) {
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.liveRoomNo = liveRoomNo;
        this.liveType = liveType;
        this.assessToken = assessToken;
        this.token = token;
        this.privateDomain = privateDomain;
        this.offlinePackageUrl = offlinePackageUrl;
        this.state = state;
        this.selected = selected;
        this.toDown = toDown;
        this.perFinishSize = perFinishSize;
        this.localUrl = localUrl;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.courseName = courseName;
        this.courseImage = courseImage;
        this.orderID = orderID;
        this.companyId = companyId;
        this.courseId = courseId;
        this.userId = userId;
    }

    public Long getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return this.lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLiveRoomNo() {
        return this.liveRoomNo;
    }

    public void setLiveRoomNo(String liveRoomNo) {
        this.liveRoomNo = liveRoomNo;
    }

    public String getLiveType() {
        return this.liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getAssessToken() {
        return this.assessToken;
    }

    public void setAssessToken(String assessToken) {
        this.assessToken = assessToken;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrivateDomain() {
        return this.privateDomain;
    }

    public void setPrivateDomain(String privateDomain) {
        this.privateDomain = privateDomain;
    }

    public String getOfflinePackageUrl() {
        return this.offlinePackageUrl;
    }

    public void setOfflinePackageUrl(String offlinePackageUrl) {
        this.offlinePackageUrl = offlinePackageUrl;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isToDown() {
        return this.toDown;
    }

    public void setToDown(boolean toDown) {
        this.toDown = toDown;
    }

    public long getPerFinishSize() {
        return this.perFinishSize;
    }

    public void setPerFinishSize(long perFinishSize) {
        this.perFinishSize = perFinishSize;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public Long getModuleId() {
        return this.moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return this.courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public int getOrderID() {
        return this.orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    //设置lesson的类型
    @Override
    public int getItemType() {
        // 1 marks a lesson row under a LivePlayBean group, whose type is 0.
        return 1;
    }

}
