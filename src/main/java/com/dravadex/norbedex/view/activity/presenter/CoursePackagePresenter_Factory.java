/*
 * Builds CoursePackagePresenter objects for dagger: get makes a new presenter on each call from
 * the NetManager its Provider yields, create wraps a Provider, and newInstance builds one from a
 * NetManager directly.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.norbedex.edu.ysk.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePackagePresenter_Factory implements Factory<CoursePackagePresenter> {
  private final Provider<NetManager> netManagerProvider;

  public CoursePackagePresenter_Factory(Provider<NetManager> netManagerProvider) {
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public CoursePackagePresenter get() {
    return new CoursePackagePresenter(netManagerProvider.get());
  }

  public static CoursePackagePresenter_Factory create(Provider<NetManager> netManagerProvider) {
    return new CoursePackagePresenter_Factory(netManagerProvider);
  }

  public static CoursePackagePresenter newInstance(NetManager netManager) {
    return new CoursePackagePresenter(netManager);
  }
}
