/*
 * Builds the NetManager that AppModule provides: get() takes a Context from the injected provider,
 * then passes it with the held module to the static provideNetManager, which calls the module and
 * throws if it returns null.
 */
package com.norbedex.edu;

import android.content.Context;

import com.norbedex.edu.ysk.net.NetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetManagerFactory implements Factory<NetManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetManager get() {
    // Nothing is cached here; every get() asks the provider for a Context and the module for a
    // NetManager again.
    return provideNetManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNetManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideNetManagerFactory(module, contextProvider);
  }

  public static NetManager provideNetManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideNetManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
