/*
 * Hosts a single CourseFragment directly in the window's content area and shows its back icon each
 * time the activity resumes. Dependencies reach the activity through the application component.
 * The same component also yields a CourseActivityComponent, which getComponent builds lazily for
 * callers. Pressing the hardware back key posts a CourseVisibleMainActivityBottomBarEvent with
 * value 0 on the default EventBus before normal key handling, and a back press closes the activity
 * with finish().
 */
package com.dravadex.norbedex.view.activity.course;

import android.os.Bundle;
import android.view.KeyEvent;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.CourseActivityComponent;
import com.dravadex.norbedex.view.activity.module.CourseActivityModule;
import com.dravadex.norbedex.view.fragment.course.CourseFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CourseActivity extends BaseActivity {

    static String YDHXSTRING = "示例机构";
    CourseActivityComponent mMainActivityComponent;
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private CourseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化视图和数据
        if (savedInstanceState != null) {
            // After a recreation the fragment manager has already restored the fragment, so it is
            // looked up by container id instead of adding a second copy on top of it.
            fragment = (CourseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (fragment == null) {
            fragment = CourseFragment.newInstance(getIntent().getStringExtra("homeTabTitle"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // fragment is non-null here because onCreate either found it or created it.
        fragment.showBackIcon();
    }

    public CourseActivityComponent getComponent() {
        // The component is built on the first request, and later calls return the same instance.
        if (mMainActivityComponent == null) {
            createComponent();
        }
        return mMainActivityComponent;
    }

    /**
     * 创建component
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
        // Injection runs first, then the subcomponent is derived from the same application
        // component with this activity's module.
        mMainActivityComponent = ((YunApplation) getApplication()).getAppComponent().plus(new CourseActivityModule(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The event is posted on key down and the key still goes to super, so the usual
                // back handling follows.
                EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
