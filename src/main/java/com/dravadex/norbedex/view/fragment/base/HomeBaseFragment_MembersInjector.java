/*
 * Dagger members injector for HomeBaseFragment: it keeps one provider each for the presenter,
 * DaoSession and NetManager, and injectMembers takes one instance from each provider and writes it
 * directly into the fragment's matching field.
 */
package com.dravadex.norbedex.view.fragment.base;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class HomeBaseFragment_MembersInjector implements MembersInjector<HomeBaseFragment> {
  private final Provider<HomePresenter> mHomePresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  /**
   * Stores the providers without calling them; instances are requested only when injectMembers
   * runs.
   */
  public HomeBaseFragment_MembersInjector(Provider<HomePresenter> mHomePresenterProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mHomePresenterProvider = mHomePresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the general MembersInjector
   * type.
   */
  public static MembersInjector<HomeBaseFragment> create(
      Provider<HomePresenter> mHomePresenterProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new HomeBaseFragment_MembersInjector(mHomePresenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(HomeBaseFragment instance) {
    // Each call takes a fresh get() from every provider; whether the same object comes back
    // depends on the scope of that binding.
    injectMHomePresenter(instance, mHomePresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Each field can also be set on its own through these static setters, which assign the field
   * directly.
   */
  public static void injectMHomePresenter(HomeBaseFragment instance,
      HomePresenter mHomePresenter) {
    instance.mHomePresenter = mHomePresenter;
  }

  public static void injectMDaoSession(HomeBaseFragment instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(HomeBaseFragment instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
