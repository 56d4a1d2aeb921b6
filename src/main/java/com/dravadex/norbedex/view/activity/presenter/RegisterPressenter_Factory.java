/*
 * A Dagger Factory for RegisterPressenter. It holds one provider per constructor argument, and
 * get() builds a new presenter on every call from the providers' current values. create wraps a
 * pair of providers, and newInstance builds a presenter directly from ready instances.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPressenter_Factory implements Factory<RegisterPressenter> {
    private final Provider<NetManager> netManagerProvider;
    private final Provider<DaoSession> daoSessionProvider;

    public RegisterPressenter_Factory(
            Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
        this.netManagerProvider = netManagerProvider;
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public RegisterPressenter get() {
        // Nothing is cached here, so each get() returns a distinct presenter.
        return new RegisterPressenter(netManagerProvider.get(), daoSessionProvider.get());
    }

    public static RegisterPressenter_Factory create(
            Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
        return new RegisterPressenter_Factory(netManagerProvider, daoSessionProvider);
    }

    public static RegisterPressenter newInstance(NetManager netManager, DaoSession daoSession) {
        return new RegisterPressenter(netManager, daoSession);
    }
}
