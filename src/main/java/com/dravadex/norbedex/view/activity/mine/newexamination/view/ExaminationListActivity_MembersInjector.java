/*
 * Sets the presenter and DaoSession fields of an ExaminationListActivity from Dagger providers.
 * injectMembers reads each provider once, presenter first, and hands the values to the static
 * inject methods. Those methods can also be called alone to set a single field.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.mine.newexamination.prenster.ExaminationListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExaminationListActivity_MembersInjector implements MembersInjector<ExaminationListActivity> {
  private final Provider<ExaminationListPresenter> mPresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public ExaminationListActivity_MembersInjector(
      Provider<ExaminationListPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<ExaminationListActivity> create(
      Provider<ExaminationListPresenter> mPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new ExaminationListActivity_MembersInjector(mPresenterProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(ExaminationListActivity instance) {
    // Each call makes a new get() request, so whether two activities share a presenter depends on
    // how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMPresenter(ExaminationListActivity instance,
      ExaminationListPresenter mPresenter) {
    // This writes the field directly, so the activity's field cannot be private.
    instance.mPresenter = mPresenter;
  }

  public static void injectMDaoSession(ExaminationListActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
