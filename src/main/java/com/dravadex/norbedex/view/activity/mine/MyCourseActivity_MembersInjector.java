/*
 * Sets MyCourseActivity's mDaoSession and mNetManager from two Dagger providers. Each
 * injectMembers call reads both providers, DaoSession first, and hands the values to the static
 * inject methods. Those methods write the package-private fields directly, which works because
 * this class is in the same package as the activity.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCourseActivity_MembersInjector implements MembersInjector<MyCourseActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyCourseActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyCourseActivity> create(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new MyCourseActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyCourseActivity instance) {
    // Each call asks the providers again, so what the fields receive depends on how the providers
    // are scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MyCourseActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyCourseActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
