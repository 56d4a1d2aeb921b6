/*
 * A Dagger subcomponent in MainScope, built from UserModule. It injects a UserBaseFragment and
 * also exposes its grid adapter.
 */
package com.dravadex.norbedex.view.fragment.component;

import com.dravadex.norbedex.view.adapter.UserGridAdapter;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;
import com.dravadex.norbedex.view.fragment.module.UserModule;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import dagger.Subcomponent;

@MainScope
@Subcomponent(modules = UserModule.class)
public interface UserComponent {

    /**
     * Returns the UserGridAdapter binding from UserModule, as the MainScope rules for it decide.
     */
    UserGridAdapter provideAdapter();

    void inject(UserBaseFragment userBaseFragment);
}
