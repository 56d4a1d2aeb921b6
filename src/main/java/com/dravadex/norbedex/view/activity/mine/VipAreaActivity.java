/*
 * Hosts a single VipAreaFragment that fills the whole content area and receives its title from the
 * homeTabTitle extra. The injected NetManager and DaoSession are exposed through the MenuBarTab
 * getters.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.os.Bundle;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.mine.VipAreaFragment;

import javax.inject.Inject;

public class VipAreaActivity extends BaseActivity implements MenuBarTab {
    static String YDHXSTRING="Example Company Ltd.";
    private VipAreaFragment mFragment;
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment, so it is
        // fetched by container id instead of adding a second copy.
        if (savedInstanceState != null) {
            mFragment = (VipAreaFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        // Also covers a restored state in which no fragment is found in the container.
        if (mFragment == null) {
            mFragment = VipAreaFragment.newInstance(getIntent().getStringExtra("homeTabTitle"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation app = (YunApplation) getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on onCreate having set mFragment, which it does on both of its paths.
        mFragment.showBackIcon();
    }

    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
