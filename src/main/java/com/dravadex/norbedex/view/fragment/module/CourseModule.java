/*
 * Supplies the course screen's presenter and two separate adapters to a Dagger component. Every
 * @Provides method here is scoped with @MainScope, so one component hands out one presenter and
 * one adapter per name. The presenter is tied to the fragment passed to the constructor, with
 * CourseManager and DaoSession taken from elsewhere in the graph.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.norbedex.edu.data.CourseManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.adapter.CourseSortAdapter;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;
import com.dravadex.norbedex.view.fragment.presenter.CoursePresenter;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import javax.inject.Named;

import dagger.Provides;

/**
 * Holds the course fragment; provides its presenter and the two adapters of the course screen.
 */
@dagger.Module
public class CourseModule {
    private CourseFragment mCourseFragment;

    public CourseModule(CourseFragment courseFragment) {
        this.mCourseFragment = courseFragment;
    }

    @Provides
    @MainScope
    CoursePresenter providePresenter(CourseManager courseManager, DaoSession daoSession) {
        return new CoursePresenter(mCourseFragment, courseManager, daoSession);
    }

    @Provides
    @MainScope
    @Named("sort")
    CourseSortAdapter provideSortAdapter() {
        return new CourseSortAdapter();
    }

    @Provides
    @MainScope
    @Named("course")
    CourseSortAdapter provideCourseAdapter() {
        return new CourseSortAdapter();
    }
}
