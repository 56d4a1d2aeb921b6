/*
 * Writes a CoursePresenter into CourseFragment.mCoursePresenter for Dagger. The injector keeps a
 * Provider, and each injectMembers call takes one presenter from it and assigns the field. The
 * static helper sets the field directly when a presenter is already at hand.
 */
package com.dravadex.norbedex.view.fragment.course;

import com.dravadex.norbedex.view.fragment.presenter.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<CoursePresenter> mCoursePresenterProvider;

  public CourseFragment_MembersInjector(Provider<CoursePresenter> mCoursePresenterProvider) {
    this.mCoursePresenterProvider = mCoursePresenterProvider;
  }

  public static MembersInjector<CourseFragment> create(Provider<CoursePresenter> mCoursePresenterProvider) {
    return new CourseFragment_MembersInjector(mCoursePresenterProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    // Calls get() once per injection, so the fragment receives whatever the provider returns at
    // that moment.
    injectMCoursePresenter(instance, mCoursePresenterProvider.get());
  }

  /**
   * A plain field assignment, so the field must not be private for this to compile from another
   * class.
   */
  public static void injectMCoursePresenter(CourseFragment instance, CoursePresenter mCoursePresenter) {
    instance.mCoursePresenter = mCoursePresenter;
  }
}
