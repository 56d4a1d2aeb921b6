/*
 * Dagger members injector that sets MainActivity's DaoSession and NetManager fields from two
 * providers. injectMembers asks each provider for a value at the time of the call. The static
 * inject methods let component code assign a single field directly.
 */
package com.dravadex.norbedex.view.activity.home;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MainActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MainActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * The DaoSession is set before the NetManager. Each get() call may return a new or a shared
   * instance, depending on the provider's scope.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(
      MainActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      MainActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
