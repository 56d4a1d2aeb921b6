/*
 * Dagger members injector for PushCommentsActivity with a single dependency: injectMembers takes a
 * NetManager from the stored Provider and assigns it directly to the activity's mNetManager field,
 * which onCreate then hands to the presenter.
 */
package com.dravadex.norbedex.view.activity.course;

import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushCommentsActivity_MembersInjector implements MembersInjector<PushCommentsActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public PushCommentsActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<PushCommentsActivity> create(
      Provider<NetManager> mNetManagerProvider) {
    return new PushCommentsActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(PushCommentsActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(PushCommentsActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
