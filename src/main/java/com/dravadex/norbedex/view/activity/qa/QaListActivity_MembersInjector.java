/*
 * Sets QaListActivity's injected DaoSession and NetManager fields from two providers.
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

public final class QaListActivity_MembersInjector implements MembersInjector<QaListActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaListActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaListActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaListActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(QaListActivity instance) {
    // Providers are asked on every call, so whether two activities share one instance depends on
    // how each provider is scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(QaListActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(QaListActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
