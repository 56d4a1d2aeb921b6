/*
 * Dagger members injector that fills the activity's two injected fields. injectMembers takes one
 * DaoSession and one NetManager from the providers given to create or the constructor and assigns
 * them directly through the static helpers. That direct assignment is why the activity's fields
 * cannot be private.
 */
package com.dravadex.norbedex.view.activity.newCache;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDownLoadActivity_MembersInjector
    implements MembersInjector<CourseDownLoadActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CourseDownLoadActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CourseDownLoadActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CourseDownLoadActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CourseDownLoadActivity instance) {
    // Each call asks both providers again; whether that yields a new instance depends on how the
    // providers are scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(CourseDownLoadActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CourseDownLoadActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
