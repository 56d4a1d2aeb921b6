/*
 * Dagger factory that builds a QaPresenter through BbsCircleModule.providePresenter. Each get call
 * pulls a value from each of the three providers and passes them to the module, and a null result
 * is turned into a NullPointerException carrying the given message. The static create method
 * builds the factory, and the static providePresenter performs the same null-checked call with
 * values the caller already holds.
 */
package com.dravadex.norbedex.view.activity.module;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.CircleComponent;
import com.dravadex.norbedex.view.activity.presenter.QaPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbsCircleModule_ProvidePresenterFactory implements Factory<QaPresenter> {
    private final BbsCircleModule module;

    private final Provider<DaoSession> daoSessionProvider;

    private final Provider<NetManager> netManagerProvider;

    private final Provider<CircleComponent.View> viewProvider;

    public BbsCircleModule_ProvidePresenterFactory(
            BbsCircleModule module,
            Provider<DaoSession> daoSessionProvider,
            Provider<NetManager> netManagerProvider,
            Provider<CircleComponent.View> viewProvider) {
        this.module = module;
        this.daoSessionProvider = daoSessionProvider;
        this.netManagerProvider = netManagerProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * Nothing is cached here, so each call builds a new presenter unless the providers or the
     * module return shared objects.
     */
    @Override
    public QaPresenter get() {
        return Preconditions.checkNotNull(
                module.providePresenter(
                        daoSessionProvider.get(), netManagerProvider.get(), viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BbsCircleModule_ProvidePresenterFactory create(
            BbsCircleModule module,
            Provider<DaoSession> daoSessionProvider,
            Provider<NetManager> netManagerProvider,
            Provider<CircleComponent.View> viewProvider) {
        return new BbsCircleModule_ProvidePresenterFactory(
                module, daoSessionProvider, netManagerProvider, viewProvider);
    }

    /**
     * Same null check as get, but it takes ready values instead of providers, so no provider is
     * consulted.
     */
    public static QaPresenter providePresenter(
            BbsCircleModule instance,
            DaoSession daoSession,
            NetManager netManager,
            CircleComponent.View mainView) {
        return Preconditions.checkNotNull(
                instance.providePresenter(daoSession, netManager, mainView),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
