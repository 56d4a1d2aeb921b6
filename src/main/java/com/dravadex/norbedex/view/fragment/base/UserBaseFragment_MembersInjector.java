package com.dravadex.norbedex.view.fragment.base;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBaseFragment_MembersInjector implements MembersInjector<UserBaseFragment> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<UserPresenter> mUserPresenterProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public UserBaseFragment_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<UserPresenter> mUserPresenterProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mUserPresenterProvider = mUserPresenterProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<UserBaseFragment> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<UserPresenter> mUserPresenterProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new UserBaseFragment_MembersInjector(
        mDaoSessionProvider, mUserPresenterProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(UserBaseFragment instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMUserPresenter(instance, mUserPresenterProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(UserBaseFragment instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMUserPresenter(
      UserBaseFragment instance, UserPresenter mUserPresenter) {
    instance.mUserPresenter = mUserPresenter;
  }

  public static void injectMNetManager(UserBaseFragment instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
