/*
 * Dagger member injector: injectMembers asks each Provider for a value and assigns it directly to
 * the activity's injected fields. create is the factory, and the static inject methods set one
 * field each. Direct assignment works because mNetManager is public and mDaoSession is
 * package-private within the same package.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPointsActivity_MembersInjector implements MembersInjector<MyPointsActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public MyPointsActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MyPointsActivity> create(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new MyPointsActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MyPointsActivity instance) {
    // A new get() happens on every injectMembers call, so the provider's scope decides whether
    // instances are shared.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(MyPointsActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(MyPointsActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
