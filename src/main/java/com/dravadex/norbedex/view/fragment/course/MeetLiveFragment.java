/*
 * Lists a course's live, face-to-face or recorded lessons in three paged sections (today,
 * following, history) and builds the hint for the lesson nearest to now. initView creates one
 * adapter per section and sends one "course/liveAndFace/list" request for each. Each successful
 * response advances that section's offset and goes through setData, which updates the directory
 * fragment's tab counts, fills or appends the adapter, and toggles the load-more, empty-hint and
 * whole-page hint views. Load-more links and sort buttons reuse the same query, driven by the
 * shared isLoadMore flag, the per-section offsets and the sort-order fields. A separate
 * "course/getNowLiveing" request fills liveFaces, which getCurrentLiveFace reads.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.MeetLiveFaceBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.TabChangeEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MeetLiveAdapter;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDVerLineHeadView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MeetLiveFragment extends ScrollBaseFragment {

    @BindView(R.id.fragment_meet_course_live_content)
    LinearLayout contentLayout;
    //直播/  面授/  录播列表
    public static final int TAB_LIVE = 1000;
    public static final int TAB_FACE = 1001;
    public static final int TAB_RECORDLIST = 1002;
    static String YDHXSTRING = "Example Corp";
    MeetCourseDetailBaseActivity activity;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_sort)
    ImageView sortImg;
    @BindView(R.id.todaySortImg)
    ImageView todaySortImg;
    @BindView(R.id.futureSortImg)
    ImageView futureSortImg;
    /**
     * tv_load_mores, recyclerViews, tv_head_titles, linearLayoutTitles, tv_empty_hints and
     * adapters are all indexed by section position: 0 today, 1 following, 2 history. getIndex maps
     * dateType 0, 1 and -1 to these positions.
     */
    @BindViews({R.id.tv_load_more0, R.id.tv_load_more1, R.id.tv_load_more2})
    List<TextView> tv_load_mores;
    @BindViews({R.id.recyclerview0, R.id.recyclerview1, R.id.recyclerview2})
    List<RecyclerView> recyclerViews;
    @BindViews({R.id.yd_verline_title0, R.id.yd_verline_title1, R.id.yd_verline_title2})
    List<YDVerLineHeadView> tv_head_titles;

    @BindViews({R.id.yd_meet_course_live_today_title_layout,
            R.id.yd_meet_course_live_follow_title_layout,
            R.id.yd_meet_course_live_history_title_layout})
    List<LinearLayout> linearLayoutTitles;

    @BindViews({R.id.tv_empty_hint0, R.id.tv_empty_hint1, R.id.tv_empty_hint2})
    List<TextView> tv_empty_hints;
    /**
     * Shown in place of contentLayout when all three sections are empty.
     */
    @BindView(R.id.tv_hint_msg)
    EmptyHintView tv_hint_msg;
    /**
     * Filled in position order by initView, so adapters.get(i) always backs recyclerViews.get(i).
     */
    List<MeetLiveAdapter> adapters = new ArrayList<>();

    /**
     * Looked up through the activity's presenter and left null if that lookup throws. Every use of
     * it is null-checked.
     */
    private MeetDirectoryFragment meetDirectoryFragment;
    String[] titles = {"今日课程", "后续课程", "历史课程"};
    /**
     * Parallel to titles: element i is the dateType sent for section i, so "后续课程" queries 1 and
     * "历史课程" queries -1.
     */
    Integer[] dateTypes = {0, 1, -1};
    /**
     * Stays TAB_LIVE when the arguments are empty. It selects the playType sent to the server, the
     * hint text and the adapters' tabType.
     */
    int tabType = TAB_LIVE;

    /**
     * Set only by the getNowLiveing response. It is null before that response arrives or when the
     * response has no data; getCurrentLiveFace reads it.
     */
    List<LiveFace> liveFaces;
    /**
     * Data list of the adapter updated most recently; setData compares its size with totalCount.
     */
    List<LiveFace> live = new ArrayList<>();
    String liveFaceMsg;
    /**
     * Written by each list response, whichever section it belongs to, so it only describes the
     * section being handled in the current setData call.
     */
    int totalCount;

    private boolean isLoadMore = false;

    //直播详情
    private CourseBean mCourseDetail;

    /**
     * initView reads these arguments back under the keys "tabType" and "courseBean".
     */
    public static MeetLiveFragment newInstance(int tabType, CourseBean mCourseDetail) {
        MeetLiveFragment fragment = new MeetLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", tabType);
        bundle.putParcelable("courseBean", mCourseDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Keeps the activity only when it is a MeetCourseDetailBaseActivity; initView assigns the
        // field again from getActivity().
        if (context instanceof MeetCourseDetailBaseActivity) {
            activity = (MeetCourseDetailBaseActivity) context;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_course_live);
        // Binding must come before initView(), which reads the bound lists and views.
        ButterKnife.bind(this, mContentView);
        initView();
    }

    @Override
    protected void setListener() {

    }

    private void initView() {

        activity = (MeetCourseDetailBaseActivity) getActivity();
        // If the presenter lookup throws, meetDirectoryFragment stays null, and tab-count updates
        // and error forwarding are skipped.
        try {
            meetDirectoryFragment = activity.getPresenter().getmDirectoryFragment();
        } catch (Exception exception) {

        }
        Bundle args = getArguments();
        if (CheckUtil.isNotEmpty(args)) {
            tabType = BundleUtil.getIntFormBundle(args, "tabType");
        }
        if (args.containsKey("courseBean")) {
            mCourseDetail = (CourseBean) BundleUtil.getParcelableFormBundle(args, "courseBean");
        }

        // For each section: create its adapter, wire its load-more link and send its first request
        // at once. The three requests go out with isLoadMore false, so each asks for 3 items from
        // offset 0.
        for (int i = 0; i < titles.length; i++) {
            RecyclerView recyclerView = recyclerViews.get(i);
            MeetLiveAdapter adapter = new MeetLiveAdapter(activity, this);
            adapters.add(adapter);

            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            tv_head_titles.get(i).initTitle(titles[i]);

            final TextView tv_load_more = tv_load_mores.get(i);
            int finalI = dateTypes[i];
            tv_load_more.setOnClickListener(v -> {
                // This flag is shared by all three lists. Each response restores the value its
                // request was sent with, so only load-more pages are appended to their list.
                isLoadMore = true;
                loadMore(finalI);
            });
            final int dateType = dateTypes[i];
            loadMore(dateType);
        }

        //设置 时间排序按钮
        sortImg.setImageResource(R.mipmap.yd_icon_sort_down);
        todaySortImg.setImageResource(R.mipmap.yd_icon_sort_down);
        futureSortImg.setImageResource(R.mipmap.yd_icon_sort_down);

        // History sort button (dateType -1), throttled to one click per 500 ms. It resets the
        // history offset and clears isLoadMore so the response replaces the list rather than
        // appending. It flips "asc" to "desc" (up icon) or "desc" to "asc" (down icon), then
        // re-queries. For example, the first click sends timeOrder "desc", firstIndex 0 and
        // pageSize 3.
        RxView.clicks(sortImg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(obj -> {
            firstHisIndex = 0;
            isLoadMore = false;
            if ("asc".equals(timeOrder)) {
                timeOrder = "desc";
                sortImg.setImageResource(R.mipmap.yd_icon_sort_up);
            } else if ("desc".equals(timeOrder)) {
                timeOrder = "asc";
                sortImg.setImageResource(R.mipmap.yd_icon_sort_down);
            }
            queryLiveAndFaceByIndex(-1);
        });

        // Same flow for the today section (dateType 0), throttled to 300 ms.
        RxView.clicks(todaySortImg).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(obj -> {
            firstTodIndex = 0;
            isLoadMore = false;
            if ("asc".equals(todayTimeOrder)) {
                todayTimeOrder = "desc";
                todaySortImg.setImageResource(R.mipmap.yd_icon_sort_up);
            } else if ("desc".equals(todayTimeOrder)) {
                todayTimeOrder = "asc";
                todaySortImg.setImageResource(R.mipmap.yd_icon_sort_down);
            }
            queryLiveAndFaceByIndex(0);
        });
        // Same flow for the following section (dateType 1), also throttled to 300 ms.
        RxView.clicks(futureSortImg).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(obj -> {
            firstTorIndex = 0;
            isLoadMore = false;
            if ("asc".equals(futureTimeOrder)) {
                futureTimeOrder = "desc";
                futureSortImg.setImageResource(R.mipmap.yd_icon_sort_up);
            } else if ("desc".equals(futureTimeOrder)) {
                futureTimeOrder = "asc";
                futureSortImg.setImageResource(R.mipmap.yd_icon_sort_down);
            }
            queryLiveAndFaceByIndex(1);
        });


        // INVISIBLE keeps the buttons' layout space. On the recorded list every order therefore
        // stays "asc".
        if (tabType == TAB_RECORDLIST) {
            sortImg.setVisibility(View.INVISIBLE);
            todaySortImg.setVisibility(View.INVISIBLE);
            futureSortImg.setVisibility(View.INVISIBLE);
        }
        // Without a course detail or a valid purchase, no request is sent from here, liveFaces
        // stays null and no TabChangeEvent is posted.
        if (mCourseDetail != null) {
            if (mCourseDetail.isValidBuy()) { //过期课程不显示正在直播
                getNowLiveing();
            }
        }
    }

    /**
     * Only forwards the call. Paging depends on isLoadMore and the section offset, not on this
     * method.
     */
    private void loadMore(int dateType) {
        queryLiveAndFaceByIndex(dateType);
    }

    //获取 UI 信息
    public CourseLiveFaceHintBean getCurrentLiveFace() {
        Date currentDate = DateUtil.getNow();
        CourseLiveFaceHintBean hintBean = new CourseLiveFaceHintBean();
        // The hint is always marked to show; only its texts and lesson vary.
        hintBean.setShowHint(true);
        LiveFace liveFace = null;
        switch (tabType) {
            case TAB_FACE:
                // On the face tab the result only picks the state text; the found lesson is not
                // stored on the bean.
                liveFace = CommonUtil.getCurrentFace(currentDate, liveFaces);
                if (CheckUtil.isEmpty(liveFace)) {
                    hintBean.setLiveStateHint("暂无面授");
                } else {
                    hintBean.setLiveStateHint("正在面授");
                }
                break;
            case TAB_LIVE:
            case TAB_RECORDLIST:
                // For live and recorded tabs the nearest lesson is stored on the bean at once. It
                // is cleared again below when the lesson is not happening now or within the next
                // 30 minutes.
                liveFace = CommonUtil.getRecentLive(currentDate, liveFaces);
                if (CheckUtil.isEmpty(liveFace)) {
                    hintBean.setLiveStateHint("暂无直播");
                } else {
                    hintBean.setLiveFace(liveFace);
                    try {
                        String liveDate = liveFace.getLessonDate();
                        // Date and time are joined with a space before DateUtil parses them. The
                        // current time goes through getBJDataByTimeZone so it is compared in the
                        // same form as the parsed start and end.
                        String startTime = liveDate + " " + liveFace.getLessonTimeStart();
                        String endTime = liveDate + " " + liveFace.getLessonTimeEnd();
                        Date startTimeDate = DateUtil.getBJDataByYBJMDHMS(startTime);
                        Date endTimeDate = DateUtil.getBJDataByYBJMDHMS(endTime);
                        Date currentTimeDate = DateUtil.getNow();
                        currentTimeDate = DateUtil.getBJDataByTimeZone(currentTimeDate);
                        if (DateUtil.isSameDay(currentTimeDate, startTimeDate)) {//今天时间处理
                            // Both bounds are inclusive. isAboutOpen moves the start back by
                            // 30*60*1000 = 1,800,000 ms. For a 14:00–15:00 lesson: at 13:40 it is
                            // about to open and shows "即将开始:14:00"; at 14:30 it is living; at
                            // 13:20 or 15:01 neither is true.
                            boolean isLiving = startTimeDate.getTime() <= currentTimeDate.getTime() && currentTimeDate.getTime() <= endTimeDate.getTime();
                            boolean isAboutOpen = startTimeDate.getTime() - (30 * 60 * 1000) <= currentTimeDate.getTime() && currentTimeDate.getTime() <= endTimeDate.getTime();
                            if (isLiving) { //正在直播时间显示
                                hintBean.setLiveStateHint("正在直播");
                                hintBean.setLiveTime(liveFace.getLessonName());
                                hintBean.setLiveName(liveFace.getClassModuleName());
                            } else if (isAboutOpen) {
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                                Date about = DateUtil.getGlobalDataByBJ(startTimeDate);
                                hintBean.setLiveStateHint("即将开始:" + formatter.format(about));
                                hintBean.setLiveTime(liveFace.getLessonName());
                                hintBean.setLiveName(liveFace.getClassModuleName());
                            } else {
                                // Today's lesson is more than 30 minutes away or already over. The
                                // bean shows "暂无直播" with the lesson's time range and carries no
                                // lesson; the not-today branch below gives the same output.
                                Date startDate = DateUtil.getGlobalDataByBJ(startTimeDate);
                                Date endDate = DateUtil.getGlobalDataByBJ(endTimeDate);
                                DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                                hintBean.setLiveStateHint("暂无直播");
                                hintBean.setLiveTime("下次直播：" + formatter.format(startDate) + "-" + formatter.format(endDate));
                                hintBean.setLiveFace(null);

                            }

                        } else {                                 //非 今日时间处理
                            //不是今天
                            Date startDate = DateUtil.getGlobalDataByBJ(startTimeDate);
                            Date endDate = DateUtil.getGlobalDataByBJ(endTimeDate);
                            DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                            hintBean.setLiveStateHint("暂无直播");
                            hintBean.setLiveTime("下次直播：" + formatter.format(startDate) + "-" + formatter.format(endDate)); //即将开始直播时间
                            hintBean.setLiveFace(null);
                        }
                    } catch (Exception exception) {
                        // On a parse failure the bean keeps what was set before the try: showHint
                        // true and the lesson from getRecentLive, with no state text.
                        exception.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

        return hintBean;
    }

    //列表数据错误 取消加载标志
    public void noticeLiveDataError() {
        if (meetDirectoryFragment != null) {
            meetDirectoryFragment.noticeLiveDataError();
        }
    }

    //设置 tabs 的title
    public void setData(int dateType, String playType, GartaroApiListResult<LiveFace> GartaroApiListResult) {
        // Only for a first page or a re-sort: update the tab counts and the load-more link. "live"
        // and "face" set their own counts; "meet" sets none but still refreshes the tabs. A first
        // page holds up to 3 items, so totalCount 3 hides the link and 4 shows it. Load-more pages
        // skip this block and only pass the list on.
        totalCount = GartaroApiListResult.getTotalCount();
        if (!isLoadMore) {
            if (CheckUtil.isNotEmpty(meetDirectoryFragment)) {
                if (playType.equals("live")) {
                    // isLoadMore is always false inside this block.
                    meetDirectoryFragment.setTitleTabLiveCount(GartaroApiListResult.getTotalCount(), isLoadMore);
                } else if (playType.equals("face")) {
                    meetDirectoryFragment.setTitleTabFaceCount(GartaroApiListResult.getTotalCount());
                }
                meetDirectoryFragment.setTitleTabs();
            }



            if (totalCount <= 3) {//总课节数小于3
                int position = getIndex(dateType);
                tv_load_mores.get(position).setVisibility(View.GONE);
            } else {
                int position = getIndex(dateType);
                tv_load_mores.get(position).setVisibility(View.VISIBLE);
            }
        }
        setData(dateType, GartaroApiListResult.getData(), GartaroApiListResult.getMsg());
    }

    //设置列表数据
    // day:-1  历史
    //  day: 0  当天
    //  day: 1  未来
    public void setData(int dateType, List<LiveFace> liveFaces, String msg) {
        int position = getIndex(dateType);
        liveFaceMsg = msg;
        // Server error for this section (empty list plus a message other than "成功"): show the
        // message in place of the list and hide its load-more link. The first two section headers
        // are made visible whichever section failed, and the method returns before the whole-page
        // check.
        if (CheckUtil.isEmpty(liveFaces) && CheckUtil.isNotEmpty(liveFaceMsg) && !"成功".equalsIgnoreCase(liveFaceMsg)) {
            tv_empty_hints.get(position).setVisibility(View.VISIBLE);
            linearLayoutTitles.get(0).setVisibility(View.VISIBLE);
            linearLayoutTitles.get(1).setVisibility(View.VISIBLE);

            tv_empty_hints.get(position).setText(liveFaceMsg);
            recyclerViews.get(position).setVisibility(View.GONE);
            tv_load_mores.get(position).setVisibility(View.GONE);
            return;
        } else {
            tv_empty_hints.get(position).setVisibility(View.GONE);
            recyclerViews.get(position).setVisibility(View.VISIBLE);
            adapters.get(position).tabType = tabType;
            // Load-more pages are appended; first pages and re-sorts replace the list.
            if (isLoadMore) {
                adapters.get(position).addData(liveFaces);
            } else {
                adapters.get(position).setNewData(liveFaces);
            }
            this.live = adapters.get(position).getData();
            // Example with totalCount 7: the first page brings 3 items and the offset goes 0→3, so
            // the link stays. A click requests 5 from offset 3, 4 arrive and are appended, and 7
            // == 7 hides the link.
            if (totalCount == live.size()) {//加载完了隐藏加载更多
                tv_load_mores.get(position).setVisibility(View.GONE);
            }
            // A section with items shows its header. An empty history section hides its header;
            // empty today and following sections keep theirs.
            if (adapters.get(position).getItemCount() > 0) {
                tv_empty_hints.get(position).setVisibility(View.VISIBLE);
                linearLayoutTitles.get(position).setVisibility(View.VISIBLE);
                tv_empty_hints.get(position).setVisibility(View.GONE);
            } else if (position == 2) {
                linearLayoutTitles.get(2).setVisibility(View.GONE);
            }
        }


        // Checked again after each section's response. If the first response to arrive is empty,
        // the page hint shows until another section returns items.
        if (recyclerViews.get(0).getAdapter().getItemCount() == 0
                && recyclerViews.get(1).getAdapter().getItemCount() == 0
                && recyclerViews.get(2).getAdapter().getItemCount() == 0) {
            contentLayout.setVisibility(View.GONE);
            tv_hint_msg.setVisibility(View.VISIBLE);
            setHintView();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            tv_hint_msg.setVisibility(View.GONE);
        }

    }

    /**
     * Picks the empty-page text for the tab; an unknown tabType leaves the view's content
     * unchanged.
     */
    private void setHintView() {
        switch (tabType) {
            case TAB_LIVE: {
                tv_hint_msg.setHintContent(R.string.live_is_empty_hint);
            }
            break;
            case TAB_FACE: {
                tv_hint_msg.setHintContent(R.string.face_is_empty_hint);
            }
            break;
            case TAB_RECORDLIST: {//录播列表
                tv_hint_msg.setHintContent(R.string.recordlist_is_empty_hint);
            }
            break;
            default:
                break;
        }
    }

    /**
     * True only when ModeController allows replay download and the activity's course detail is a
     * valid purchase. Any exception yields false.
     */
    public boolean isShowDownLoadView() {
        boolean isCanDown = false;
        boolean isValideBuy = false;
        try {
            isCanDown = ModeController.isRePlayCanDownLoad();
            isValideBuy = CheckUtil.isNotEmpty(activity.getmCourseDetail()) &&
                    activity.getmCourseDetail().isValidBuy();
        } catch (Exception exception) {
            isCanDown = false;
        }
        return isCanDown && isValideBuy;
    }

    /*--------------------------------------------------- 针对 天 查询 ---------------------------------------------------------*/
    private int firstHisIndex = 0;

    private int firstTodIndex = 0;

    private int firstTorIndex = 0;

    /**
     * Overwritten on every request: 3 for a first page, 5 for a load-more page.
     */
    private int pageSize = 5; //默认每次加载5个数据

    /**
     * History sort order; todayTimeOrder and futureTimeOrder below serve sections 0 and 1. Only
     * the matching button toggles each of them between "asc" and "desc".
     */
    private String timeOrder = "asc";

    private String todayTimeOrder = "asc";

    private String futureTimeOrder = "asc";

    /**
     * Adds the received item count to the section's offset; an empty page adds 0 and a dateType
     * outside -1..1 is ignored.
     */
    private void setFirstIndexByTag(int day, int dataSize) {
        if (day == 1) {//未来
            firstTorIndex += dataSize;
        } else if (day == -1) {//历史
            firstHisIndex += dataSize;
        } else if (day == 0) {//当天
            firstTodIndex += dataSize;
        }

    }

    /**
     * Returns 0 for a dateType outside -1..1.
     */
    private int getFirstIndexByTag(int day) {
        if (day == 1) {
            return firstTorIndex;
        } else if (day == -1) {
            return firstHisIndex;
        } else if (day == 0) {
            return firstTodIndex;
        }
        return 0;
    }


    /*
     * date 语法

     *获取 未来 课程 语法
     *获取 当天 语法
     *获取 历史 课程 语法
     *0 当前  1 未来  -1 历史
     * */
    private void queryLiveAndFaceByIndex(int dateType) {
        // The request body carries token, classTypeId when the activity is set, userId unless it
        // is -1, firstIndex, pageSize, dateType, playType and timeOrder. The initial today
        // request, for example, sends firstIndex 0, pageSize 3, dateType 0 and "asc".
        JsonObject object = BasicBean.newInstance();
        object.addProperty("token", Setting.getInstance().getToken());
        //传递 课程 id
        if (activity != null) {
            object.addProperty("classTypeId", activity.getClassTypeId());
        }
        //拼接 userId
        if (Setting.getInstance().getUserId() != -1L) {
            object.addProperty("userId", Setting.getInstance().getUserId());
        }
        int firstIndex = getFirstIndexByTag(dateType);
        object.addProperty("firstIndex", firstIndex);

        //处理页数
        if (isLoadMore) {
            pageSize = 5;
        } else {
            pageSize = 3;
        }
        final boolean requestLoadMore = isLoadMore;
        //加入分页大小
        object.addProperty("pageSize", pageSize);
        //dateType
        object.addProperty("dateType", dateType);

        String playType = getPlayType();
        object.addProperty("playType", playType);

        String timeOrder = getTimeOrderByDateType(dateType);
        object.addProperty("timeOrder", timeOrder);

        activity.getMNetManager().getApiData("course/liveAndFace/list", object, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        GartaroApiListResult GartaroApiListResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<GartaroApiListResult<LiveFace>>() {
                        });
                        // Flag 0 means success: the offset advances before setData runs. On any
                        // other flag the offset stays put, the directory fragment is notified and
                        // the server message goes to notice.
                        if (GartaroApiListResult.getFlag() == 0) {
                            List<LiveFace> liveFaces = (List<LiveFace>) GartaroApiListResult.getData();
                            setFirstIndexByTag(dateType, liveFaces.size());
                            isLoadMore = requestLoadMore;
                            setData(dateType, playType, GartaroApiListResult);
                        } else {
                            noticeLiveDataError();
                            MeetLiveFragment.this.notice(GartaroApiListResult.getMsg());
                        }
                    }

                });

    }

    /**
     * Returns "asc" for a dateType outside -1..1.
     */
    private String getTimeOrderByDateType(int dateType) {
        if (-1 == dateType) {  //全部历史
            return this.timeOrder;
        } else if (0 == dateType) {
            return this.todayTimeOrder;//当天
        } else if (1 == dateType) {
            return this.futureTimeOrder;//未来
        }
        return "asc";
    }

    /**
     * Returns "" for an unknown tabType, which matches neither count branch in setData.
     */
    private String getPlayType() {
        String playType = "";
        if (tabType == TAB_FACE) {
            playType = "face";
        } else if (tabType == TAB_LIVE) {
            playType = "live";
        } else if (tabType == TAB_RECORDLIST) {
            playType = "meet";
        }
        return playType;
    }

    /*--------------------------------------------------- 针对 天 查询 ---------------------------------------------------------*/
    public void getNowLiveing() {
        // Cleared first so getCurrentLiveFace finds no lesson until the response arrives.
        // studentId and userId are sent only when userId is not -1.
        liveFaces = null;
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("token", Setting.getInstance().getToken());
        object.addProperty("classTypeId", activity.getClassTypeId());
        if (Setting.getInstance().getUserId() != -1L) {
            object.addProperty("studentId", Setting.getInstance().getStuId());
            object.addProperty("userId", Setting.getInstance().getUserId());
        }


        activity.getMNetManager().getApiData("course/getNowLiveing", object, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        MeetLiveFaceBean meetLiveFaceBean = JsonUtil.json2Bean(response.body(), MeetLiveFaceBean.class);
                        if (CheckUtil.isNotEmpty(meetLiveFaceBean)
                                && CheckUtil.isNotEmpty(meetLiveFaceBean.getData())) {
                            // The untyped data is turned back into JSON and parsed with a
                            // TypeToken to get a List<LiveFace>.
                            String dataJson = JsonUtil.bean2Json(meetLiveFaceBean.getData());
                            liveFaces = JsonUtil.json2List(dataJson, new TypeToken<List<LiveFace>>() {
                            });

                        }
                        //处理是否需要显示 直播 面授
                        EventBus.getDefault().post(new TabChangeEvent());
                    }
                });
    }


    @Override
    public void onFirstUserVisible(boolean isCreateView) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until the scroll view is bound.
        return mScrollView != null && mScrollView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // Scrolls the content by y pixels; before binding the call does nothing.
        if (mScrollView != null) {
            mScrollView.smoothScrollBy(0, y);
        }
    }

    //关闭 popup
    public void dismissCancelMeetPopup() {
        // Closes the popup of each section's adapter; before initView the list is empty and
        // nothing happens.
        if (adapters.size() > 0) {
            for (MeetLiveAdapter meetLiveAdapter : adapters) {
                if (meetLiveAdapter != null) {
                    meetLiveAdapter.dismissPopup();
                }

            }
        }

    }

    /**
     * Forwards to the activity passed in, not to the stored activity field.
     */
    public void detectionPerfect(LiveFace liveFace, MeetCourseDetailBaseActivity activity1) {
        activity1.onLiveClick(liveFace);
    }

    //设置 下标
    private int getIndex(int dataType) {
        // Maps -1 to 2, 0 to 0 and 1 to 1; any other value falls back to position 0.
        int position = 0;
        if (dataType == -1) { //全部历史
            position = 2;
        } else if (dataType == 0) {
            position = 0; //今日
        } else if (dataType == 1) {
            position = 1;
        }
        return position;
    }

}
