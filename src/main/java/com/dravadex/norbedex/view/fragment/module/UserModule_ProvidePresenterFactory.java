/*
 * Dagger factory for UserPresenter: get() fetches a DaoSession from its provider and passes it
 * with the module to providePresenter, which calls UserModule.providePresenter and throws a
 * NullPointerException if that returns null. Each get() builds a new presenter; one per scope
 * depends on the component around this factory.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.presenter.UserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidePresenterFactory implements Factory<UserPresenter> {
  private final UserModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public UserModule_ProvidePresenterFactory(UserModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public UserPresenter get() {
    // The DaoSession is fetched on every call, not cached here.
    return providePresenter(module, daoSessionProvider.get());
  }

  public static UserModule_ProvidePresenterFactory create(UserModule module, Provider<DaoSession> daoSessionProvider) {
    return new UserModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  public static UserPresenter providePresenter(UserModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
