/*
 * Copies a SettingPresenter, DaoSession and NetManager from Dagger providers into the matching
 * package-visible fields of a SettingActivity. The constructor, or create, stores the three
 * providers. injectMembers then pulls one value from each provider, in presenter, session, network
 * order, and hands it to a static setter that only assigns the field.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> mPresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> mPresenterProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new SettingActivity_MembersInjector(
        mPresenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Each call asks its provider anew, so whether instances are shared between activities depends
    // on how each provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Static, so a caller can set this one field without building an injector.
   */
  public static void injectMPresenter(SettingActivity instance, SettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDaoSession(SettingActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(SettingActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
