/*
 * Assigns the two injected fields of the training-plan list activity from Dagger providers.
 * injectMembers takes one value from each provider per call, the session first and then the
 * network manager, and writes them straight into the package-visible fields. The static inject
 * methods set one field each from a value the caller already has.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no state beyond the two providers given at construction, so one instance can inject any
 * number of activities.
 */
public final class TrainingPlanListActivity_MembersInjector
        implements MembersInjector<TrainingPlanListActivity> {
    private final Provider<DaoSession> mDaoSessionProvider;

    private final Provider<NetManager> mNetManagerProvider;

    public TrainingPlanListActivity_MembersInjector(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<TrainingPlanListActivity> create(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        return new TrainingPlanListActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(TrainingPlanListActivity instance) {
        // Each call asks the providers again, so scoping of the values is decided by the
        // providers, not here.
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    /**
     * Direct field writes work only because the activity fields are non-private and in the same
     * package.
     */
    public static void injectMDaoSession(TrainingPlanListActivity instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(TrainingPlanListActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
