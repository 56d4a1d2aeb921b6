/*
 * Sets the screen's presenter from its provider. injectMembers asks the provider for a value each
 * time it runs and passes it to injectPresenter, which only assigns the field and can be called
 * directly with any presenter.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import com.dravadex.norbedex.view.activity.presenter.MyWorkToExaminationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWorkToExaminationDetailActivity_MembersInjector implements MembersInjector<MyWorkToExaminationDetailActivity> {
  private final Provider<MyWorkToExaminationPresenter> presenterProvider;

  public MyWorkToExaminationDetailActivity_MembersInjector(Provider<MyWorkToExaminationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the provider; nothing is read from it until injectMembers runs.
   */
  public static MembersInjector<MyWorkToExaminationDetailActivity> create(Provider<MyWorkToExaminationPresenter> presenterProvider) {
    return new MyWorkToExaminationDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWorkToExaminationDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyWorkToExaminationDetailActivity instance, MyWorkToExaminationPresenter presenter) {
    instance.presenter = presenter;
  }
}
