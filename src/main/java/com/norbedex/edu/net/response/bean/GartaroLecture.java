/*
 * Holds one course lecture as a plain data bean: its video ids and sizes, study progress,
 * homework, practice, exercise and online-test data, plus a few display flags. It extends
 * ChildItemBean and implements MultiItemEntity, so a BaseRecyclerViewAdapterHelper multi-type
 * adapter can place it in a list, and every instance reports item type 1. It is Serializable, so
 * all of its non-static fields travel together when an instance is serialized. Only isHasLock,
 * isAudio and getItemType compute anything. Every other method returns or replaces one field with
 * no checks.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.view.activity.newCache.bean.ChildItemBean;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization writes every non-static field, so the CourseExerciseBean,
 * FaceAuthenticationRules and TestDetail objects and the qsIdAndTime map must themselves be
 * serializable whenever they are non-null. Otherwise writing an instance fails with
 * NotSerializableException.
 */
public class GartaroLecture extends ChildItemBean implements MultiItemEntity, Serializable {
    /**
     * Static, so it belongs to the class rather than to each instance, and it is not part of an
     * instance's serialized form.
     */
    static String YDHXSTRING = "Example Education Ltd.";

    /**
     * id  章节对象
     */
    private long id;
    /**
     * 章节的名称
     */
    private String lectureName;
    /**
     * 视频编号
     */
    private String videoCcId;
    /**
     * 课时时间长度
     */
    private String videoTime;
    /**
     * 课时大小
     */
    private double videoSize;
    /**
     * 是否免费观看
     */
    private int freeFlag;
    /**
     * 点播课程的大小
     */
    private double vodeoSize;
    /**
     * 微吼webId
     */
    private String webVideoId;
    /**
     * 微吼课堂域名（key）
     */
    private String webVideoDomain;

    private String storageType;
    /**
     * 学习情况
     */

    private int studyStatus;
    /**
     * 观看学习
     */
    private int lastStudy;

    /**
     * Starts false and changes only through setPlaying. Because it is not transient, a copy
     * restored from serialized form keeps the value it had when it was written.
     */
    private boolean playing = false;

    /**
     * 课程类型
     */
    private String fileType;

    /**
     * bjy获取播放链接的token
     */
    private String bjyToken;

    /**
     * Package-private, like supplyCompanyId, hasLock, passFlag, allowContinue, testDetail,
     * parentPosition and showBottomLine. Classes in this package can therefore read or write these
     * fields directly as well as through the accessors, and both routes see the same value.
     */
    String privateDomain;


    /**
     * 学习时长 视频播放计时
     */
    private int studyLength;
    /**
     * 课程id
     */
    private int moduleId;
    /**
     * 码率
     */
    private Integer bitrate;
    /**
     * A boxed Long, like companyId, userId, sort and classTypeId, so null means the value was
     * never set. Primitive fields such as id, updateTime and moduleId fall back to 0 instead, so
     * for them an unset value cannot be told apart from a real 0.
     */
    private Long createdate;
    /**
     * 1   表示有效的无效的就不展示了
     */
    private String state;

    private Long companyId;

    private Long userId;

    /**
     * 更新章节的时间 同步更新
     */
    private long updateTime;

    private Long sort;

    private int hasHomework;

    /*作业id    */
    private int homeworkId;

    private int homeworkType;
    /**
     * 视频学习百分比
     */
    private String videoLeanPercent;

    private int hasCoursePractice;

    private int minutePer;
    private int topicNumPer;
    private String categoryId;
    private String chapterId;
    private String subjectId;
    private int hasCourseExercise;
    /**
     * Null until setCourseExercise is called or the field is filled in some other way. Callers of
     * getCourseExercise must allow for null, whatever hasCourseExercise says, because nothing here
     * keeps the two in step.
     */
    private CourseExerciseBean courseExercise;
    private FaceAuthenticationRules faceAuthenticationRules;

    private Long classTypeId;


    private String practiceType;
    /**
     * A nullable Integer. getSupplyCompanyId returns null, not 0, when it was never set, so
     * unboxing the result into an int without a check throws NullPointerException.
     */
    Integer supplyCompanyId;

    /**
     * getQsIdAndTime returns this same map object, not a copy. Changes made to the returned map
     * therefore show up in this lecture, and setQsIdAndTime stores the caller's map by reference.
     */
    private Map<String,String>qsIdAndTime;

    private int hasResources;

    /**
     * Turns the nullable hasLock into a boolean. Null gives false, 0 gives false, and any other
     * value gives true; for example, hasLock = 2 yields true and an unset hasLock yields false.
     * getHasLock still returns the raw Integer, which keeps null apart from 0.
     */
    public boolean isHasLock() {
        return hasLock == null ? false : hasLock == 0 ? false : true;
    }

    public int getHasResources() {
        return hasResources;
    }

    public void setHasResources(int hasResources) {
        this.hasResources = hasResources;
    }

    public Integer getSupplyCompanyId() {
        return supplyCompanyId;
    }

    public void setSupplyCompanyId(Integer supplyCompanyId) {
        this.supplyCompanyId = supplyCompanyId;
    }

