/*
 * Builds the course screen's directory as up to three tabs: live, recorded and face-to-face.
 * setData reads the course's three flags, creates one child fragment per enabled kind in that
 * fixed order, and gives each tab a count label. It builds a pager adapter whose tag list (string
 * resource ids) runs parallel to the fragments, so a pager position can be mapped back to a tab
 * kind. Tab clicks and page swipes keep each other in step, and a handler re-applies the selected
 * icon after short delays. Live and face-to-face counts arrive later through setters, and
 * setTitleTabs rebuilds the labels from those running totals.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.WeakReferenceHandler;
import com.norbedex.edu.view.event.TabChangeEvent;
import com.norbedex.edu.view.event.VideoItemCourseClickEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.bean.TabEntity;
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*直播课数据*/
public class MeetDirectoryFragment extends ScrollBaseFragment {
    static String YDHXSTRING = "Example Co., Ltd.";

    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.commontablayout)
    CommonTabLayout commontablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    /**
     * Created only when the course's video flag is 1, so it stays null otherwise and the
     * null-checked callers fall back to false.
     */
    MeetVideoFragment mVideoFragment;
    MeetLiveFragment mLiveFragment;

    /**
     * Face-to-face page; it reuses MeetLiveFragment, and setData tells it apart from the live page
     * by passing 1001 instead of 1000.
     */
    MeetLiveFragment mFaceFragment;

    //tab
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Stays null until setData finds at least one enabled tab.
     */
    BasePagerAdapter mBasePagerAdapter;
    /**
     * Last tab index passed to initTabIcon; the delayed handler messages re-apply the icon at this
     * index.
     */
    int currentPostion = 0;
    /**
     * Total lecture count over all recorded courses, computed in setData and reused by
     * setTitleTabs for the recorded tab label.
     */
    int vidoSize;
    /**
     * Running sum of live item counts reported through setTitleTabLiveCount.
     */
    private int TitleTabLiveCount;//直播数据
    /**
     * Counts live reports, both successful and failed; getTitleTabLiveCount shows the sum only
     * after this reaches 3.
     */
    private int TitleTabLiveReturnedCount;//直播返回条数
    /**
     * Running sum of face-to-face counts; it is never reset, so repeated reports add up.
     */
    private int TitleTabFaceCount;//面授课直播数据
    /**
     * Host activity; its support fragment manager backs the pager adapter in setData.
     */
    MeetCourseDetailBaseActivity activity;

    /**
     * Kept from setData so that setTitleTabs can rebuild labels from the same flags and names;
     * setTitleTabs must not run before setData.
     */
    CourseBean mCourseDetail;

    /**
     * The activity is stored here as well as in onAttach, so it is available before the fragment
     * is attached.
     */
    public static MeetDirectoryFragment newInstance(MeetCourseDetailBaseActivity baseActivity) {
        MeetDirectoryFragment directoryFragment = new MeetDirectoryFragment();
        directoryFragment.activity = baseActivity;
        return directoryFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_directory);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // Splits the screen width in dp into thirds, so each tab takes one third whether one, two
        // or three tabs exist.
        int dw = YDAutoSizeUtils.getWithInDp() / 3;
        commontablayout.setTabWidth(dw);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is replaced only when the host is a MeetCourseDetailBaseActivity; other hosts
        // leave the value set by newInstance.
        if (activity instanceof MeetCourseDetailBaseActivity) {
            this.activity = (MeetCourseDetailBaseActivity) activity;
        }
    }

    /**
     * Shows the selected-state icon for the given tab. The position is stored before the lookup,
     * so the delayed retries still target it. Any exception, such as an index past the tab list,
     * is caught and ignored.
     */
    private void initTabIcon(int position) {
        try {
            currentPostion = position;
            if (CheckUtil.isNotEmpty(commontablayout) && CheckUtil.isNotEmpty(mTabEntities)) {
                DrawableUtils.setImageDrawable(commontablayout.getIconView(position), mTabEntities.get(position).getTabSelectedIcon());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void setListener() {
        commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which sets the same tab again, keeping
                // tabs and pages in step.
                mViewPager.setCurrentItem(position);
                EventBus.getDefault().post(new TabChangeEvent());
                initTabIcon(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commontablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
        // Starts the icon retry chain: message 100 after 100 ms, then message 200 after a further
        // 200 ms.
        wHandler.sendEmptyMessageDelayed(100, 100);
    }

    @Override
    public void onUserVisible() {
        wHandler.sendEmptyMessageDelayed(100, 100);

    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * Maps a tab tag from getCurrentTabTag to that page's current item; for any other tag, such as
     * R.string.video, it returns null.
     */
    public CourseLiveFaceHintBean getCurrentLiveFaceByTabTag(int TabTag) {
        switch (TabTag) {
            case R.string.live:
                return mLiveFragment.getCurrentLiveFace();
            case R.string.on_face:
                return mFaceFragment.getCurrentLiveFace();
        }
        return null;
    }

    /**
     * Message 100 re-applies the current tab icon and schedules message 200, which re-applies it
     * once more. This gives two later attempts after the tab layout has had time to draw its
     * icons.
     */
    WeakReferenceHandler wHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object mWeakReference) {
            switch (msg.what) {
                case 100:
                    initTabIcon(currentPostion);
                    wHandler.sendEmptyMessageDelayed(200, 200);
                    break;
                case 200:
                    initTabIcon(currentPostion);
                    break;
            }
        }
    };

    public boolean isShowDownLoadView() {
        //录播直接显示就可
        if (CheckUtil.isNotEmpty(mVideoFragment)) {
            return mVideoFragment.isShowDownLoadView();
        }
        return false;
    }

    /**
     * Asks the live page, not the recorded one, whether its download view should show.
     */
    public boolean isShowReDownLoadView() {
        if (CheckUtil.isNotEmpty(mLiveFragment)) {
            return mLiveFragment.isShowDownLoadView();
        }
        return false;
    }


    /**
     * Rebuilds tabs and pages from scratch. The fragment list, the tab entities and the tag list
     * are appended in the same live, recorded, face-to-face order, so index i means the same tab
     * in all three. For example, with the live flag 0 and the other two flags 1, index 0 is the
     * recorded tab and index 1 is the face-to-face tab.
     */
    public void setData(CourseBean meetDetailCourse, List<LiveFace> liveFaceList, List<LiveFace> liveFaceFaceList, List<VideoCourseBean> videoCourseBeanList, String courseId, String StudyPlanTitle, String StudyPlanContent) {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        mTabEntities = new ArrayList<>();
        String tabName;
        List<Object> other = new ArrayList<>();
        this.mCourseDetail = meetDetailCourse;

        //直播列表数据
        if (meetDetailCourse.getLiveFlag().equals(1)) {
            mLiveFragment = MeetLiveFragment.newInstance(1000, meetDetailCourse);
            fragmentArrayList.add(mLiveFragment);
            // The live tab label counts the list entries; for example, 5 entries with the default
            // name give "直播(5)".
            StringBuffer tabActivied = new StringBuffer(getDirectoryName(meetDetailCourse, CourseBean.getLIVE()));
            if (CheckUtil.isNotEmpty(liveFaceList) && liveFaceList.size() > 0) {
                tabActivied.append("(");
                tabActivied.append(liveFaceList.size());
                tabActivied.append(")");
            }
            tabName = tabActivied.toString();
            other.add(R.string.live);
            mTabEntities.add(new TabEntity(tabName, R.mipmap.zhibo_select, R.mipmap.zhibo_gray));
        }
//录播列表数据是否有  视频课 1有 0没有
        if (meetDetailCourse.getVideoFlag().equals(1)) {
            mVideoFragment = MeetVideoFragment.newInstance(meetDetailCourse.isValidBuy() ? 1 : 0, meetDetailCourse.getId());
            mVideoFragment.setTipMsg(StudyPlanTitle, StudyPlanContent);
            mVideoFragment.setData(videoCourseBeanList);
            fragmentArrayList.add(mVideoFragment);

            StringBuffer tabActivied = new StringBuffer(getDirectoryName(meetDetailCourse, CourseBean.getVIDEO()));
            if (CheckUtil.isNotEmpty(videoCourseBeanList) && videoCourseBeanList.size() > 0) {
                // Sums lectures across every recorded course. Two courses with 3 and 4 lectures
                // give a label count of 7. When the list is empty, vidoSize keeps its earlier
                // value and no count is shown.
                int videoCount = 0;
                for (VideoCourseBean tVideoCourseBean : videoCourseBeanList) {
                    videoCount = videoCount + tVideoCourseBean.getLectures().size();
                }
                vidoSize = videoCount;
                tabActivied.append("(");
                tabActivied.append(videoCount);
                tabActivied.append(")");
            }
            tabName = tabActivied.toString();
            other.add(R.string.video);
            mTabEntities.add(new TabEntity(tabName, R.mipmap.lubo_select, R.mipmap.lubo_gray));
        }
//面授课
        if (meetDetailCourse.getFaceFlag().equals(1)) {
            mFaceFragment = MeetLiveFragment.newInstance(1001, meetDetailCourse);
            fragmentArrayList.add(mFaceFragment);
            StringBuffer tabActivied = new StringBuffer("面授课");
            if (CheckUtil.isNotEmpty(liveFaceFaceList) && liveFaceFaceList.size() > 0) {
                tabActivied.append("(");
                tabActivied.append(liveFaceFaceList.size());
                tabActivied.append(")");
            }
            tabName = tabActivied.toString();
            other.add(R.string.on_face);
            mTabEntities.add(new TabEntity(tabName, R.mipmap.mianshou_select, R.mipmap.mianshou_gray));
        }
        // With no enabled flags the method returns here, so no adapter is set and
        // mBasePagerAdapter stays null.
        if (CheckUtil.isEmpty(mTabEntities)) {
            return;
        }
        commontablayout.setTextSelectColor(CommonUtil.getThemeColor());
        commontablayout.setTextUnselectColor(CommonUtil.getColor(R.color.commontablayout_unselectcolor));
        commontablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        commontablayout.setIndicatorColor(CommonUtil.getColor(R.color.tab_underline_color));

        commontablayout.setTabData(mTabEntities);
        // A single tab is not worth a tab bar, so the bar shows only when at least two kinds
        // exist.
        commontablayout.setVisibility(mTabEntities.size() > 1 ? View.VISIBLE : View.GONE);
        mBasePagerAdapter = new BasePagerAdapter(activity.getSupportFragmentManager(), fragmentArrayList, other);
        mViewPager.setAdapter(mBasePagerAdapter);
        //3页都缓存
        mViewPager.setOffscreenPageLimit(3);
        // The first tab's icon is set, with a retry after 300 ms, only when the tab bar is
        // actually on screen.
        if (commontablayout.isShown()) {
            currentPostion = 0;
            initTabIcon(0);
            wHandler.sendEmptyMessageDelayed(100, 300);
        }
    }

    /**
     * Type 1 gives the live directory name and type 2 the recorded one. Each falls back to a fixed
     * default when the course's own name is empty, and any other type gives an empty string.
     */
    private String getDirectoryName(CourseBean bean, int type) {
        if (type == 1) {// 1直播
            if (TextUtils.isEmpty(bean.liveDirectoryName)) {
                return "直播";
            } else {
                return bean.liveDirectoryName;
            }
        } else if (type == 2) {// 2录播
            if (TextUtils.isEmpty(bean.videoDirectoryName)) {
                return "录播";
            } else {
                return bean.videoDirectoryName;
            }
        } else {
            return "";
        }
    }

    /**
     * The live count is held back until at least three reports have come in. For example, reports
     * of 4 and 5 still give 0, and a third report of 2 gives 11.
     */
    public int getTitleTabLiveCount() {
        if (TitleTabLiveReturnedCount >= 3) {
            return TitleTabLiveCount;
        } else {
            return 0;
        }
    }

    /**
     * Counts a failed live report toward the three needed, without adding to the total.
     */
    public void noticeLiveDataError() {
        TitleTabLiveReturnedCount++;
    }

    /**
     * When isHardData is true the call is ignored entirely; it neither adds to the total nor
     * counts toward the three reports.
     */
    public void setTitleTabLiveCount(int titleTabLiveCount, boolean isHardData) {
        if (isHardData) {
            return;
        }
        TitleTabLiveReturnedCount++;
        TitleTabLiveCount = TitleTabLiveCount + titleTabLiveCount;
    }

    public int getTitleTabFaceCount() {
        return TitleTabFaceCount;
    }

    public void setTitleTabFaceCount(int titleTabFaceCount) {
        TitleTabFaceCount = TitleTabFaceCount + titleTabFaceCount;
    }

    /**
     * Rebuilds only the labels, in the same order as setData so the tabs still line up with the
     * pages. It uses the running live and face-to-face totals and the stored recorded total. It
     * does not touch the pager or the colors.
     */
    public void setTitleTabs() {
        mTabEntities.clear();
        String tabName;
        //直播列表数据
        if (mCourseDetail.getLiveFlag().equals(1)) {
            StringBuffer tabActivied = new StringBuffer(getDirectoryName(mCourseDetail, CourseBean.getLIVE()));
            if (getTitleTabLiveCount() > 0) {
                tabActivied.append("(");
                tabActivied.append(getTitleTabLiveCount());
                tabActivied.append(")");
            }
            tabName = tabActivied.toString();
            mTabEntities.add(new TabEntity(tabName, R.mipmap.zhibo_select, R.mipmap.zhibo_gray));
        }
        //录播列表数据是否有  视频课 1有 0没有
        if (mCourseDetail.getVideoFlag().equals(1)) {
            StringBuffer tabActivied = new StringBuffer(getDirectoryName(mCourseDetail, CourseBean.getVIDEO()));
            if (vidoSize > 0) {
                tabActivied.append("(");
                tabActivied.append(vidoSize);
                tabActivied.append(")");
            }
            tabName = tabActivied.toString();
            mTabEntities.add(new TabEntity(tabName, R.mipmap.lubo_select, R.mipmap.lubo_gray));
        }
        //面授课
        if (mCourseDetail.getFaceFlag().equals(1)) {
            StringBuffer tabActivied = new StringBuffer("面授课");
            if (getTitleTabFaceCount() > 0) {
                tabActivied.append("(");
                tabActivied.append(getTitleTabFaceCount());
                tabActivied.append(")");
            }
            tabName = tabActivied.toString();
            mTabEntities.add(new TabEntity(tabName, R.mipmap.mianshou_select, R.mipmap.mianshou_gray));
        }
        if (CheckUtil.isEmpty(mTabEntities)) {
            return;
        }
        commontablayout.setTabData(mTabEntities);
        commontablayout.notifyDataSetChanged();
    }

    public void refreshVideoStatus() {
        if (CheckUtil.isNotEmpty(mVideoFragment)) {
            mVideoFragment.refreshVideoStatus();
        }
    }

    public Object[] getUnFinishVideo() {
        return mVideoFragment.getUnFinishVideo();
    }

    //获取当前页面是哪个页面 直播 录播 面授么
    public int getCurrentTabTag() {
        // The pager position indexes the tag list built in setData, so this returns R.string.live,
        // R.string.video or R.string.on_face. It needs setData to have created at least one tab.
        return (int) mBasePagerAdapter.getOtherTagByPosition(mViewPager.getmCurrentPosition());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Vertical scroll is decided by the visible child page, so every page must be a
        // ScrollBaseFragment. Before setData this returns false.
        if (CheckUtil.isNotEmpty(mBasePagerAdapter) && CheckUtil.isNotEmpty(mViewPager) && CheckUtil.isNotEmpty(mBasePagerAdapter.getItem(mViewPager.getmCurrentPosition()))) {
            return ((ScrollBaseFragment) mBasePagerAdapter.getItem(mViewPager.getmCurrentPosition())).canScrollVertically(direction);
        }
        return false;
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // Passes the remaining fling on to the visible page, so it can keep scrolling its own
        // content.
        if (CheckUtil.isNotEmpty(mBasePagerAdapter) && CheckUtil.isNotEmpty(mViewPager) && CheckUtil.isNotEmpty(mBasePagerAdapter.getItem(mViewPager.getmCurrentPosition()))) {
            ((ScrollBaseFragment) mBasePagerAdapter.getItem(mViewPager.getmCurrentPosition())).onFlingOver(y, duration);
        }
    }

    //外面点击视频课的item，通知小视频播放
    public void onPlayVideoItem(VideoItemCourseClickEvent clickEvent) {
        VideoCourseBean mVideoCourseBean = clickEvent.getVideoCourseBean();
        GartaroLecture mLecture = clickEvent.getLecture();
        // The click is dropped when the course has no recorded tab.
        if (CheckUtil.isNotEmpty(mVideoFragment)) {
            mVideoFragment.detectionPerfect(mVideoCourseBean, mLecture);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lengths come from the recorded page, so this and getStudyLen expect setData to have created
     * it.
     */
    public int getLenth() {
        return mVideoFragment.getLenth();
    }

    public int getStudyLen() {
        return mVideoFragment.getStudyLen();
    }
}
