/*
 * Copies a DaoSession and a NetManager into the matching fields of a MeetCourseDetailActivity.
 * injectMembers pulls one value from each Provider and hands it to the static setter for that
 * field. Each setter can also be called alone with a value that is already built.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetCourseDetailActivity_MembersInjector implements MembersInjector<MeetCourseDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetCourseDetailActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetCourseDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MeetCourseDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetCourseDetailActivity instance) {
    // Both values are fetched from their providers only at injection time, so the Provider decides
    // whether the activity gets a shared instance or a new one.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MeetCourseDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetCourseDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
