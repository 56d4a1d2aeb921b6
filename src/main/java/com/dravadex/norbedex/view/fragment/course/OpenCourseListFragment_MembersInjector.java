/*
 * Fills OpenCourseListFragment's DaoSession and NetManager fields from Dagger providers.
 * injectMembers takes one instance from each provider and passes it to the static helpers, which
 * write the fragment's package-visible fields directly. The fragment's onCreate and onAttach later
 * overwrite both fields when the host is a MenuBarTab.
 */
package com.dravadex.norbedex.view.fragment.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenCourseListFragment_MembersInjector implements MembersInjector<OpenCourseListFragment> {
    private final Provider<DaoSession> mDaoSessionProvider;

    private final Provider<NetManager> mNetManagerProvider;

    public OpenCourseListFragment_MembersInjector(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<OpenCourseListFragment> create(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        return new OpenCourseListFragment_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(OpenCourseListFragment instance) {
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    /**
     * The direct field write works only because the fragment's fields are not private and this
     * class is in the same package.
     */
    public static void injectMDaoSession(OpenCourseListFragment instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(OpenCourseListFragment instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
