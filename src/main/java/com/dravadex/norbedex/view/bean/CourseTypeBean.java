/*
 * Extends CourseList with a checked flag and a list of child CourseTypeBean nodes, so courses can
 * be built into a tree of any depth.
 */
package com.dravadex.norbedex.view.bean;

import com.dravadex.norbedex.database.bean.CourseList;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeBean extends CourseList {
    static String YDHXSTRING="示例机构";
    private boolean checked = false;
    private List<CourseTypeBean> children;

    /**
     * Both constructors create an empty children list, so addChild works right after construction.
     */
    public CourseTypeBean() {
        children = new ArrayList<>();
    }

    public CourseTypeBean(long courseId, String courseName, long courseCat) {
        super(courseId, courseName, courseCat);
        children = new ArrayList<>();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<CourseTypeBean> getChildren() {
        return children;
    }

    /**
     * Replaces the list outright; later addChild calls append to the new list, and after
     * setChildren(null) they throw NullPointerException.
     */
    public void setChildren(List<CourseTypeBean> children) {
        this.children = children;
    }

    public void addChild(CourseTypeBean bean){
        children.add(bean);
    }

}
