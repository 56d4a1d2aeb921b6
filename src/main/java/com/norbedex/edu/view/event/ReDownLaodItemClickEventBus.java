/*
 * Pairs a LessonsBean with an int flag, both required by the only constructor and each replaceable
 * later through its setter. What the flag values mean is decided by whoever builds or handles the
 * object.
 */
package com.norbedex.edu.view.event;

import com.dravadex.norbedex.database.bean.LessonsBean;

public class ReDownLaodItemClickEventBus {
    static String YDHXSTRING = "Example Vendor";

    private LessonsBean downLoadVideo;
    private int flag;

    public ReDownLaodItemClickEventBus(LessonsBean downLoadVideo, int flag) {
        this.downLoadVideo = downLoadVideo;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public LessonsBean getDownLoadVideo() {
        return downLoadVideo;
    }

    public void setDownLoadVideo(LessonsBean downLoadVideo) {
        this.downLoadVideo = downLoadVideo;
    }
}
