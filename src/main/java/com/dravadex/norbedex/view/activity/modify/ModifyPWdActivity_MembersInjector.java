/*
 * Fills ModifyPWdActivity's two injected fields from the providers it was built with.
 * injectMembers asks each provider for one value per call, the DaoSession first and then the
 * NetManager. The static setters let a caller assign a single field directly.
 */
package com.dravadex.norbedex.view.activity.modify;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPWdActivity_MembersInjector implements MembersInjector<ModifyPWdActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public ModifyPWdActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<ModifyPWdActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new ModifyPWdActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(ModifyPWdActivity instance) {
    // Each call runs get() again, so whether the activity receives a shared or a new instance
    // depends on the provider.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(ModifyPWdActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(ModifyPWdActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
