package com.dravadex.norbedex.view.activity.module;

import com.dravadex.norbedex.view.activity.course.CourseActivity;

/**
 * Module of CourseActivityComponent, the course screen's counterpart of MainActivityModule.
 */
@dagger.Module
public class CourseActivityModule {
    private CourseActivity courseActivity;

    public CourseActivityModule(CourseActivity courseActivity) {
        this.courseActivity = courseActivity;
    }
}
