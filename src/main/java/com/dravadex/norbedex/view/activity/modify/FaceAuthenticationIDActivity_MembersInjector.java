/*
 * Sets the DaoSession field of a FaceAuthenticationIDActivity from a Dagger provider: create wraps
 * the provider, and each injectMembers call asks it for a session and passes that to
 * injectMDaoSession, which only assigns the field.
 */
package com.dravadex.norbedex.view.activity.modify;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceAuthenticationIDActivity_MembersInjector implements MembersInjector<FaceAuthenticationIDActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public FaceAuthenticationIDActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<FaceAuthenticationIDActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new FaceAuthenticationIDActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(FaceAuthenticationIDActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  /**
   * Static, so it can be called with any session without building an injector.
   */
  public static void injectMDaoSession(FaceAuthenticationIDActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
