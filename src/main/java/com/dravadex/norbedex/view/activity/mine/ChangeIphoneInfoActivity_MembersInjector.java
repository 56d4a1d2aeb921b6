/*
 * Fills the two @Inject fields of ChangeIphoneInfoActivity from Dagger providers. injectMembers
 * gets one DaoSession and one NetManager from the providers and writes them through static
 * setters, which can also be called directly with ready-made values. The fields are
 * package-visible, so this class must stay in the activity's package.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeIphoneInfoActivity_MembersInjector
    implements MembersInjector<ChangeIphoneInfoActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public ChangeIphoneInfoActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {

    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<ChangeIphoneInfoActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new ChangeIphoneInfoActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(ChangeIphoneInfoActivity instance) {
    // Asks the providers again on every call; whether that gives a new instance depends on the
    // providers' scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(
      ChangeIphoneInfoActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      ChangeIphoneInfoActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
