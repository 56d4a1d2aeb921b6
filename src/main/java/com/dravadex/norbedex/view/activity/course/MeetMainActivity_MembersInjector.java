/*
 * Copies a DaoSession and a NetManager into the matching fields of a MeetMainActivity.
 * injectMembers takes one value from each Provider and passes it to the static setter for that
 * field. The setters can also be called directly with an existing value.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetMainActivity_MembersInjector implements MembersInjector<MeetMainActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetMainActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetMainActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MeetMainActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetMainActivity instance) {
    // Values are fetched when injection runs, so MeetMainActivity receives whatever the providers
    // return at that moment.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MeetMainActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetMainActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
