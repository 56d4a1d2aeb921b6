/*
 * Fills the invite activity's database session and network manager fields from two providers.
 * injectMembers gets one value from each provider per call, session first. Each static method sets
 * a single field and can be called without building this object.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInviteCodeActivity_MembersInjector implements MembersInjector<MyInviteCodeActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyInviteCodeActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyInviteCodeActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MyInviteCodeActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyInviteCodeActivity instance) {
    // The activity's initView passes both fields to the presenter, so they must be set before that
    // runs.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MyInviteCodeActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyInviteCodeActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
