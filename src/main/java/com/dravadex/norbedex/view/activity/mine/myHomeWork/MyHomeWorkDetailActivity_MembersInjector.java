/*
 * Sets the detail screen's network manager and presenter from their providers. injectMembers asks
 * each provider for a value on every call, the network manager first, and passes it to a static
 * method. Each static method only assigns one field, so it can also be called on its own with any
 * value. The activity's fields must be visible to this package for the assignments to compile.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import com.dravadex.norbedex.view.activity.presenter.MyHomeWorkDetailPresenter;
import com.norbedex.edu.ysk.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyHomeWorkDetailActivity_MembersInjector implements MembersInjector<MyHomeWorkDetailActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<MyHomeWorkDetailPresenter> presenterProvider;

  public MyHomeWorkDetailActivity_MembersInjector(Provider<NetManager> mNetManagerProvider, Provider<MyHomeWorkDetailPresenter> presenterProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only stores the providers; nothing is read from them until injectMembers runs.
   */
  public static MembersInjector<MyHomeWorkDetailActivity> create(Provider<NetManager> mNetManagerProvider, Provider<MyHomeWorkDetailPresenter> presenterProvider) {
    return new MyHomeWorkDetailActivity_MembersInjector(mNetManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyHomeWorkDetailActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMNetManager(MyHomeWorkDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectPresenter(MyHomeWorkDetailActivity instance, MyHomeWorkDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
