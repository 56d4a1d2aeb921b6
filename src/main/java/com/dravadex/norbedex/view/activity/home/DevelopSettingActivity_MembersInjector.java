/*
 * Sets a DevelopSettingActivity's database session. The provider passed to create or the
 * constructor is asked once per injectMembers call, and the static injectMDaoSession writes the
 * value into the activity's field, which must be visible from this package.
 */
package com.dravadex.norbedex.view.activity.home;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevelopSettingActivity_MembersInjector implements MembersInjector<DevelopSettingActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public DevelopSettingActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<DevelopSettingActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new DevelopSettingActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(DevelopSettingActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(DevelopSettingActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
