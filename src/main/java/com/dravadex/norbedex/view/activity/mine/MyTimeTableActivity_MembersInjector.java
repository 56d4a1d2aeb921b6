/*
 * Dagger members injector for MyTimeTableActivity that fills its DaoSession and NetManager fields
 * from the providers passed to the constructor or to create. injectMembers takes a value from each
 * provider on every call, DaoSession first. The static inject methods each assign a single field
 * directly.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTimeTableActivity_MembersInjector implements MembersInjector<MyTimeTableActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyTimeTableActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyTimeTableActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MyTimeTableActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyTimeTableActivity instance) {
    // The DaoSession is set first; initView later queries the menu table through it.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MyTimeTableActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyTimeTableActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
