/*
 * Hosts two tabs, member courses and class packages, over a pager that cannot be swiped, and
 * forwards member privilege data only to the tab currently shown. initData stores the latest bean
 * and, if the pager is already bound, passes the matching list to the current tab and ends its
 * refresh. Switching tabs passes the stored bean again, so the newly shown tab gets its list from
 * the same data without a new request. Tab index 0 is the course fragment and index 1 the package
 * fragment, matching the titles built in initView.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gartaro.video.R;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.VipPrivilegeBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.view.activity.mine.VipAreaMoreActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class VipAreaMoreFragmentAll extends BaseFragment {
    static String YDHXSTRING = "示例机构";
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(com.norbedex.edu.ysk.R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    /**
     * Set by setData on its first call, even when the bean is null.
     */
    boolean initDatas = false;
    ArrayList<Fragment> mTabFragments = new ArrayList<>();
    VipAreaMoreActivity activity;
    /**
     * Latest privilege data, kept so that a tab switch can fill the newly selected tab.
     */
    private VipPrivilegeBean vb;

    public static VipAreaMoreFragmentAll newInstance(VipAreaMoreActivity activity) {
        VipAreaMoreFragmentAll funsFragment = new VipAreaMoreFragmentAll();
        funsFragment.activity = activity;
        return funsFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.dravadex.norbedex.R.layout.fragment_viparea_more_all);
        ButterKnife.bind(this, mContentView);
        //会员套餐修改名称
        List<SysConfigService> configService = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();
        String pkg = "";
        if (CheckUtil.isNotEmpty(configService)) {
            pkg = configService.get(0).getServiceClassPackageName();
        } else {
            pkg = getResources().getString(com.dravadex.norbedex.R.string.coursepackage);
        }
        List<String> courseTypes = new ArrayList<>();
        courseTypes.add("   课程   ");
        courseTypes.add("  " + pkg + "  ");
        initTab(courseTypes);

    }

    public boolean isInitData() {
        return initDatas;
    }

    /**
     * 初始化课程和套餐两个标签页
     */
    private void initTab(List<String> titlestext) {
        if (CheckUtil.isEmpty(titlestext)) {
            return;
        }
        mTabFragments.clear();
        // Titles and fragments must line up by index, because setViewPager pairs title i with page
        // i.
        String[] mTitles = titlestext.toArray(new String[titlestext.size()]);
        // getActivity() is cast to VipAreaMoreActivity, which throws if the host is any other
        // activity.
        mTabFragments.add(VipAreaMoreFragment.newInstance((VipAreaMoreActivity) getActivity()));
        mTabFragments.add(VipAreaMorePkgFragment.newInstance((VipAreaMoreActivity) getActivity()));
        mVpContent.setAdapter(new BasePagerAdapter(getChildFragmentManager(), mTabFragments));
        //viewPage不缓存数据
        mVpContent.setSaveEnabled(false);
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.course_new_vip_tag_color));
        slidingtablayout.setTextSelectColor(CommonUtil.getThemeColor());
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.gray_two));
        slidingtablayout.setViewPager(mVpContent, mTitles);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab pushes the stored bean to the new current tab; nothing is filled
                // until initData has stored a non-null bean.
                setData( vb);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        slidingtablayout.setCurrentTab(0);
    }

    @Override
    protected void setListener() {

    }
    /**
     * Only the refresh of the tab at the pager's current position is ended.
     */
    public  void  refreshComplete(){
        if (mTabFragments.get(mVpContent.getmCurrentPosition()) instanceof VipAreaMoreFragment) {
            ((VipAreaMoreFragment) mTabFragments.get(mVpContent.getmCurrentPosition())).refreshComplete();
        } else if (mTabFragments.get(mVpContent.getmCurrentPosition()) instanceof VipAreaMorePkgFragment) {
            ((VipAreaMorePkgFragment) mTabFragments.get(mVpContent.getmCurrentPosition())).refreshComplete();

        }
    }
    public void initData(VipPrivilegeBean vb) {
        this.vb = vb;
        // Before the pager is bound the bean is only stored; a later tab selection applies it.
        if (CheckUtil.isNotEmpty(mVpContent)){
            setData( vb);
            refreshComplete();
        }
    }

    public void setData(VipPrivilegeBean vb) {
        initDatas = true;
        if (CheckUtil.isEmpty(vb)) {
            return;
        }
        // Example: with the package tab shown (position 1), the fragment there is a
        // VipAreaMorePkgFragment and receives vb.getVipClassPackages(), while the course list
        // waits until the course tab is selected.
        if (mTabFragments.get(mVpContent.getmCurrentPosition()) instanceof VipAreaMoreFragment) {
            ((VipAreaMoreFragment) mTabFragments.get(mVpContent.getmCurrentPosition())).initData(vb.getVipCourses());
        } else if (mTabFragments.get(mVpContent.getmCurrentPosition()) instanceof VipAreaMorePkgFragment) {
            ((VipAreaMorePkgFragment) mTabFragments.get(mVpContent.getmCurrentPosition())).initData(vb.getVipClassPackages());

        }
    }
    @Override
    public void onFirstUserVisible(boolean isPlay) {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }
}
