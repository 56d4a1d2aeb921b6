/*
 * Wraps a CoursePackageNewBean as a SectionEntity so one list can mix header rows (built from a
 * flag and title) with course rows, each optionally tagged with a position.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CoursePackageNewBeanSection extends SectionEntity<CoursePackageNewBean> {
    static String YDHXSTRING = "Example Ltd";

    /**
     * Stays 0 unless the three-argument constructor supplies a position.
     */
    public int postion;

    public CoursePackageNewBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CoursePackageNewBeanSection(CoursePackageNewBean groupExamBean) {
        super(groupExamBean);
    }

    public CoursePackageNewBeanSection(CoursePackageNewBean groupExamBean, int position) {
        super(groupExamBean);
        this.postion = position;
    }

}
