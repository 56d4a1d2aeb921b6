/*
 * Sets the list screen's mPresenter from its provider. injectMembers asks the provider for a value
 * on each call and passes it to injectMPresenter, which only assigns the field and can also be
 * called directly with any presenter.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view;

import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.IndependenceExaminationListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndependenceExaminationListActivity_MembersInjector implements MembersInjector<IndependenceExaminationListActivity> {
  private final Provider<IndependenceExaminationListPresenter> mPresenterProvider;

  public IndependenceExaminationListActivity_MembersInjector(Provider<IndependenceExaminationListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndependenceExaminationListActivity> create(Provider<IndependenceExaminationListPresenter> mPresenterProvider) {
    return new IndependenceExaminationListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndependenceExaminationListActivity instance) {
    // Each call reads the provider again, so a second injection replaces the presenter already
    // set.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(IndependenceExaminationListActivity instance, IndependenceExaminationListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
