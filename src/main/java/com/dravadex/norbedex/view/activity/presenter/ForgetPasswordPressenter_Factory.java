/*
 * Builds ForgetPasswordPressenter instances for dagger injection. get makes a new presenter from
 * the two providers on every call, so each injection receives a fresh instance. create wraps a
 * pair of providers in a factory, and newInstance builds a presenter directly from ready values.
 * It sits in the presenter's package because the presenter's constructor is package-private.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordPressenter_Factory implements Factory<ForgetPasswordPressenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public ForgetPasswordPressenter_Factory(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ForgetPasswordPressenter get() {
    return new ForgetPasswordPressenter(netManagerProvider.get(), daoSessionProvider.get());
  }

  public static ForgetPasswordPressenter_Factory create(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new ForgetPasswordPressenter_Factory(netManagerProvider, daoSessionProvider);
  }

  public static ForgetPasswordPressenter newInstance(
      NetManager netManager, DaoSession daoSession) {
    return new ForgetPasswordPressenter(netManager, daoSession);
  }
}
