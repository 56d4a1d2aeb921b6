/*
 * Provides the DaoSession from AppModule: get() pulls a Context from contextProvider and hands it
 * with the module to provideSession, which returns the module's session or throws with the given
 * message if it is null.
 */
package com.norbedex.edu;

import android.content.Context;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionFactory implements Factory<DaoSession> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSessionFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoSession get() {
    // No session is held here; whether each call gives the same one is decided inside
    // AppModule.provideSession.
    return provideSession(module, contextProvider.get());
  }

  public static AppModule_ProvideSessionFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSessionFactory(module, contextProvider);
  }

  public static DaoSession provideSession(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSession(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
