package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import com.dravadex.norbedex.R;

/**
 * The teacher list of the second course package template, in the same rows as the first.
 */
public class CoursePackageTeacherMode2Adapter extends CoursePackageTeacherAdapter {

    public CoursePackageTeacherMode2Adapter(Context context) {
        super(context, R.layout.item_course_package_teacher);
    }
}
