/*
 * Fills the two injected fields of a QaTagActivity. The constructor stores one provider for the
 * DAO session and one for the network manager. injectMembers calls get() on each provider and
 * passes the result to the matching static setter, which writes it straight into the activity's
 * field.
 */
package com.dravadex.norbedex.view.activity.qa;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QaTagActivity_MembersInjector implements MembersInjector<QaTagActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaTagActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaTagActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaTagActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(QaTagActivity instance) {
    // The session is set before the network manager, and each provider is asked again on every
    // injectMembers call.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(QaTagActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(QaTagActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
