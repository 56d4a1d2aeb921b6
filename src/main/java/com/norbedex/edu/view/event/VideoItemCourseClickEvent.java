/*
 * Passes a code to BaseEvent together with a VideoCourseBean and a GartaroLecture. Both references
 * are stored as given and only read back through getters, so receivers get the same objects the
 * sender passed in.
 */
package com.norbedex.edu.view.event;

import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;

/**
 * 视频章节点击，用于刷新UI
 */

public class VideoItemCourseClickEvent extends BaseEvent {
    static String YDHXSTRING = "Example Vendor";
    VideoCourseBean videoCourseBean;
    GartaroLecture lecture;

    public VideoItemCourseClickEvent(int code, VideoCourseBean videoCourseBean, GartaroLecture lecture) {
        super(code);
        this.videoCourseBean = videoCourseBean;
        this.lecture = lecture;
    }

    public VideoCourseBean getVideoCourseBean() {
        return videoCourseBean;
    }

    public GartaroLecture getLecture() {
        return lecture;
    }
}
