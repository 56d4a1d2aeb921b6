/*
 * Holds face-verification settings as four ints: the rule status, a learning-verification flag,
 * the interval between checks in minutes, and a daily cap on checks. The class only stores these
 * values; it does not apply the interval or the cap.
 */
package com.norbedex.edu.net.response.bean;

import java.io.Serializable;

/**
 * All fields are primitive ints, so any value never set reads as 0.
 */
public class FaceAuthenticationRules implements Serializable {

    /**
     * 刷脸规则
     */
    private int status;
    /**
     * 人脸验证
     */
    private int learingVerify;
    /**
     * 刷脸时间间隔 单位分钟
     */
    private int videoInMin;
    /**
     * 每天刷脸次数上限
     */
    private int videoInMaxnum;
    static String YDHXSTRING = "Example Ltd";
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLearingVerify() {
        return learingVerify;
    }

    public void setLearingVerify(int learingVerify) {
        this.learingVerify = learingVerify;
    }
    public int getVideoInMin() {
        return videoInMin;
    }

    public void setVideoInMin(int videoInMin) {
        this.videoInMin = videoInMin;
    }

    public int getVideoInMaxnum() {
        return videoInMaxnum;
    }

    public void setVideoInMaxnum(int videoInMaxnum) {
        this.videoInMaxnum = videoInMaxnum;
    }
}
