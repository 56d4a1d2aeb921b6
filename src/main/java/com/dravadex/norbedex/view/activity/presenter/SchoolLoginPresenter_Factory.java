/*
 * Supplies SchoolLoginPresenter instances through Dagger's Factory interface from two providers,
 * one for NetManager and one for DaoSession. get asks both providers for a value on every call and
 * builds a new presenter each time. create only stores the providers, and newInstance builds a
 * presenter directly from values already in hand.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolLoginPresenter_Factory implements Factory<SchoolLoginPresenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public SchoolLoginPresenter_Factory(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SchoolLoginPresenter get() {
    return new SchoolLoginPresenter(netManagerProvider.get(), daoSessionProvider.get());
  }

  public static SchoolLoginPresenter_Factory create(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new SchoolLoginPresenter_Factory(netManagerProvider, daoSessionProvider);
  }

  public static SchoolLoginPresenter newInstance(
      NetManager netManager, DaoSession dao) {
    return new SchoolLoginPresenter(netManager, dao);
  }
}
