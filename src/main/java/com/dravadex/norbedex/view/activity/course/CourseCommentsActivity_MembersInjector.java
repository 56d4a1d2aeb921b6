/*
 * A Dagger MembersInjector for CourseCommentsActivity that holds one NetManager Provider.
 * injectMembers fetches a value from it and stores it in the activity's package-visible
 * mNetManager field, and the static injectMNetManager sets that field directly.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCommentsActivity_MembersInjector implements MembersInjector<CourseCommentsActivity> {
    private final Provider<NetManager> mNetManagerProvider;

    public CourseCommentsActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<CourseCommentsActivity> create(Provider<NetManager> mNetManagerProvider) {
        return new CourseCommentsActivity_MembersInjector(mNetManagerProvider);
    }

    @Override
    public void injectMembers(CourseCommentsActivity instance) {
        // A fresh get() is made on every injection call.
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    public static void injectMNetManager(CourseCommentsActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
