/*
 * Pairs a DownLoadVideo with an int flag, both set in the constructor and replaceable through
 * setters. Nothing is validated: the video may be null and the flag may be any int, whose meaning
 * is left to the code that reads it.
 */
package com.norbedex.edu.view.event;

import com.dravadex.norbedex.database.bean.DownLoadVideo;

public class DownLaodItemClickEventBus {
    static String YDHXSTRING = "Example Company Ltd.";
    private DownLoadVideo downLoadVideo;
    private int flag;

    public DownLaodItemClickEventBus(DownLoadVideo video, int flag) {
        this.downLoadVideo = video;

        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public DownLoadVideo getDownLoadVideo() {
        return downLoadVideo;
    }

    public void setDownLoadVideo(DownLoadVideo downLoadVideo) {
        this.downLoadVideo = downLoadVideo;
    }
}
