/*
 * Sets the NetManager and DaoSession fields of a FavoriteActivity from two providers.
 * injectMembers asks each provider for one value per call, the network manager first and then the
 * database session, and writes each value straight into the activity's field. The static inject
 * methods let a caller set a single field without a provider.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public FavoriteActivity_MembersInjector(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<FavoriteActivity> create(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new FavoriteActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // The fields are written directly, so they must stay non-private in FavoriteActivity.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(FavoriteActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(FavoriteActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
