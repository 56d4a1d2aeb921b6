/*
 * Sets a ContactInfoActivity's mPresenter from the ContactInfoPresenter provider held since
 * construction. injectMembers draws one presenter per call and passes it to the static setter. A
 * caller with a ready presenter can use that setter directly, and create is a static shortcut for
 * the constructor.
 */
package com.dravadex.norbedex.view.activity.mine;

import com.dravadex.norbedex.view.activity.presenter.ContactInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactInfoActivity_MembersInjector implements MembersInjector<ContactInfoActivity> {
  private final Provider<ContactInfoPresenter> mPresenterProvider;

  public ContactInfoActivity_MembersInjector(Provider<ContactInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContactInfoActivity> create(Provider<ContactInfoPresenter> mPresenterProvider) {
    return new ContactInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContactInfoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ContactInfoActivity instance, ContactInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
