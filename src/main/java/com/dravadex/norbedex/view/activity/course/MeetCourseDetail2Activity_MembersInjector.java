/*
 * Fills the two injected fields of MeetCourseDetail2Activity, mDaoSession and mNetManager, from
 * Dagger providers. injectMembers asks each provider once per call, DaoSession first. The static
 * methods assign a single field from a given value.
 */
package com.dravadex.norbedex.view.activity.course;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetCourseDetail2Activity_MembersInjector implements MembersInjector<MeetCourseDetail2Activity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetCourseDetail2Activity_MembersInjector(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetCourseDetail2Activity> create(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MeetCourseDetail2Activity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetCourseDetail2Activity instance) {
    // Both values are fetched on every call. Sharing across activities depends on the providers'
    // scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MeetCourseDetail2Activity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetCourseDetail2Activity instance, NetManager mNetManager) {
    // Direct assignment to a package-visible field.
    instance.mNetManager = mNetManager;
  }
}
