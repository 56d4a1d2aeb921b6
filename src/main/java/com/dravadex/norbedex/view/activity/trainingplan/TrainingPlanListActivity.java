/*
 * Hosts one training-plan list fragment that fills the activity's content view, building it from
 * the category code, category id and title in the launch extras. Dependencies are injected in
 * createComponent and handed out through the overridden getters of the MenuBarTab interface. On a
 * back key press it posts a bottom-bar visibility event on the default EventBus, then lets the
 * normal back handling run.
 */
package com.dravadex.norbedex.view.activity.trainingplan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.trainingplan.TrainingPlanListFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TrainingPlanListActivity extends BaseActivity implements MenuBarTab {
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    /**
     * Extra keys read in onCreate; a caller must use these exact strings, or the fragment gets the
     * BundleUtil defaults instead.
     */
    public static final String KEY_CATEGORIEID = "categorieId";
    public static final String KEY_CATEGORYCODE = "categoryCode";
    public static final int REQUEST_CODE = 1000;
    public static final int RESULT_CODE = 1001;
    static String YDHXSTRING = "Acme Learning Corp";

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * The single fragment attached to android.R.id.content, either restored by the fragment
     * manager or created in onCreate.
     */
    private TrainingPlanListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String categoryCode = BundleUtil.getStringFormBundle(bundle, KEY_CATEGORYCODE);
        int categorieId = BundleUtil.getIntFormBundle(bundle, KEY_CATEGORIEID);
        String title = BundleUtil.getStringFormBundle(bundle, "homeTabTitle");
        // After a process or configuration restart the fragment manager has already re-attached
        // the old fragment, so it is looked up by container id instead of adding a second copy on
        // top.
        if (savedInstanceState != null) {
            mFragment = (TrainingPlanListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (mFragment == null) {
            // An empty or missing "homeTabTitle" extra falls back to the trainingplan string
            // resource; for example, a null title gives that resource text as the fragment title.
            mFragment = TrainingPlanListFragment.newInstance(categoryCode, categorieId, CheckUtil.isEmpty(title) ? getResources().getString(R.string.trainingplan) : title);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the injected instance, which is null if called before createComponent.
     */
    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    // On back, show the main activity's bottom bar again
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(View.VISIBLE));
        }

        // The super call still runs for every key, so back keeps its default behaviour after the
        // event is posted.
        return super.onKeyDown(keyCode, event);
    }
}
