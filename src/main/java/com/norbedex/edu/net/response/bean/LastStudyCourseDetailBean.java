/*
 * Pairs the last-studied video courses with the live lessons: video is a VideoListResult of
 * VideoCourseBean and live is a GartaroApiListResult of LiveFace, each with a plain getter and
 * setter.
 */
package com.norbedex.edu.net.response.bean;

import com.norbedex.edu.net.response.VideoListResult;
import com.norbedex.edu.net.response.GartaroApiListResult;

public class LastStudyCourseDetailBean {

    static String YDHXSTRING = "Example Org" ;

    VideoListResult<VideoCourseBean> video ;

    public VideoListResult<VideoCourseBean> getVideo() {
        return video;
    }

    public void setVideo(VideoListResult<VideoCourseBean> video) {
        this.video = video;
    }

    public GartaroApiListResult<LiveFace> getLive() {
        return live;
    }

    public void setLive(GartaroApiListResult<LiveFace> live) {
        this.live = live;
    }

    /**
     * Declared after its accessors, which is legal because field order does not limit access.
     */
    GartaroApiListResult<LiveFace> live ;
}
