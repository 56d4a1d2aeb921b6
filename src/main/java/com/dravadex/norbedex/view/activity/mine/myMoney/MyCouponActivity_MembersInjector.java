/*
 * Writes MyCouponActivity's two injected fields, the NetManager and the DaoSession, from providers
 * held since construction. injectMembers asks each provider for a value once per call and assigns
 * it through the static setters. Those setters write the fields directly, so the fields must stay
 * non-private and reachable from this package.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponActivity_MembersInjector implements MembersInjector<MyCouponActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public MyCouponActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MyCouponActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new MyCouponActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MyCouponActivity instance) {
    // NetManager is set before DaoSession, and neither value is checked for null here.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(MyCouponActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(MyCouponActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
