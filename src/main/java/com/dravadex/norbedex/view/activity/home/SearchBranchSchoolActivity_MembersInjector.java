/*
 * Sets a SearchBranchSchoolActivity's database session. create or the constructor stores the
 * provider, which is asked for a value on every injectMembers call. The value goes through the
 * static injectMDaoSession into the activity's package-visible field; calling the static method
 * alone skips the provider.
 */
package com.dravadex.norbedex.view.activity.home;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchBranchSchoolActivity_MembersInjector implements MembersInjector<SearchBranchSchoolActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public SearchBranchSchoolActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<SearchBranchSchoolActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new SearchBranchSchoolActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(SearchBranchSchoolActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(SearchBranchSchoolActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
