/*
 * Dagger members injector for ShowActivity that holds one Provider for each of the three injected
 * fields. injectMembers fetches a value from each provider and assigns it through a static setter.
 * The setters write the activity's fields directly and can be used on their own.
 */
package com.dravadex.norbedex.view.activity.home;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.ShowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowActivity_MembersInjector implements MembersInjector<ShowActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ShowPresenter> mPresenterProvider;

  public ShowActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<ShowPresenter> mPresenterProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShowActivity> create(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<ShowPresenter> mPresenterProvider) {
    // Static factory equal to the constructor; the providers are not queried yet.
    return new ShowActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ShowActivity instance) {
    // Providers are queried only now, once per injected activity, in field order.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMNetManager(ShowActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(ShowActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  /**
   * Direct assignment, so ShowActivity.mPresenter must stay non-private.
   */
  public static void injectMPresenter(ShowActivity instance, ShowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
