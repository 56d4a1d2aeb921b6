/*
 * Dagger members injector that fills CourseSearchActivity's DaoSession and NetManager fields from
 * two providers. create wraps the providers in a new injector. On each call, injectMembers asks
 * each provider for a value and passes it to the static inject methods, which assign the
 * activity's package-visible fields directly.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseSearchActivity_MembersInjector implements MembersInjector<CourseSearchActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CourseSearchActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CourseSearchActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CourseSearchActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CourseSearchActivity instance) {
    // Calls get() on both providers each time it runs, so whether the instances are shared depends
    // on how each provider is scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(CourseSearchActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CourseSearchActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
