/*
 * Fills the presenter, database session and network manager fields of a ModifyUserInfoActivity
 * from three providers. Callers build it through create or the constructor, then call
 * injectMembers for each activity instance. Each static inject method writes one field directly,
 * so those fields must stay visible within this package.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.ModifyUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserInfoActivity_MembersInjector implements MembersInjector<ModifyUserInfoActivity> {
  private final Provider<ModifyUserInfoPresenter> mPresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public ModifyUserInfoActivity_MembersInjector(Provider<ModifyUserInfoPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<ModifyUserInfoActivity> create(
      Provider<ModifyUserInfoPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new ModifyUserInfoActivity_MembersInjector(mPresenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(ModifyUserInfoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, usable on its own to set just this one dependency.
   */
  public static void injectMPresenter(ModifyUserInfoActivity instance,
      ModifyUserInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDaoSession(ModifyUserInfoActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(ModifyUserInfoActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
