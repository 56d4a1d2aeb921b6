/*
 * Supplies HomePageManager instances from an AppModule plus Context and NetManager providers.
 * get() resolves both dependencies on every call and delegates to the module's provideHomeManager,
 * caching nothing itself. A null result is rejected with NullPointerException carrying the fixed
 * message.
 */
package com.norbedex.edu;

import android.content.Context;

import com.norbedex.edu.data.HomePageManager;
import com.norbedex.edu.ysk.net.NetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHomeManagerFactory implements Factory<HomePageManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetManager> netManagerProvider;

  public AppModule_ProvideHomeManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public HomePageManager get() {
    // Providers are only called here, so creating the factory never builds a Context or
    // NetManager.
    return provideHomeManager(module, contextProvider.get(), netManagerProvider.get());
  }

  public static AppModule_ProvideHomeManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider) {
    return new AppModule_ProvideHomeManagerFactory(module, contextProvider, netManagerProvider);
  }

  /**
   * Lets callers holding already-resolved dependencies run the provide method with the same null
   * check, bypassing the providers.
   */
  public static HomePageManager provideHomeManager(
      AppModule instance, Context context, NetManager mNetManager) {
    return Preconditions.checkNotNull(
        instance.provideHomeManager(context, mNetManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
