/*
 * Describes one public live course and exposes it through BasicLive, so player code can handle it
 * like other live items. Most methods return a stored field, several under another name; for
 * example, getClassType returns liveClassType and getLessonName returns openCourseName. getStatus
 * is the one computed value. It starts from playStatus and, while that is READY, reads the start
 * date and times to report BEGINING in the half hour before the start.
 */
package com.norbedex.edu.net.response.bean;

import com.orhanobut.logger.Logger;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.bean.BasicLive;

import java.text.ParseException;
import java.util.Date;

/**
 * 公开课
 */

public class OpenCourseBean implements BasicLive {
    /**
     * Status codes compared against playStatus; BEGINING is produced by getStatus from the clock
     * rather than read from the response.
     */
    public static final int READY = -1, END = 0, SHOWING = 1,BEGINING = 2;
    static String YDHXSTRING = "Example Education Ltd.";
    private String address;
    int id;
    int itemOneId;
    int itemSecondId;
    String teacherName;
    String openCourseName;
    String startOpenData;
    String startTime;
    String endTime;
    String cover;
    String detailDesc;
    String liveroomIdGh;
    String liveroomNo;
    String replayUrlGh;
    String liveServiceProvider;
    int hasReplay;
    String serviceType;
    private String classType;
    private String liveClassType;
    String studentUrlGh;
    int playStatus;
    GartaroCcLiveParams ccPaream;
    GartaroCCCloudClassParams ccsl;
    GartaroSdkBean ydParam;
    private int maxStreams;
    String watchPassword;
    private int watchPlaybackFlag;
    GartaroBjy bjy;
    GartaroBlvsParam blvsParam;
    private int modetype;
    private int maxUsers;

    /**
     * Returns playStatus unchanged for END, SHOWING or any other value; only READY is checked
     * again against the clock.
     */
    public int getStatus() {
        // 未开始且距开始不足30分钟时视为即将开始
        if (playStatus == READY) {
            Date now = DateUtil.getNow();
            // Both strings take the date from startOpenData, so the end time is read as falling on
            // the start day.
            String start = getStartOpenData() + " " + getStartTime();
            String end = getStartOpenData() + " " + getEndTime();
            try {
                // If either string fails to parse, control jumps to the catch and the raw
                // playStatus is returned, so a bad end time also blocks the BEGINING result.
                Date startTime = DateUtil.FORMATOR_HM.parse(start);
                Date endTime = DateUtil.FORMATOR_HM.parse(end);
                if (now.getTime() < startTime.getTime()) {
                    // 1 * 60 * 30 * 1000 is 1,800,000 ms, i.e. 30 minutes. With a 10:00 start,
                    // 09:45 returns BEGINING and 09:20 falls through to READY. 10:05 also returns
                    // READY, because the outer test needs now before the start.
                    if (now.getTime() > (startTime.getTime() - 1 * 60 * 30 * 1000)) {
                        return BEGINING;
                    }
                }

            } catch (ParseException e) {
                Logger.d(e.getMessage());
            }
        }

        return playStatus;
    }

    /**
     * Same value as getHasReplay: an int despite the boolean-style name.
     */
    public int isHasReplay() {
        return hasReplay;
    }

    @Override
    public boolean isMeet() {
        return false;
    }

    @Override
    public String getLiveCompanyType() {
        return liveServiceProvider;
    }

    @Override
    public GartaroCCCloudClassParams getCCCloudClassParams() {
        return ccsl;
    }

    @Override
    public GartaroSdkBean getGartaroSdkBean() {
        return ydParam;
    }

    public void setYdParam(GartaroSdkBean ydParam) {
        this.ydParam = ydParam;
    }

    @Override
    public GartaroBjy getBjy() {
        return bjy;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getLiveroomNo() {
        return liveroomNo;
    }

    @Override
    public String getWatchPassword() {
        return watchPassword;
    }

    @Override
    public String getServiceType() {
        return serviceType;
    }

    @Override
    public String getLessonName() {
        return openCourseName;
    }

    @Override
    public GartaroBlvsParam getBlvsParam() {
        return blvsParam;
    }

    @Override
    public String getClassType() {
        return liveClassType;
    }

    /**
     * Any non-zero flag, not just 1, makes this return false.
     */
    @Override
    public boolean allowWatchPlayback() {//等于0表示允许回看
        return watchPlaybackFlag == 0;
    }

    @Override
    public int getModetype() {
        return modetype;
    }

    @Override
    public int getMaxUsers() {
        return maxUsers;
    }

    @Override
    public String getClassLessonId() {
        // Builds the text by string concatenation, e.g. id 42 gives "42".
        return id + "";
    }

    @Override
    public String getCustomer() {
        return null;
    }

    public int getId() {
        return id;
    }

    public int getItemOneId() {
        return itemOneId;
    }

    public int getItemSecondId() {
        return itemSecondId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getOpenCourseName() {
        return openCourseName;
    }

    public String getStartOpenData() {
        return startOpenData;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCover() {
        return cover;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getLiveroomIdGh() {
        return liveroomIdGh;
    }

    public String getReplayUrlGh() {
        return replayUrlGh;
    }

    public String getLiveServiceProvider() {
        return liveServiceProvider;
    }

    public int getHasReplay() {
        return hasReplay;
    }

    public String getStudentUrlGh() {
        return studentUrlGh;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public GartaroCcLiveParams getCcPaream() {
        return ccPaream;
    }

    public GartaroCCCloudClassParams getCcsl() {
        return ccsl;
    }

    public GartaroSdkBean getYdParam() {
        return ydParam;
    }

    public int getMaxStreams() {
        return maxStreams;
    }

    public String getLiveClassType() {
        return liveClassType;
    }

    public int getWatchPlaybackFlag() {
        return watchPlaybackFlag;
    }

    /**
     * The only setter for playStatus; getStatus reads the new value on its next call.
     */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * Static accessors that return the constants declared at the top of the class.
     */
    public static int getREADY() {
        return READY;
    }

    public static int getEND() {
        return END;
    }

    public static int getSHOWING() {
        return SHOWING;
    }

    public static int getBEGINING() {
        return BEGINING;
    }
}
