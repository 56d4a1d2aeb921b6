/*
 * Dagger members injector that fills the activity's NetTikuManager field from a provider.
 * injectMembers asks the provider for a value on each call, while the static injectNetTikuManager
 * assigns a value already in hand, so a caller can inject without a provider.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import com.norbedex.edu.ysk.net.NetTikuManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YdTk2OptionConfigActivity_MembersInjector implements MembersInjector<YdTk2OptionConfigActivity> {
  private final Provider<NetTikuManager> netTikuManagerProvider;

  public YdTk2OptionConfigActivity_MembersInjector(Provider<NetTikuManager> netTikuManagerProvider) {
    this.netTikuManagerProvider = netTikuManagerProvider;
  }

  public static MembersInjector<YdTk2OptionConfigActivity> create(
      Provider<NetTikuManager> netTikuManagerProvider) {
    return new YdTk2OptionConfigActivity_MembersInjector(netTikuManagerProvider);
  }

  @Override
  public void injectMembers(YdTk2OptionConfigActivity instance) {
    // The provider is queried here, at injection time, not in the constructor, so the value comes
    // from whatever scope the provider serves at that moment.
    injectNetTikuManager(instance, netTikuManagerProvider.get());
  }

  public static void injectNetTikuManager(
      YdTk2OptionConfigActivity instance, NetTikuManager netTikuManager) {
    instance.netTikuManager = netTikuManager;
  }
}
