/*
 * Fills a CityListSelectActivity's DaoSession and NetManager fields from Dagger providers. The
 * constructor or create stores the providers, and injectMembers takes one value from each and
 * passes it to the static setters, which can also be called directly with a ready value.
 */
package com.dravadex.norbedex.view.activity.home;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityListSelectActivity_MembersInjector implements MembersInjector<CityListSelectActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> netManagerProvider;

  public CityListSelectActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> netManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.netManagerProvider = netManagerProvider;
  }

  public static MembersInjector<CityListSelectActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> netManagerProvider) {
    return new CityListSelectActivity_MembersInjector(mDaoSessionProvider, netManagerProvider);
  }

  @Override
  public void injectMembers(CityListSelectActivity instance) {
    // Each injection calls get on both providers, so whether instances are shared depends on each
    // provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectNetManager(instance, netManagerProvider.get());
  }

  public static void injectMDaoSession(CityListSelectActivity instance, DaoSession mDaoSession) {
    // Assigns the field directly with no null check, so the field cannot be private.
    instance.mDaoSession = mDaoSession;
  }

  public static void injectNetManager(CityListSelectActivity instance, NetManager netManager) {
    instance.netManager = netManager;
  }
}