    /**
     * Compares fileType with the exact lowercase text "audio", so values such as "Audio" or "audio
     * " return false. equals is called on fileType itself, so fileType must be set first; a null
     * fileType throws NullPointerException.
     */
    public boolean isAudio() {
        return fileType.equals("audio");
    }

    /**
     * 课程id
     */
    public int fileId;

    /**
     * The nullable flag that isHasLock reads. setHasLock accepts null, which isHasLock then
     * reports as unlocked.
     */
    Integer hasLock;

    /**
     * fileId is a public field, so code can also read or assign it directly without these
     * accessors.
     */
    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(int passFlag) {
        this.passFlag = passFlag;
    }

    public int getAllowContinue() {
        return allowContinue;
    }

    public void setAllowContinue(int allowContinue) {
        this.allowContinue = allowContinue;
    }

    /**
     * 在线测试是否通过
     */
    int passFlag;
    /**
     * 是否允许继续在线测试
     */
    int allowContinue;
    // 在线测试的成绩
    TestDetail testDetail;

    public TestDetail getTestDetail() {
        return testDetail;
    }

    public void setTestDetail(TestDetail testDetail) {
        this.testDetail = testDetail;
    }

    int parentPosition;

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    /**
     * Defaults to false for every new instance, so a bottom line shows only after
     * setShowBottomLine(true) is called.
     */
    boolean showBottomLine = false;



    public String getPrivateDomain() {
        return privateDomain;
    }

    public void setPrivateDomain(String privateDomain) {
        this.privateDomain = privateDomain;
    }

    /**
     * Primitive long, so a lecture whose id was never set returns 0.
     */
    public  long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getVideoCcId() {
        return videoCcId;
    }

    public void setVideoCcId(String videoCcId) {
        this.videoCcId = videoCcId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public double getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(double videoSize) {
        this.videoSize = videoSize;
    }

    public double getVodeoSize() {
        return vodeoSize;
    }

    public void setVodeoSize(double vodeoSize) {
        this.vodeoSize = vodeoSize;
    }

    public String getWebVideoId() {
        return webVideoId;
    }

    public void setWebVideoId(String webVideoId) {
        this.webVideoId = webVideoId;
    }

    public String getWebVideoDomain() {
        return webVideoDomain;
    }

    public void setWebVideoDomain(String webVideoDomain) {
        this.webVideoDomain = webVideoDomain;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public int getLastStudy() {
        return lastStudy;
    }

    public void setLastStudy(int lastStudy) {
        this.lastStudy = lastStudy;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getBjyToken() {
        return bjyToken;
    }

    public void setBjyToken(String bjyToken) {
        this.bjyToken = bjyToken;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public Long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Long createdate) {
        this.createdate = createdate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public int getHasHomework() {
        return hasHomework;
    }

    public void setHasHomework(int hasHomework) {
        this.hasHomework = hasHomework;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public String getVideoLeanPercent() {
        return videoLeanPercent;
    }

    public void setVideoLeanPercent(String videoLeanPercent) {
        this.videoLeanPercent = videoLeanPercent;
    }

    public int getHasCoursePractice() {
        return hasCoursePractice;
    }

    public void setHasCoursePractice(int hasCoursePractice) {
        this.hasCoursePractice = hasCoursePractice;
    }

    public int getMinutePer() {
        return minutePer;
    }

    public void setMinutePer(int minutePer) {
        this.minutePer = minutePer;
    }

    public int getTopicNumPer() {
        return topicNumPer;
    }

    public void setTopicNumPer(int topicNumPer) {
        this.topicNumPer = topicNumPer;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getHasCourseExercise() {
        return hasCourseExercise;
    }

    public void setHasCourseExercise(int hasCourseExercise) {
        this.hasCourseExercise = hasCourseExercise;
    }

    public CourseExerciseBean getCourseExercise() {
        return courseExercise;
    }

    public void setCourseExercise(CourseExerciseBean courseExercise) {
        this.courseExercise = courseExercise;
    }

    public FaceAuthenticationRules getFaceAuthenticationRules() {
        return faceAuthenticationRules;
    }

    public void setFaceAuthenticationRules(FaceAuthenticationRules faceAuthenticationRules) {
        this.faceAuthenticationRules = faceAuthenticationRules;
    }
    public Long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public Integer getHasLock() {
        return hasLock;
    }

    public void setHasLock(Integer hasLock) {
        this.hasLock = hasLock;
    }

    public String getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(String practiceType) {
        this.practiceType = practiceType;
    }

    public Map<String,String> getQsIdAndTime() {
        return qsIdAndTime;
    }

    public void setQsIdAndTime(Map<String,String> qsIdAndTime) {
        this.qsIdAndTime = qsIdAndTime;
    }

    /**
     * The fixed version id that Java serialization checks when reading an instance back. Data
     * written under one value cannot be read by a class that declares a different value, so this
     * number has to stay unchanged for previously serialized lectures to load.
     */
    private static final long serialVersionUID = 6013256945645931892L;

    /**
     * Static, so callers can read the constant without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


    @Override
    public int getItemType() {
        // The multi-type adapter maps this number to a layout. Every lecture gets the same type,
        // whatever its fileType or other fields hold.
        return 1;
    }

}
