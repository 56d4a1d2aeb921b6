/*
 * Gives a FileDisplayActivity its DaoSession from a Dagger provider.
 */
package com.dravadex.norbedex.view.activity.course;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileDisplayActivity_MembersInjector implements MembersInjector<FileDisplayActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public FileDisplayActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<FileDisplayActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new FileDisplayActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(FileDisplayActivity instance) {
    // Asks the provider on each call, so whether two activities share one DaoSession depends on
    // the provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(FileDisplayActivity instance, DaoSession mDaoSession) {
    // Writes the package-visible field directly, so this works without the activity running any
    // code.
    instance.mDaoSession = mDaoSession;
  }
}
