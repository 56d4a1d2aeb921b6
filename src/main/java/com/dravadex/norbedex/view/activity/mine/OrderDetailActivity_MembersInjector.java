/*
 * Fills the activity's injectable fields. It holds one Provider each for the presenter, the
 * DaoSession and the NetManager. injectMembers takes a value from each provider and writes it
 * straight into the matching field. The static inject methods each set a single field, and create
 * only wraps the constructor.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.OrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector
    implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public OrderDetailActivity_MembersInjector(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new OrderDetailActivity_MembersInjector(
        presenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // get() is called on every injection, so each activity receives whatever its provider returns
    // at that moment. The target fields are package-private, which lets this class in the same
    // package assign them directly.
    injectPresenter(instance, presenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectPresenter(OrderDetailActivity instance, OrderDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMDaoSession(OrderDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(OrderDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
