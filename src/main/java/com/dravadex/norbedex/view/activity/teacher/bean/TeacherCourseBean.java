/*
 * Holds one course taught by a teacher, with prices, enrolment count, cover image and five
 * delivery-mode flags compared against 1, which getType turns into a single label.
 */
package com.dravadex.norbedex.view.activity.teacher.bean;

public class TeacherCourseBean {
    static String YDHXSTRING = "示例机构";

    long id;
    private int faceFlag;
    private int liveFlag;
    private int meetFlag;
    private int remoteFlag;
    private int videoFlag;
    String name;
    long actualNum;
    String coverUrl;
    double originalPrice;
    double realPrice;
    private long classTypeId;

    // 只有一种授课方式时返回该方式，否则返回“混合”
    public String getType() {
        // Counts the flags equal to 1 and keeps the label of the last set flag in check order.
        // Because the final test needs a count of exactly one, no set flags yields the mixed
        // label, not the initial "other". Example: liveFlag 1 and videoFlag 1 give count 2, so the
        // result is mixed.
        int count = 0;
        String type = "其他";
        if(faceFlag==1) {
            count++;
            type = "面授";
        }
        if(liveFlag==1) {
            count++;
            type = "直播";
        }
        if(videoFlag==1) {
            count++;
            type = "录播";
        }
        if(remoteFlag==1) {
            count++;
            type = "其他";
        }
        if(meetFlag==1) {
            count++;
            type = "一对一";
        }
        if(count ==1) return type;
        else return "混合";
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getActualNum() {
        return actualNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public int getFaceFlag() {
        return faceFlag;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public int getRemoteFlag() {
        return remoteFlag;
    }

    public int getMeetFlag() {
        return meetFlag;
    }

}
