/*
 * Dagger members injector that fills the login activity's three injected fields from providers.
 * injectMembers asks each provider for a value in a fixed order (session, network manager,
 * presenter) and passes each value to a static setter, which can also be called alone to set one
 * field. A value is fetched with get() on every injectMembers call, so whether instances are
 * shared depends on how the providers are scoped.
 */
package com.dravadex.norbedex.view.activity.login;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.RegisterPressenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginNewActivity_MembersInjector implements MembersInjector<LoginNewActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<RegisterPressenter> mPresenterProvider;

  public LoginNewActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<RegisterPressenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginNewActivity> create(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider, Provider<RegisterPressenter> mPresenterProvider) {
    return new LoginNewActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginNewActivity instance) {
    // The setters assign the fields directly, so those fields must stay non-private and reachable
    // from this package.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(LoginNewActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(LoginNewActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMPresenter(LoginNewActivity instance, RegisterPressenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
