/*
 * Dagger factory for ReplayCacheManagePresenter. get() asks both providers on each call and
 * returns a new presenter every time; create() wraps the providers, and newInstance() builds a
 * presenter from ready instances.
 */
package com.dravadex.norbedex.view.activity.replayCache.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplayCacheManagePresenter_Factory implements Factory<ReplayCacheManagePresenter> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Providers are stored, not resolved, so nothing is built until get() is called.
   */
  public ReplayCacheManagePresenter_Factory(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public ReplayCacheManagePresenter get() {
    return new ReplayCacheManagePresenter(mNetManagerProvider.get(), mDaoSessionProvider.get());
  }

  public static ReplayCacheManagePresenter_Factory create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new ReplayCacheManagePresenter_Factory(mNetManagerProvider, mDaoSessionProvider);
  }

  public static ReplayCacheManagePresenter newInstance(
      NetManager mNetManager, DaoSession mDaoSession) {
    return new ReplayCacheManagePresenter(mNetManager, mDaoSession);
  }
}
