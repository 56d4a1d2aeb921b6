/*
 * Dagger MembersInjector that sets the two @Inject fields of MeetMainTimeTeacherActivity from the
 * providers it holds. The static create factory and the injectMembers entry point both lead to the
 * two static setters.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetMainTimeTeacherActivity_MembersInjector implements MembersInjector<MeetMainTimeTeacherActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetMainTimeTeacherActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetMainTimeTeacherActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MeetMainTimeTeacherActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Calls each provider once per call, DaoSession first and then NetManager; the provider's scope
   * decides whether the instance is shared.
   */
  @Override
  public void injectMembers(MeetMainTimeTeacherActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Writes the field directly, which works only because the activity's field is not private.
   */
  public static void injectMDaoSession(MeetMainTimeTeacherActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetMainTimeTeacherActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
