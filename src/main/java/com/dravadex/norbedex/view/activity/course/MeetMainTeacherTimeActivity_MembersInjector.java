/*
 * Sets MeetMainTeacherTimeActivity's injected database session and network manager from two
 * providers. injectMembers takes one value from each provider per call and assigns it through the
 * static helpers. Those helpers also let a caller set either field directly. create is a factory
 * that does the same as the constructor.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetMainTeacherTimeActivity_MembersInjector implements MembersInjector<MeetMainTeacherTimeActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetMainTeacherTimeActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetMainTeacherTimeActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new MeetMainTeacherTimeActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetMainTeacherTimeActivity instance) {
    // The session is assigned before the network manager, and each call asks its provider again
    // instead of reusing an earlier value.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(
      MeetMainTeacherTimeActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      MeetMainTeacherTimeActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
