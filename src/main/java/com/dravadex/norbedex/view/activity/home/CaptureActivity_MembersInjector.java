/*
 * Fills a CaptureActivity's injected net manager and database session from two providers. create
 * or the constructor keeps the providers; each injectMembers call asks each provider for a value
 * and writes it straight into the activity's field, net manager first. The static inject methods
 * set one field each, so a caller can set a field without any provider.
 */
package com.dravadex.norbedex.view.activity.home;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureActivity_MembersInjector implements MembersInjector<CaptureActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public CaptureActivity_MembersInjector(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<CaptureActivity> create(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new CaptureActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(CaptureActivity instance) {
    // get() is called once per injection, so whether two activities share an instance depends on
    // the provider.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(CaptureActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(CaptureActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
