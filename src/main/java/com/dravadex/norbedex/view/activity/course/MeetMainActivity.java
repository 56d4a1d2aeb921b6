/*
 * Hosts two fragments in a pager that a segment tab bar switches between, above a sliding drawer
 * that holds a cart head view and a content view. initView relies on createComponent having
 * injected mDaoSession and mNetManager, because it hands both to a new MeetMainPresenter along
 * with the course id from the Intent. The cart views are re-initialized on every resume. A dimming
 * background view shows while the drawer is open and closes the drawer when tapped. A
 * MeetCommitEvent posted on EventBus finishes the screen.
 */
package com.dravadex.norbedex.view.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GodUtils;
import com.norbedex.edu.view.event.MeetCommitEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetMainPresenter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.fragment.meet.MeetMainTeachersFragment;
import com.dravadex.norbedex.view.fragment.meet.MeetMainTimeFragment;
import com.dravadex.norbedex.view.widget.MeetShopCartContentView;
import com.dravadex.norbedex.view.widget.MeetShopCartHeadView;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerCloseListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerOpenListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.OnDrawerScrollListener;
import com.dravadex.norbedex.view.widget.slidingdrawer.SlidingDrawer;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetMainActivity extends BaseActivity implements OnDrawerScrollListener, OnDrawerOpenListener, OnDrawerCloseListener {


    static String YDHXSTRING = "Example Co.";

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;
    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.drawer)
    SlidingDrawer drawer;
    @BindView(R.id.toolbar_back)
    Button mBack;

    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.handle)
    MeetShopCartHeadView handle;
    @BindView(R.id.content)
    MeetShopCartContentView content;

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public NetManager getmNetManager() {
        return mNetManager;
    }

    MeetMainPresenter presenter;

    public static final String KEY_CLASSTYPEID = "KEY_CLASSTYPEID";
    public long classTypeId;
    public static final String KEY_TEACHER_NAME = "KEY_TEACHER_NAME";
    public static final String KEY_HEADPICURL = "KEY_HEADPICURL";


    @OnClick({R.id.toolbar_back, R.id.view_bg})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.view_bg:
                view_bg.setEnabled(false);
                drawer.animateClose();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_main);
        ButterKnife.bind(this);
        initView();
    }


    protected void createComponent() {
        super.createComponent();
        YunApplation application = (YunApplation) getApplication();
        application.getAppComponent().inject(this);
    }

    private void initView() {
        // Registers so onEventMeetCommitEvent can receive events; onDestroy unregisters only if
        // still registered.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // Falls back to 0 when the launch Intent has no "COURSE_ID".
        classTypeId = getIntent().getLongExtra("COURSE_ID", 0);
        presenter = new MeetMainPresenter(mNetManager, mDaoSession, this);
        // The tab order must match the order in which fragments are added below, because the
        // selected position goes straight to setCurrentItem.
        String[] ItemList = new String[]{"约老师", "约时间"};
        segmentTabLayout.setTabData(ItemList);
        segmentTabLayout.setTextSelectColor(CommonUtil.getThemeColor());
        segmentTabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.white));
        segmentTabLayout.setIndicatorColor(CommonUtil.getColor(R.color.white));

        // the bar color has no setter, so it is set through reflection
        try {
            // If looking up or writing the field fails, the exception is swallowed and the bar
            // keeps its default color.
            Field mBarColor = segmentTabLayout.getClass().getDeclaredField("mBarColor");
            mBarColor.setAccessible(true);
            int color = GodUtils.TranslateDark(CommonUtil.getThemeColor(), 20);
            mBarColor.set(segmentTabLayout, color);
        } catch (Exception e) {
        }

        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                view_pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });



        // Each fragment is created with this activity, and the adapter shows them in list order:
        // teachers at position 0, time at position 1.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MeetMainTeachersFragment.newInstance(this));
        fragments.add(MeetMainTimeFragment.newInstance(this));
        BasePagerAdapter reportPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(reportPagerAdapter);

        // The activity is the drawer's scroll, open and close listener. The scroll callbacks are
        // empty, and only open and close change view_bg.
        drawer.setOnDrawerScrollListener(this);
        drawer.setOnDrawerOpenListener(this);
        drawer.setOnDrawerCloseListener(this);

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetCommitEvent(MeetCommitEvent event) {
        finish();
    }



    @Override
    public void onScrollStarted() {

    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    protected void onResume() {
        // Rebuilds the cart views before super.onResume, so they reflect the current DaoSession
        // data each time the screen returns.
        resetShoppingCart();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    private void resetShoppingCart() {
        // The head view gets the activity, course id and both services; the content view gets only
        // the DaoSession.
        handle.initMeetInfo(this,classTypeId, mNetManager,mDaoSession);
        content.initMeetInfo(mDaoSession);
    }

    @Override
    public void onDrawerOpened() {
        // view_bg is visible only while the drawer is open, so taps on it can only close an open
        // drawer.
        view_bg.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDrawerClosed() {
        view_bg.setVisibility(View.GONE);
        view_bg.setEnabled(true);

    }
}
