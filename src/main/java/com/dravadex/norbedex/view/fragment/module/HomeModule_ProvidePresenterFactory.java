/*
 * Dagger factory for HomePresenter: it keeps the module plus providers of CourseManager,
 * DaoSession and HomePageManager. get() reads all three and hands them, in that order, to
 * HomeModule.providePresenter. The static providePresenter does the same step with ready values
 * instead of providers, and throws a NullPointerException with its message if the module returns
 * null.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.presenter.HomePresenter;
import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.data.HomePageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * All three providers are fixed at construction; if any of them fails on its get(), the whole
   * get() fails before a presenter is built.
   */
  private final Provider<HomePageManager> homePageManagerProvider;

  public HomeModule_ProvidePresenterFactory(HomeModule module, Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider, Provider<HomePageManager> homePageManagerProvider) {
    this.module = module;
    this.courseManagerProvider = courseManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.homePageManagerProvider = homePageManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return providePresenter(module, courseManagerProvider.get(), daoSessionProvider.get(), homePageManagerProvider.get());
  }

  /**
   * create is equivalent to the constructor; nothing is resolved until get().
   */
  public static HomeModule_ProvidePresenterFactory create(HomeModule module, Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider, Provider<HomePageManager> homePageManagerProvider) {
    return new HomeModule_ProvidePresenterFactory(module, courseManagerProvider, daoSessionProvider, homePageManagerProvider);
  }

  public static HomePresenter providePresenter(HomeModule instance, CourseManager courseManager, DaoSession daoSession, HomePageManager homePageManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(courseManager, daoSession, homePageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
