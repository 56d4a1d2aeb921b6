/*
 * Sets the two injected fields of the training-plan search activity from Dagger providers.
 * injectMembers fetches the database session and then the network manager from their providers on
 * each call and assigns them directly to the activity's package-visible fields. The static
 * per-field methods let a caller set either field with a value it already holds, without any
 * provider.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingPlanSearchActivity_MembersInjector
        implements MembersInjector<TrainingPlanSearchActivity> {
    /**
     * Providers are fixed at construction; only their get calls decide whether values are shared
     * or new.
     */
    private final Provider<DaoSession> mDaoSessionProvider;

    private final Provider<NetManager> mNetManagerProvider;

    public TrainingPlanSearchActivity_MembersInjector(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<TrainingPlanSearchActivity> create(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        return new TrainingPlanSearchActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(TrainingPlanSearchActivity instance) {
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    /**
     * Works only because the target field is non-private and the activity is in this package.
     */
    public static void injectMDaoSession(
            TrainingPlanSearchActivity instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(
            TrainingPlanSearchActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
