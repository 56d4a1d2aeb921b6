/*
 * A Dagger MembersInjector for CourseActivity that holds one Provider per injected field. In
 * injectMembers it asks each provider for a value and writes it into the matching package-visible
 * field, NetManager first and DaoSession second. The static inject methods let each field be set
 * on its own.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
    private final Provider<NetManager> mNetManagerProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    public CourseActivity_MembersInjector(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mNetManagerProvider = mNetManagerProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    public static MembersInjector<CourseActivity> create(Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new CourseActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(CourseActivity instance) {
        // Each call to injectMembers calls get() on both providers, so whether activities share an
        // instance depends on how the providers are scoped.
        injectMNetManager(instance, mNetManagerProvider.get());
        injectMDaoSession(instance, mDaoSessionProvider.get());
    }

    public static void injectMNetManager(CourseActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }

    public static void injectMDaoSession(CourseActivity instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }
}
