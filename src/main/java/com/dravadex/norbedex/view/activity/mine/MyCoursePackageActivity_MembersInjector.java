/*
 * Sets a MyCoursePackageActivity's mDaoSession from the DaoSession provider held since
 * construction. Each injectMembers call draws one session from the provider and passes it to the
 * static setter. The setter can also be called alone with a session already in hand.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCoursePackageActivity_MembersInjector implements MembersInjector<MyCoursePackageActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public MyCoursePackageActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MyCoursePackageActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new MyCoursePackageActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MyCoursePackageActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(MyCoursePackageActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
