/*
 * Fills the presenter, DaoSession and NetManager fields of a ReplayCacheManageActivity from three
 * Providers held since construction. injectMembers asks each Provider for one value per call and
 * hands it to a static setter that writes the field directly, so those fields must stay reachable
 * from this package. The static setters can also be called on their own to set a single field.
 */
package com.dravadex.norbedex.view.activity.replayCache;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.replayCache.presenter.ReplayCacheManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplayCacheManageActivity_MembersInjector implements MembersInjector<ReplayCacheManageActivity> {
  private final Provider<ReplayCacheManagePresenter> presenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public ReplayCacheManageActivity_MembersInjector(
      Provider<ReplayCacheManagePresenter> presenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Returns a new injector on each call; it only keeps the Provider references, and no value is
   * fetched until injectMembers runs.
   */
  public static MembersInjector<ReplayCacheManageActivity> create(
      Provider<ReplayCacheManagePresenter> presenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new ReplayCacheManageActivity_MembersInjector(
        presenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(ReplayCacheManageActivity instance) {
    // Each get() happens at injection time, so a Provider that yields new objects gives every
    // injected activity its own instance.
    injectPresenter(instance, presenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectPresenter(
      ReplayCacheManageActivity instance, ReplayCacheManagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMDaoSession(ReplayCacheManageActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      ReplayCacheManageActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
