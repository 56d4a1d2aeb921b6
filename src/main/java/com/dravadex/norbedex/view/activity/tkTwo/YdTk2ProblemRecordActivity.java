/*
 * Shows a record screen with two tabs: practice in the first and exams in the second. Each tab is
 * backed by its own fragment in a view pager that the segment tab bar drives. The static starter
 * puts category and subject ids into intent extras, initView reads them back, and the getters let
 * other code fetch them. For its whole life the activity is subscribed to the default EventBus.
 * Count events rewrite the tab titles, and a topic-done event sets a flag that the next onResume
 * uses to refresh the visible fragment before clearing it.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.YDTk2Dialog;
import com.norbedex.edu.view.event.YDTK2ProblemEventBus;
import com.norbedex.edu.view.event.YdTK2TopicDone;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2ProblemRecordOneFragment;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2ProblemRecordTowFragment;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 做题记录，包括练习和考试
 */
public class YdTk2ProblemRecordActivity extends BaseActivity {

    /**
     * These views are filled in when onCreate calls ButterKnife.bind, so they are null before that
     * and again after unbind.
     */
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tik2_stl)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.yd_tk2_id_chapter_nvp)
    NoScrollViewPager viewPager;

    /**
     * Index of the shown tab, changed only by the tab listener. It starts at 0, which matches the
     * pager's first page, and it decides which fragment onResume refreshes.
     */
    private int currentPos;//当前是第几个fg
    /**
     * Set by a YdTK2TopicDone event and cleared at the end of every onResume, so one finished
     * topic causes at most one refresh.
     */
    boolean isRefresh;


    /**
     * Order matters: index 0 holds the practice fragment and index 1 the exam fragment, and
     * onResume casts by this order.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    /**
     * Read from the starting intent in initView; it stays 0 when the extra is missing.
     */
    private long categoryId;
    private long subjectId;
    /**
     * Rewritten in place by count events and pushed to the tab bar each time; index 0 is practice
     * and index 1 is exam.
     */
    private String[] mTitles = {"练习", "考试"};
    static String YDHXSTRING = "Example Co.";

    /**
     * The extra keys "categoryid" and "subjectid" must match the ones initView reads.
     */
    public static void toTk2ProblemRecordActivity(Context context, long categoryId, long subjectId) {

        Intent dailyPractice = new Intent(context, YdTk2ProblemRecordActivity.class);
        dailyPractice.putExtra("categoryid", categoryId);
        dailyPractice.putExtra("subjectid", subjectId);
        context.startActivity(dailyPractice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_problem_record_activity);
        // Binding must come before initView, which uses the bound views.
        butterKnifeUnBinder = ButterKnife.bind(this);
        // getContext() is the subscriber object here, and onDestroy unregisters that same object,
        // so both calls must keep using it.
        EventBus.getDefault().register(getContext());
        initView();
        showDialog();
    }

    /**
     * 首次进入时弹窗
     */
    private void showDialog() {
        // The key holds no category or subject id, so the dialog appears only on the first opening
        // of this screen for any subject. The flag is saved before the dialog shows, so closing it
        // early still counts as shown.
        if (Setting.getInstance().getBooleanSp("isShowDialog")) {//如果展示过就不展示了

        } else {
            Setting.getInstance().setBooleanSp("isShowDialog", true);
            YDTk2Dialog ydTk2Dialog = new YDTk2Dialog(this);
            ydTk2Dialog.show();
        }

    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    private void initView() {
        categoryId = getIntent().getLongExtra("categoryid", 0);
        subjectId = getIntent().getLongExtra("subjectid", 0);

        ydcustomnavigationview.initTitle("做题记录");
        // Clearing first keeps the list at exactly two entries if initView ever runs again.
        tabFragments.clear();
        tabFragments.add(YdTk2ProblemRecordOneFragment.newInstance());
        tabFragments.add(YdTk2ProblemRecordTowFragment.newInstance());

        segmentTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.white));
        segmentTabLayout.setTextUnselectColor(CommonUtil.getThemeColor());
        segmentTabLayout.setIndicatorColor(CommonUtil.getThemeColor());
        segmentTabLayout.setDividerColor(CommonUtil.getThemeColor());
        segmentTabLayout.setIndicatorCornerRadius(4f);
        segmentTabLayout.setTabPadding(20);
        // Writes the tab bar's private stroke color field by reflection so its outline also takes
        // the theme color. If the lookup or write throws, the exception is swallowed and the
        // outline keeps its old color.
        try {
            Field mBarStrokeColor = segmentTabLayout.getClass().getDeclaredField("mBarStrokeColor");
            mBarStrokeColor.setAccessible(true);
            int themeColor = CommonUtil.getThemeColor();
            mBarStrokeColor.set(segmentTabLayout, themeColor);
        } catch (Exception e) {
        }
        // The adapter gets the same list that onResume reads, so an index means the same fragment
        // instance in both places.
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager moves only from here, and currentPos follows it so onResume refreshes
                // the tab the user sees.
                viewPager.setCurrentItem(position);
                currentPos = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Runs on the main thread because it changes the tab bar. Taking Object means every posted
     * event type reaches this method; types other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYDTK2ProblemEventBus(Object object) {

        if (object instanceof YdTK2TopicDone) {
            isRefresh = true;

        } else if (object instanceof YDTK2ProblemEventBus) {
            YDTK2ProblemEventBus yDTK2ProblemEventBus = (YDTK2ProblemEventBus) object;
            // Flag 0 updates the practice title and any other flag updates the exam title. A total
            // of 0 gives the bare label; for example, total 7 with flag 1 gives "考试 (7)".
            if (yDTK2ProblemEventBus.getFlag() == 0) {
                if (yDTK2ProblemEventBus.getTotal() == 0) {
                    mTitles[0] = "练习";
                } else {
                    mTitles[0] = "练习 (" + yDTK2ProblemEventBus.getTotal() + ")";
                }
            } else {
                if (yDTK2ProblemEventBus.getTotal() == 0) {
                    mTitles[1] = "考试";
                } else {
                    mTitles[1] = "考试 (" + yDTK2ProblemEventBus.getTotal() + ")";
                }

            }
            // Both titles are set together, so the tab not named by this event keeps its last
            // count.
            if (CheckUtil.isNotEmpty(segmentTabLayout)) {
                segmentTabLayout.setTabData(mTitles);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //做题完成后返回时刷新当前页
        if (!Setting.getInstance().isUnValidUser()) {
            if (isRefresh && tabFragments.size() > 0) {
                // The casts rely on the fragment order set in initView.
                if (currentPos == 0) {
                    YdTk2ProblemRecordOneFragment oneFragment = (YdTk2ProblemRecordOneFragment) tabFragments.get(currentPos);
                    oneFragment.autoRefresh();
                } else if (currentPos == 1) {
                    YdTk2ProblemRecordTowFragment OneFragment = (YdTk2ProblemRecordTowFragment) tabFragments.get(currentPos);
                    OneFragment.autoRefresh();
                }
            }
        }
        isRefresh = false;//数据刷新完成后则将变量还原
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking first avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(getContext())) {
            EventBus.getDefault().unregister(getContext());//解除订阅
        }
    }

}
