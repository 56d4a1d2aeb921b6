/*
 * Copies two dependencies from Dagger providers into the search activity's fields. create wraps
 * the providers in an injector. injectMembers takes one value from each provider per call and
 * passes it to a static setter, which writes the package-visible field directly.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageSearchActivity_MembersInjector implements MembersInjector<CoursePackageSearchActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CoursePackageSearchActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CoursePackageSearchActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CoursePackageSearchActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CoursePackageSearchActivity instance) {
    // get() runs on every injection, so sharing of instances depends on the provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(CoursePackageSearchActivity instance,
      DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CoursePackageSearchActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
