/*
 * Hosts a NewsListFragment as the whole content and supplies the injected NetManager and
 * DaoSession through MenuBarTab. On a fresh start it adds a new fragment titled by the
 * homeTabTitle extra, or by the news string when that extra is empty. After recreation it reuses
 * the fragment that the fragment manager restored, so the fragment is not added twice.
 */
package com.dravadex.norbedex.view.activity.home;

import android.os.Bundle;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.news.NewsListFragment;

import javax.inject.Inject;

public class NewsActivity extends BaseActivity implements MenuBarTab {
    static String YDHXSTRING = "Example Corp";
    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    private NewsListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tabTitle = getIntent().getStringExtra("homeTabTitle");
        if (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof NewsListFragment) {
            mFragment = (NewsListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        } else {
            mFragment = NewsListFragment.newInstance(CheckUtil.isEmpty(tabTitle) ? getString(R.string.news) : tabTitle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, mFragment)
                    .commit();
        }
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Both branches of onCreate assign mFragment before onResume, so showBackIcon runs on every
     * return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mFragment.showBackIcon();
    }
}
