/*
 * Fills the two injected fields of HomeMode5CourseOrCoursePkActivity, mDaoSession and mNetManager,
 * from Dagger providers. injectMembers asks each provider once per call and assigns the DaoSession
 * before the NetManager. The static inject methods assign one field from a value the caller
 * supplies.
 */
package com.dravadex.norbedex.view.activity.course;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMode5CourseOrCoursePkActivity_MembersInjector implements MembersInjector<HomeMode5CourseOrCoursePkActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public HomeMode5CourseOrCoursePkActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<HomeMode5CourseOrCoursePkActivity> create(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new HomeMode5CourseOrCoursePkActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(HomeMode5CourseOrCoursePkActivity instance) {
    // Fetches a fresh value from each provider on every call. Whether instances are shared depends
    // on how the providers are scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(HomeMode5CourseOrCoursePkActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(HomeMode5CourseOrCoursePkActivity instance, NetManager mNetManager) {
    // Direct assignment to a package-visible field, so the activity needs no setter.
    instance.mNetManager = mNetManager;
  }
}
