/*
 * Runs the chapter-practice screen. A segment tab bar drives a NoScrollViewPager that holds two
 * fragments: chapter tests at index 0 and sequential practice at index 1. Category and subject ids
 * come from the launch intent and are exposed through getters. The activity is registered on the
 * default EventBus from setup until onDestroy. Exercise-status events go to the matching
 * fragment's changeState. A login event sets a flag that the next onResume uses to auto-refresh
 * both fragments, but only for a valid user.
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
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.view.event.YdTK2UpdateExerciseStatus;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.Tk2LastExerciseBean;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2ChapterOneFragment;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2ChapterTwoFragment;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YdTk2ChapterActivity extends BaseActivity {
    static String YDHXSTRING = "Example Corp";

    /**
     * The value is the subjectid extra from the launch intent, or 0 when that extra was missing.
     */
    public long getSubjectId() {
        return subjectId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    //科目的 categoryid
    private long categoryId;
    private long subjectId;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tik2_stl)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.yd_tk2_id_chapter_nvp)
    NoScrollViewPager viewPager;

    /**
     * The order is fixed. Code elsewhere in this class casts index 0 to YdTk2ChapterOneFragment
     * and index 1 to YdTk2ChapterTwoFragment, so reordering the list causes a ClassCastException.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * The tab labels follow the same order as tabFragments, and their count sets the number of
     * tabs.
     */
    private String[] mTitles = {"章节测试", "顺序刷题"};
    /**
     * Set by a RegisterLoginEvent and cleared at the end of every onResume.
     */
    boolean isRefresh;

    /**
     * The extra keys here must match the ones initView reads.
     */
    public static void toTk2ChapterActivity(Context context, long categoryId, long subjectId) {
        Intent intent = new Intent(context, YdTk2ChapterActivity.class);
        intent.putExtra("categoryid", categoryId);
        intent.putExtra("subjectid", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_chapter);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        categoryId = getIntent().getLongExtra("categoryid", 0);

        subjectId = getIntent().getLongExtra("subjectid", 0);

        String chapter = YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE.getDesc();
        ydcustomnavigationview.initTitle(chapter);

        // Clearing first means the list always holds exactly the two fragments added next.
        tabFragments.clear();
        tabFragments.add(YdTk2ChapterOneFragment.newInstance());
        tabFragments.add(YdTk2ChapterTwoFragment.newInstance());


        segmentTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.white));
        segmentTabLayout.setTextUnselectColor(CommonUtil.getThemeColor());
        segmentTabLayout.setIndicatorColor(CommonUtil.getThemeColor());
        segmentTabLayout.setDividerColor(CommonUtil.getThemeColor());
        segmentTabLayout.setIndicatorCornerRadius(4);
        segmentTabLayout.setTabPadding(20);
        segmentTabLayout.setTabData(mTitles);
        // Reflection writes the tab bar's private mBarStrokeColor so that its border also uses the
        // theme color. Any exception here is ignored and the bar keeps its own stroke color.
        try {
            Field localField = segmentTabLayout.getClass().getDeclaredField("mBarStrokeColor");
            localField.setAccessible(true);
            int color = CommonUtil.getThemeColor();
            localField.set(segmentTabLayout, color);
        } catch (Exception e) {
        }

        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        // 设置标签切换监听
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                // Each time the second tab is selected it is told to refresh, even if it was shown
                // before.
                if(position == 1){
                    YdTk2ChapterTwoFragment fragment = (YdTk2ChapterTwoFragment) tabFragments.get(position);
                    fragment.initRefresh();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Example: after a login event sets isRefresh and a valid user returns, both fragments
        // auto-refresh and the flag resets. If the user is still not valid, the flag still resets,
        // so that login does not trigger a refresh at a later resume.
        if (!Setting.getInstance().isUnValidUser()) {
            // A non-empty list is assumed to hold both fragments, because index 1 is read as well.
            if (isRefresh && tabFragments.size() > 0) {
                YdTk2ChapterOneFragment oneFragment = (YdTk2ChapterOneFragment) tabFragments.get(0);
                oneFragment.autoRefresh();
                YdTk2ChapterTwoFragment twoFragment = (YdTk2ChapterTwoFragment) tabFragments.get(1);
                twoFragment.autoRefresh();
            }
        }
        isRefresh = false;
    }

    /**
     * Because the parameter is Object, this receives events of every type posted on the default
     * bus, on the main thread, so the instanceof checks select the two handled kinds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof YdTK2UpdateExerciseStatus) {
            YdTK2UpdateExerciseStatus updateExerciseStatusEvent = (YdTK2UpdateExerciseStatus) event;
            if (tabFragments.size() > 0) {
                // Flag 0 builds a last-exercise record marked EXERCISING from the event's chapter,
                // section and record ids and passes it to the chapter fragment. Flag 1 passes only
                // the record id, chosen by exercise type. Other flags are ignored.
                if (updateExerciseStatusEvent.getFlag() == 0) {
                    Tk2LastExerciseBean lastExerciseBean = new Tk2LastExerciseBean();
                    lastExerciseBean.setChapterId(updateExerciseStatusEvent.getChapterId());
                    lastExerciseBean.setSectionId(updateExerciseStatusEvent.getSectionId());
                    lastExerciseBean.setId(updateExerciseStatusEvent.getRecordId());
                    lastExerciseBean.setExerciseStatus(YdTk2ExerciseSatusEnum.EXERCISING.getCode());
                    lastExerciseBean.setExerciseType(YdTk2ExerciseTypeEnum.getCodeEnumByType(updateExerciseStatusEvent.getTypeEnum()));
                    YdTk2ChapterOneFragment fragment = (YdTk2ChapterOneFragment) tabFragments.get(0);
                    fragment.changeState(lastExerciseBean);
                } else if (updateExerciseStatusEvent.getFlag() == 1) {
                    // Chapter exercise and chapter exam both update the index-0 fragment, order
                    // exercise updates the index-1 fragment, and any other type is ignored.
                    if (updateExerciseStatusEvent.getTypeEnum() == YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE || updateExerciseStatusEvent.getTypeEnum() == YdTk2ExerciseTypeEnum.CHAPTER_EXERCISE_EXAM) {
                        YdTk2ChapterOneFragment fragment = (YdTk2ChapterOneFragment) tabFragments.get(0);
                        fragment.changeState(updateExerciseStatusEvent.getRecordId());
                    } else if (updateExerciseStatusEvent.getTypeEnum() == YdTk2ExerciseTypeEnum.ORDER_EXERCISE) {
                        YdTk2ChapterTwoFragment twoFragment = (YdTk2ChapterTwoFragment) tabFragments.get(1);
                        twoFragment.changeState(updateExerciseStatusEvent.getRecordId());
                        //顺序刷题
                    }
                }
            }
        } else if (event instanceof RegisterLoginEvent) {
            // The refresh is deferred to onResume instead of happening here.
            isRefresh = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
