/*
 * Groups the downloaded videos of one course under its course id, together with a selection flag
 * for the entry.
 */
package com.dravadex.norbedex.view.bean;

import com.dravadex.norbedex.database.bean.DownLoadVideo;

import java.util.List;

public class CourseDownloadBean {
    static String YDHXSTRING="示例机构";
    long courseId;
    List<DownLoadVideo> list;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public List<DownLoadVideo> getList() {
        return list;
    }

    public void setList(List<DownLoadVideo> list) {
        this.list = list;
    }

    /**
     * Starts false for every new bean and only changes through setSelected; the course id and list
     * never affect it.
     */
    boolean selected=false;//是否选中

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
