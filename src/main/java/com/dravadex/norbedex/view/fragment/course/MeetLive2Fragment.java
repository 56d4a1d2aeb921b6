/*
 * Shows a paged list of live, face-to-face or meet sessions for one class type inside a
 * MeetCourseDetailBaseActivity, and works out a hint about the session happening now. initView
 * reads the tab type, binds the views and sends two requests. queryLiveAndFaceByIndex loads the
 * first page into the adapter through setData. getNowLiveing fills liveFaceList and posts a
 * TabChangeEvent, after which getCurrentLiveFace can build a CourseLiveFaceHintBean. The load-more
 * button and sort() send the paging request again, sharing firstIndex, pageSize, isLoadMore and
 * timeOrder across calls.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gensee.demo.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.MeetLiveFaceBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.TabChangeEvent;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MeetLive2Adapter;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetLive2Fragment extends BaseFragment {
    /**
     * Tab codes passed to newInstance and kept in tabType; they choose the playType sent to the
     * server, the branch in getCurrentLiveFace and the empty-list text in setData.
     */
    public static final int TAB_LIVE = 1000;
    public static final int TAB_FACE = 1001;
    public static final int TAB_RECORDLIST = 1002;
    public static final int TAB_OTHER = 1003;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(com.dravadex.norbedex.R.id.tv_hint_msg)
    TextView tv_hint_msg;
    @BindView(com.dravadex.norbedex.R.id.tv_load_more)
    TextView tv_load_more;

    /**
     * Set from getActivity() in initView; every request and hint method goes through it, so
     * initView must have run before any of them.
     */
    MeetCourseDetailBaseActivity activity;
    static String YDHXSTRING = "Example Co.";


    /**
     * Stays TAB_LIVE when the fragment has no arguments bundle.
     */
    int tabType = TAB_LIVE;

    MeetLive2Adapter mAdapter;
    String liveFaceMsg;  //直播面授错误信息
    /**
     * Flipped by sort() and sent as timeOrder with each paging request.
     */
    String timeOrder = "asc"; //排序方式，desc 倒序，asc正序 ，按日期排序

    /**
     * Copy of the adapter's rows after each successful setData; its size becomes the next
     * firstIndex, and getCurrentLiveFace uses it for the face tab. It is replaced on each success,
     * so getLive returns whichever list is current at the time of the call.
     */
    List<LiveFace> live = new ArrayList<>();

    public List<LiveFace> getLive() {
        return live;
    }

    /**
     * Filled only by the getNowLiveing response; it is reset to null when that request starts, so
     * getCurrentLiveFace returns null until a non-empty answer arrives.
     */
    private List<LiveFace> liveFaceList;//当前直播列表
    /**
     * True only for a button-driven append; it is read both when the request is built and when
     * setData chooses between append and replace.
     */
    boolean isLoadMore = false;

    private int pageSize = 5;
    /**
     * Offset of the next page; set to the number of rows shown after each success and reset to 0
     * for a fresh load.
     */
    private int firstIndex = 0;

    /**
     * The activity argument is not stored; initView gets the host from getActivity(). Only the tab
     * type travels, inside the arguments bundle, so it is still there after the fragment is
     * recreated.
     */
    public static MeetLive2Fragment newInstance(MeetCourseDetailBaseActivity activity, int type) {
        MeetLive2Fragment mInstance = new MeetLive2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", type);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (CheckUtil.isNotEmpty(arguments)) {
            tabType = BundleUtil.getIntFormBundle(arguments, "tabType");
        }
        // The cast requires a MeetCourseDetailBaseActivity host; any other host throws
        // ClassCastException here.
        activity = (MeetCourseDetailBaseActivity) getActivity();
        setContentView(com.dravadex.norbedex.R.layout.fragment_meet_course_live2);
        // Binding has to follow setContentView so that the bound fields exist before the adapter
        // and list are set up below.
        ButterKnife.bind(this, mContentView);

        mAdapter = new MeetLive2Adapter(activity, this);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        // The first load replaces the adapter contents, starting at index 0 with a page of 3.
        isLoadMore = false;
        loadMore();
        getNowLiveing();
    }

    @Override
    protected void setListener() {
        // Each click appends the next page of 5, starting at the current firstIndex.
        tv_load_more.setOnClickListener(v -> {
            isLoadMore = true;
            loadMore();
        });
    }

    /**
     * Maps tabType to playType; TAB_OTHER and unknown types send an empty playType. dateType is
     * always 2.
     */
    private void loadMore() {
        String playType = "";
        if (tabType == TAB_LIVE) {//直播

            playType = "live";
        } else if (tabType == TAB_FACE) {//面授
            playType = "face";
        } else if (tabType == TAB_RECORDLIST) {
            playType = "meet";
        }
        queryLiveAndFaceByIndex(2, playType);
    }



    /**
     * 分页查询直播和面授
     * @param dateType 所查询日期类型
     * @param playType 查询类型：live:直播；face：面授；meet
     */
    private void queryLiveAndFaceByIndex(int dateType,  String playType) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        if(Setting.getInstance().getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        }
        // Example: the first load sends firstIndex 0 and pageSize 3; once 3 rows arrive firstIndex
        // is 3, so the next click asks for rows 3 to 7.
        if (!isLoadMore) {
            firstIndex = 0;
            pageSize = 3;
        } else {
            pageSize = 5;
        }
        jsonObject.addProperty("firstIndex", firstIndex);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("dateType", dateType);
        jsonObject.addProperty("playType", playType);
        jsonObject.addProperty("timeOrder",timeOrder);
        // Snapshots taken so the response handler can compare the request's values with the
        // fields, which later calls may already have changed.
        final boolean requestIsLoadMore = isLoadMore;
        final int requestFirstIndex = firstIndex;
        activity.getMNetManager().getApiData("course/liveAndFace/list", jsonObject,CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity,false) {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // An append whose start row is already loaded would repeat those rows.
                        if (requestIsLoadMore && requestFirstIndex != firstIndex) {
                            return;
                        }
                        GartaroApiListResult liveAndFaceList = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<LiveFace>>() {
                        });
                        // Flag 0 is success; any other flag shows the server message through
                        // notice and leaves the list unchanged.
                        if (liveAndFaceList.getFlag() == 0) {
                            List<LiveFace> mListData = liveAndFaceList.getData();
                            setData(mListData, liveAndFaceList.getMsg(), liveAndFaceList.getTotalCount());
                        } else {
                            notice(liveAndFaceList.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取当前直播
     */
    public void getNowLiveing() {
        liveFaceList = null;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        if (Setting.getInstance().getUserId() != -1) {
            jsonObject.addProperty("studentId", Setting.getInstance().getStuId());
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        }
        activity.getMNetManager().getApiData("course/getNowLiveing", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        MeetLiveFaceBean bean = JsonUtil.json2Bean(response.body(),MeetLiveFaceBean.class);
                        if(CheckUtil.isNotEmpty(bean) && CheckUtil.isNotEmpty(bean.getData())) {//有数据
                            //getData返回的数据重新按列表解析
                            String json1 = JsonUtil.bean2Json(bean.getData());
                            liveFaceList =  JsonUtil.json2List(json1,new TypeToken<List<LiveFace>>(){});
                            // Posted only after liveFaceList is set, so listeners that rebuild the
                            // hint see the new list; an empty response posts nothing.
                            EventBus.getDefault().post(new TabChangeEvent());
                        }
                    }
                });
    }

    /**
     * 返回当前tab下直播面授,或者直播 状态
     */
    public CourseLiveFaceHintBean getCurrentLiveFace() {
        // Null means no hint at all: either getNowLiveing has not answered or it returned no
        // sessions.
        if (CheckUtil.isEmpty(liveFaceList)) {
            return null;
        }
        Date now = DateUtil.getNow();
        CourseLiveFaceHintBean bean = new CourseLiveFaceHintBean();
        bean.setShowHint(true);
        switch (tabType) {
            case TAB_LIVE:
            case TAB_RECORDLIST: {
                // The live and record-list tabs share one path; recentLive comes from
                // liveFaceList, not from the paged list.
                LiveFace recentLive = CommonUtil.getRecentLive(now, liveFaceList);
                if(CheckUtil.isEmpty(recentLive)){//没有下次直播
                    bean.setLiveStateHint("暂无直播");
                    bean.setShowHint(false);
                    break;
                }
                bean.setLiveFace(recentLive);

                try {
                    //开始直播时间
                    String startDate = recentLive.getLessonDate() + " " + recentLive.getLessonTimeStart();
                    //结束直播时间
                    String endDate = recentLive.getLessonDate() + " " + recentLive.getLessonTimeEnd();
                    // Start and end are parsed as Beijing time from the lesson date plus times. If
                    // parsing fails, the catch leaves the bean with showHint true and recentLive
                    // set, but with no state hint.
                    Date startTime = DateUtil.getBJDataByYBJMDHMS(startDate);
                    Date endTime = DateUtil.getBJDataByYBJMDHMS(endDate);
                    Date nowTimeBJ = DateUtil.getBJDataByTimeZone(DateUtil.getNow());
                    //判断直播开始时间，是否在当前日期内
                    if (DateUtil.isSameDay(nowTimeBJ,startTime)){//同一天
                        if(startTime.getTime() <= nowTimeBJ.getTime() && nowTimeBJ.getTime() <= endTime.getTime()){//当前时间在直播时间范围内
                            bean.setLiveStateHint("正在直播");
                            bean.setLiveTime(recentLive.getLessonName());
                            bean.setLiveName(recentLive.getClassModuleName());
                        }else if ((startTime.getTime() - 30*60*1000) <= nowTimeBJ.getTime() && nowTimeBJ.getTime() <= endTime.getTime()){//当前时间在直播时间-30分钟内范围内
                            Date startTimeLocal = DateUtil.getGlobalDataByBJ(startTime);
                            String liveHint = new SimpleDateFormat("HH:mm").format(startTimeLocal);
                            bean.setLiveStateHint("即将开始:"+liveHint);
                            bean.setLiveTime(recentLive.getLessonName());
                            bean.setLiveName(recentLive.getClassModuleName());
                        }else {
                            Date startTimeLocal = DateUtil.getGlobalDataByBJ(startTime);
                            Date endTimeLocal = DateUtil.getGlobalDataByBJ(endTime);
                            DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                            bean.setLiveStateHint("暂无直播");
                            bean.setLiveTime("下次直播："+formatter.format(startTimeLocal)+"-"+formatter.format(endTimeLocal));
                            bean.setLiveFace(null);
                        }
                    }else {
                        Date startTimeLocal = DateUtil.getGlobalDataByBJ(startTime);
                        Date endTimeLocal = DateUtil.getGlobalDataByBJ(endTime);
                        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        bean.setLiveStateHint("暂无直播");
                        bean.setLiveTime("下次直播："+formatter.format(startTimeLocal)+"-"+formatter.format(endTimeLocal));
                        bean.setLiveFace(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case TAB_FACE: {
                // The face tab checks the loaded page list live, not liveFaceList, although an
                // empty liveFaceList has already returned null above.
                LiveFace recentFace = CommonUtil.getCurrentFace(now, live);
                if (CheckUtil.isEmpty(recentFace)) {
                    bean.setLiveStateHint("暂无面授");
                    bean.setShowHint(false);
                    break;
                }
                bean.setLiveStateHint("正在面授");
                break;
            }
            case TAB_OTHER: {
                bean.setLiveStateHint("暂无课程");
                bean.setShowHint(false);
                break;
            }
            default:
                break;
        }
        return bean;
    }

    /**
     * Called from the paging response. A message that is present and not the success text replaces
     * the whole list.
     */
    public void setData(List<LiveFace> mListData, String msg, int totalCount) {
        this.liveFaceMsg = msg;
        // When CheckUtil reports recyclerView as empty, no view is touched and only the message is
        // kept.
        if (CheckUtil.isEmpty(recyclerView)) {
            return;
        }
        if (CheckUtil.isNotEmpty(msg) && !"成功".equalsIgnoreCase(msg)) {
            tv_hint_msg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_hint_msg.setText(msg);
            tv_load_more.setVisibility(View.GONE);
        } else {
            tv_hint_msg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setTabType(tabType);

            // Rows are appended for load-more and replace the adapter data otherwise.
            if (isLoadMore) {
                mAdapter.addData(mListData);
            } else {
                mAdapter.setNewData(mListData);
            }
            if (CheckUtil.isEmpty(mAdapter.getData())) {//判空
                live = new ArrayList<>();
            } else {
                live = mAdapter.getData();
            }
            //当数据已经加载完全，不再显示加载更多
            firstIndex = live.size();
            if (firstIndex == totalCount) {
                tv_load_more.setVisibility(View.GONE);
            } else {
                tv_load_more.setVisibility(View.VISIBLE);
            }
            activity.isShowGartaroSortView();
            // An empty adapter overrides the state above: the button and list are hidden and a
            // tab-specific empty text is shown.
            if (mAdapter.getItemCount() <= 0) {//列表没有数据情况
                tv_load_more.setVisibility(View.GONE);
                tv_hint_msg.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                switch (tabType) {
                    case TAB_LIVE:
                        tv_hint_msg.setText(com.dravadex.norbedex.R.string.live_is_empty_hint);
                        break;
                    case TAB_FACE:
                        tv_hint_msg.setText(com.dravadex.norbedex.R.string.face_is_empty_hint);
                        break;
                    case TAB_RECORDLIST:
                        tv_hint_msg.setText(com.dravadex.norbedex.R.string.recordlist_is_empty_hint);
                        break;
                    case TAB_OTHER:
                        tv_hint_msg.setText("暂无课次");
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * 点击排序按钮
     */
    public void sort() {

        // Only the three list tabs sort; TAB_OTHER and unknown types ignore the click.
        switch (tabType) {
            case TAB_LIVE:
            case TAB_FACE:
            case TAB_RECORDLIST: {
                isLoadMore = false;
                // The order is toggled and then reloaded from index 0 with a page of 3, because
                // isLoadMore is false.
                timeOrder = timeOrder.equals("asc") ? "desc" : "asc";
                loadMore();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 排序 直播相关，正在直播的排在列表最前
     */
    private void getOrRemoveLiveIng(boolean isDescending) {
        // Moves rows with status 1 to the front in their original order and optionally reverses
        // the others; i is stepped back because remove shifts the next row into slot i.
        List<LiveFace> tempList = new ArrayList<>();
        for (int i = 0; i < live.size(); i++) {
            if (live.get(i).getStatus() == 1) {
                tempList.add(live.remove(i));
                i--;
            }
        }
        if (isDescending) {
            //倒序排序
            Collections.reverse(live);
        }
        for (int i = 0; i < tempList.size(); i++) {
            live.add(i, tempList.get(i));
        }

    }

    public void dismissCancelMeetPopup() {
        if(mAdapter != null){
            mAdapter.dismissPopup();
        }
    }

    /**
     * 查询回放是否可显示下载
     */
    public boolean isShowDownLoadView() {
        // True only when replay download is enabled and the course detail exists and is validly
        // bought. An exception counts as not bought, and if it comes from ModeController, download
        // also stays false.
        boolean download = false;
        boolean isBuy = false;
        try {
            download = ModeController.isRePlayCanDownLoad();
            if (CheckUtil.isNotEmpty(activity.getmCourseDetail()) && activity.getmCourseDetail().isValidBuy()) {
                isBuy = true;
            } else {
                isBuy = false;
            }
        } catch (Exception exception) {
            isBuy = false;
        }
        if (download&&isBuy){
            return true;
        }else {
            return false;
        }
    }


    /**
     * Forwards to the given activity's onLiveClick; the fragment's own activity field is not used
     * here.
     */
    public void detectionPerfect(LiveFace item, MeetCourseDetailBaseActivity activity) {
        activity.onLiveClick(item);
    }
}
