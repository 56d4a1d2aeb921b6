/*
 * Fills TypeFilterActivity's mDaoSession and mNetManager from Dagger providers. injectMembers asks
 * each provider once per call, DaoSession first. The static methods let a caller assign either
 * field from its own value.
 */
package com.dravadex.norbedex.view.activity.filter;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TypeFilterActivity_MembersInjector implements MembersInjector<TypeFilterActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public TypeFilterActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<TypeFilterActivity> create(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new TypeFilterActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(TypeFilterActivity instance) {
    // Both values are fetched on every call, so sharing depends on the providers' scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(TypeFilterActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(TypeFilterActivity instance, NetManager mNetManager) {
    // Direct assignment to a package-visible field.
    instance.mNetManager = mNetManager;
  }
}
