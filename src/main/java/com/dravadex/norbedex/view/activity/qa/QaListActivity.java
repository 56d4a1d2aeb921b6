/*
 * Hosts a question list fragment that fills the screen, and sets it up from the launching intent.
 * TYPE 3, which is also the default, opens general Q&A by home tab title. Any other value opens
 * Q&A for one course, using the course and item ids. onCreate builds the fragment but adopts one
 * already in the content container if there is one, so recreation does not stack a second copy.
 * DaoSession and NetManager are injected in createComponent and returned by the overriding
 * getters.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.os.Bundle;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.home.QaListFragment;

import javax.inject.Inject;

public class QaListActivity extends BaseActivity implements MenuBarTab {
    static String YDHXSTRING ="示例机构";
    private QaListFragment mFragment;
    private int type;
    private int courseFlag;
    private long courseId;
    private int itemOneId;
    private int itemSecondId;
    private String courseName;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    private void getIntentData() {
        // A missing TYPE extra falls back to 3, the general Q&A entry.
        type = getIntent().getIntExtra("TYPE", 3);
        String homeTabTitle = getIntent().getStringExtra("homeTabTitle");
        if (type == 3) {
            // courseFlag records how the screen was entered: 0 for general Q&A, 1 for a course's
            // Q&A.
            courseFlag = 0;//直接进入答疑，初始值赋0
            mFragment = QaListFragment.newInstance(homeTabTitle);
        } else {//type为进入课程答疑的type
            courseFlag = 1;
            // -1 stands in for any course or item id the caller left out.
            courseId = getIntent().getLongExtra("courseId", -1);
            itemOneId = getIntent().getIntExtra("itemOneId", -1);
            itemSecondId = getIntent().getIntExtra("itemSecondId", -1);
            courseName = getIntent().getStringExtra("courseName");
            mFragment = QaListFragment.newInstance(courseId, itemOneId, itemSecondId, courseName);
        }
        // After recreation the system restores the old fragment into android.R.id.content, so
        // adopting it, rather than adding the newly built one, avoids two overlapping lists; the
        // new instance is then simply dropped.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof QaListFragment) {
            mFragment = (QaListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mFragment is assigned on every path through onCreate, so it is set by the time the
        // activity resumes.
        mFragment.showBackIcon();
    }


    @Override
    protected void createComponent() {
        super.createComponent();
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
}
