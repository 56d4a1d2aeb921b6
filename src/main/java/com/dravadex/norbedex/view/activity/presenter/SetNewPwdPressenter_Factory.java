/*
 * Supplies SetNewPwdPressenter instances through Dagger's Factory interface from a NetManager
 * provider and a DaoSession provider. get reads both providers on each call and builds a new
 * presenter every time. create just wraps the two providers, and newInstance builds a presenter
 * directly from ready values.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetNewPwdPressenter_Factory implements Factory<SetNewPwdPressenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public SetNewPwdPressenter_Factory(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SetNewPwdPressenter get() {
    return new SetNewPwdPressenter(netManagerProvider.get(), daoSessionProvider.get());
  }

  public static SetNewPwdPressenter_Factory create(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new SetNewPwdPressenter_Factory(netManagerProvider, daoSessionProvider);
  }

  public static SetNewPwdPressenter newInstance(NetManager netManager, DaoSession daoSession) {
    return new SetNewPwdPressenter(netManager, daoSession);
  }
}
