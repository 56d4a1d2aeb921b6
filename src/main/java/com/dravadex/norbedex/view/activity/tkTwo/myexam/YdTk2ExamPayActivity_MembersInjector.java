/*
 * Sets a YdTk2ExamPayActivity's mDaoSession field. The provider given to the constructor or to
 * create is kept, and each injectMembers call takes a session from it and passes it to
 * injectMDaoSession, a plain field write that can also be called with a session directly.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YdTk2ExamPayActivity_MembersInjector implements MembersInjector<YdTk2ExamPayActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public YdTk2ExamPayActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<YdTk2ExamPayActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new YdTk2ExamPayActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(YdTk2ExamPayActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(YdTk2ExamPayActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
