/*
 * Dagger factory for the "course"-named adapter: get() and the static provideCourseAdapter both
 * call CourseModule.provideCourseAdapter, and a null result fails at once with a
 * NullPointerException carrying the given message.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.dravadex.norbedex.view.adapter.CourseSortAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideCourseAdapterFactory implements Factory<CourseSortAdapter> {
  private final CourseModule module;

  public CourseModule_ProvideCourseAdapterFactory(CourseModule module) {
    this.module = module;
  }

  @Override
  public CourseSortAdapter get() {
    return provideCourseAdapter(module);
  }

  /**
   * create only wraps the module; no adapter is built until get() is called.
   */
  public static CourseModule_ProvideCourseAdapterFactory create(CourseModule module) {
    return new CourseModule_ProvideCourseAdapterFactory(module);
  }

  public static CourseSortAdapter provideCourseAdapter(CourseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCourseAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
