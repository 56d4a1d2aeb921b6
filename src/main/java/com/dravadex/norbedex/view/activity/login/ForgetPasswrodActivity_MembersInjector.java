/*
 * Fills the three injected fields of ForgetPasswrodActivity: the database session, the net manager
 * and the forgot-password presenter. The providers are fixed at construction. injectMembers asks
 * each provider for a value in that order and routes it through the matching static setter, which
 * assigns the field directly. The activity calls takeView on its presenter only later, in
 * initViewsAndData, so here the presenter is just stored.
 */
package com.dravadex.norbedex.view.activity.login;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.ForgetPasswordPressenter;
import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswrodActivity_MembersInjector implements MembersInjector<ForgetPasswrodActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<ForgetPasswordPressenter> mPresenterProvider;

  public ForgetPasswrodActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider, Provider<ForgetPasswordPressenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPasswrodActivity> create(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider, Provider<ForgetPasswordPressenter> mPresenterProvider) {
    return new ForgetPasswrodActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswrodActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    // Whether this presenter is new each time or shared depends on its provider; the activity's
    // onDestroy calls dropView on it either way.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(ForgetPasswrodActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(ForgetPasswrodActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMPresenter(ForgetPasswrodActivity instance, ForgetPasswordPressenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
