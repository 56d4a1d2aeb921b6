/*
 * Shows the open-course list as sections with pinned headers, with pull-to-refresh and paged
 * load-more, and sends a tapped course to live or replay playback. initView starts the chain by
 * calling getConfig, which fetches the login-required flag; on success it calls refresh, which
 * resets paging and replaces the adapter data, while loadMore appends the next page from the same
 * endpoint. convertData turns the server's ordered map into header and course rows, and uses the
 * preKey field so a header is not repeated across pages. setData advances mNextRequestPage and
 * turns load-more off once a page has fewer than PAGE_SIZE rows. A tap is checked against
 * mOpenFlag and the user id, and then toLiveOrReplay and liveCanPlay ask the server for permission
 * before handing the course to CourseLiveManager; a CourseStateChangeEvent reruns the whole chain
 * from getConfig.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.live.CourseLiveManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CheckLivePermissionBean;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.adapter.OpenCourseAdapter;
import com.dravadex.norbedex.view.bean.PinnedHeaderEntity;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.fragment.component.MenuBarTab;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCourseListFragment extends BaseFragment {
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.my_favorite_empty)
    View emptyView;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Created in initView with no data; setListener dereferences it, so the view must be set up
     * before listeners are attached.
     */
    OpenCourseAdapter adapter;
    /**
     * Sent as pageSize, and setData compares it with the number of converted rows, header rows
     * included.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * refresh sets this to 1 and setData adds one after each page it receives, so a refresh asks
     * for page 1 and the first loadMore asks for page 2.
     */
    private int mNextRequestPage = 0;
    static String YDHXSTRING = "示例教育机构";
    /**
     * Holds the "flag" read from the config response; a value of 1 with no logged-in user (user id
     * -1) sends taps to the login screen.
     */
    private int mOpenFlag;
    /**
     * The last header key emitted by convertData. refresh resets it so a fresh list starts with a
     * header, and loadMore keeps it so a section that continues onto the next page does not get a
     * second header.
     */
    private String preKey = "preyKey";

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {

    }

    /**
     * initView reads the "homeTabTitle" argument for the navigation title; a fragment created
     * without arguments falls back to the openCourse string resource.
     */
    public static OpenCourseListFragment newInstance(String title) {
        OpenCourseListFragment fragment = new OpenCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeTabTitle",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both onCreate and onAttach copy the DaoSession and NetManager from a MenuBarTab host, which
     * replaces any injected values; with any other host the fields keep what injection set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            MenuBarTab menuBarTab = (MenuBarTab) activity;
            mDaoSession = menuBarTab.getDaoSession();
            mNetManager = menuBarTab.getNetManager();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MenuBarTab) {
            MenuBarTab menuBarTab = (MenuBarTab) activity;
            mDaoSession = menuBarTab.getDaoSession();
            mNetManager = menuBarTab.getNetManager();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_course_list);
        // Binding has to follow setContentView because the bound views are looked up inside
        // mContentView.
        ButterKnife.bind(this,mContentView);
        initView();
    }

    private void initView() {
        Bundle arguments = getArguments();
        if(arguments!=null){
            String title = arguments.getString("homeTabTitle");
            ydcustomnavigationview.initTitle(title);
        }else {
            ydcustomnavigationview.initTitle(context.getString(R.string.openCourse));
        }

        ydcustomnavigationview.hideLeftView();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Rows of item type 1, which are the header rows built by convertData, stick to the top
        // while their section scrolls.
        recyclerview.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).create());
        adapter = new OpenCourseAdapter(null);
        recyclerview.setAdapter(adapter);
        // Starts the first load; the list is fetched only after the config request succeeds.
        getConfig();
    }

    @Override
    protected void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Only rows of type 2 respond to a tap, and taps on header rows are ignored.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            PinnedHeaderEntity<OpenCourseBean> pinnedHeaderEntity = (PinnedHeaderEntity<OpenCourseBean>) adapter1.getData().get(position);
            // 2 = course item, 1 = section header
            if (pinnedHeaderEntity.getItemType() == 2){
                OpenCourseBean item = pinnedHeaderEntity.getData();
                if(mOpenFlag==1 && Setting.getInstance().getUserId() == -1){
                    ModeController.startLogin(context);
                }else {
                    toLiveOrReplay(item);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Shows the progress dialog. refresh()'s success path or a failed config or list request closes it.
     */
    private void getConfig() {
        getIProgressDialog().show();
        JsonObject configJson = BasicBean.newInstance();
        configJson.addProperty("token", Setting.getInstance().getToken());
        configJson.addProperty("code", "OPENCLASS_SETTING_NEEDLOGIN");
        // Asks for the OPENCLASS_SETTING_NEEDLOGIN status. Success stores its "flag" and calls
        // refresh; an error closes the dialog and no list request is made.
        NetManager.getApiDataFirstNet("company/getStatusByFunctionCode", configJson)
                .subscribe(new BaseSubscriber<Response<String>>(context){
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                mOpenFlag = jsonObject.get("flag").getAsInt();
                refresh();
            }

            @Override
            protected void onHandleError(Throwable t) {
                getIProgressDialog().cancel();
                super.onHandleError(t);
            }
        });

    }
    private void refresh() {
        // Both resets have to happen before getNetParams runs, because it reads mNextRequestPage
        // when building the request.
        preKey = "preyKey";
        mNextRequestPage = 1;
        NetManager.getApiDataFirstNet("course/getOpenClass", getNetParams())
                .subscribe(new BaseSubscriber<Response<String>>(context){
            @Override
            protected void onHandleSuccess(Response<String> response) {
                getIProgressDialog().cancel();
                TypeToken<GartaroApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>> typeToken = new TypeToken<GartaroApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>>() {};
                GartaroApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>> result = JsonUtil.json2Bean(response.body(),  typeToken);
                // A flag of 0 means success. The empty hint or the list is shown depending on
                // whether any rows came back, and setData(true) replaces the adapter contents.
                if (result.getFlag() == 0) {
                    LinkedHashMap<String, ArrayList<OpenCourseBean>> openCourseMaps = result.getData();
                    ArrayList<PinnedHeaderEntity<OpenCourseBean>> pinnedHeaderEntities = convertData(openCourseMaps);
                    if(CheckUtil.isEmpty(pinnedHeaderEntities)){
                        showEmptyHintView();
                    }else {
                        showCourseView();
                    }
                    setData(true, pinnedHeaderEntities);
                }else {
                    noticeError(result.getMsg());
                    // After a server-reported error, load-more stays off until a later successful
                    // refresh turns it back on through setData.
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
                // Ends the refresh animation whichever branch ran.
                swipeToLoadLayout.finishRefresh();
            }

            @Override
            protected void onHandleError(Throwable t) {
                getIProgressDialog().cancel();
                // Stops the pull-to-refresh animation when the request fails.
                refreshComplete(true);
                super.onHandleError(t);
            }
        });
    }

    /**
     * Leaves mNextRequestPage unchanged; only setData advances it. If page 3 fails, the next
     * loadMore asks for page 3 again. preKey is not reset, so header detection carries on from the
     * previous page.
     */
    private void loadMore() {
        NetManager.getApiDataFirstNet("course/getOpenClass", getNetParams())
                .subscribe(new BaseSubscriber<Response<String>>(context){
            @Override
            protected void onHandleSuccess(Response<String> response) {
                TypeToken<GartaroApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>> typeToken = new TypeToken<GartaroApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>>>() {};
                GartaroApiResult<LinkedHashMap<String, ArrayList<OpenCourseBean>>> result = JsonUtil.json2Bean(response.body(),  typeToken);
                if (result.getFlag() == 0) {
                    LinkedHashMap<String, ArrayList<OpenCourseBean>> openCourseMaps = result.getData();
                    ArrayList<PinnedHeaderEntity<OpenCourseBean>> pinnedHeaderEntities = convertData(openCourseMaps);
                    // setData(false) appends the rows and ends the load-more animation.
                    setData(false, pinnedHeaderEntities);
                }else {
                    noticeError(result.getMsg());
                    swipeToLoadLayout.setEnableLoadMore(false);
                    refreshComplete(false);
                }

            }

            @Override
            protected void onHandleError(Throwable t) {
                refreshComplete(false);
                super.onHandleError(t);
            }
        });
    }

    public void showEmptyHintView() {
        // INVISIBLE rather than GONE keeps the list's layout space while the hint is shown.
        emptyView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.INVISIBLE);
    }

    public void showCourseView() {
        emptyView.setVisibility(View.INVISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
    }
    // Groups courses under a pinned header per key prefix (text before "_")
    private ArrayList<PinnedHeaderEntity<OpenCourseBean>> convertData(LinkedHashMap<String, ArrayList<OpenCourseBean>> openCourseMaps) {
        // Walks the keys in map order. A null or empty map gives an empty list. For example, keys
        // "Mon_1", "Mon_2" and "Tue_1" give header "Mon", the courses of Mon_1 and Mon_2, then
        // header "Tue" and the courses of Tue_1.
        ArrayList<PinnedHeaderEntity<OpenCourseBean>> data = new ArrayList<>();
        String key = null;
        if (CheckUtil.isNotEmpty(openCourseMaps)) {
            for (String key1: openCourseMaps.keySet()){
                // A key without "_" keeps the prefix from the previous key, which is null if no
                // earlier key had one.
                if (key1.contains("_")){
                    key = key1.split("_")[0];
                }
                // Compares safely when either value is null, and adds a header only when the
                // prefix changes.
                if (preKey == null ? key != null : !preKey.equals(key)){
                    preKey = key;
                    // Header rows are type 1 with no course and carry the prefix; course rows are
                    // type 2 and carry the full key.
                    PinnedHeaderEntity<OpenCourseBean> openCourseBeanPinnedHeaderEntity = new PinnedHeaderEntity<>(null, 1, key);
                    data.add(openCourseBeanPinnedHeaderEntity);
                }
                ArrayList<OpenCourseBean> openCourseBeans = openCourseMaps.get(key1);
                for (OpenCourseBean openCourseBean:openCourseBeans){
                    PinnedHeaderEntity<OpenCourseBean> openCourseBeanPinnedHeaderEntity1 = new PinnedHeaderEntity<>(openCourseBean, 2, key1);
                    data.add(openCourseBeanPinnedHeaderEntity1);
                }
            }
        }
        return data;
    }

    private JsonObject getNetParams() {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        long userId = Setting.getInstance().getUserId();
        // userId is sent only for a logged-in user, since -1 marks a guest.
        if(userId != -1){
            jsonObject.addProperty("userId", userId);
        }
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        return jsonObject;
    }

    /**
     * The page counter goes up before the size check. A null list counts as 0 rows. For example, a
     * refresh that returns 12 rows replaces the data, moves the page to 2 and disables load-more
     * because 12 < 20; with 25 rows, load-more stays enabled.
     */
    public void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        }else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //不足一页时关闭加载更多
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(isRefresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(isRefresh);
        }
    }

    /**
     * isRefresh chooses which animation to end: true ends pull-to-refresh and false ends
     * load-more.
     */
    public void refreshComplete(boolean isRefresh) {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if (isRefresh) {
                swipeToLoadLayout.finishRefresh();
            } else {
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }
    /**
     * A status of -1 means the class has not started and stops here. A status of 0 is a replay:
     * the provider must support replays and isHasReplay must be 1, and backFlag stays true. Any
     * other status is treated as live, with backFlag false.
     */
    private void toLiveOrReplay(OpenCourseBean item) {
        int status = item.getStatus();
        if (status == -1){
            noticeError(getString(R.string.class_no_begin));
            return;
        }
        boolean backFlag = true;
        if (status == 0) {
            if (!LiveCompanyTypeEnum.hasBackType(LiveCompanyTypeEnum.getTypeEnumByName(item.getLiveServiceProvider()))){
                noticeError("暂不支持该直播平台回放");
                return;
            }
            if(item.isHasReplay() != 1){
                noticeError(getString(R.string.no_playback));
                return;
            }
        } else {
            backFlag = false;
        }
        if (item == null) return;
        liveCanPlay(item ,backFlag );

    }
    /**
     * The url comes from getLiveroomIdGh for company type "gh" and from getLiveroomNo for "zs",
     * "ht" and "bjy"; other types send no url. CourseLiveManager starts only when both the outer
     * result flag and the permission flag are 0, and otherwise the server's message or reason is
     * shown.
     */
    private void liveCanPlay(OpenCourseBean live,boolean backFlag) {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        if (live.getLiveCompanyType().equals("zs")) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        } else if (live.getLiveCompanyType().equals("gh")) {
            jsonObject.addProperty("url", live.getLiveroomIdGh());
        } else if ((live.getLiveCompanyType().equals("ht"))) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        } else if ((live.getLiveCompanyType().equals("bjy"))) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        }

        jsonObject.addProperty("lessonId", live.getId());
        jsonObject.addProperty("status", live.getPlayStatus());
        long userId = Setting.getInstance().getUserId();
        if(userId != -1L){
            jsonObject.addProperty("userId", userId);
        }
        // NO_CACHE makes OkGo neither read nor store a cached reply, so every tap checks
        // permission against the server.
        NetManager.getApiData("course/checkOpenCoursePermission", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this){
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<CheckLivePermissionBean> result;
                result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<CheckLivePermissionBean>>() {
                });
                if (result.getFlag() == 0) {
                    CheckLivePermissionBean data = result.getData();
                    if (data.getFlag() == 0) {
                        // A non-empty ydParam from the permission reply is copied onto the course
                        // before it is handed to CourseLiveManager.
                        if(CheckUtil.isNotEmpty(data.getYdParam())){
                            live.setYdParam(data.getYdParam());
                        }
                        CourseLiveManager.newInstance(getActivity(), mDaoSession, 0).live(live,backFlag,data);
                    } else {
                        noticeError(data.getReason());
                    }

                } else {
                    noticeError(result.getMsg());
                }
            }
        });

    }
    @Override
    public void onStart() {
        super.onStart();
        // Registers only once, even when onStart runs again after the fragment was stopped. The
        // registration lasts until onDestroy, so events are also received while the fragment is
        // stopped.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // Reruns config and list loading, which shows the progress dialog again and resets paging.
        getConfig();
    }

    public void showBackIcon(){
        // Undoes the hideLeftView call made in initView, for hosts that need a back button.
        ydcustomnavigationview.showLeftView();
    }
}
