/*
 * Supplies a QaDetailActivity with a DaoSession and a NetManager. create stores the two providers.
 * Each injectMembers call fetches a fresh value from every provider and assigns it directly to the
 * matching package-visible field, the DaoSession before the NetManager.
 */
package com.dravadex.norbedex.view.activity.qa;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QaDetailActivity_MembersInjector implements MembersInjector<QaDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaDetailActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Each call fetches its values at that moment, so whether activities share instances depends on
   * each provider's scoping.
   */
  @Override
  public void injectMembers(QaDetailActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * The static setters assign one field without a provider.
   */
  public static void injectMDaoSession(QaDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(QaDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
