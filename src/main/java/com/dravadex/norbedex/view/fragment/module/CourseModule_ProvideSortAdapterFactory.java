/*
 * Dagger factory for the "sort"-named adapter, the twin of the "course" one: get() and
 * provideSortAdapter call CourseModule.provideSortAdapter and reject a null result with a
 * NullPointerException.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.dravadex.norbedex.view.adapter.CourseSortAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideSortAdapterFactory implements Factory<CourseSortAdapter> {
  private final CourseModule module;

  public CourseModule_ProvideSortAdapterFactory(CourseModule module) {
    this.module = module;
  }

  @Override
  public CourseSortAdapter get() {
    return provideSortAdapter(module);
  }

  /**
   * Only captures the module; each later get() asks it for an adapter.
   */
  public static CourseModule_ProvideSortAdapterFactory create(CourseModule module) {
    return new CourseModule_ProvideSortAdapterFactory(module);
  }

  public static CourseSortAdapter provideSortAdapter(CourseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSortAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
