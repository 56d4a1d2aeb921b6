/*
 * Dagger members injector that fills the four injected fields of SchoolScanLoginActivity from the
 * providers it was built with. The constructor, or create, only stores one Provider per field.
 * injectMembers then calls get on each provider in a fixed order and passes each value to a static
 * setter that assigns the field directly. The static setters can also be called alone to set one
 * field without going through the providers.
 */
package com.dravadex.norbedex.view.activity.home;

import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.presenter.SchoolLoginPresenter;
import com.dravadex.norbedex.view.activity.presenter.ShowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolScanLoginActivity_MembersInjector implements MembersInjector<SchoolScanLoginActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ShowPresenter> mPresenterProvider;

  private final Provider<SchoolLoginPresenter> schoolLoginPresenterProvider;

  public SchoolScanLoginActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<ShowPresenter> mPresenterProvider,
      Provider<SchoolLoginPresenter> schoolLoginPresenterProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.schoolLoginPresenterProvider = schoolLoginPresenterProvider;
  }

  /**
   * Static factory equal to the constructor; nothing is fetched from the providers until
   * injectMembers runs.
   */
  public static MembersInjector<SchoolScanLoginActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<ShowPresenter> mPresenterProvider,
      Provider<SchoolLoginPresenter> schoolLoginPresenterProvider) {
    return new SchoolScanLoginActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider, mPresenterProvider, schoolLoginPresenterProvider);
  }

  @Override
  public void injectMembers(SchoolScanLoginActivity instance) {
    // Each provider is asked for its value only now, once per injected activity, in the same order
    // as the field declarations.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectSchoolLoginPresenter(instance, schoolLoginPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must stay visible within this package and
   * cannot be private.
   */
  public static void injectMNetManager(SchoolScanLoginActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(SchoolScanLoginActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMPresenter(SchoolScanLoginActivity instance, ShowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectSchoolLoginPresenter(SchoolScanLoginActivity instance,
      SchoolLoginPresenter schoolLoginPresenter) {
    instance.schoolLoginPresenter = schoolLoginPresenter;
  }
}
