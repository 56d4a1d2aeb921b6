/*
 * Fills YdTk2MyExamActivity's two @Inject fields from providers. The constructor, or create, keeps
 * a DaoSession provider and a NetTikuManager provider. injectMembers takes one instance from each
 * and writes it straight into the activity through the static helpers, DaoSession first, which
 * works because the fields are not private and this class is in the same package.
 */
package com.dravadex.norbedex.view.activity.tkTwo.myexam;

import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YdTk2MyExamActivity_MembersInjector implements MembersInjector<YdTk2MyExamActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetTikuManager> mNetManagerProvider;

  public YdTk2MyExamActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetTikuManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<YdTk2MyExamActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetTikuManager> mNetManagerProvider) {
    return new YdTk2MyExamActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(YdTk2MyExamActivity instance) {
    // Each call asks both providers again, so whether the same objects come back depends on how
    // the providers are scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(YdTk2MyExamActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(YdTk2MyExamActivity instance, NetTikuManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
