/*
 * Builds PerfectInfoPresenter instances for Dagger. get pulls a NetManager and a DaoSession from
 * the stored Providers and returns a new presenter on each call. create wraps the two Providers
 * into a factory, and newInstance builds a presenter directly from values already in hand.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerfectInfoPresenter_Factory implements Factory<PerfectInfoPresenter> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public PerfectInfoPresenter_Factory(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public PerfectInfoPresenter get() {
    // Because it shares the package, the factory can call the presenter's package-private
    // constructor; the Providers are read on each get.
    return new PerfectInfoPresenter(mNetManagerProvider.get(), mDaoSessionProvider.get());
  }

  public static PerfectInfoPresenter_Factory create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new PerfectInfoPresenter_Factory(mNetManagerProvider, mDaoSessionProvider);
  }

  public static PerfectInfoPresenter newInstance(NetManager mNetManager, DaoSession mDaoSession) {
    return new PerfectInfoPresenter(mNetManager, mDaoSession);
  }
}
