/*
 * Fills a PhoneChangeActivity's mDaoSession and mPresenter from the two providers held since
 * construction. injectMembers asks each provider once per call, the DAO session first and then the
 * presenter, and hands the results to the static setters. Those setters can also be called on
 * their own with values already in hand.
 */
package com.dravadex.norbedex.view.activity.login;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneChangeActivity_MembersInjector implements MembersInjector<PhoneChangeActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<PhoneChangePresenter> mPresenterProvider;

  public PhoneChangeActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider, Provider<PhoneChangePresenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneChangeActivity> create(Provider<DaoSession> mDaoSessionProvider, Provider<PhoneChangePresenter> mPresenterProvider) {
    return new PhoneChangeActivity_MembersInjector(mDaoSessionProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneChangeActivity instance) {
    // A fresh get() is made on each injection, so whether two activities share an instance is up
    // to the providers.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(PhoneChangeActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMPresenter(PhoneChangeActivity instance, PhoneChangePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
