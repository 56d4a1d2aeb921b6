/*
 * Shows the user's question banks: a statistics header (rank, question count, accuracy, banks
 * done), a trial-period banner, an ad view, and two tabs backed by YdTk2MySubjectItemFragment
 * instances for index 0 and 1. onCreate binds the views with ButterKnife, and initView then builds
 * the presenter, styles the tab bar and links it to the pager. Each onResume asks the presenter
 * for fresh statistics and counts and refills the ad, and the presenter answers through
 * updateStatisticsView and updateCountView. The remaining-day count from the last count response
 * decides whether the banner shows and whether onClickItemSubject may open a subject's detail
 * screen.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MySubjectPresenter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2CountBean;
import com.dravadex.norbedex.view.bean.Tk2Subject;
import com.dravadex.norbedex.view.bean.Tk2WeekBean;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2MySubjectItemFragment;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class YdTk2MySubjectActivity extends BaseActivity implements MySubjectPresenter.MySubjectInterface {

    /**
     * This flag is static, so once the banner is dismissed it stays hidden for every later
     * instance of this screen in the same process.
     */
    public static boolean isShowExperienceDay = true;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_tik2_stl)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.yd_tk2_id_nvp)
    NoScrollViewPager viewPager;
    @BindView(R.id.yd_tk2_id_rank)
    TextView tvRank;
    @BindView(R.id.yd_tk2_id_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.yd_tk2_id_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.yd_tk2_id_duration)
    TextView tvKbCount;
    @BindView(R.id.yd_tk2_id_duration_title)
    TextView tvKbCountTitle;
    @BindView(R.id.yd_tk2_id_tiyan_day)
    View tiyanDayView;
    /**
     * Holds the two tab fragments in tab order. onTabSelect indexes this list by tab position, so
     * its order must match the title array.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    @BindView(R.id.yd_tk2_tiyan_day_hint)
    TextView tvTiyanDayHint;
    @BindView(R.id.yd_adview)
    YDADView yd_adview;
    /**
     * Created in initView. onResume relies on it already existing, which holds because onCreate
     * runs before onResume.
     */
    MySubjectPresenter mPresenter;
    @BindView(R.id.yd_view_space)
    View yd_view_space;

    static String YDHXSTRING = "Example Corp" ;
    public static void start(Context context) {
        context.startActivity(new Intent(context, YdTk2MySubjectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_my_subject);
        // Binding must come before the ad view is added as an observer and before initView,
        // because both use bound fields.
        ButterKnife.bind(this);
        getLifecycle().addObserver(yd_adview);
        initView();
    }

    private void initView() {
        mPresenter = new MySubjectPresenter(this);
        ydcustomnavigationview.initTitle(getString(R.string.my_tiku));
        GradientDrawable drawable = DrawableUtils.getSolidDrawable(GodUtils.change10Alpha(CommonUtil.getThemeColor()), new float[]{0, 0, 100, 100, 100, 100, 0, 0});
        tvRank.setBackground(drawable);
        tvKbCountTitle.setText("已做题库(个)");
        // The list is cleared so that it holds exactly the two fragments added below.
        tabFragments.clear();
        String[] mTitles = new String[]{getString(R.string.tiku_tab_one), getString(R.string.tiku_tab_two)};
        tabFragments.add(YdTk2MySubjectItemFragment.newInstance(0));
        tabFragments.add(YdTk2MySubjectItemFragment.newInstance(1));
        segmentTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.white));
        segmentTabLayout.setTextUnselectColor(CommonUtil.getThemeColor());
        segmentTabLayout.setIndicatorColor(CommonUtil.getThemeColor());
        segmentTabLayout.setDividerColor(CommonUtil.getThemeColor());
        segmentTabLayout.setIndicatorCornerRadius(4);
        segmentTabLayout.setTabWidth(120);
        // These first titles carry no counts. setTabText replaces them once the counts arrive.
        segmentTabLayout.setTabData(mTitles);
        // The tab layout offers no setter for its outer stroke color
        try {
            // Sets the private stroke field by name. If the field is absent or inaccessible, the
            // exception is only printed and the library's default stroke stays.
            Field field = segmentTabLayout.getClass().getDeclaredField("mBarStrokeColor");
            field.setAccessible(true);
            int color = CommonUtil.getThemeColor();
            field.set(segmentTabLayout, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                // Tabs load lazily: a fragment fetches its data only when its tab is selected
                // while it still has no data.
                YdTk2MySubjectItemFragment currentFragment = (YdTk2MySubjectItemFragment) tabFragments.get(position);
                if (currentFragment.isDataNull()) {
                    currentFragment.autoRefresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initData() {
        mPresenter.getUserStatistics();
        mPresenter.getTikuCount();
        initAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only at creation, so the statistics, counts and ad
        // refresh each time the screen returns to the foreground.
        initData();
    }

    private void initAd() {
        yd_adview.fillData(4);
    }

    @Override
    public void updateStatisticsView(Tk2WeekBean statisticsBean) {
        // A null result leaves the previous header values in place.
        if (statisticsBean != null) {
            tvRank.setText("全站排名：" + statisticsBean.getRank());
            tvQuestionCount.setText(statisticsBean.getQuestionCount());
            tvAccuracy.setText(DateUtil.getScoreFormat(Double.valueOf(statisticsBean.getAccuracy())));
            tvKbCount.setText(statisticsBean.getKbCount());
        }
    }

    boolean requestTikuCountSuccess;
    /**
     * Holds the last remaining-day count. It stays 0 until the first count response arrives.
     */
    int remainingDays;

    @Override
    public void updateCountView(Tk2CountBean countBean) {
        requestTikuCountSuccess = true;
        setTabText(countBean.getStudiedKbCount(), countBean.getAllKbCount());
        setTiyanTime(countBean);
    }

    public void setTabText(int tikuCount, int canTikuCount) {
        // Titles are rebuilt only when a count has changed, so the repeated calls from each
        // onResume don't reset the tab bar. Both counts start at -1, so the first real response
        // always rebuilds the titles. For example, 3 studied and 10 total give titles ending in
        // (3) and (10).
        if (this.tikuCount != tikuCount || this.canTikuCount != canTikuCount) {
            String[] mTitles = {getResources().getString(R.string.tiku_tab_one) + "(" + tikuCount + ")", getResources().getString(R.string.tiku_tab_two) + "(" + canTikuCount + ")"};
            segmentTabLayout.setTabData(mTitles);
            this.tikuCount = tikuCount;
            this.canTikuCount = canTikuCount;
        }
    }

    public void setTiyanTime(Tk2CountBean countBean) {
        remainingDays = countBean.getRemainingDays();
        // A count of -1 or lower hides the banner. A count of 0 shows the expired message, and a
        // positive count shows the days left, so 5 gives the five-day hint. Once dismissed, the
        // banner stays hidden whatever the count.
        if (remainingDays > (-1) && isShowExperienceDay) {
            tiyanDayView.setVisibility(View.VISIBLE);
            if (remainingDays > 0) {
                tvTiyanDayHint.setText("您免费体验题库，剩余" + countBean.getRemainingDays() + "天");
            } else {
                tvTiyanDayHint.setText(getString(R.string.yd_tk2_remaining_days_expire));
            }
        } else {
            tiyanDayView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.yd_tk2_tiyan_day_delete)
    public void onViewClicked(View view) {
        // Only the banner's close button is routed here, through the binding class.
        switch (view.getId()) {
            case R.id.yd_tk2_tiyan_day_delete:
                isShowExperienceDay = false;
                tiyanDayView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void onClickItemSubject(Tk2Bean mSelectSubject, Tk2Subject tk2Subject) {
        // A count of exactly -1 stops navigation and shows the expired notice. Any other value
        // passes, including the initial 0 before counts arrive.
        if (remainingDays == (-1)) {
            noticeError(getString(R.string.yd_tk2_remaining_days_expire));
            return;
        }
        YdTk2SubjectDetailActivity.start(this, mSelectSubject.getId(), tk2Subject.getId());
    }

    /**
     * The counts last shown in the tab titles. A value of -1 means none have been shown yet.
     */
    int tikuCount = -1;
    int canTikuCount = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
