/*
 * A Dagger subcomponent in MainScope, built from HomeModule. Its only job is to inject the fields
 * of a HomeBaseFragment.
 */
package com.dravadex.norbedex.view.fragment.component;

import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.fragment.module.HomeModule;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import dagger.Subcomponent;

@MainScope
@Subcomponent(modules = HomeModule.class)
public interface HomeComponent {

    void inject(HomeBaseFragment baseFragment);
}
