/*
 * Injects two dependencies into ReplayCourseDownLoadActivity using Dagger's MembersInjector
 * contract. Each injection reads one value from each stored provider and writes it straight into
 * the activity's fields through the static inject helpers. Those fields must therefore be visible
 * from this package.
 */
package com.dravadex.norbedex.view.activity.replayCache;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplayCourseDownLoadActivity_MembersInjector implements MembersInjector<ReplayCourseDownLoadActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public ReplayCourseDownLoadActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<ReplayCourseDownLoadActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new ReplayCourseDownLoadActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(ReplayCourseDownLoadActivity instance) {
    // Each injectMembers call asks both providers again. Whether the activity gets a shared or a
    // new instance depends on how the providers are scoped. NetManager is assigned before
    // DaoSession.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  /**
   * These helpers are static so other generated code can set one field without building an
   * injector.
   */
  public static void injectMNetManager(ReplayCourseDownLoadActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(ReplayCourseDownLoadActivity instance,
      DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
