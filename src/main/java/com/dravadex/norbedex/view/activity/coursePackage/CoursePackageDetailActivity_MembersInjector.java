/*
 * Copies three dependencies from Dagger providers into the detail activity's fields. create wraps
 * the providers in an injector. Each call to injectMembers takes one value from every provider and
 * hands it to a static setter, which assigns the activity field directly. For that to compile, the
 * fields must be visible inside this package.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.CoursePackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageDetailActivity_MembersInjector implements MembersInjector<CoursePackageDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<CoursePackagePresenter> mPresenterProvider;

  public CoursePackageDetailActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<CoursePackagePresenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CoursePackageDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<CoursePackagePresenter> mPresenterProvider) {
    return new CoursePackageDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CoursePackageDetailActivity instance) {
    // Each injection calls get() again. Whether activities share one DaoSession, NetManager or
    // presenter depends on the provider's scope, not on this class.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * These setters are static, so other code can assign one field without building an injector.
   */
  public static void injectMDaoSession(CoursePackageDetailActivity instance,
      DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CoursePackageDetailActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMPresenter(CoursePackageDetailActivity instance,
      CoursePackagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
