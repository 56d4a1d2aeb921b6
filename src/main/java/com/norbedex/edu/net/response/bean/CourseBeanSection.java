/*
 * Wraps either a header title or a CourseBean as one row of the adapter library's sectioned list,
 * adding a position number and a VIP mark.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseBeanSection extends SectionEntity<CourseBean> {
    static String YDHXSTRING="Example Corp";

    public   int postion;

    public boolean isVip() {
        return isVip;
    }

    public   boolean isVip;

    /**
     * Header rows built here keep postion at 0 and isVip false.
     */
    public CourseBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public CourseBeanSection(boolean isHeader,  String header,boolean isVip) {
        super(isHeader, header);
        this.isVip=isVip;
    }
    public CourseBeanSection(CourseBean courseBean, int postion,boolean isVip) {
        super(courseBean);
        this.postion = postion;
        this.isVip=isVip;
    }

    /**
     * Leaves isVip false, as it is for any row built without the flag.
     */
    public CourseBeanSection(CourseBean courseBean, int postion) {
        super(courseBean);
        this.postion = postion;
    }
}
