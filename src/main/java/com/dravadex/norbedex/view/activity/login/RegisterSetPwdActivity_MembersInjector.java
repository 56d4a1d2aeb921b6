/*
 * Dagger injector for the activity: it holds one provider each for DaoSession and NetManager.
 * injectMembers takes a value from each provider and writes it straight into the activity's
 * package-visible @Inject fields, which is why those fields cannot be private. The static inject
 * methods let a caller set a single field without going through the providers.
 */
package com.dravadex.norbedex.view.activity.login;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterSetPwdActivity_MembersInjector implements MembersInjector<RegisterSetPwdActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public RegisterSetPwdActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<RegisterSetPwdActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new RegisterSetPwdActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(RegisterSetPwdActivity instance) {
    // A new value is requested from each provider on every call; whether it is shared or fresh
    // depends on the provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(RegisterSetPwdActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(RegisterSetPwdActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
