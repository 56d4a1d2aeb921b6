/*
 * Dagger factory for NetTikuManager: get() builds a new instance from the Context provider on
 * every call, create wraps a provider, and newInstance constructs directly from a Context without
 * one.
 */
package com.norbedex.edu.ysk.net;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetTikuManager_Factory implements Factory<NetTikuManager> {
  private final Provider<Context> contextProvider;

  public NetTikuManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetTikuManager get() {
    return new NetTikuManager(contextProvider.get());
  }

  public static NetTikuManager_Factory create(Provider<Context> contextProvider) {
    return new NetTikuManager_Factory(contextProvider);
  }

  public static NetTikuManager newInstance(Context context) {
    return new NetTikuManager(context);
  }
}
