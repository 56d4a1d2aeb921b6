/*
 * Shows a pager of guide pages built from BuildConfig image and color arrays, then leaves for the
 * next screen when a six-second timer ends or when the last page is tapped. onCreate builds the
 * page views, hands the same list to GuideAdapter, starts the timer and attaches this view to
 * ShowPresenter. jump marks first launch as done in Setting and routes either to the presenter's
 * main flow or to the school scan login route. onDestroy cancels the timer and detaches the
 * presenter.
 */
package com.dravadex.norbedex.view.activity.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.BuildConfig;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.ShowContract;
import com.dravadex.norbedex.view.activity.presenter.ShowPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class GuideActivity extends BaseActivity implements ShowContract.View {
    static String YDHXSTRING = "Example Corp";
    @Inject
    ShowPresenter mPresenter;
    @BindView(R.id.guide_pager)
    ViewPager mPager;
    @BindView(R.id.ydFLayoutBg)
    FrameLayout ydFLayoutBg;

    private GuideAdapter adapter;

    /**
     * Guard that makes jump act once, even if the timer and a tap both fire.
     */
    boolean toNextPage = false;
    private ArrayList<View> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initData();
        adapter = new GuideAdapter(mDatas);
        mPager.setAdapter(adapter);
        mTimer.start();
        mPresenter.takeView(this);
    }

    private void initData() {
        mDatas = getImageDatas();
        if (CheckUtil.isNotEmpty(mDatas)) {
            mDatas.get(mDatas.size() - 1).setOnClickListener((v) -> jump());
        }
    }

    /**
     * ICONS_GUIDE_BGCOLOR must have at least as many entries as ICONS_GUIDE, since index i reads
     * both. The frame and pager backgrounds are overwritten on each pass and end with the last
     * page's color. With an empty icon array the list is empty and initData adds no click handler.
     */
    private ArrayList<View> getImageDatas() {
        int[] img_guides = BuildConfig.ICONS_GUIDE;
        String[] img_guides_bgcolor = BuildConfig.ICONS_GUIDE_BGCOLOR;
        mDatas.clear();
        for (int i = 0; i < img_guides.length; i++) {
            int icon = img_guides[i];
            View item = View.inflate(this, R.layout.activity_guide_item, null);
            ImageView show_image = item.findViewById(R.id.show_image);
            RelativeLayout rl_all = item.findViewById(R.id.rl_all);
            int bgColor = GodUtils.StringTransColor(img_guides_bgcolor[i]);
            rl_all.setBackgroundColor(bgColor);
            ydFLayoutBg.setBackgroundColor(bgColor);
            mPager.setBackgroundColor(bgColor);
            GlideApp.with(this).load(icon).fitCenter().into(show_image);
            mDatas.add(item);
        }
        return mDatas;
    }

    /**
     * Counts 6000 ms in 1000 ms steps, and only the end matters. onFinish skips jump if the
     * activity is already finishing.
     */
    CountDownTimer mTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            if (isFinishing()) return;
            jump();
        }
    };

    private void jump() {
        if (toNextPage) {
            return;
        }
        toNextPage = true;
        Setting.getInstance().setFirst();
        // Goes to the presenter when the build is private or a company id other than -1 is stored.
        // Otherwise it opens the school scan login and closes this screen itself.
        if (Common.IS_PRIVATE || Setting.getInstance().getCompanyId() != -1) {
            mPresenter.toNeedMain(true, true, false, 0);
        } else {
            ARouterUtils.toNavigationByGreenChannelPath("/yd/SchoolScanLoginActivity");
            finish();
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void showAdImage() {
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        if (CheckUtil.isNotEmpty(mTimer)) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Pages are prebuilt views reused by position. instantiateItem adds the stored view and
     * destroyItem removes it again, because a view can have only one parent.
     */
    private class GuideAdapter extends PagerAdapter {
        private ArrayList<View> images;

        public GuideAdapter(ArrayList<View> mDatas) {
            images = mDatas;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}
