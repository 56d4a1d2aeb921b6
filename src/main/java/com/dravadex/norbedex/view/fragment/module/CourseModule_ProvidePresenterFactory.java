/*
 * Dagger factory for the course presenter: it holds the module plus providers of CourseManager and
 * DaoSession. Each get() pulls both dependencies from their providers and passes them to
 * CourseModule.providePresenter through the static providePresenter, which throws a
 * NullPointerException if the module returns null. Every get() makes a new presenter, so keeping a
 * single instance per scope rests on the component that uses this factory.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.presenter.CoursePresenter;
import com.norbedex.edu.data.CourseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvidePresenterFactory implements Factory<CoursePresenter> {
  private final CourseModule module;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public CourseModule_ProvidePresenterFactory(CourseModule module, Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.courseManagerProvider = courseManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CoursePresenter get() {
    // Providers are read on each get(), not in the constructor, so the dependencies are resolved
    // only when a presenter is actually asked for.
    return providePresenter(module, courseManagerProvider.get(), daoSessionProvider.get());
  }

  public static CourseModule_ProvidePresenterFactory create(CourseModule module, Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new CourseModule_ProvidePresenterFactory(module, courseManagerProvider, daoSessionProvider);
  }

  public static CoursePresenter providePresenter(CourseModule instance, CourseManager courseManager, DaoSession daoSession) {
    return Preconditions.checkNotNull(
        instance.providePresenter(courseManager, daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
