/*
 * Dagger factory for CourseManager. It holds one provider per constructor argument, and on each
 * get call it pulls a value from every provider and constructs a new CourseManager.
 */
package com.norbedex.edu.data;

import android.content.Context;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseManager_Factory implements Factory<CourseManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public CourseManager_Factory(Provider<Context> contextProvider,
                               Provider<NetManager> netManagerProvider,
                               Provider<DaoSession> daoSessionProvider) {
    this.contextProvider = contextProvider;
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CourseManager get() {
    // Nothing is cached here, so two get calls return two distinct CourseManager objects.
    return new CourseManager(contextProvider.get(), netManagerProvider.get(), daoSessionProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving them.
   */
  public static CourseManager_Factory create(Provider<Context> contextProvider,
                                             Provider<NetManager> netManagerProvider,
                                             Provider<DaoSession> daoSessionProvider) {
    return new CourseManager_Factory(contextProvider, netManagerProvider, daoSessionProvider);
  }

  /**
   * Builds directly from values that are already resolved, bypassing the providers.
   */
  public static CourseManager newInstance(Context context, NetManager netManager, DaoSession daoSession) {
    return new CourseManager(context, netManager, daoSession);
  }
}
