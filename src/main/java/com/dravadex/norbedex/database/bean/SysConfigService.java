/*
 * Holds a flat set of service configuration values: a nullable Long id, 20 boxed Integer settings,
 * 21 primitive int settings and 5 strings, each with a getter and setter and no logic. The full
 * constructor copies all 47 arguments into the fields in declaration order. The no-arg constructor
 * leaves every boxed and string field null and every int field 0. Callers reading the Integer
 * getters must check for null before unboxing, since unboxing a null Integer to int throws
 * NullPointerException.
 */
package com.dravadex.norbedex.database.bean;

public class SysConfigService {

    /**
     * Boxed Long, so it stays null until set by the full constructor or setId.
     */
    private Long id;
    /**
     * From here through serviceHomework the settings are boxed Integers, apart from the two String
     * names, so each one can hold null as well as any int value.
     */
    private Integer serviceOpenClass;
    private Integer serviceTiKu;
    private Integer serviceClassPackage;
    private Integer serviceTeacher;
    private Integer serviceQA;
    private Integer serviceMember;
    private Integer serviceMemberPage;
    private Integer serviceVideoDownLoad;
    private Integer cacheDownload;
    private Integer allowThirdPartyOpen;
    private Integer serviceCustomExcel;
    private Integer serviceSchoolIndependence;
    /**
     * A String placed between Integer settings; it stays null with the no-arg constructor.
     */
    private String serviceClassPackageName;
    private Integer serviceIntegral;
    private String serviceIntegralName;
    private Integer servicePromotion;
    private Integer couponsOpenflag;
    private Integer rechargecardOpenflag;
    private Integer serviceStudycard;
    private Integer courseComment;
    private Integer serviceHomework;
    /**
     * From here to the end the settings are primitive ints, except shareWxAppId, signupName,
     * videoChapterLock and appFiliNumber; an int cannot be null, so an unset value reads as 0.
     */
    private int viewVideoFlag;
    private int viewFileFlag;
    private int viewVideoNum;
    private int viewFileNum;
    private int videoMinuteNum;
    private int fileMinuteNum;
    private int videoNoDrag;
    private int videoNoDragType;
    /**
     * The field name itself begins with get, which is why its accessors are getGetVideoScoreType
     * and setGetVideoScoreType.
     */
    private int getVideoScoreType;
    private int videoAutoPlay;
    private int signUpFlag;
    private String shareWxAppId;
    private int allowcreencap;
    private int appVerifyCodeLoginFlag;
    private String signupName;
    private int serviceTikuExam;
    private int studyLengthStatistics;
    private int courseSupportSearch;
    private int certificateManage;
    /**
     * The only boxed Integer among the later primitive settings, so unlike its neighbours it can
     * be null.
     */
    private Integer videoChapterLock;
    private int coursewareCopy;
    private int functionCourseRebuySet;
    private int functionCourseLiveRebuySet;
    private int servicePlan;
    private String appFiliNumber;

