/*
 * Dagger factory that hands out the fragment held by UserModule: get() and provideFragment call
 * UserModule.provideFragment, so a module built with a null fragment makes them throw a
 * NullPointerException instead of injecting null.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideFragmentFactory implements Factory<UserBaseFragment> {
  private final UserModule module;

  public UserModule_ProvideFragmentFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserBaseFragment get() {
    return provideFragment(module);
  }

  public static UserModule_ProvideFragmentFactory create(UserModule module) {
    return new UserModule_ProvideFragmentFactory(module);
  }

  public static UserBaseFragment provideFragment(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
