/*
 * Supplies a QaAnswerDetailActivity with its DaoSession and NetManager. create wraps the two
 * providers. injectMembers asks each provider for an instance on every call and writes it straight
 * into the activity's package-visible fields, DaoSession first.
 */
package com.dravadex.norbedex.view.activity.qa;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QaAnswerDetailActivity_MembersInjector implements MembersInjector<QaAnswerDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaAnswerDetailActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaAnswerDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaAnswerDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Values are taken from the providers at injection time, so each provider's scoping decides
   * whether several activities share one instance.
   */
  @Override
  public void injectMembers(QaAnswerDetailActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * The static setters assign a single field directly, without going through a provider.
   */
  public static void injectMDaoSession(QaAnswerDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(QaAnswerDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
