/*
 * Dagger members injector that fills the two dependency fields of OpenCourseListActivity.
 * injectMembers asks each stored Provider for a value and passes it to the matching static method,
 * which writes it straight into the activity's field. Those fields must be visible from this
 * package because they are assigned directly, not through setters on the activity.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenCourseListActivity_MembersInjector implements MembersInjector<OpenCourseListActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public OpenCourseListActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<OpenCourseListActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
      return new OpenCourseListActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(OpenCourseListActivity instance) {
    // Both providers are asked again on every injectMembers call, DAO session first and network
    // manager second.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(OpenCourseListActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(OpenCourseListActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
