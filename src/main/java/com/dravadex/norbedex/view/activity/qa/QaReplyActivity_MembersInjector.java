/*
 * Sets QaReplyActivity's injected DaoSession and NetManager fields from two providers.
 * injectMembers asks each provider for a value at call time, first the session and then the
 * network manager. It writes them through static setters, which can also be called on their own
 * with a ready value. The fields are package-visible, which lets this class in the same package
 * assign them directly.
 */
package com.dravadex.norbedex.view.activity.qa;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QaReplyActivity_MembersInjector implements MembersInjector<QaReplyActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaReplyActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaReplyActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaReplyActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(QaReplyActivity instance) {
    // Providers are asked on every call, so whether two activities share one instance depends on
    // how each provider is scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(QaReplyActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(QaReplyActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
