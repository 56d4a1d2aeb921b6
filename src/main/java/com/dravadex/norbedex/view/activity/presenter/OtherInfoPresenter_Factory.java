/*
 * Builds OtherInfoPresenter instances for Dagger. get pulls a NetManager and a DaoSession from the
 * stored Providers and returns a new presenter on each call. create wraps the two Providers into a
 * factory, and newInstance builds a presenter directly from values already in hand.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherInfoPresenter_Factory implements Factory<OtherInfoPresenter> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public OtherInfoPresenter_Factory(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public OtherInfoPresenter get() {
    // The Providers are read on each get, so every presenter gets whatever they supply at that
    // moment, in the order the constructor takes them.
    return new OtherInfoPresenter(mNetManagerProvider.get(), mDaoSessionProvider.get());
  }

  public static OtherInfoPresenter_Factory create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new OtherInfoPresenter_Factory(mNetManagerProvider, mDaoSessionProvider);
  }

  public static OtherInfoPresenter newInstance(NetManager mNetManager, DaoSession mDaoSession) {
    return new OtherInfoPresenter(mNetManager, mDaoSession);
  }
}
