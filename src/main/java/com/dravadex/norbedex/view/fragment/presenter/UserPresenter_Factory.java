/*
 * Builds UserPresenter objects for Dagger injection by holding one provider for the fragment and
 * one for the DaoSession, then passing their values to the presenter's constructor.
 */
package com.dravadex.norbedex.view.fragment.presenter;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UserBaseFragment> mUserFragmentProvider;
  private final Provider<DaoSession> mDaoSessionProvider;

  public UserPresenter_Factory(
      Provider<UserBaseFragment> mUserFragmentProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mUserFragmentProvider = mUserFragmentProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public UserPresenter get() {
    // Both providers are queried again on every call, so whether presenters share a fragment or
    // session depends on those bindings, not on this factory.
    return new UserPresenter(mUserFragmentProvider.get(), mDaoSessionProvider.get());
  }

  public static UserPresenter_Factory create(
      Provider<UserBaseFragment> mUserFragmentProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new UserPresenter_Factory(mUserFragmentProvider, mDaoSessionProvider);
  }

  /**
   * Takes ready values instead of providers, so it builds a presenter without a factory.
   */
  public static UserPresenter newInstance(UserBaseFragment mUserFragment, DaoSession mDaoSession) {
    return new UserPresenter(mUserFragment, mDaoSession);
  }
}
