/*
 * Assigns the two injected dependencies of SubjectListBaseActivity. It keeps one Provider for
 * each. injectMembers takes an instance from each provider and writes it straight into the
 * activity's package-visible fields through the static helpers. Other code can call the same
 * helpers to assign a chosen instance directly.
 */
package com.dravadex.norbedex.view.activity.tkOne;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectListBaseActivity_MembersInjector implements MembersInjector<SubjectListBaseActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public SubjectListBaseActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<SubjectListBaseActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new SubjectListBaseActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(SubjectListBaseActivity instance) {
    // The DaoSession is assigned before the NetManager, and each comes from a separate
    // Provider.get() call.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(SubjectListBaseActivity instance, DaoSession mDaoSession) {
    // Direct field access needs mDaoSession to stay non-private and in this package.
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(SubjectListBaseActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
