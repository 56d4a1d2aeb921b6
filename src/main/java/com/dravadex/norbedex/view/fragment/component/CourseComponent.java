/*
 * A Dagger subcomponent in MainScope, built from CourseModule. It hands out two course adapters
 * and injects a CourseFragment.
 */
package com.dravadex.norbedex.view.fragment.component;

import com.dravadex.norbedex.view.adapter.CourseSortAdapter;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.module.CourseModule;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import javax.inject.Named;

import dagger.Subcomponent;

@MainScope
@Subcomponent(modules = CourseModule.class)
public interface CourseComponent {

    /**
     * "sort" and "course" pick two different bindings of the same CourseSortAdapter type, which
     * Dagger could not tell apart otherwise.
     */
    @Named("sort")
    CourseSortAdapter provideSortAdapter();

    @Named("course")
    CourseSortAdapter provideCourseAdapter();

    void inject(CourseFragment courseFragment);
}
