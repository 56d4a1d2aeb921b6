/*
 * Fills a LeaningCodeActivity's NetManager and DaoSession fields from two providers. injectMembers
 * takes one value from each provider per call, the network manager first, and the static methods
 * each set one field without a provider.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaningCodeActivity_MembersInjector implements MembersInjector<LeaningCodeActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public LeaningCodeActivity_MembersInjector(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<LeaningCodeActivity> create(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new LeaningCodeActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(LeaningCodeActivity instance) {
    // Each call draws new values from the providers; whether these are shared instances depends on
    // how the providers were built.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package.
   */
  public static void injectMNetManager(LeaningCodeActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(LeaningCodeActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
