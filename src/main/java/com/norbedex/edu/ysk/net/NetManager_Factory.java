/*
 * Dagger factory that supplies NetManager from a Context provider. get asks the provider and
 * builds a new NetManager on every call, while newInstance builds one from a Context given
 * directly.
 */
package com.norbedex.edu.ysk.net;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetManager_Factory implements Factory<NetManager> {
  private final Provider<Context> contextProvider;

  public NetManager_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public NetManager get() {  
    return new NetManager(contextProvider.get());
  }

  public static NetManager_Factory create(Provider<Context> contextProvider) {
    return new NetManager_Factory(contextProvider);
  }

  public static NetManager newInstance(Context context) {
    return new NetManager(context);
  }
}
