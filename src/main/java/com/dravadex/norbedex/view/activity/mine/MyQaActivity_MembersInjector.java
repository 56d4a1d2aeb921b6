/*
 * Dagger members injector that fills the two @Inject fields of MyQaActivity from the providers
 * given at construction. injectMembers asks each provider for a value on every call, setting the
 * NetManager before the DaoSession. The static inject methods each assign one field directly,
 * without needing an injector instance.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyQaActivity_MembersInjector implements MembersInjector<MyQaActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public MyQaActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MyQaActivity> create(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new MyQaActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MyQaActivity instance) {
    // The fields are assigned directly, so they must stay non-private and reachable from this
    // package.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(MyQaActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(MyQaActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
