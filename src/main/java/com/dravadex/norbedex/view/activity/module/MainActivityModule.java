package com.dravadex.norbedex.view.activity.module;

import com.dravadex.norbedex.view.activity.home.MainActivity;

/**
 * Module of MainActivityComponent. It holds the activity the component is made for; the fragment
 * components below it bring their own modules.
 */
@dagger.Module
public class MainActivityModule {
    private MainActivity mainActivity;

    public MainActivityModule(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
