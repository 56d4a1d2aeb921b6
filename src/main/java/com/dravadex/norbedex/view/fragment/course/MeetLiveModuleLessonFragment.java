/*
 * Shows one tab of a course detail page as a list of modules, each able to page in its own
 * lessons, plus a hint about the current live or face-to-face session. initView reads tabType from
 * the arguments set by newInstance, takes the class type from the host
 * MeetCourseDetailBaseActivity, maps the tab to a teachMethod and sends the first module page and
 * the now-live query. Module pages flow from getClassModulesByClasssId through setModulesData into
 * setData and the module adapter. Lesson pages for one module go through
 * getClassModuleLessonsBymid into whatever lesson adapter and load-more text the caller passes.
 * The host must be a MeetCourseDetailBaseActivity, since initView casts it, and timeOrder,
 * pageModule and loadMoreType are shared by the load-more button, sort and the network callbacks.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.norbedex.edu.Common;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.MeetLiveFaceBean;
import com.norbedex.edu.net.response.bean.MeetLiveLessonBean;
import com.norbedex.edu.net.response.bean.MeetLiveModuleBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.event.TabChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MeetLiveLessonAdapter;
import com.dravadex.norbedex.view.adapter.MeetLiveModuleAdapter;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeetLiveModuleLessonFragment extends BaseFragment {
    /**
     * The tab kinds passed through newInstance; they choose teachMethod, the empty-list hint and
     * the live-state logic.
     */
    public static final int TAB_LIVE = 1000;
    public static final int TAB_FACE = 1001;
    public static final int TAB_RECORDLIST = 1002;
    public static final int TAB_OTHER = 1003;
    public long classTypeId;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * initView overwrites this default from the arguments; a missing key reads as 0, which matches
     * none of the tab constants.
     */
    int tabType = TAB_LIVE;
    MeetCourseDetailBaseActivity activity;
    @BindView(com.dravadex.norbedex.R.id.tv_hint_msg)
    TextView tv_hint_msg;
    MeetLiveModuleAdapter mAdapter;
    static String YDHXSTRING = "示例教育科技有限公司";
    @BindView(com.dravadex.norbedex.R.id.tv_module_load_more)
    TextView tvModuleMoadMore;
    /**
     * Pages are 1-based. A fresh load resets the page to 1. A load-more asks for the next page and
     * advances it only when its response succeeds.
     */
    int pageModule = 1;
    int pageSizeModule = 10;
    /**
     * The lesson page last requested by getClassModuleLessonsBymid. Each module's own page is kept
     * in lessonPages by moduleId.
     */
    int pageLesson = 1;
    private final Map<Integer, Integer> lessonPages = new HashMap<>();
    int pageSizeLesson = 10;

    /**
     * The state of the module load-more button: TYPE_LOADMORE fetches the next page, while
     * TYPE_PUT and TYPE_SHOW toggle the adapter between collapsed and expanded. setModulesData
     * picks the state that follows each response.
     */
    private int loadMoreType = TYPE_LOADMORE;
    private static final int TYPE_LOADMORE = 2001;
    private static final int TYPE_PUT = 2002;
    private static final int TYPE_SHOW = 2003;
    /**
     * Sent as teachMethod in the module query: 1 for TAB_FACE, 0 for the live and record tabs, and
     * left at 0 for TAB_OTHER.
     */
    private int teachMethod;

    /**
     * Filled by the reply to getNowLiveing and read by getCurrentLiveFace; reset to null at the
     * start of each query.
     */
    private List<LiveFace> liveFaceList = null;
    /**
     * The sort order sent with both module and lesson queries; sort flips it between asc and desc.
     */
    private String timeOrder = "asc";
    /**
     * The last msg handed to setData, kept even when the view is already gone.
     */
    String liveFaceMsg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.dravadex.norbedex.R.layout.fragment_meet_course_live_modulelesson);
        // Views must be bound here, before the recycler setup below, because recyclerView is one
        // of the bound fields.
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        Bundle bundle = getArguments();
        tabType = bundle.getInt("tabType");
        activity = (MeetCourseDetailBaseActivity) getActivity();
        classTypeId = activity.getClassTypeId();
        mAdapter = new MeetLiveModuleAdapter(this, null);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        if (tabType == TAB_LIVE) {
            teachMethod = 0;
        } else if (tabType == TAB_FACE) {
            teachMethod = 1;
        } else if (tabType == TAB_RECORDLIST) {
            teachMethod = 0;
        }
        // The first module page is not a load-more, so pageModule resets to 1.
        getClassModulesByClasssId(teachMethod,false);
        getNowLiveing();
        // The button starts in its load-more look; once the first page arrives, setModulesData
        // either keeps it that way or hides it.
        initLoadMore();
    }

    private void initLoadMore() {
        initMore();
        // 加载更多 / 收起 / 展开 切换
        tvModuleMoadMore.setOnClickListener(v -> {
            // Clicks act on the current state. In TYPE_LOADMORE a click sends the next module
            // page. In TYPE_PUT it calls doActionPut and moves to TYPE_SHOW. In TYPE_SHOW it calls
            // doActionShow and moves back to TYPE_PUT.
            switch (loadMoreType) {
                case TYPE_LOADMORE:
                    loadMoreType = TYPE_LOADMORE;
                    getClassModulesByClasssId(teachMethod,true);
                    break;
                case TYPE_PUT:
                    loadMoreType = TYPE_SHOW;
                    tvModuleMoadMore.setCompoundDrawables(null, null, null, null);
                    tvModuleMoadMore.setText("展开");
                    mAdapter.doActionPut();
                    break;
                case TYPE_SHOW:
                    loadMoreType = TYPE_PUT;
                    tvModuleMoadMore.setCompoundDrawables(null, null, null, null);
                    tvModuleMoadMore.setText("收起");
                    mAdapter.doActionShow();
                    break;

            }
        });
    }

    /**
     * Restores the load-more look: visible, dark text, a loading icon at the start, 14sp and the
     * load_more string. The other states remove the icon again with setCompoundDrawables.
     */
    private void initMore(){
        tvModuleMoadMore.setVisibility(View.VISIBLE);
        tvModuleMoadMore.setTextColor(CommonUtil.getColor(com.dravadex.norbedex.R.color.black_2a));
        Drawable drawable = DrawableUtils.getDrawable(com.dravadex.norbedex.R.mipmap.course_chapter_loading_icon);
        tvModuleMoadMore.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        tvModuleMoadMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvModuleMoadMore.setText(com.dravadex.norbedex.R.string.load_more);

    }

    @Override
    protected void setListener() {

    }

    /**
     * 根据tabType 分别获取当前正在直播，面授中，回放的课程
     */
    public CourseLiveFaceHintBean getCurrentLiveFace() {
        // showHint starts true and is turned off only in the no-session branches below.
        CourseLiveFaceHintBean courseLiveFaceHintBean = new CourseLiveFaceHintBean();
        Date date = DateUtil.getNow();
        courseLiveFaceHintBean.setShowHint(true);
        switch (tabType) {
            case TAB_LIVE:            //获取最近的直播
            case TAB_RECORDLIST:
                // The live and record tabs share this path, picking the recent live from
                // liveFaceList at the current time.
                LiveFace liveFace = CommonUtil.getRecentLive(date, liveFaceList);
                if (CheckUtil.isEmpty(liveFace)) {
                    courseLiveFaceHintBean.setLiveStateHint("暂无直播");
                    courseLiveFaceHintBean.setShowHint(false);
                } else {
                    courseLiveFaceHintBean.setLiveFace(liveFace);
                    try {
                        String lessonDate = liveFace.getLessonDate();
                        String time = liveFace.getLessonTimeStart();
                        String timeEnd = liveFace.getLessonTimeEnd();
                        String sourceLiveTime = lessonDate + " " + time;
                        String sourceLiveTimeEnd = lessonDate + " " + timeEnd;
                        // Start and end each join the lesson date and a time with a space; both
                        // are compared with the current time passed through getBJDataByTimeZone.
                        Date liveDate = DateUtil.getBJDataByYBJMDHMS(sourceLiveTime);
                        Date liveDateEnd = DateUtil.getBJDataByYBJMDHMS(sourceLiveTimeEnd);
                        Date newDate = DateUtil.getBJDataByTimeZone(DateUtil.getNow());
                        if (DateUtil.isSameDay(newDate, liveDate)) {
                            // On the lesson's day, a time inside the inclusive window gives the
                            // live-now state. For a 19:00 to 21:00 lesson, 19:00 and 21:00 count
                            // as live, while 18:59 or 21:01 give the starting-soon state. Both
                            // states carry the lesson and module names.
                            if (liveDate.getTime() <= newDate.getTime() && newDate.getTime() <= liveDateEnd.getTime()) {
                                courseLiveFaceHintBean.setLiveStateHint("直播中");
                                courseLiveFaceHintBean.setLiveTime(liveFace.getLessonName());
                                courseLiveFaceHintBean.setLiveName(liveFace.getClassModuleName());
                            } else {
                                courseLiveFaceHintBean.setLiveStateHint("即将开始");
                                courseLiveFaceHintBean.setLiveTime(liveFace.getLessonName());
                                courseLiveFaceHintBean.setLiveName(liveFace.getClassModuleName());
                            }
                        } else {
                            // On another day, the state reads as no live, and liveTime carries the
                            // next slot as start-end in yyyy/MM/dd HH:mm after getGlobalDataByBJ.
                            // The live face is set back to null.
                            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                            String timeStart = mSimpleDateFormat.format(DateUtil.getGlobalDataByBJ(liveDate));
                            String timeEnd1 = mSimpleDateFormat.format(DateUtil.getGlobalDataByBJ(liveDateEnd));
                            String finalLiveTime = timeStart + "-" + timeEnd1;
                            courseLiveFaceHintBean.setLiveStateHint("暂无直播");
                            courseLiveFaceHintBean.setLiveTime("下次直播：" + finalLiveTime);
                            courseLiveFaceHintBean.setLiveFace(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAB_FACE:
                // The face tab only reports whether a current face session exists; it sets no time
                // or names.
                LiveFace liveFace1 = CommonUtil.getCurrentFace(date, liveFaceList);
                if (CheckUtil.isEmpty(liveFace1)) {
                    courseLiveFaceHintBean.setLiveStateHint("暂无面授");
                    courseLiveFaceHintBean.setShowHint(false);
                } else {
                    courseLiveFaceHintBean.setLiveStateHint("正在面授");
                }
                break;
            case TAB_OTHER:
                courseLiveFaceHintBean.setLiveStateHint("暂无课程");
                courseLiveFaceHintBean.setShowHint(false);
                break;
            default:
                break;
        }
        return courseLiveFaceHintBean;
    }

    /**
     * Stores msg first, even when the view is gone. A msg that is non-empty and not "成功"
     * (case-insensitive) is shown as the hint and returns before isShowGartaroSortView. An empty or
     * null list shows the tab's empty hint instead.
     */
    public void setData(List<MeetLiveModuleBean.DataBeanX.DataBean> userList, String msg, boolean isLoadMore) {
        liveFaceMsg = msg;
        // A null recyclerView means the views are not bound, so none of them is touched.
        if (CheckUtil.isEmpty(recyclerView)){
            return;
        }
        if (CheckUtil.isNotEmpty(msg) && !"成功".equalsIgnoreCase(msg)) {
            tv_hint_msg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_hint_msg.setText(msg);
            return;
        } else if (userList != null && userList.size() > 0) {
            tv_hint_msg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setTabType(tabType);
            // A load-more appends to the module adapter; a first page replaces its data.
            if (isLoadMore) {
                mAdapter.addData(userList);
            } else {
                mAdapter.setNewData(userList);
            }
        } else {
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
                    tv_hint_msg.setText(com.dravadex.norbedex.R.string.course_is_empty_hint);
                    break;
            }
        }
        // The host activity is told after each list or empty-hint update; error msgs return before
        // this line.
        activity.isShowGartaroSortView();
    }

    /**
     * 获取课程模块数据，isLoadMore 为 true 时加载下一页
     */
    public void getClassModulesByClasssId(int teachMethod, boolean isLoadMore) {
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("classTypeId", activity.getClassTypeId());
        params.addProperty("teachMethod", teachMethod);
        if (Setting.getInstance().getUserId() != -1) {
            params.addProperty("studentId", Setting.getInstance().getStuId());
            params.addProperty("userId", Setting.getInstance().getUserId());
        }
        // page is final, so the callback commits exactly the page it asked for. For example, with
        // pageModule at 2, a load-more requests 3 and sets pageModule to 3 on flag 0. A non-zero
        // flag keeps 2, so the next click asks for 3 again.
        final int page;
        if (isLoadMore){
            page = pageModule + 1;
        }else {
            pageModule = 1;
            page = 1;
        }
        params.addProperty("sort", timeOrder);
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSizeModule);

        String api = "course/getClassModulesByClassId";
        NetManager.getApiData(api, params, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        MeetLiveModuleBean meetLiveModuleBean = JsonUtil.json2Bean(result.body(), MeetLiveModuleBean.class);
                        // flag 0 is the success case; any other flag shows the server msg through
                        // notice and leaves the page and the list untouched.
                        if (meetLiveModuleBean.getFlag() == 0) {
                            pageModule = page;
                            setModulesData(meetLiveModuleBean, isLoadMore);
                        }else {
                            MeetLiveModuleLessonFragment.this.notice(meetLiveModuleBean.getMsg());
                        }
                    }
                });
    }

    private void setModulesData(MeetLiveModuleBean meetLiveModuleBean, boolean isLoadMore) {
        // pageCount only gates setData: once pageModule has passed a non-zero pageCount, the list
        // is left as it is, but the button state below is still updated from hasNext.
        int pageSum = meetLiveModuleBean.getData().getPageCount();
        boolean hasNext = meetLiveModuleBean.getData().isHasNext();
        if (pageModule > pageSum && pageSum != 0 ){
            //没有更多了
        }else {
            setData(meetLiveModuleBean.getData().getData(), meetLiveModuleBean.getMsg(), isLoadMore);
        }
        // After a load-more, no next page turns the button into the collapse control in TYPE_PUT.
        // After a fresh load, no next page hides the button and resets the state to load-more.
        if (isLoadMore) {
            if (hasNext) {
                tvModuleMoadMore.setVisibility(View.VISIBLE);
                initMore();
                loadMoreType = TYPE_LOADMORE;
            } else {
                tvModuleMoadMore.setCompoundDrawables(null, null, null, null);
                tvModuleMoadMore.setText(com.dravadex.norbedex.R.string.module_put);
                loadMoreType = TYPE_PUT;
            }
        } else {
            if (hasNext) {
                initMore();
                loadMoreType = TYPE_LOADMORE;
            } else {
                tvModuleMoadMore.setVisibility(View.GONE);
                loadMoreType = TYPE_LOADMORE;
            }
        }
    }

    /**
     * Loads one page of lessons for moduleId into the caller's adapter and updates the caller's
     * load-more text. Each module keeps its own page in lessonPages, so paging one module does not
     * move another. Unlike the module page, the stored lesson page advances when the request is
     * sent. For example, module 7 loaded fresh stores 1, and a load-more stores 2 before any
     * reply.
     */
    public void getClassModuleLessonsBymid(int moduleId, MeetLiveLessonAdapter mLiveLessonAdapter, boolean isLoadMore, TextView mLoadMore) {
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("classTypeId", activity.getClassTypeId());
        params.addProperty("moduleId", moduleId);
        if (Setting.getInstance().getUserId() != -1) {
            params.addProperty("studentId", Setting.getInstance().getStuId());
            params.addProperty("userId", Setting.getInstance().getUserId());
        }
        if (isLoadMore){
            Integer lastPage = lessonPages.get(moduleId);
            pageLesson = (lastPage == null ? 1 : lastPage) + 1;
        }else {
            pageLesson = 1;
        }
        lessonPages.put(moduleId, pageLesson);
        final int page = pageLesson;
        params.addProperty("sort", timeOrder);
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSizeLesson);
        String api = "course/getClassModuleLessonsBymid";
        NetManager.getApiData(api, params, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity,true) {
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        MeetLiveLessonBean meetLiveLessonBean = JsonUtil.json2Bean(result.body(), MeetLiveLessonBean.class);
                        // flag 0 fills the lesson adapter; any other flag shows a toast with the
                        // server msg and leaves the button as it is.
                        if(meetLiveLessonBean.getFlag() == 0) {
                            if (isLoadMore) {
                                mLiveLessonAdapter.addData(meetLiveLessonBean.getData());
                            } else {
                                mLiveLessonAdapter.setNewData(meetLiveLessonBean.getData());
                            }
                            boolean isHasNext;
                            // More follows while rows exceed the pages loaded: 25 rows with 10
                            // per page report more on pages 1 and 2, page 3 does not.
                            if (meetLiveLessonBean.getTotalCount() > page * pageSizeLesson) {
                                isHasNext = true;
                            } else {
                                isHasNext = false;
                            }
                            // With more rows, both cases reset the caller's button through
                            // mAdapter.initMore and set 3001. Without more rows, a load-more shows
                            // the module_put text with 3002, while a first page hides the button
                            // and keeps 3001.
                            if (isLoadMore) {
                                if (isHasNext) {
                                    mAdapter.initMore(mLoadMore);
                                    mAdapter.loadMoreType = 3001;
                                } else {
                                    mLoadMore.setCompoundDrawables(null, null, null, null);
                                    mLoadMore.setText(com.dravadex.norbedex.R.string.module_put);
                                    mAdapter.loadMoreType = 3002;
                                }
                            } else {
                                if (isHasNext) {
                                    mAdapter.initMore(mLoadMore);
                                    mAdapter.loadMoreType = 3001;
                                } else {
                                    mLoadMore.setVisibility(View.GONE);
                                    mAdapter.loadMoreType = 3001;
                                }
                            }
                        }else {
                            YDToastUtil.showErrorInfo(Common.IS_PRIVATE,meetLiveLessonBean.getMsg());
                        }
                    }
                });
    }

    public MeetCourseDetailBaseActivity getMeetCourseDetailBaseActivity() {
        return activity;
    }

    /**
     * 查询当前正在直播/面授的课程，成功后通知刷新tab
     */
    public void getNowLiveing() {
        // Cleared before the query, so until a successful reply arrives getCurrentLiveFace works
        // without a list.
        liveFaceList = null;
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("classTypeId", activity.getClassTypeId());
        if (Setting.getInstance().getUserId() != -1) {
            params.addProperty("studentId", Setting.getInstance().getStuId());
            params.addProperty("userId", Setting.getInstance().getUserId());
        }
        String api = "course/getNowLiveing";
        NetManager.getApiData(api, params, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity,true){
                    @Override
                    protected void onHandleSuccess(Response<String> result) {
                        MeetLiveFaceBean bean = JsonUtil.json2Bean(result.body(), MeetLiveFaceBean.class);
                        // The data is turned into JSON and back to get a List<LiveFace>. Only a
                        // non-empty reply replaces the list and posts TabChangeEvent, so an empty
                        // reply leaves liveFaceList null.
                        if (CheckUtil.isNotEmpty(bean) && CheckUtil.isNotEmpty(bean.getData())) {
                            String json = JsonUtil.bean2Json(bean.getData());
                            liveFaceList = JsonUtil.json2List(json, new TypeToken<List<LiveFace>>() {
                            });
                            EventBus.getDefault().post(new TabChangeEvent());
                        }
                    }
                });
    }

    public CourseBean getmCourseDetail() {
        return activity.getmCourseDetail();
    }

    public void onLiveClick(MeetLiveLessonBean.DataBean dataBean) {
        // The lesson row is carried over to a LiveFace through JSON, and the activity then handles
        // the click with it.
        String json = JsonUtil.bean2Json(dataBean);
        LiveFace liveFace = JsonUtil.json2Bean(json, LiveFace.class);
        activity.onLiveClick(liveFace);
    }

    /**
     * 直播回放允许下载且课程已有效购买时才显示下载按钮
     * @return
     */
    public boolean isShowDownLoadView() {
        boolean canDownLoad;
        boolean isBuy;
        // Any exception from the mode check or the course detail counts as not downloadable; the
        // result is true only when both checks pass.
        try {
            canDownLoad = ModeController.isRePlayCanDownLoad();
            isBuy = CheckUtil.isNotEmpty(activity.getmCourseDetail())&&activity.getmCourseDetail().isValidBuy();
            return canDownLoad&&isBuy;
        }catch (Exception e){
            canDownLoad = false;
            isBuy = false;
            return canDownLoad&&isBuy;
        }
    }

    /**
     * Sorting restarts the module list at page 1 in the flipped order. Until the new first page
     * arrives, the button stays hidden and mAdapter.loadMoreType is 3002. TAB_OTHER does nothing.
     */
    public void sort(){
        switch (tabType){
            case TAB_LIVE:
            case TAB_FACE:
            case TAB_RECORDLIST:
                if (CheckUtil.isNotEmpty(mAdapter)){
                    mAdapter.loadMoreType = 3002;
                }
                if (CheckUtil.isNotEmpty(tvModuleMoadMore)){
                    tvModuleMoadMore.setVisibility(View.GONE);
                }
                pageLesson = 1;
                timeOrder = timeOrder.equals("asc")?"desc":"asc";
                getClassModulesByClasssId(teachMethod,false);
                break;
            case TAB_OTHER:
                break;
        }
    }

    public boolean isCanSort() {
        //有数据才需要排序
        return CheckUtil.isNotEmpty(mAdapter)&&mAdapter.getItemCount()>0;
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
    }

    /**
     * initView reads tabType from these arguments and calls getInt on them, so it needs them to be
     * set.
     */
    public static MeetLiveModuleLessonFragment newInstance(int tabType) {
        MeetLiveModuleLessonFragment mm = new MeetLiveModuleLessonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabType",tabType);
        mm.setArguments(bundle);
        return mm;
    }
}
