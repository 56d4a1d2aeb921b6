/*
 * Sets a MyTrainingPlanActivity's mDaoSession from the provider passed at construction.
 * injectMembers takes a new value from the provider on each call and hands it to the static
 * setter, which also serves callers that already hold a session.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTrainingPlanActivity_MembersInjector implements MembersInjector<MyTrainingPlanActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public MyTrainingPlanActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MyTrainingPlanActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new MyTrainingPlanActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MyTrainingPlanActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(MyTrainingPlanActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
