/*
 * Sets the screen's presenter from its provider. injectMembers asks the provider for a value on
 * each call and passes it to injectPresenter, which only assigns the field and can also be used
 * directly.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view;

import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationSelectRegionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExaminationSelectRegionActivity_MembersInjector implements MembersInjector<ExaminationSelectRegionActivity> {
  private final Provider<ExaminationSelectRegionPresenter> presenterProvider;

  public ExaminationSelectRegionActivity_MembersInjector(Provider<ExaminationSelectRegionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExaminationSelectRegionActivity> create(Provider<ExaminationSelectRegionPresenter> presenterProvider) {
    return new ExaminationSelectRegionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExaminationSelectRegionActivity instance) {
    // Each call reads the provider again, so injecting the same activity twice replaces the
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExaminationSelectRegionActivity instance, ExaminationSelectRegionPresenter presenter) {
    instance.presenter = presenter;
  }
}
