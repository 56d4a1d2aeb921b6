/*
 * Builds PhoneChangePresenter objects from a DaoSession. get() pulls a session from the held
 * provider on each call and passes it to the constructor. newInstance skips the provider for a
 * caller that already has a session, and create is a static shortcut for the constructor.
 */
package com.dravadex.norbedex.view.activity.login;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneChangePresenter_Factory implements Factory<PhoneChangePresenter> {
  private final Provider<DaoSession> daoSessionProvider;

  public PhoneChangePresenter_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public PhoneChangePresenter get() {
    return new PhoneChangePresenter(daoSessionProvider.get());
  }

  public static PhoneChangePresenter_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new PhoneChangePresenter_Factory(daoSessionProvider);
  }

  public static PhoneChangePresenter newInstance(DaoSession daoSession) {
    return new PhoneChangePresenter(daoSession);
  }
}
