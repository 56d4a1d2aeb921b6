/*
 * Builds OrderDetailPresenter instances for Dagger. get pulls a DaoSession and a NetManager from
 * the stored Providers and returns a new presenter on each call. create wraps two Providers into a
 * factory, and newInstance builds a presenter from values already in hand.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<NetManager> netManagerProvider;

  public OrderDetailPresenter_Factory(
      Provider<DaoSession> daoSessionProvider, Provider<NetManager> netManagerProvider) {
    this.daoSessionProvider = daoSessionProvider;
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    // The Providers are read on each get, not when the factory is built, so each presenter
    // receives whatever its Provider returns at that moment.
    return new OrderDetailPresenter(daoSessionProvider.get(), netManagerProvider.get());
  }

  public static OrderDetailPresenter_Factory create(
      Provider<DaoSession> daoSessionProvider, Provider<NetManager> netManagerProvider) {
    return new OrderDetailPresenter_Factory(daoSessionProvider, netManagerProvider);
  }

  public static OrderDetailPresenter newInstance(DaoSession daoSession, NetManager netManager) {
    return new OrderDetailPresenter(daoSession, netManager);
  }
}
