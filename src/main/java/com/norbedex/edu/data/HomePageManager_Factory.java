/*
 * Dagger factory that builds HomePageManager objects on demand. The static create method wraps two
 * providers in a new factory. Each get call pulls a Context and a NetManager from those providers
 * and passes both to newInstance, which calls the constructor directly.
 */
package com.norbedex.edu.data;

import android.content.Context;

import com.norbedex.edu.ysk.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageManager_Factory implements Factory<HomePageManager> {


    private final Provider<Context> contextProvider;
    private final Provider<NetManager> netManagerProvider;

    public HomePageManager_Factory(Provider<Context> contextProvider, Provider<NetManager> netManagerProvider) {
        this.contextProvider = contextProvider;
        this.netManagerProvider = netManagerProvider;
    }

    @Override
    public HomePageManager get() {
        // The providers are queried on every call, so whether instances are shared depends on how
        // those providers are scoped.
        return newInstance(contextProvider.get(),netManagerProvider.get());
    }

    public static HomePageManager_Factory create(
            Provider<Context> contextProvider, Provider<NetManager> netManagerProvider
    ) {
        return new HomePageManager_Factory(contextProvider, netManagerProvider);
    }

    /**
     * Lets callers build an instance from ready values without going through providers.
     */
    public static HomePageManager newInstance(Context context, NetManager netManager) {
        return new HomePageManager(context, netManager);
    }
}
