/*
 * Fills MyMoneyActivity's injected network manager and database session from two providers.
 * injectMembers asks each provider for a value once per call and passes it to a static setter that
 * writes the activity's field directly. The static setters can also be called on their own to fill
 * a single field.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMoneyActivity_MembersInjector implements MembersInjector<MyMoneyActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public MyMoneyActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MyMoneyActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new MyMoneyActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MyMoneyActivity instance) {
    // The network manager is set before the database session; whether get() returns a new or a
    // shared instance depends on how each provider is scoped.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(MyMoneyActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(MyMoneyActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
