/*
 * Sets the activity's NetManager field from a Provider. injectMembers asks the provider for a
 * value on every call. The static injectMNetManager writes the package-private field directly,
 * which needs this class to share the activity's package.
 */
package com.dravadex.norbedex.view.activity.pay;

import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayStep1Activity_MembersInjector
        implements MembersInjector<PayStep1Activity> {
    private final Provider<NetManager> mNetManagerProvider;

    public PayStep1Activity_MembersInjector(Provider<NetManager> mNetManagerProvider) {

        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<PayStep1Activity> create(Provider<NetManager> mNetManagerProvider) {
        return new PayStep1Activity_MembersInjector(mNetManagerProvider);
    }

    @Override
    public void injectMembers(PayStep1Activity instance) {
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    public static void injectMNetManager(PayStep1Activity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
