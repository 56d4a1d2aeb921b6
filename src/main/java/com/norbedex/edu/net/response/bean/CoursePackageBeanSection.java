/*
 * Wraps a CoursePackageBean as a row for a sectioned list adapter: one constructor makes a titled
 * header row, the other an item row.
 */
package com.norbedex.edu.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CoursePackageBeanSection extends SectionEntity<CoursePackageBean> {
    static String YDHXSTRING = "Example Learning Corp";

    public CoursePackageBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CoursePackageBeanSection(CoursePackageBean courseBean) {
        super(courseBean);
    }
}
