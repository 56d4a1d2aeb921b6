/*
 * Assigns the three injected dependencies of BasicInfoActivity. The injector keeps one provider
 * per field. injectMembers asks each provider for an instance and writes it directly to the
 * matching activity field, in the order presenter, DAO session, network manager. The static inject
 * methods each set a single field and are what injectMembers calls, so a field can also be filled
 * without building the injector.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.BasicInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasicInfoActivity_MembersInjector implements MembersInjector<BasicInfoActivity> {
  private final Provider<BasicInfoPresenter> mpPersenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public BasicInfoActivity_MembersInjector(
      Provider<BasicInfoPresenter> mpPersenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mpPersenterProvider = mpPersenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<BasicInfoActivity> create(
      Provider<BasicInfoPresenter> mpPersenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new BasicInfoActivity_MembersInjector(
        mpPersenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(BasicInfoActivity instance) {
    // Each call gets a value from each provider; whether that value is a new object depends on the
    // binding.
    injectMpPersenter(instance, mpPersenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMpPersenter(BasicInfoActivity instance,
      BasicInfoPresenter mpPersenter) {
    instance.mpPersenter = mpPersenter;
  }

  public static void injectMDaoSession(BasicInfoActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(BasicInfoActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
