/*
 * Opens the subject screen chosen by the launch bundle, and routes only after a user token has
 * been built. The injected DaoSession and NetManager are filled in createComponent and handed out
 * through the two getters. When token building succeeds, an entry type of KEY_SUBJECTS puts a
 * subject-list fragment titled from the bundle into the content area. Users flagged as not valid
 * first pass a config check, which can send them to login instead. Any other entry type forwards
 * to the my-subject activity and closes this one. A token error closes the screen with nothing
 * shown.
 */
package com.dravadex.norbedex.view.activity.tkOne;

import android.os.Bundle;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.V2UserTokenBean;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.YDTokenManager;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.SubjectDetailPresenter;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2MySubjectActivity;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectListFragment;

import javax.inject.Inject;

public class SubjectListBaseActivity extends BaseActivity implements MenuBarTab {
    /**
     * Int key read from the launch bundle; when it is absent, the value defaults to KEY_SUBJECTS.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * Only KEY_SUBJECTS is tested, so 1000 and any other value other than 1001 all take the
     * my-subject branch.
     */
    public static final int KEY_SUBJECT_MY = 1000;
    public static final int KEY_SUBJECTS = 1001;
    static String YDHXSTRING = "Example Corp";
    /**
     * Filled by the app component in createComponent and returned by getDaoSession; it stays null
     * until that injection has run.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;


    /**
     * Bundle stored under BaseCommon.KEY_BUNDLE in the launch intent, from which the entry type
     * and the home tab title are read.
     */
    Bundle bd;

    @Override
    protected void createComponent() {
        // The parent call runs first, then the app component assigns the two @Inject fields on
        // this instance.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouterUtils.getARouter().inject(this);
        bd = getIntent().getBundleExtra(BaseCommon.KEY_BUNDLE);
        // Example: a bundle without key_type gives 1001 and shows the list, while key_type=1000
        // forwards to YdTk2MySubjectActivity.
        final int enterType = BundleUtil.getIntFormBundle(bd, KEY_TYPE, KEY_SUBJECTS);
        final String title = BundleUtil.getStringFormBundle(bd, "homeTabTitle");
        // All routing happens inside this callback, so the activity has no content until the token
        // result arrives.
        new YDTokenManager().toBuildToken(new YDTokenManager.YDTokenManagerCallBack() {
            @Override
            public void onSuccess(GartaroApiResult<V2UserTokenBean> t) {
                if (enterType == KEY_SUBJECTS) {
                    // A valid user skips the config check and gets the list fragment at once.
                    if (Setting.getInstance().isUnValidUser()) {
                        SubjectDetailPresenter.checkTkConfig(SubjectListBaseActivity.this, new SubjectDetailPresenter.SubjectConfigInterface() {
                            @Override
                            public void config(int type) {
                                // Config type 102 sends the user to login and closes this screen;
                                // every other type shows the list, as in the valid-user branch.
                                if (type == 102) {
                                    ModeController.startLogin(getContext());
                                    finish();
                                } else {
                                    YdTk2SubjectListFragment fragment = YdTk2SubjectListFragment.newInstance(title);
                                    // This skips the add when a fragment already fills the content
                                    // area, for example one restored after recreation, so two
                                    // lists never stack. commitAllowingStateLoss avoids the
                                    // exception a plain commit throws if the callback lands after
                                    // the state was saved.
                                    if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
                                        getSupportFragmentManager().beginTransaction().add(android.R.id.content,fragment).commitAllowingStateLoss();
                                    }
                                }
                            }
                        });
                    } else {
                        YdTk2SubjectListFragment fragment = YdTk2SubjectListFragment.newInstance(title);
                        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
                            getSupportFragmentManager().beginTransaction().add(android.R.id.content,fragment).commitAllowingStateLoss();
                        }
                    }
                } else {
                    YdTk2MySubjectActivity.start(getContext());
                    // finish keeps this forwarding activity off the back stack.
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed token ends the screen without showing anything.
                finish();
            }
        });
    }

    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
