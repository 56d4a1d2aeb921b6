/*
 * Fills the two injected fields of VipAreaMoreActivity, a database session and a network manager,
 * from the providers given at construction. injectMembers asks each provider for a value on every
 * call and assigns it straight to the field, the session first and then the manager. The static
 * inject methods each set one field and can be called on their own. create is a factory that
 * builds the injector from the same two providers.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipAreaMoreActivity_MembersInjector implements MembersInjector<VipAreaMoreActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public VipAreaMoreActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<VipAreaMoreActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new VipAreaMoreActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(VipAreaMoreActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(VipAreaMoreActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(VipAreaMoreActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
