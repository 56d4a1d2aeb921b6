/*
 * Models one live lesson and hands it to player code through BasicLive and BasicLiveTkData, so
 * several interface methods are second names for plain getters over the same fields. Besides the
 * lesson fields it carries two public, UI-side values, a click flag and a click id, changed
 * through setters or directly. Instances sort latest-first by lesson start: compareTo joins date
 * and start time, parses the result through DateUtil and treats unparseable input as time 0.
 */
package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.bean.BasicLive;
import com.dravadex.norbedex.view.bean.BasicLiveTkData;

public class LiveFace implements BasicLive, Comparable, BasicLiveTkData {

    static String YDHXSTRING = "Example Org";

    /**
     * Reads the per-instance selection flag, which starts false.
     */
    public boolean isOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }

    /**
     * Public, so callers may write it directly and skip setOnclick.
     */
    public boolean onclick = false;

    public int getClickId() {
        return clickId;
    }

    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    /**
     * Starts at -1 until setClickId runs, and is public like onclick.
     */
    public int clickId = -1;

    private int delFlag;
    private int materialFlag;
    /**
     * An Integer rather than an int, so getStatus returns null when unset, and unboxing that null
     * into an int throws NullPointerException.
     */
    private Integer status;
    private boolean isMeet;
    private String dayStatus;
    private String classModuleName;



    private int hasReplay;
    private int hasCourseExercise;
    private CourseExerciseBean courseExercise;
    private int watchPlaybackFlag; // 允许在线看回放的标志(0允许)
    private int modetype;
    private int maxUsers;

    private int hasHomework;// 是否有作业
    private String remark;
    private String lessonId; // 课次ID
    private String lessonName; // 课次名称
    /**
     * This field and the three after it are package-private, and compareTo reads lessonDate and
     * lessonTimeStart straight off the other instance.
     */
    String lessonDate; // 上课日期
    String lessonTimeStart; // 上课时间
    String lessonTimeEnd; // 下课时间
    String teacherName; // 老师名称
    private String classroomName; // 教室名称
    private String liveRoom; // 直播间ID
    private String liveCompanyType; // 直播供应商
    private String liveroomIdGh;
    private String liveroomNo;
    private String teachType; // 授课方式
    private String customer; // 直播客户
    private String secretKey;
    private String address;
    private String serviceType;
    private String watchPassword; // 直播围观密码
    private int homeworkId;
    private int homeworkType;
    private int meetHeadTitleId;
    private boolean meetIsEmpty;
    private boolean meetShowDivider;
    private int freeFlag;
    private String classType;
    private int cancelCourseFlag;
    /**
     * Each of these four SDK parameter objects is exposed through an interface getter, and ydParam
     * and ccsl also have second getters under their field names.
     */
    GartaroSdkBean ydParam;
    GartaroCCCloudClassParams ccsl;
    GartaroBjy bjy;
    GartaroBlvsParam blvsParam;
    /**
     * An Integer, so getSupplyCompanyId returns null rather than 0 when unset.
     */
    Integer supplyCompanyId;

    /**
     * getHasReplay and isHasReplay return the same hasReplay int.
     */
    public int getHasReplay() {
        return hasReplay;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int isHasReplay() {
        return hasReplay;
    }

    /**
     * Turns a date-time string into epoch milliseconds through DateUtil.getDate, and returns 0
     * when CheckUtil.isNotEmpty rejects the parsed result. On success DateUtil.getDate runs twice,
     * once for the check and once for the value.
     */
    private long getTime(String dateTime) {
        if (CheckUtil.isNotEmpty(DateUtil.getDate(dateTime))) {
            return DateUtil.getDate(dateTime).getTime();
        }
        return 0;
    }

    /**
     * Sorts later lessons first. The key is lessonDate directly followed by lessonTimeStart with
     * no separator, so DateUtil.getDate must accept that joined form. Example: this at 2000 ms and
     * the other at 1000 ms gives fTime > nTime, returning -1 so this sorts ahead. An unparseable
     * string becomes 0, so it sorts after any lesson with a positive time, and two unparseable
     * lessons compare equal. A null field joins as the text null, and the cast throws
     * ClassCastException for any argument that is not a LiveFace.
     */
    @Override
    public int compareTo(Object o) {
        LiveFace liveFace = (LiveFace) o;

        long fTime = getTime(lessonDate + lessonTimeStart);
        long nTime = getTime(liveFace.lessonDate + liveFace.lessonTimeStart);

        if (fTime > nTime) {
            return -1;
        } else if (fTime < nTime) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the same ccsl object as getCcsl.
     */
    @Override
    public GartaroCCCloudClassParams getCCCloudClassParams() {
        return ccsl;
    }

    /**
     * Returns the same ydParam object as getYdParam.
     */
    @Override
    public GartaroSdkBean getGartaroSdkBean() {
        return ydParam;
    }

    /**
     * Only a flag of exactly 0 gives true, and 1, -1 or any other value gives false. Since an
     * unset int is 0, playback counts as allowed unless a non-zero value is set.
     */
    @Override
    public boolean allowWatchPlayback() {
        return watchPlaybackFlag == 0 ? true : false;
    }

    @Override
    public int getModetype() {
        return modetype;
    }

    @Override
    public int getMaxUsers() {
        return maxUsers;
    }

    /**
     * Interface name for the same lessonId that getLessonId returns.
     */
    @Override
    public String getClassLessonId() {
        return lessonId;
    }

    @Override
    public int getHasCourseExercise() {
        return hasCourseExercise;
    }

    /**
     * Returns the same courseExercise object as getCourseExercise.
     */
    @Override
    public CourseExerciseBean getCourseExerciseBean() {
        return courseExercise;
    }

    /**
     * Parses lessonId on every call, so a null, empty or non-numeric id throws
     * NumberFormatException, and callers need a numeric lessonId first.
     */
    @Override
    public long getclassNodeId() {
        return Long.parseLong(lessonId);
    }

    @Override
    public String getLessonName() {
        return lessonName;
    }

    public String getLessonDate() {
        return lessonDate;
    }

    public String getLessonTimeStart() {
        return lessonTimeStart;
    }

    public String getLessonTimeEnd() {
        return lessonTimeEnd;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public boolean isMeetIsEmpty() {
        return meetIsEmpty;
    }

    public void setMeetIsEmpty(boolean meetIsEmpty) {
        this.meetIsEmpty = meetIsEmpty;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getWatchPlaybackFlag() {
        return watchPlaybackFlag;
    }

    public void setWatchPlaybackFlag(int watchPlaybackFlag) {
        this.watchPlaybackFlag = watchPlaybackFlag;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getCancelCourseFlag() {
        return cancelCourseFlag;
    }

    public void setCancelCourseFlag(int cancelCourseFlag) {
        this.cancelCourseFlag = cancelCourseFlag;
    }

    public GartaroCCCloudClassParams getCcsl() {
        return ccsl;
    }

    public void setCcsl(GartaroCCCloudClassParams ccsl) {
        this.ccsl = ccsl;
    }

    @Override
    public GartaroBjy getBjy() {
        return bjy;
    }

    public void setBjy(GartaroBjy bjy) {
        this.bjy = bjy;
    }

    @Override
    public GartaroBlvsParam getBlvsParam() {
        return blvsParam;
    }

    public void setBlvsParam(GartaroBlvsParam blvsParam) {
        this.blvsParam = blvsParam;
    }

    public GartaroSdkBean getYdParam() {
        return ydParam;
    }

    public void setYdParam(GartaroSdkBean ydParam) {
        this.ydParam = ydParam;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonDate(String lessonDate) {
        this.lessonDate = lessonDate;
    }

    public void setLessonTimeStart(String lessonTimeStart) {
        this.lessonTimeStart = lessonTimeStart;
    }

    public void setLessonTimeEnd(String lessonTimeEnd) {
        this.lessonTimeEnd = lessonTimeEnd;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public String getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(String liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public String getLiveCompanyType() {
        return liveCompanyType;
    }

    public void setLiveCompanyType(String liveCompanyType) {
        this.liveCompanyType = liveCompanyType;
    }

    public String getLiveroomIdGh() {
        return liveroomIdGh;
    }

    public void setLiveroomIdGh(String liveroomIdGh) {
        this.liveroomIdGh = liveroomIdGh;
    }

    @Override
    public String getLiveroomNo() {
        return liveroomNo;
    }

    public void setLiveroomNo(String liveroomNo) {
        this.liveroomNo = liveroomNo;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public String getTeachType() {
        return teachType;
    }

    public void setTeachType(String teachType) {
        this.teachType = teachType;
    }

    @Override
    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String getWatchPassword() {
        return watchPassword;
    }

    public void setWatchPassword(String watchPassword) {
        this.watchPassword = watchPassword;
    }

    public void setHasReplay(int hasReplay) {
        this.hasReplay = hasReplay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClassModuleName() {
        return classModuleName;
    }

    public void setClassModuleName(String classModuleName) {
        this.classModuleName = classModuleName;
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

    public int getMeetHeadTitleId() {
        return meetHeadTitleId;
    }

    public void setMeetHeadTitleId(int meetHeadTitleId) {
        this.meetHeadTitleId = meetHeadTitleId;
    }

    public boolean isMeetShowDivider() {
        return meetShowDivider;
    }

    public void setMeetShowDivider(boolean meetShowDivider) {
        this.meetShowDivider = meetShowDivider;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }

    public void setModetype(int modetype) {
        this.modetype = modetype;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public int getMaterialFlag() {
        return materialFlag;
    }

    public void setMaterialFlag(int materialFlag) {
        this.materialFlag = materialFlag;
    }

    @Override
    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    /**
     * The isMeet field backs both this getter and setMeet, whose name drops the is prefix.
     */
    @Override
    public boolean isMeet() {
        return isMeet;
    }

    public void setMeet(boolean meet) {
        isMeet = meet;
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

    @Override
    public Integer getSupplyCompanyId() {
        return supplyCompanyId;
    }

    public void setSupplyCompanyId(Integer supplyCompanyId) {
        this.supplyCompanyId = supplyCompanyId;
    }
}
