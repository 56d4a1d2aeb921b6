/*
 * Builds BasicInfoPresenter instances for dependency injection. get() asks each provider for a
 * value on every call and constructs a new presenter from them. create wraps two providers in a
 * factory, and newInstance constructs a presenter directly from ready values.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicInfoPresenter_Factory implements Factory<BasicInfoPresenter> {
    private final Provider<NetManager> mNetManagerProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    public BasicInfoPresenter_Factory(Provider<NetManager> mNetManagerProvider,
                                      Provider<DaoSession> mDaoSessionProvider) {
        this.mNetManagerProvider = mNetManagerProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    @Override
    public BasicInfoPresenter get() {
        // A new presenter is built on every call; whether its dependencies are shared depends on
        // the providers.
        return newInstance(mNetManagerProvider.get(), mDaoSessionProvider.get());
    }

    public static BasicInfoPresenter_Factory create(
            Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new BasicInfoPresenter_Factory(mNetManagerProvider, mDaoSessionProvider);
    }

    public static BasicInfoPresenter newInstance(NetManager mNetManager, DaoSession mDaoSession) {
        return new BasicInfoPresenter(mNetManager, mDaoSession);
    }
}
