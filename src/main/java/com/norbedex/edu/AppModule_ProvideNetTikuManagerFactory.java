/*
 * Supplies the NetTikuManager of AppModule to Dagger. The Context comes from the injected provider
 * on every get(), and Preconditions.checkNotNull checks the module's result, so a null from the
 * module fails at once with the message below rather than later where it is used.
 */
package com.norbedex.edu;

import android.content.Context;

import com.norbedex.edu.ysk.net.NetTikuManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetTikuManagerFactory implements Factory<NetTikuManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetTikuManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetTikuManager get() {
    // Each get() calls the module anew with a freshly fetched Context.
    return provideNetTikuManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNetTikuManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideNetTikuManagerFactory(module, contextProvider);
  }

  public static NetTikuManager provideNetTikuManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideNetTikuManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
