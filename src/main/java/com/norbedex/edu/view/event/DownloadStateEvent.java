/*
 * Holds a lesson id, a string vid, a DownloadState, a count, a total and an int subscript. Four
 * overloaded constructors each set a growing subset of these. Any field not passed keeps its Java
 * default: null for vid and state, and 0 for count, total and subscript. Every field has a public
 * getter and setter, so an instance can be changed after construction.
 */
package com.norbedex.edu.view.event;

import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

public class DownloadStateEvent {
    static String YDHXSTRING = "Example Company Ltd.";

    long lessonid;
    String vid;
    DownloadState state;
    long count;
    long total;
    int subscript;



    /**
     * Sets only the lesson id, so getState and getVid return null until their setters are called.
     */
    public DownloadStateEvent(long lessonid){
        this.lessonid = lessonid;
    }

    public DownloadStateEvent(long lessonid, String vid, DownloadState state) {
        this.lessonid = lessonid;
        this.state = state;
        this.vid = vid;
    }
    public DownloadStateEvent(long lessonid, String vid, DownloadState state, long count, long total) {
        this.lessonid = lessonid;
        this.state = state;
        this.vid = vid;
        this.count = count;
        this.total = total;
    }

    public DownloadStateEvent(long lessonid, String vid, DownloadState state, long count, long total, int subscript) {
        this.state = state;
        this.lessonid = lessonid;
        this.vid = vid;
        this.count = count;
        this.total = total;
        this.subscript = subscript;
    }

    public int getSubscript() {
        return subscript;
    }

    public void setSubscript(int subscript) {
        this.subscript = subscript;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public long getLessonid() {
        return lessonid;
    }

    public void setLessonid(long lessonid) {
        this.lessonid = lessonid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }


}
