/*
 * Fills the three @Inject fields of SetNewPwdActivity from Dagger providers. The constructor, or
 * create, stores the providers. Each injectMembers call asks every provider once and writes the
 * results through the static inject methods. Those methods can also be called alone to set a
 * single field. Direct assignment works because the fields are package-private and this class
 * shares their package.
 */
package com.dravadex.norbedex.view.activity.login;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.SetNewPwdPressenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetNewPwdActivity_MembersInjector implements MembersInjector<SetNewPwdActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<SetNewPwdPressenter> mPresenterProvider;

  public SetNewPwdActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<SetNewPwdPressenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetNewPwdActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<SetNewPwdPressenter> mPresenterProvider) {
    return new SetNewPwdActivity_MembersInjector(
        mDaoSessionProvider, mNetManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SetNewPwdActivity instance) {
    // Fields are set in declaration order: DaoSession, then NetManager, then the presenter.
    // Whether get() returns a shared or a new instance depends on the binding's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(SetNewPwdActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(SetNewPwdActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMPresenter(SetNewPwdActivity instance, SetNewPwdPressenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
