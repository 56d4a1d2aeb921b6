/*
 * Gives the Dagger graph a HomePresenter per @MainScope component, built for the HomeBaseFragment
 * passed to the constructor. CourseManager, DaoSession and HomePageManager have to be bound
 * elsewhere in the graph. The fragment is fixed when the module is made, so one module instance
 * serves only that fragment.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.norbedex.edu.data.CourseManager;
import com.norbedex.edu.data.HomePageManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.base.HomeBaseFragment;
import com.dravadex.norbedex.view.fragment.presenter.HomePresenter;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import dagger.Provides;

/**
 * Holds the home fragment; its presenter is built for that fragment from the app-wide managers.
 */
@dagger.Module
public class HomeModule {
    private HomeBaseFragment mHomeFragment;

    public HomeModule(HomeBaseFragment homeFragment) {
        this.mHomeFragment = homeFragment;
    }

    @Provides
    @MainScope
    HomePresenter providePresenter(CourseManager courseManager, DaoSession daoSession, HomePageManager homePageManager) {
        return new HomePresenter(mHomeFragment, courseManager, daoSession, homePageManager);
    }
}
