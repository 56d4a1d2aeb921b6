/*
 * Dagger members injector for MaterialAdapter. Each injectMembers call takes a DaoSession from the
 * provider and writes it into the adapter's mDaoSession field.
 */
package com.dravadex.norbedex.view.adapter;

import com.dravadex.norbedex.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialAdapter_MembersInjector implements MembersInjector<MaterialAdapter> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public MaterialAdapter_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<MaterialAdapter> create(Provider<DaoSession> mDaoSessionProvider) {
    return new MaterialAdapter_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(MaterialAdapter instance) {
    // The provider is asked again on every injection, so its scope decides whether adapters share
    // one session.
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  /**
   * The field is assigned directly, so mDaoSession must be visible from this package.
   */
  public static void injectMDaoSession(MaterialAdapter instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