    /**
     * Takes all 47 values positionally in field order. Many neighbouring parameters share the
     * Integer or int type, so two swapped arguments still compile and store values in the wrong
     * fields; match the declaration order when calling.
     */
    public SysConfigService(Long id, Integer serviceOpenClass,
            Integer serviceTiKu, Integer serviceClassPackage,
            Integer serviceTeacher, Integer serviceQA, Integer serviceMember,
            Integer serviceMemberPage, Integer serviceVideoDownLoad,
            Integer cacheDownload, Integer allowThirdPartyOpen,
            Integer serviceCustomExcel, Integer serviceSchoolIndependence,
            String serviceClassPackageName, Integer serviceIntegral,
            String serviceIntegralName, Integer servicePromotion,
            Integer couponsOpenflag, Integer rechargecardOpenflag,
            Integer serviceStudycard, Integer courseComment,
            Integer serviceHomework, int viewVideoFlag, int viewFileFlag,
            int viewVideoNum, int viewFileNum, int videoMinuteNum,
            int fileMinuteNum, int videoNoDrag, int videoNoDragType,
            int getVideoScoreType, int videoAutoPlay, int signUpFlag,
            String shareWxAppId, int allowcreencap, int appVerifyCodeLoginFlag,
            String signupName, int serviceTikuExam, int studyLengthStatistics,
            int courseSupportSearch, int certificateManage,
            Integer videoChapterLock, int coursewareCopy,
            int functionCourseRebuySet, int functionCourseLiveRebuySet,
            int servicePlan, String appFiliNumber) {
        this.id = id;
        // Each Integer argument is stored as passed, so a null argument leaves that setting null
        // rather than 0.
        this.serviceOpenClass = serviceOpenClass;
        this.serviceTiKu = serviceTiKu;
        this.serviceClassPackage = serviceClassPackage;
        this.serviceTeacher = serviceTeacher;
        this.serviceQA = serviceQA;
        this.serviceMember = serviceMember;
        this.serviceMemberPage = serviceMemberPage;
        this.serviceVideoDownLoad = serviceVideoDownLoad;
        this.cacheDownload = cacheDownload;
        this.allowThirdPartyOpen = allowThirdPartyOpen;
        this.serviceCustomExcel = serviceCustomExcel;
        this.serviceSchoolIndependence = serviceSchoolIndependence;
        this.serviceClassPackageName = serviceClassPackageName;
        this.serviceIntegral = serviceIntegral;
        this.serviceIntegralName = serviceIntegralName;
        this.servicePromotion = servicePromotion;
        this.couponsOpenflag = couponsOpenflag;
        this.rechargecardOpenflag = rechargecardOpenflag;
        this.serviceStudycard = serviceStudycard;
        this.courseComment = courseComment;
        this.serviceHomework = serviceHomework;
        // Primitive parameters from here on cannot be null; a caller passing a null Integer here
        // gets a NullPointerException from unboxing before the constructor body runs.
        this.viewVideoFlag = viewVideoFlag;
        this.viewFileFlag = viewFileFlag;
        this.viewVideoNum = viewVideoNum;
        this.viewFileNum = viewFileNum;
        this.videoMinuteNum = videoMinuteNum;
        this.fileMinuteNum = fileMinuteNum;
        this.videoNoDrag = videoNoDrag;
        this.videoNoDragType = videoNoDragType;
        this.getVideoScoreType = getVideoScoreType;
        this.videoAutoPlay = videoAutoPlay;
        this.signUpFlag = signUpFlag;
        this.shareWxAppId = shareWxAppId;
        this.allowcreencap = allowcreencap;
        this.appVerifyCodeLoginFlag = appVerifyCodeLoginFlag;
        this.signupName = signupName;
        this.serviceTikuExam = serviceTikuExam;
        this.studyLengthStatistics = studyLengthStatistics;
        this.courseSupportSearch = courseSupportSearch;
        this.certificateManage = certificateManage;
        this.videoChapterLock = videoChapterLock;
        this.coursewareCopy = coursewareCopy;
        this.functionCourseRebuySet = functionCourseRebuySet;
        this.functionCourseLiveRebuySet = functionCourseLiveRebuySet;
        this.servicePlan = servicePlan;
        this.appFiliNumber = appFiliNumber;
    }

    /**
     * Leaves id, the 20 Integer fields and the 5 String fields null and the 21 int fields at 0;
     * setters fill them afterwards.
     */
    public SysConfigService() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the boxed value as stored; it is null when never set, so assigning the result to an
     * int throws NullPointerException.
     */
    public Integer getServiceOpenClass() {
        return serviceOpenClass;
    }

    /**
     * Accepts null, which puts the setting back in the same state the no-arg constructor gives.
     */
    public void setServiceOpenClass(Integer serviceOpenClass) {
        this.serviceOpenClass = serviceOpenClass;
    }

    /**
     * Like every Integer getter here it may return null; comparing the result with an int literal
     * using == unboxes it and throws NullPointerException when null.
     */
    public Integer getServiceTiKu() {
        return serviceTiKu;
    }

    public void setServiceTiKu(Integer serviceTiKu) {
        this.serviceTiKu = serviceTiKu;
    }

    public Integer getServiceClassPackage() {
        return serviceClassPackage;
    }

    public void setServiceClassPackage(Integer serviceClassPackage) {
        this.serviceClassPackage = serviceClassPackage;
    }

    public Integer getServiceTeacher() {
        return serviceTeacher;
    }

    public void setServiceTeacher(Integer serviceTeacher) {
        this.serviceTeacher = serviceTeacher;
    }

    public Integer getServiceQA() {
        return serviceQA;
    }

    public void setServiceQA(Integer serviceQA) {
        this.serviceQA = serviceQA;
    }

    public Integer getServiceMember() {
        return serviceMember;
    }

    public void setServiceMember(Integer serviceMember) {
        this.serviceMember = serviceMember;
    }

    public Integer getServiceMemberPage() {
        return serviceMemberPage;
    }

    public void setServiceMemberPage(Integer serviceMemberPage) {
        this.serviceMemberPage = serviceMemberPage;
    }

