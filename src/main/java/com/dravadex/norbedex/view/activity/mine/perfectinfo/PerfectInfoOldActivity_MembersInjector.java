/*
 * Sets the presenter, DaoSession and NetManager fields of a PerfectInfoOldActivity from Dagger
 * providers. injectMembers reads each provider once in that order and passes the values to the
 * static inject methods. Those methods write the activity's fields directly and can be called one
 * at a time.
 */
package com.dravadex.norbedex.view.activity.mine.perfectinfo;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.PerfectInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectInfoOldActivity_MembersInjector implements MembersInjector<PerfectInfoOldActivity> {
  private final Provider<PerfectInfoPresenter> mPresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public PerfectInfoOldActivity_MembersInjector(
      Provider<PerfectInfoPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Same result as calling the constructor with the same three providers.
   */
  public static MembersInjector<PerfectInfoOldActivity> create(
      Provider<PerfectInfoPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new PerfectInfoOldActivity_MembersInjector(mPresenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(PerfectInfoOldActivity instance) {
    // Each get() may give a fresh or a shared instance, depending on how the binding is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMPresenter(PerfectInfoOldActivity instance,
      PerfectInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDaoSession(PerfectInfoOldActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  /**
   * The field must be reachable from this package, so it cannot be private in the activity.
   */
  public static void injectMNetManager(PerfectInfoOldActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
