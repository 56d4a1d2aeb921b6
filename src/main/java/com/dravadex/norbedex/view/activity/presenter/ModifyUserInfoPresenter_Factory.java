/*
 * Supplies ModifyUserInfoPresenter instances for dependency injection. get builds a new presenter
 * on every call, asking each provider for its NetManager and DaoSession at that moment. create
 * wraps the given providers, and newInstance builds a presenter directly from ready objects.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyUserInfoPresenter_Factory implements Factory<ModifyUserInfoPresenter> {
    private final Provider<NetManager> netManagerProvider;

    private final Provider<DaoSession> daoSessionProvider;

    public ModifyUserInfoPresenter_Factory(Provider<NetManager> netManagerProvider,
            Provider<DaoSession> daoSessionProvider) {
        this.netManagerProvider = netManagerProvider;
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public ModifyUserInfoPresenter get() {
        // No instance is cached, so two get calls yield two presenters, each with its own view
        // field.
        return new ModifyUserInfoPresenter(netManagerProvider.get(), daoSessionProvider.get());
    }

    public static ModifyUserInfoPresenter_Factory create(
            Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
        return new ModifyUserInfoPresenter_Factory(netManagerProvider, daoSessionProvider);
    }

    public static ModifyUserInfoPresenter newInstance(NetManager netManager, DaoSession daoSession) {
        return new ModifyUserInfoPresenter(netManager, daoSession);
    }
}