    public Integer getServiceVideoDownLoad() {
        return serviceVideoDownLoad;
    }

    public void setServiceVideoDownLoad(Integer serviceVideoDownLoad) {
        this.serviceVideoDownLoad = serviceVideoDownLoad;
    }

    public Integer getCacheDownload() {
        return cacheDownload;
    }

    public void setCacheDownload(Integer cacheDownload) {
        this.cacheDownload = cacheDownload;
    }

    /**
     * Comparing two Integer results with == checks references, which only matches reliably for
     * small cached values; use equals, or unbox after a null check.
     */
    public Integer getAllowThirdPartyOpen() {
        return allowThirdPartyOpen;
    }

    public void setAllowThirdPartyOpen(Integer allowThirdPartyOpen) {
        this.allowThirdPartyOpen = allowThirdPartyOpen;
    }

    public Integer getServiceCustomExcel() {
        return serviceCustomExcel;
    }

    public void setServiceCustomExcel(Integer serviceCustomExcel) {
        this.serviceCustomExcel = serviceCustomExcel;
    }

    public Integer getServiceSchoolIndependence() {
        return serviceSchoolIndependence;
    }

    public void setServiceSchoolIndependence(Integer serviceSchoolIndependence) {
        this.serviceSchoolIndependence = serviceSchoolIndependence;
    }

    /**
     * Returns null when the name was never set.
     */
    public String getServiceClassPackageName() {
        return serviceClassPackageName;
    }

    public void setServiceClassPackageName(String serviceClassPackageName) {
        this.serviceClassPackageName = serviceClassPackageName;
    }

    public Integer getServiceIntegral() {
        return serviceIntegral;
    }

    public void setServiceIntegral(Integer serviceIntegral) {
        this.serviceIntegral = serviceIntegral;
    }

    public String getServiceIntegralName() {
        return serviceIntegralName;
    }

    public void setServiceIntegralName(String serviceIntegralName) {
        this.serviceIntegralName = serviceIntegralName;
    }

    public Integer getServicePromotion() {
        return servicePromotion;
    }

    public void setServicePromotion(Integer servicePromotion) {
        this.servicePromotion = servicePromotion;
    }

    /**
     * An Integer despite the flag suffix, so at the type level it has null as well as 0 and any
     * other int.
     */
    public Integer getCouponsOpenflag() {
        return couponsOpenflag;
    }

    public void setCouponsOpenflag(Integer couponsOpenflag) {
        this.couponsOpenflag = couponsOpenflag;
    }

    public Integer getRechargecardOpenflag() {
        return rechargecardOpenflag;
    }

    public void setRechargecardOpenflag(Integer rechargecardOpenflag) {
        this.rechargecardOpenflag = rechargecardOpenflag;
    }

    public Integer getServiceStudycard() {
        return serviceStudycard;
    }

    public void setServiceStudycard(Integer serviceStudycard) {
        this.serviceStudycard = serviceStudycard;
    }

    public Integer getCourseComment() {
        return courseComment;
    }

    public void setCourseComment(Integer courseComment) {
        this.courseComment = courseComment;
    }

    public Integer getServiceHomework() {
        return serviceHomework;
    }

    public void setServiceHomework(Integer serviceHomework) {
        this.serviceHomework = serviceHomework;
    }

    /**
     * An int field, so this getter never returns null; an unset value reads as 0.
     */
    public int getViewVideoFlag() {
        return viewVideoFlag;
    }

    /**
     * Any int is accepted; no range is checked.
     */
    public void setViewVideoFlag(int viewVideoFlag) {
        this.viewVideoFlag = viewVideoFlag;
    }

    public int getViewFileFlag() {
        return viewFileFlag;
    }

    public void setViewFileFlag(int viewFileFlag) {
        this.viewFileFlag = viewFileFlag;
    }

    public int getViewVideoNum() {
        return viewVideoNum;
    }

    public void setViewVideoNum(int viewVideoNum) {
        this.viewVideoNum = viewVideoNum;
    }

    public int getViewFileNum() {
        return viewFileNum;
    }

    public void setViewFileNum(int viewFileNum) {
        this.viewFileNum = viewFileNum;
    }

    public int getVideoMinuteNum() {
        return videoMinuteNum;
    }

    public void setVideoMinuteNum(int videoMinuteNum) {
        this.videoMinuteNum = videoMinuteNum;
    }

    public int getFileMinuteNum() {
        return fileMinuteNum;
    }

    public void setFileMinuteNum(int fileMinuteNum) {
        this.fileMinuteNum = fileMinuteNum;
    }

