/*
 * Carries the same payload as VideoItemCourseClickEvent (a BaseEvent code, a VideoCourseBean and a
 * GartaroLecture) plus a fromCyclePlay flag. Receivers read that flag to tell whether the click
 * came from cycle play.
 */
package com.norbedex.edu.view.event;

import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;

/**
 * 视频章节点击，可标记是否来自循环播放
 */

public class VideoItemCycleCourseClickEvent extends BaseEvent {
    static String YDHXSTRING = "Example Vendor";
    VideoCourseBean videoCourseBean;
    GartaroLecture lecture;
    boolean fromCyclePlay;

    /**
     * Leaves fromCyclePlay at its default of false, so events built this way count as not from
     * cycle play.
     */
    public VideoItemCycleCourseClickEvent(int code, VideoCourseBean videoCourseBean, GartaroLecture lecture) {
        super(code);
        this.videoCourseBean = videoCourseBean;
        this.lecture = lecture;
    }

    public VideoItemCycleCourseClickEvent(int code, VideoCourseBean videoCourseBean, GartaroLecture lecture,
                                          boolean fromCyclePlay) {
        super(code);
        this.videoCourseBean = videoCourseBean;
        this.lecture = lecture;
        this.fromCyclePlay = fromCyclePlay;
    }

    public VideoCourseBean getVideoCourseBean() {
        return videoCourseBean;
    }

    public GartaroLecture getLecture() {
        return lecture;
    }

    public boolean isFromCyclePlay() {
        return fromCyclePlay;
    }
}
