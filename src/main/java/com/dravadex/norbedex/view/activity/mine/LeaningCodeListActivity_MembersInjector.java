/*
 * Injects the NetManager and DaoSession fields of a LeaningCodeListActivity from two providers.
 * injectMembers draws one value from each provider per call, the network manager first, and the
 * static methods assign a single field without going through a provider.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaningCodeListActivity_MembersInjector implements MembersInjector<LeaningCodeListActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public LeaningCodeListActivity_MembersInjector(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<LeaningCodeListActivity> create(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new LeaningCodeListActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(LeaningCodeListActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
    // LeaningCodeListActivity.init reads the DaoSession, so injection has to finish before init
    // runs.
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(LeaningCodeListActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  /**
   * The field is written directly, so it must stay non-private.
   */
  public static void injectMDaoSession(LeaningCodeListActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
