/*
 * Dagger members injector that writes a DaoSession and a NetManager into the package-visible
 * fields of an existing CoursePackageActivity, pulling each one from its own Provider.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageActivity_MembersInjector implements MembersInjector<CoursePackageActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CoursePackageActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CoursePackageActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CoursePackageActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CoursePackageActivity instance) {
    // Each call takes a new get() from each provider. Whether the activity receives a shared
    // instance depends on how the component scopes that binding.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * These static setters assign the field directly, so the target fields cannot be private.
   */
  public static void injectMDaoSession(CoursePackageActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CoursePackageActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
