/*
 * Fills CoursePackageDetailActivityModeTwo's mPresenter and mDaoSession from Dagger providers.
 * injectMembers asks each provider once per call, the presenter first, then the DaoSession. The
 * static inject methods assign one field from a value the caller already has.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.CoursePackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageDetailActivityModeTwo_MembersInjector implements MembersInjector<CoursePackageDetailActivityModeTwo> {
  private final Provider<CoursePackagePresenter> mPresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public CoursePackageDetailActivityModeTwo_MembersInjector(Provider<CoursePackagePresenter> mPresenterProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<CoursePackageDetailActivityModeTwo> create(Provider<CoursePackagePresenter> mPresenterProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new CoursePackageDetailActivityModeTwo_MembersInjector(mPresenterProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(CoursePackageDetailActivityModeTwo instance) {
    // Each call fetches from the providers again, so a new presenter per activity depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMPresenter(CoursePackageDetailActivityModeTwo instance, CoursePackagePresenter mPresenter) {
    // Assigns the package-visible field directly, so the activity needs no setter or constructor
    // argument.
    instance.mPresenter = mPresenter;
  }

  public static void injectMDaoSession(CoursePackageDetailActivityModeTwo instance, DaoSession mDaoSession) {
    // Same direct assignment for the DaoSession.
    instance.mDaoSession = mDaoSession;
  }
}
