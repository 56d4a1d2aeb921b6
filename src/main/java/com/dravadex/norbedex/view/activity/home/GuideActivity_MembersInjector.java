/*
 * Sets a GuideActivity's presenter from a ShowPresenter provider. Each injectMembers call takes
 * one value from the provider and hands it to the static injectMPresenter, which assigns it to the
 * activity's field; no other field is touched.
 */
package com.dravadex.norbedex.view.activity.home;

import com.dravadex.norbedex.view.activity.presenter.ShowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<ShowPresenter> mPresenterProvider;

  public GuideActivity_MembersInjector(Provider<ShowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<ShowPresenter> mPresenterProvider) {
    return new GuideActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GuideActivity instance, ShowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
