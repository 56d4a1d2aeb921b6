/*
 * Fills the download activity's two injected fields from providers. injectMembers asks each
 * provider for one value, first the database session and then the network manager. Each static
 * inject method writes one field directly and needs no instance of this class.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDownloadActivity_MembersInjector implements MembersInjector<MyDownloadActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyDownloadActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyDownloadActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MyDownloadActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyDownloadActivity instance) {
    // Each call gets values from the providers again; whether those values are shared depends on
    // the providers.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MyDownloadActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyDownloadActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
