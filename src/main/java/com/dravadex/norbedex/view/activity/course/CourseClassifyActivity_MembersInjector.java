/*
 * A Dagger MembersInjector for CourseClassifyActivity. It keeps one Provider for each of the three
 * injected fields. In injectMembers it pulls a value from each and writes it to its field in a
 * fixed order: CourseManager, then NetManager, then DaoSession. The public static inject methods
 * each set one field, so a single dependency can be set without touching the others, and create is
 * a factory that only wraps the constructor.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseClassifyActivity_MembersInjector implements MembersInjector<CourseClassifyActivity> {
    private final Provider<CourseManager> mCourseManagerProvider;

    private final Provider<NetManager> mNetManagerProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    public CourseClassifyActivity_MembersInjector(Provider<CourseManager> mCourseManagerProvider, Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mCourseManagerProvider = mCourseManagerProvider;
        this.mNetManagerProvider = mNetManagerProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    public static MembersInjector<CourseClassifyActivity> create(Provider<CourseManager> mCourseManagerProvider, Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new CourseClassifyActivity_MembersInjector(mCourseManagerProvider, mNetManagerProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(CourseClassifyActivity instance) {
        // The providers are asked on every injectMembers call, and nothing is kept in this class
        // between calls.
        injectMCourseManager(instance, mCourseManagerProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
        injectMDaoSession(instance, mDaoSessionProvider.get());
    }

    public static void injectMCourseManager(CourseClassifyActivity instance, CourseManager mCourseManager) {
        instance.mCourseManager = mCourseManager;
    }

    public static void injectMNetManager(CourseClassifyActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }

    public static void injectMDaoSession(CourseClassifyActivity instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }
}
