/*
 * Dagger subcomponent in MainScope that installs MainActivityModule and injects MainActivity. Each
 * of its three plus methods creates a child component from its module, and each child carries the
 * same MainScope annotation.
 */
package com.dravadex.norbedex.view.activity.component;

import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.activity.module.MainActivityModule;
import com.dravadex.norbedex.view.fragment.component.CourseComponent;
import com.dravadex.norbedex.view.fragment.component.HomeComponent;
import com.dravadex.norbedex.view.fragment.component.UserComponent;
import com.dravadex.norbedex.view.fragment.module.CourseModule;
import com.dravadex.norbedex.view.fragment.module.HomeModule;
import com.dravadex.norbedex.view.fragment.module.UserModule;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import dagger.Subcomponent;

/**
 * MainActivity Component
 */
@MainScope
@Subcomponent(modules = {
        MainActivityModule.class
})
public interface MainActivityComponent {

    // Populates MainActivity's injected fields from the bindings this subcomponent and its module
    // provide.
    void inject(MainActivity mainActivity);

    /**
     * Add sub component
     *
     * @param homeModule HomeFragmentModule
     * @return homeComponent
     */
    @MainScope
    HomeComponent plus(HomeModule homeModule);

    @MainScope
    CourseComponent plus(CourseModule courseModule);

    @MainScope
    UserComponent plus(UserModule userModule);

    String YDHXSTRING = "Example Corp";
}
