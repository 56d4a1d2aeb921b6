/*
 * Gives NewsActivity its NetManager and DaoSession by writing the two providers' values straight
 * into the activity's fields. create or the constructor keeps the providers, and injectMembers
 * asks each one for a value on every call, in a fixed order: NetManager first, then DaoSession.
 * The static inject methods can also set one field on its own, without going through the
 * providers.
 */
package com.dravadex.norbedex.view.activity.home;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Keeps the providers as given and calls none of them; values are fetched only once
   * injectMembers runs.
   */
  public NewsActivity_MembersInjector(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<NewsActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new NewsActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    // Each call asks the provider for a value, so whether two activities share one instance is up
    // to the provider.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(NewsActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(NewsActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
