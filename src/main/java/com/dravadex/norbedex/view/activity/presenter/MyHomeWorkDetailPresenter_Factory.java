/*
 * Supplies MyHomeWorkDetailPresenter instances for dependency injection. get builds a new
 * presenter on every call from the NetManager and DaoSession that the two providers return at that
 * moment. create wraps existing providers, and newInstance builds a presenter directly from
 * objects already at hand.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyHomeWorkDetailPresenter_Factory implements Factory<MyHomeWorkDetailPresenter> {
    private final Provider<NetManager> mNetManagerProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    public MyHomeWorkDetailPresenter_Factory(Provider<NetManager> mNetManagerProvider,
            Provider<DaoSession> mDaoSessionProvider) {
        this.mNetManagerProvider = mNetManagerProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    @Override
    public MyHomeWorkDetailPresenter get() {
        // Nothing is cached between calls, so each get returns a separate presenter with freshly
        // fetched dependencies.
        return new MyHomeWorkDetailPresenter(mNetManagerProvider.get(), mDaoSessionProvider.get());
    }

    public static MyHomeWorkDetailPresenter_Factory create(
            Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new MyHomeWorkDetailPresenter_Factory(mNetManagerProvider, mDaoSessionProvider);
    }

    public static MyHomeWorkDetailPresenter newInstance(NetManager mNetManager, DaoSession mDaoSession) {
        return new MyHomeWorkDetailPresenter(mNetManager, mDaoSession);
    }
}
