/*
 * Supplies SettingPresenter instances through Dagger's Factory interface from NetManager and
 * DaoSession providers. get reads both providers afresh on each call and returns a new presenter
 * every time. create stores the providers without reading them, and newInstance skips providers
 * and uses the values given.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public SettingPresenter_Factory(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SettingPresenter get() {
    return new SettingPresenter(netManagerProvider.get(), daoSessionProvider.get());
  }

  public static SettingPresenter_Factory create(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new SettingPresenter_Factory(netManagerProvider, daoSessionProvider);
  }

  public static SettingPresenter newInstance(NetManager netManager, DaoSession daoSession) {
    return new SettingPresenter(netManager, daoSession);
  }
}