    public int getVideoNoDrag() {
        return videoNoDrag;
    }

    public void setVideoNoDrag(int videoNoDrag) {
        this.videoNoDrag = videoNoDrag;
    }

    public int getVideoNoDragType() {
        return videoNoDragType;
    }

    public void setVideoNoDragType(int videoNoDragType) {
        this.videoNoDragType = videoNoDragType;
    }

    /**
     * The doubled get prefix follows the field name getVideoScoreType; bean introspection sees the
     * property under that name.
     */
    public int getGetVideoScoreType() {
        return getVideoScoreType;
    }

    public void setGetVideoScoreType(int getVideoScoreType) {
        this.getVideoScoreType = getVideoScoreType;
    }

    public int getVideoAutoPlay() {
        return videoAutoPlay;
    }

    public void setVideoAutoPlay(int videoAutoPlay) {
        this.videoAutoPlay = videoAutoPlay;
    }

    public int getSignUpFlag() {
        return signUpFlag;
    }

    public void setSignUpFlag(int signUpFlag) {
        this.signUpFlag = signUpFlag;
    }

    /**
     * Returns null until set; the stored string is not checked in any way.
     */
    public String getShareWxAppId() {
        return shareWxAppId;
    }

    public void setShareWxAppId(String shareWxAppId) {
        this.shareWxAppId = shareWxAppId;
    }

    /**
     * Accessor names mirror the field name allowcreencap exactly, so renaming the field means
     * renaming both accessors too.
     */
    public int getAllowcreencap() {
        return allowcreencap;
    }

    public void setAllowcreencap(int allowcreencap) {
        this.allowcreencap = allowcreencap;
    }

    public int getAppVerifyCodeLoginFlag() {
        return appVerifyCodeLoginFlag;
    }

    public void setAppVerifyCodeLoginFlag(int appVerifyCodeLoginFlag) {
        this.appVerifyCodeLoginFlag = appVerifyCodeLoginFlag;
    }

    public String getSignupName() {
        return signupName;
    }

    public void setSignupName(String signupName) {
        this.signupName = signupName;
    }

    public int getServiceTikuExam() {
        return serviceTikuExam;
    }

    public void setServiceTikuExam(int serviceTikuExam) {
        this.serviceTikuExam = serviceTikuExam;
    }

    public int getStudyLengthStatistics() {
        return studyLengthStatistics;
    }

    public void setStudyLengthStatistics(int studyLengthStatistics) {
        this.studyLengthStatistics = studyLengthStatistics;
    }

    public int getCourseSupportSearch() {
        return courseSupportSearch;
    }

    public void setCourseSupportSearch(int courseSupportSearch) {
        this.courseSupportSearch = courseSupportSearch;
    }

    public int getCertificateManage() {
        return certificateManage;
    }

    public void setCertificateManage(int certificateManage) {
        this.certificateManage = certificateManage;
    }

    /**
     * Unlike the surrounding int getters this one may return null, so check it before unboxing.
     */
    public Integer getVideoChapterLock() {
        return videoChapterLock;
    }

    /**
     * Accepts null, unlike the int setters around it.
     */
    public void setVideoChapterLock(Integer videoChapterLock) {
        this.videoChapterLock = videoChapterLock;
    }

    public int getCoursewareCopy() {
        return coursewareCopy;
    }

    public void setCoursewareCopy(int coursewareCopy) {
        this.coursewareCopy = coursewareCopy;
    }

    public int getFunctionCourseRebuySet() {
        return functionCourseRebuySet;
    }

    public void setFunctionCourseRebuySet(int functionCourseRebuySet) {
        this.functionCourseRebuySet = functionCourseRebuySet;
    }

    public int getFunctionCourseLiveRebuySet() {
        return functionCourseLiveRebuySet;
    }

    public void setFunctionCourseLiveRebuySet(int functionCourseLiveRebuySet) {
        this.functionCourseLiveRebuySet = functionCourseLiveRebuySet;
    }

    /**
     * Returns 0 when the object was built with the no-arg constructor and the value was never set.
     */
    public int getServicePlan() {
        return servicePlan;
    }

    public void setServicePlan(int servicePlan) {
        this.servicePlan = servicePlan;
    }

    /**
     * Returns the stored string unchanged, or null if never set.
     */
    public String getAppFiliNumber() {
        return appFiliNumber;
    }

    public void setAppFiliNumber(String appFiliNumber) {
        this.appFiliNumber = appFiliNumber;
    }
}
