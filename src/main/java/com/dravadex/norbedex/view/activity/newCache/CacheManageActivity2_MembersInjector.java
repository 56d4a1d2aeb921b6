/*
 * Supplies CacheManageActivity2 with its DaoSession and NetManager: injectMembers pulls one value
 * from each stored Provider and writes it straight into the activity's fields through the two
 * static setters, DaoSession first.
 */
package com.dravadex.norbedex.view.activity.newCache;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheManageActivity2_MembersInjector
    implements MembersInjector<CacheManageActivity2> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CacheManageActivity2_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CacheManageActivity2> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CacheManageActivity2_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Each call asks both providers for a value anew, so whether the activity gets a shared or a
   * fresh instance depends on how those providers were built.
   */
  @Override
  public void injectMembers(CacheManageActivity2 instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Assigns the field directly, so mDaoSession in the activity must stay visible to this package
   * rather than private; the same holds for mNetManager below.
   */
  public static void injectMDaoSession(CacheManageActivity2 instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CacheManageActivity2 instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
