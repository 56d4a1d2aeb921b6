/*
 * Dagger injector that sets PayNewActivity's mNetManager field from the provider it was created
 * with.
 */
package com.dravadex.norbedex.view.activity.pay;

import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayNewActivity_MembersInjector implements MembersInjector<PayNewActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public PayNewActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<PayNewActivity> create(Provider<NetManager> mNetManagerProvider) {
    return new PayNewActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(PayNewActivity instance) {
    // The provider is asked again on each injectMembers call. Whether instances repeat depends on
    // the provider's scope.
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Static, so a caller can set the field directly without an injector instance.
   */
  public static void injectMNetManager(PayNewActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
