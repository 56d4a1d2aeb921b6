/*
 * Binds the user fragment into a @MainScope component twice: once as itself, for anything that
 * injects UserBaseFragment, and once inside a UserPresenter built from that fragment and the
 * graph's DaoSession. Both bindings therefore refer to the same fragment object held by this
 * module.
 */
package com.dravadex.norbedex.view.fragment.module;

import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;
import com.dravadex.norbedex.view.fragment.presenter.UserPresenter;
import com.dravadex.norbedex.view.fragment.scope.MainScope;

import dagger.Provides;

/**
 * Holds the "mine" fragment; provides it (for UserGridAdapter) and its presenter.
 */
@dagger.Module
public class UserModule {
    private UserBaseFragment mUserFragment;

    public UserModule(UserBaseFragment userFragment) {
        this.mUserFragment = userFragment;
    }

    @Provides
    @MainScope
    UserPresenter providePresenter(DaoSession daoSession) {
        return new UserPresenter(mUserFragment, daoSession);
    }

    @Provides
    @MainScope
    UserBaseFragment provideFragment() {
        return mUserFragment;
    }
}
