/*
 * Supplies ShowPresenter instances through Dagger's Factory interface from a NetManager provider
 * and a DaoSession provider. get reads both providers on every call and constructs a new
 * ShowPresenter each time. create only wraps the providers, while newInstance constructs one
 * directly from the two values passed in.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowPresenter_Factory implements Factory<ShowPresenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public ShowPresenter_Factory(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ShowPresenter get() {
    return new ShowPresenter(netManagerProvider.get(), daoSessionProvider.get());
  }

  public static ShowPresenter_Factory create(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new ShowPresenter_Factory(netManagerProvider, daoSessionProvider);
  }

  public static ShowPresenter newInstance(NetManager netManager, DaoSession daoSession) {
    return new ShowPresenter(netManager, daoSession);
  }
}
