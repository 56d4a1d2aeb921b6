/*
 * Shows the user's invite list as three sliding tabs, each fragment keyed by an invite user type
 * and a tab index. onCreate binds the views and calls initView. initView reads the first stored
 * InviteConfigBean to decide whether the navigation title acts as a dropdown that opens
 * MyInviteListPopup, then calls changeType(0, ...). changeType stores the type, sets the title and
 * rebuilds the tabs through initTabWithType. mDaoSession has to be injected through
 * createComponent before initView runs, because initView loads the config from it.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.popup.MyInviteListPopup;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.InviteConfigBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.MyInviteListFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyInviteListActivity extends BaseActivity {
    @Inject
    DaoSession mDaoSession;
    static String YDHXSTRING = "Example Corp";


    @Inject
    NetManager mNetManager;

    public NetManager getmNetManager() {
        return mNetManager;
    }

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.norbedex.edu.ysk.R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;

    TextView mTitle;
    protected Drawable mDown;
    MyInviteListPopup popup;
    int inviteUserType;

    /**
     * Creates the popup on first use and returns the same instance on later title taps, so one
     * popup serves the whole activity.
     */
    private MyInviteListPopup getMyInviteListPopup() {
        if (CheckUtil.isEmpty(popup)) {
            popup = new MyInviteListPopup(this);
        }
        return popup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle = ydcustomnavigationview.getTitleView();
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyInviteListPopup().showPopupWindow();
            }
        });

        // Only the first stored config row counts. A twoInviteFlag of 1 turns the title into an
        // enabled dropdown with a tinted arrow. Any other value shows the default title and
        // disables taps. An empty table just shows the default title.
        List<InviteConfigBean> list = mDaoSession.getInviteConfigBeanDao().loadAll();
        if (CheckUtil.isNotEmpty(list)) {
            InviteConfigBean config = list.get(0);
            if (config.getTwoInviteFlag() == 1) {
                mDown = DrawableUtils.getDrawable(R.mipmap.sanjiao_dow);
                mDown = DrawableUtils.tintDrawable(mDown, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
                // setCompoundDrawables draws with the drawable's own bounds, so without this the
                // arrow would have zero size and not appear.
                mDown.setBounds(0, 0, mDown.getMinimumWidth(), mDown.getMinimumHeight());
                mTitle.setCompoundDrawables(null, null, mDown, null);
                mTitle.setCompoundDrawablePadding(20);
                mTitle.setEnabled(true);
            } else {
                setDefaultHeadText();
                mTitle.setEnabled(false);
            }
        } else {
            setDefaultHeadText();
        }
        // Starts on type 0, which also replaces any title text set above with invite_list_name.
        changeType(0, R.string.invite_list_name);

    }

    /**
     * Takes the title as a string resource id, not as text. Every call rebuilds all three tab
     * fragments for the new type.
     */
    public void changeType(int invite_user_type, int invite_list_name) {
        inviteUserType = invite_user_type;
        mTitle.setText(invite_list_name);
        initTabWithType(inviteUserType);
    }

    private void setDefaultHeadText() {
        mTitle.setText(R.string.invite_list_name);
    }

    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;



    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab titles and fragments pair up by position. For type 0 the tabs All, invite registration
     * and first purchase get fragments (0,0), (0,1) and (0,2). A new fragment list replaces the
     * old one on each call.
     */
    private void initTabWithType(int invite_user_type) {
        inviteUserType = invite_user_type;
        String[] mTitles = {"全部", "邀请注册", "首次消费"};
        mFragments = new ArrayList<>();

        mFragments.add(MyInviteListFragment.getInstance(invite_user_type, 0));
        mFragments.add(MyInviteListFragment.getInstance(invite_user_type, 1));
        mFragments.add(MyInviteListFragment.getInstance(invite_user_type, 2));
        ydslidingtabcontainerview.initData(getSupportFragmentManager(), mTitles, mFragments);
    }

}
