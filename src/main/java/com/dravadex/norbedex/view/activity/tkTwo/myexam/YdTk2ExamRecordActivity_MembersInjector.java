/*
 * Dagger injector that fills the two @Inject fields of YdTk2ExamRecordActivity from providers.
 * injectMembers takes one value from each provider per call and assigns it through the static
 * helpers. The helpers write the fields directly, so those fields must stay non-private and in
 * this package.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YdTk2ExamRecordActivity_MembersInjector implements MembersInjector<YdTk2ExamRecordActivity> {
  /**
   * get() is called on each injection, so whether activities share an instance depends on the
   * provider's scope.
   */
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetTikuManager> mNetManagerProvider;

  public YdTk2ExamRecordActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetTikuManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<YdTk2ExamRecordActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetTikuManager> mNetManagerProvider) {
    return new YdTk2ExamRecordActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(YdTk2ExamRecordActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Static so an assignment can be done without an injector instance.
   */
  public static void injectMDaoSession(YdTk2ExamRecordActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(YdTk2ExamRecordActivity instance, NetTikuManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
