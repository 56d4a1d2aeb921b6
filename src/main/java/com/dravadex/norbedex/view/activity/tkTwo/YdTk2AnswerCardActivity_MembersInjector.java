/*
 * Assigns YdTk2AnswerCardActivity's DaoSession and NetManager from two Providers. injectMembers
 * takes one instance from each provider and stores it in the activity's package-visible fields
 * through the static helpers. Other code can call those helpers to assign a given instance without
 * a provider.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YdTk2AnswerCardActivity_MembersInjector implements MembersInjector<YdTk2AnswerCardActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public YdTk2AnswerCardActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<YdTk2AnswerCardActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new YdTk2AnswerCardActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(YdTk2AnswerCardActivity instance) {
    // The DaoSession is assigned first and the NetManager second, each from its own provider call.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(YdTk2AnswerCardActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(YdTk2AnswerCardActivity instance, NetManager mNetManager) {
    // Writing the field directly requires mNetManager to stay non-private and in the same package.
    instance.mNetManager = mNetManager;
  }
}
