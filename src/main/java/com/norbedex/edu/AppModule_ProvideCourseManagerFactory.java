/*
 * Supplies CourseManager instances to the graph from an AppModule and three providers. Each get()
 * pulls a Context, a NetManager and a DaoSession, in that order, and passes them to the module's
 * provideCourseManager. Nothing is cached here, so each call builds a new CourseManager, and any
 * single-instance behaviour has to come from wrapping this factory. A null result throws
 * NullPointerException with the fixed message.
 */
package com.norbedex.edu;

import android.content.Context;

import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCourseManagerFactory implements Factory<CourseManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public AppModule_ProvideCourseManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CourseManager get() {
    // Arguments are evaluated left to right, so a DaoSession failure (the IllegalStateException
    // from provideSession) surfaces only after the Context and NetManager providers have already
    // run.
    return provideCourseManager(module, contextProvider.get(), netManagerProvider.get(), daoSessionProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the providers without calling them, so nothing is
   * built until get().
   */
  public static AppModule_ProvideCourseManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new AppModule_ProvideCourseManagerFactory(module, contextProvider, netManagerProvider, daoSessionProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can skip the providers and still
   * get the null check.
   */
  public static CourseManager provideCourseManager(
      AppModule instance, Context context, NetManager mNetManager, DaoSession daoSession) {
    return Preconditions.checkNotNull(
        instance.provideCourseManager(context, mNetManager, daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
