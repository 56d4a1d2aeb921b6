/*
 * Fills a VipAreaActivity's DaoSession and NetManager fields from two Dagger providers.
 * injectMembers pulls one value from each provider, session first, and passes it to a static
 * setter that just assigns the package-visible field. create is a factory for the same
 * two-provider constructor.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipAreaActivity_MembersInjector implements MembersInjector<VipAreaActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public VipAreaActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<VipAreaActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new VipAreaActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(VipAreaActivity instance) {
    // Calls get anew on each injection, so sharing across activities depends on each provider's
    // scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(VipAreaActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(VipAreaActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
