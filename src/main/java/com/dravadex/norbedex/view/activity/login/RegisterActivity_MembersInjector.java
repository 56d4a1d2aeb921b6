/*
 * Dagger members injector that fills RegisterActivity's mDaoSession, mNetManager and mPresenter
 * fields from three providers. injectMembers calls get on each provider once per call, in the
 * order DaoSession, NetManager, presenter. The static inject methods let each field be set on its
 * own.
 */
package com.dravadex.norbedex.view.activity.login;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.RegisterPressenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<RegisterPressenter> mPresenterProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public RegisterActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<RegisterPressenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<RegisterPressenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(
        mDaoSessionProvider, mNetManagerProvider, mPresenterProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are shared depends on how those
   * providers are scoped.
   */
  @Override
  public void injectMembers(RegisterActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(RegisterActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(RegisterActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMPresenter(RegisterActivity instance, RegisterPressenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
