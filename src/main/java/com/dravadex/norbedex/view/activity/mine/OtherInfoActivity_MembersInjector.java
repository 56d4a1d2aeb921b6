/*
 * Fills OtherInfoActivity's three @Inject fields from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers calls each provider's get and assigns the
 * result through the static inject methods, in this order: presenter, DaoSession, NetManager. The
 * activity uses mPresenter in onCreate, so these fields must be set before then.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.OtherInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherInfoActivity_MembersInjector implements MembersInjector<OtherInfoActivity> {
  private final Provider<OtherInfoPresenter> mPresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public OtherInfoActivity_MembersInjector(
      Provider<OtherInfoPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<OtherInfoActivity> create(
      Provider<OtherInfoPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new OtherInfoActivity_MembersInjector(
        mPresenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(OtherInfoActivity instance) {
    // No check is made on what a provider returns, so each value is written straight into its
    // field.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMPresenter(
      OtherInfoActivity instance, OtherInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDaoSession(OtherInfoActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(OtherInfoActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
