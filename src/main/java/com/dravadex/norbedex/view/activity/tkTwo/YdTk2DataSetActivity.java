/*
 * Two independent request chains fill the screen. getStatistics runs at start and on each period
 * tab; it fills the three summary numbers and switches between the content and the error view.
 * getYears loads the academic years and a current index, then showYear shows that year, sets the
 * arrow buttons and calls getYearData. getYearData stores the monthly list in yearData, and
 * showChart draws it; showChart also reruns when the statistic tab changes. The arrows move the
 * current index in yearsBean and repeat showYear. A retry on the error view restarts both chains.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiListResult;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.YdTk2StaticsGraphicBean;
import com.dravadex.norbedex.view.bean.YdTk2StaticsYearDataBean;
import com.dravadex.norbedex.view.bean.YdTk2StaticsYearsBean;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;
import com.dravadex.norbedex.view.widget.tiku.GraphicView;
import com.dravadex.norbedex.view.widget.tiku.StatisticTabsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据集: a subject's learning statistics. The top shows the questions done, the accuracy and the
 * study time of this week, this month or all time; the chart shows one of them per month of an
 * academic year, and the arrows step through the years the user has studied in.
 */
public class YdTk2DataSetActivity extends BaseActivity {

    /**
     * Hidden by updateNullView when the summary request fails, and shown again when it succeeds.
     */
    @BindView(R.id.yd_tik2_id_contentView)
    LinearLayout contentView;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.tabs_time)
    SegmentTabLayout tabs_time;
    @BindView(R.id.yd_tiku2_tabs_statics)
    StatisticTabsView tabs_statics;
    @BindView(R.id.yd_tk2_gv)
    GraphicView graphicView;
    @BindView(R.id.yd_tiku2_id_statics_next)
    ImageView statics_next;
    @BindView(R.id.yd_tiku2_id_statics_title)
    TextView ydTkidStaticsTitle;
    @BindView(R.id.yd_tiku2_id_year)
    TextView year;
    @BindView(R.id.yd_tiku2_id_statics_pre)
    ImageView statics_pre;
    @BindView(R.id.yd_tiku2_unit)
    TextView unit;
    /**
     * Shows the failed state with a retry that hides it and reruns initData.
     */
    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView null_view;
    @BindView(R.id.yd_tk2_id_question_count)
    TextView yd_tk2_id_question_count;
    @BindView(R.id.yd_tk2_id_question_count_title)
    TextView yd_tk2_id_question_count_title;
    @BindView(R.id.yd_tk2_id_accuracy)
    TextView yd_tk2_id_accuracy;
    @BindView(R.id.yd_tk2_id_accuracy_title)
    TextView yd_tk2_id_accuracy_title;
    @BindView(R.id.yd_tk2_id_duration)
    TextView yd_tk2_id_kb_count;
    @BindView(R.id.yd_tk2_id_duration_title)
    TextView yd_tk2_id_kb_count_title;

    /**
     * Intent key for the subject id, shared by startTikuDataSetActivity and onCreate.
     */
    public static final String SUBJECTID = "subjectid";
    /**
     * The periods of the summary, sent as timeType 1, 2 and 3.
     */
    static final String[] TIMES = {"本周", "本月", "全部"};
    /**
     * STATICS and UNITS are indexed by the same statistic tab, so their orders must match: tab 1
     * plots accuracy with the percent unit.
     */
    static final String[] STATICS = {"做题数", "正确率", "学习时长"};
    static final String[] UNITS = {"单位：道", "单位：%", "单位：分"};

    /**
     * Read from the intent with a default of 0 and written into every request path.
     */
    long subjectId;
    /**
     * Years list and current index from getYears. It is null until a code-1 reply with data
     * arrives, which the arrow handlers and getYearData check for.
     */
    YdTk2StaticsYearsBean yearsBean;
    /**
     * Monthly data of the shown year. It is replaced on each getYearData reply that matches the
     * current year and is read by showChart.
     */
    List<YdTk2StaticsYearDataBean> yearData = new ArrayList<>();

    public static void startTikuDataSetActivity(Context context, long subjectId) {
        Intent intent = new Intent(context, YdTk2DataSetActivity.class);
        intent.putExtra(SUBJECTID, subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_activity_data_set);
        butterKnifeUnBinder = ButterKnife.bind(this);
        // A launch without the extra requests subject 0.
        subjectId = getIntent().getLongExtra(SUBJECTID, 0);
        ydcustomnavigationview.initTitle(getString(R.string.yd_tiku2_data_middle));
        yd_tk2_id_question_count_title.setText("做题数(道)");
        yd_tk2_id_accuracy_title.setText("正确率(%)");
        yd_tk2_id_kb_count_title.setText("学习时长(分)");
        ydTkidStaticsTitle.setText("学习统计");
        tabs_time.setIndicatorColor(CommonUtil.getThemeColor());
        tabs_time.setTabData(TIMES);
        tabs_time.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs are zero-based and timeType starts at 1, so 本月 at position 1 sends timeType
                // 2.
                getStatistics(position + 1);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabs_statics.setTabs(STATICS);
        // Switching the statistic only redraws the stored yearData; it makes no request.
        tabs_statics.setOnTabSelectListener(position -> showChart());
        initData();
    }

    private void initData() {
        // Uses the period tab already selected, so a retry after a failure keeps the chosen
        // period.
        getStatistics(tabs_time.getCurrentTab() + 1);
        getYears();
    }

    /**
     * The subject id goes into the path through %d, and timeType into the query parameters. This
     * is the only request whose outcome decides between the content and the null view.
     */
    private void getStatistics(int timeType) {
        Map<String, String> params = BasicBean.getBaseMap();
        params.put("timeType", String.valueOf(timeType));
        String url = String.format("question/v1/question/front/subjects/%d/statistics", subjectId);
        NetTikuManager.getApiDataNoCache(url, params)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<YdTk2StaticsGraphicBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<YdTk2StaticsGraphicBean>>() {});
                        if (result.getCode() == 1 && result.getData() != null) {
                            YdTk2StaticsGraphicBean bean = result.getData();
                            yd_tk2_id_question_count.setText(String.valueOf(bean.getQuestionCount()));
                            yd_tk2_id_accuracy.setText(DateUtil.getScoreFormat(bean.getAccuracy()));
                            // Duration is truncated to whole minutes, so 12.9 shows as 12.
                            yd_tk2_id_kb_count.setText(String.valueOf((int) bean.getDuration()));
                            updateNullView(RequestType.REQUESTSUCCESS);
                        } else {
                            // The toast uses the application context. The content is then hidden
                            // behind the null view.
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                            updateNullView(RequestType.REQUESTFAIL);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        // A transport or handling error also hides the content, after the base
                        // handler has run.
                        updateNullView(RequestType.REQUESTFAIL);
                    }
                });
    }

    /**
     * Only a code-1 reply with data sets yearsBean and shows the year. Otherwise the year label,
     * arrows and chart stay as they were.
     */
    private void getYears() {
        String url = String.format("question/v1/question/front/subjects/%d/statistics/years", subjectId);
        NetTikuManager.getApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<YdTk2StaticsYearsBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<YdTk2StaticsYearsBean>>() {});
                        if (result.getCode() == 1 && result.getData() != null) {
                            yearsBean = result.getData();
                            showYear();
                        }
                    }
                });
    }

    /**
     * Reads the current index afresh each time, so the arrow handlers call it after moving the
     * index.
     */
    private void showYear() {
        year.setText(yearsBean.getDesc());
        List<Integer> years = yearsBean.getAcademicYears();
        int count = years == null ? 0 : years.size();
        // The previous arrow shows only above index 0, and the next arrow only below the last
        // index. For example, with 3 years and cur 2 only the previous arrow is visible. INVISIBLE
        // keeps their layout space.
        statics_pre.setVisibility(yearsBean.getCur() > 0 ? View.VISIBLE : View.INVISIBLE);
        statics_next.setVisibility(yearsBean.getCur() < count - 1 ? View.VISIBLE : View.INVISIBLE);
        // With no years no data request is made, and the chart keeps whatever it last showed.
        if (count > 0) {
            getYearData(yearsBean.getCurYear());
        }
    }

    private void getYearData(int academicYear) {
        String url = String.format("question/v1/question/front/subjects/%d/statistics/years/%d", subjectId, academicYear);
        NetTikuManager.getApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiListResult<YdTk2StaticsYearDataBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiListResult<YdTk2StaticsYearDataBean>>() {});
                        // A reply is applied only if its year is still the current one. When the
                        // user steps through years quickly, a late reply for a year left behind
                        // cannot overwrite the chart.
                        if (result.getCode() == 1 && yearsBean != null && academicYear == yearsBean.getCurYear()) {
                            yearData.clear();
                            // A success without data clears yearData, so the chart empties instead
                            // of keeping the previous year's bars.
                            if (result.getData() != null) {
                                yearData.addAll(result.getData());
                            }
                            showChart();
                        }
                    }
                });
    }

    /**
     * Plots the statistic of the picked tab, one bar per month.
     */
    private void showChart() {
        // Index of the statistic tab: 0 is question count, 1 is accuracy, 2 is duration.
        int statistic = tabs_statics.getCurrentTab();
        unit.setText(UNITS[statistic]);
        List<Float> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < yearData.size(); i++) {
            YdTk2StaticsYearDataBean bean = yearData.get(i);
            // Accuracy is cast to float. Any index other than 0 or 1 plots duration.
            values.add(statistic == 0 ? bean.getQuestionCount() : statistic == 1 ? (float) bean.getAccuracy() : bean.getDuration());
            // Labels follow list position, so the first item is labelled 1月 and the reply's order
            // decides which bar gets which month label.
            labels.add((i + 1) + "月");
        }
        graphicView.setData(values, labels);
    }

    @OnClick(R.id.yd_tiku2_id_statics_pre)
    public void preYear() {
        // The null check is needed because the arrows can be tapped before getYears has answered.
        if (yearsBean != null && yearsBean.getCur() > 0) {
            yearsBean.setCur(yearsBean.getCur() - 1);
            showYear();
        }
    }

    @OnClick(R.id.yd_tiku2_id_statics_next)
    public void nextYear() {
        // Same upper bound as the next arrow's visibility in showYear, so a tap never moves past
        // the last year.
        if (yearsBean != null && yearsBean.getAcademicYears() != null && yearsBean.getCur() < yearsBean.getAcademicYears().size() - 1) {
            yearsBean.setCur(yearsBean.getCur() + 1);
            showYear();
        }
    }

    /**
     * Only the summary request calls this; the year requests never change which view is shown.
     */
    private void updateNullView(RequestType type) {
        if (type == RequestType.REQUESTFAIL) {
            contentView.setVisibility(View.GONE);
            null_view.showView(type, new YdTk2NullView.NetErrListener() {
                @Override
                public void netErr(View view) {
                    null_view.setVisibility(View.GONE);
                    // Retry hides the null view and reruns both chains. The content reappears only
                    // when the summary request succeeds again.
                    initData();
                }
            });
        } else {
            contentView.setVisibility(View.VISIBLE);
            null_view.setVisibility(View.GONE);
        }
    }
}
