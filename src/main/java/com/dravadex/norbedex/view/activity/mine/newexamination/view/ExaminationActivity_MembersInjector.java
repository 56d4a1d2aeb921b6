/*
 * Sets the exam screen's mPresenter from its provider, asking the provider each time injectMembers
 * runs. injectMPresenter only assigns the field and can be called on its own with any presenter.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view;

import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationDetailListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExaminationActivity_MembersInjector implements MembersInjector<ExaminationActivity> {
  private final Provider<ExaminationDetailListPresenter> mPresenterProvider;

  public ExaminationActivity_MembersInjector(Provider<ExaminationDetailListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only stores the provider; the first get happens in injectMembers.
   */
  public static MembersInjector<ExaminationActivity> create(Provider<ExaminationDetailListPresenter> mPresenterProvider) {
    return new ExaminationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExaminationActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExaminationActivity instance, ExaminationDetailListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
