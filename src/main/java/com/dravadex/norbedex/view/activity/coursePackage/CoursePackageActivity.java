/*
 * Hosts one CoursePackageFragment in the activity's content container, built from intent extras
 * and the first locally stored SysConfigService row. onCreate reads the category code, category id
 * and a fallback title. When the activity is recreated it reuses the restored fragment, and
 * otherwise it adds a new one. onResume then tells that fragment to show its back icon, so
 * mFragment has to be set by the end of onCreate. The injected NetManager and DaoSession are
 * handed out through the getters, and the back key posts an EventBus event before the default key
 * handling runs.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.os.Bundle;
import android.view.KeyEvent;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageFragment;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程包框架Activity
 */
public class CoursePackageActivity extends BaseActivity implements MenuBarTab {
    public static final String KEY_CATEGORYCODE = "categoryCode";
    public static final String KEY_CATEGORIEID = "categorieId";
    public static final int REQUEST_CODE = 1000;
    public static final int RESULT_CODE = 1001;
    private CoursePackageFragment mFragment;
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        String categoryCode = BundleUtil.getStringFormBundle(extras, KEY_CATEGORYCODE);
        int categoryId = BundleUtil.getIntFormBundle(extras, KEY_CATEGORIEID);
        String homeTabTitle = BundleUtil.getStringFormBundle(extras, "homeTabTitle");
        // mDaoSession has to be injected by the time super.onCreate returns, because
        // createComponent is the only code here that fills it.
        List<SysConfigService> sysConfigServiceList = mDaoSession.getSysConfigServiceDao().loadAll();
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already put the earlier fragment back into
            // android.R.id.content, so reusing it avoids stacking a second copy on top.
            mFragment = (CoursePackageFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (mFragment == null) {
            // For the title argument, if any SysConfigService rows exist, the first row's service
            // class package name wins. The homeTabTitle extra is used only when the table is
            // empty.
            mFragment = CoursePackageFragment.newInstance(categoryCode, CheckUtil.isNotEmpty(sysConfigServiceList) ? sysConfigServiceList.get(0).getServiceClassPackageName() : homeTabTitle, categoryId);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    static String YDHXSTRING="Example Co.";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is posted with 0, and the method still returns the superclass result, so
            // the back key keeps its default behaviour.
            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        }
        return super.onKeyDown(keyCode, event);
    }
}
