/*
 * Lists one course's stored lesson downloads, grouped under chapter headers, and lets the user
 * start, pause, play and delete them. It also reconciles those stored rows with the course's
 * current lecture list from the server. initView loads the stored rows into mVideoOld and builds
 * the adapter, then either requests the course detail and video list or, when offline or on error,
 * shows the stored chapters as they are. The server chapters are turned into mVideoNew on a
 * background task and compared with mVideoOld. A mismatch opens a dialog whose confirm path
 * updates, pauses or deletes stored rows before the list is rebuilt. EventBus subscribers,
 * registered in initView and unregistered in onDestroy, refresh rows on download state changes,
 * item clicks and study-progress events.
 */
package com.dravadex.norbedex.view.activity.newCache;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.gartaro.video.videoplay.bean.DownLoadVideo2;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.CourseVideoCheck;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.VideoListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.service.GartaroSubimtStudyProgresdService;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.util.WeakAsyncTask;
import com.norbedex.edu.util.WeakReferenceHandler;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.view.event.BaseEvent;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.DownLaodItemClickEventBus;
import com.norbedex.edu.view.event.DownLoadPermissionEvent;
import com.norbedex.edu.view.event.DownloadStateEvent;
import com.norbedex.edu.view.event.SubmitStudyEvent;
import com.norbedex.edu.view.typeEnum.EditStatusEnum;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.DownLoadVideoPermission;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.database.bean.YDMarqueeBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.newCache.adapter.CacheMangeNewAdapter;
import com.dravadex.norbedex.view.activity.newCache.listener.CacheOnCheckChangeListener;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.ShadowDrawable;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheManageActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.yd_checkbox_view)
    YDCheckBoxView yd_checkbox_view;
    @BindView(com.norbedex.edu.ysk.R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Set to true by initAllSelectView when the screen enters EDITED mode.
     */
    private boolean allSelected = false;

    @BindView(R.id.yd_dl_tv_cache_manage_hint)
    TextView yd_dl_tv_cache_manage_hint;

    /**
     * Current screen mode, written only by initViewByStatus. Item clicks start, pause or play only
     * while this is NORMAL.
     */
    EditStatusEnum editStatusEnum;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.download_option_layout)
    LinearLayout download_option_layout;
    @BindView(R.id.favorite_option_layout)
    LinearLayout favorite_option_layout;

    @BindView(R.id.download_all_stop)
    Button download_all_stop;
    @BindView(R.id.download_all_start)
    Button download_all_start;
    @BindView(R.id.favorite_delete)
    Button favorite_delete;
    private CacheMangeNewAdapter courseDownLoadAdapter;
    /**
     * Lessons built from the server chapter list by convert2NewVideo on a background thread. It is
     * null until that task has run, and toCompareData treats null as a mismatch.
     */
    public List<DownLoadVideo> mVideoNew;
    /**
     * Stored download rows for this course, user and company. The selection flags live on these
     * objects, and setData sorts this list in place by sort value.
     */
    List<DownLoadVideo> mVideoOld;

    private QaProgressDialog qaProgressDialog;
    /**
     * Selected lessons that appear as type-1 rows in the adapter data; recomputed from zero on
     * every calculate call.
     */
    private int totalCheckedCount;
    /**
     * Selected lessons inside collapsed chapters, counted through the chapter's sub-items; also
     * recomputed in calculate.
     */
    private int totalFoldingCount;
    EventBus eventBus;
    /**
     * Chapters from the last successful server query. It stays empty offline or on error, and
     * callers then fall back to the chapters stored in the database.
     */
    List<VideoCourseBean> mVideoCourseBean = new ArrayList<>();
    /**
     * Course id taken from the "COURSE_ID" intent extra in initView. It keys every database query
     * and request made here.
     */
    long courseid;
    @Inject
    DaoSession mDaoSession;
    ExamDialog mExamDialog;
    CourseBean mCourseDetail;

    /**
     * Lesson id to adapter position, filled through addPostion. onEventDownloadStateEvent reads it
     * to redraw one row instead of the whole list.
     */
    Map<Long, Integer> vMap = new HashMap<>();
    @Inject
    NetManager mNetManager;
    static String YDHXSTRING = "Example Company Ltd.";

    public void addPostion(Long lessonId, int position) {
        vMap.put(lessonId, position);
    }

    /**
     * Returns -1 when no position was recorded, and the caller then skips the row refresh.
     */
    private int getPostion(Long lessonId) {
        Integer integer = vMap.get(lessonId);
        return CheckUtil.isEmpty(integer) ? -1 : integer;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent event) {
        if (event.getFlag() == 1000) {
            if (CheckUtil.isNotEmpty(courseDownLoadAdapter)) {
                mVideoOld = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
                courseDownLoadAdapter.setNewData(setData(CheckUtil.isNotEmpty(mVideoCourseBean) ? mVideoCourseBean : SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid)));
                courseDownLoadAdapter.notifyDataSetChanged();
                initViewByData();
                initDownloadHintView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        // The event's study length is in milliseconds and is stored on the in-memory lecture in
        // whole seconds; 90500 ms becomes 90. getSeekToPosition later reads that value as the
        // playback start point.
        GartaroLecture gartaroLectureByLeid = getGartaroLectureByLeid(event.getLectureId());
        if (CheckUtil.isNotEmpty(gartaroLectureByLeid)) {
            gartaroLectureByLeid.setStudyLength((int) (event.getStudyLength() / 1000));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadItemClickEvent(DownLaodItemClickEventBus event) {
        if (event.getFlag() == 1) {
            if (CheckUtil.isNotEmpty(event.getDownLoadVideo())) {
                DownLoadVideo dv = null;
                if (event.getDownLoadVideo().isAudio()) {
                    dv = SqlUtil.getDownLoadAudio(mDaoSession, event.getDownLoadVideo().getLessonId(), Setting.getInstance().getUserId());
                } else {
                    dv = SqlUtil.getDownLoadVideoByVid(mCtx, mDaoSession, event.getDownLoadVideo().getLessonId(), event.getDownLoadVideo().getVid(), Setting.getInstance().getUserId());
                }
                if (editStatusEnum == EditStatusEnum.NORMAL) {
                    if (CheckUtil.isNotEmpty(dv)) {
                        CommonUtil.initAccount(dv);
                        if (dv.getState().equals(DownloadState.COMPLETED.getName())) {
                            //跳转播放页面
                            checkAgreement(dv);
                        } else {
                            //改变状态 下载以及
                            tostartOrPauseDownload(dv);
                            // The list is redrawn 100 ms after the start or pause request is
                            // issued. This subscriber runs on the main thread, so the new Handler
                            // posts there.
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateListView();
                                }
                            }, 100);
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches end in toNextPage; the online branch passes through checkAgreementSign first,
     * which also calls toNextPage.
     */
    private void checkAgreement(DownLoadVideo dv) {

        if (NetworkUtils.isConnected(mCtx)) {
            checkAgreementSign(dv);
        } else {
            toNextPage(dv);
        }
    }

    private void updateListView() {
        courseDownLoadAdapter.notifyDataSetChanged();
        swipe_target.invalidate();
    }




    /**
     * Reads the lesson id, then hands the row on to the permission check and play flow in
     * toNextPage.
     */
    private void checkAgreementSign(DownLoadVideo dv) {
        long lessonId = dv.getLessonId();
        toNextPage(dv);
    }


    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    private void initAllSelectView(boolean isSelected) {
        allSelected = isSelected;
    }

    @OnClick(R.id.favorite_delete)
    void delete() {

        if (!hasSelected()) {
            YDToastUtil.showMessage(mCtx, "请选择要删除的内容", Toast.LENGTH_LONG);
            return;
        } else {
            mExamDialog = new ExamDialog(this);
            mExamDialog.setGreenTitle("删除所选内容").setContent("确定删除所选内容吗？").setLeftWithColor("取消", CommonUtil.getThemeColor()).setLeftClick(new ExamDialog.LeftClick() {
                @Override
                public void clickLeft(ExamDialog dialog) {
                    dialog.dismiss();
                }
            }).setRightWithColor("确定", CommonUtil.getThemeColor()).setRightClick(new ExamDialog.RightClick() {
                @Override
                public void clickRight(ExamDialog dialog) {
                    dialog.dismiss();
                    if (CheckUtil.isNotEmpty(mVideoOld)) {
                        List<DownLoadVideo> oldList = new ArrayList<>();
                        List<DownLoadVideo> deleteList = new ArrayList<>();

                        // Partitions by the selected flag. Each stored row lands in exactly one of
                        // the two lists.
                        for (int i = 0; i < mVideoOld.size(); i++) {
                            if (!mVideoOld.get(i).getSelected()) {
                                oldList.add(mVideoOld.get(i));
                            } else {
                                deleteList.add(mVideoOld.get(i));
                            }

                        }
                        // The service's delete takes the DownLoadVideo2 type, so the selected rows
                        // are converted before the call.
                        List<DownLoadVideo2> bean2 = VideoDataConversion.List2Bean2(deleteList);
                        GartaroDownloadService.getInstance().deleteDownLoadVideoList(bean2);
                        mVideoOld = oldList;
                        // setData clears every selection flag and collapses each chapter, so
                        // expandAll is needed to show the lessons again.
                        courseDownLoadAdapter.setNewData(setData(CheckUtil.isNotEmpty(mVideoCourseBean) ? mVideoCourseBean : SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid)));
                        courseDownLoadAdapter.expandAll();
                        yd_checkbox_view.setChecked(false);
                        favorite_delete.setEnabled(false);
                        favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
                        favorite_delete.setText("删除");
                        initViewByData();
                    }
                    // Runs even when mVideoOld is empty, so the screen always leaves edit mode
                    // after confirming.
                    initViewByStatus(EditStatusEnum.NORMAL);
                }
            }).show();
        }
    }

    /**
     * Stops at the first selected row; an empty list gives false.
     */
    private boolean hasSelected() {
        for (DownLoadVideo downLoadVideo : mVideoOld) {
            if (downLoadVideo.getSelected()) {
                return true;
            }
        }

        return false;
    }


    @OnClick(R.id.download_all_stop)
    void stopAll() {
        GartaroDownloadService.stopAllDownLoadVideo();
        wHandler.removeMessages(STOP_ALL);
        wHandler.sendEmptyMessageDelayed(STOP_ALL, 200);
        courseDownLoadAdapter.notifyDataSetChanged();
    }

    /**
     * Message code shared by stopAll, starAll and wHandler.
     */
    static final int STOP_ALL = 100;

    @OnClick(R.id.download_all_start)
    void startAll() {
        starAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_manage);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The pending delayed stop from stopAll is removed here, otherwise it could stop the downloads
     * this call starts. The network check gets false as its first argument, while a single item
     * passes isSkipCheckVideoDownload for that row. When the check passes, every stored row goes
     * through the permission check with type 1.
     */
    private void starAll() {
        if (CheckUtil.isNotEmpty(mVideoOld)) {
            CommonUtil.initAccount(mVideoOld.get(0));
        }
        wHandler.removeMessages(STOP_ALL);

        //全部开始前，需要先检查网络情况
        DownloadServiceFix.downloadVideo2checkNetworkStatus(false, v ->
                downLoadPermissions(mVideoOld, 1)
        );

    }


    @Override
    protected void onDestroy() {
        if (CheckUtil.isNotEmpty(eventBus)) {
            if (eventBus.isRegistered(this))
                eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        // Registration happens first so events posted while the screen loads are received.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        long courseId = BundleUtil.getLongFormBundle(getIntent().getExtras(), "COURSE_ID");
        this.courseid = courseId;
        ydcustomnavigationview.initTitle(getString(R.string.cache_manage));


        // Restores every task in the OkGo DownloadManager into OkDownload before any download here
        // is started or paused.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        TextViewUtils.setTextStyle(download_all_stop, Typeface.BOLD);
        TextViewUtils.setTextStyle(download_all_start, Typeface.BOLD);
        TextViewUtils.setTextStyle(favorite_delete, Typeface.BOLD);
        yd_checkbox_view.setTextStyle();


        // Both bottom bars get the same shadow, so whichever one is visible looks the same.
        ShadowDrawable.setShadowDrawable(favorite_option_layout, Color.parseColor("#ffffff"), 0, Color.parseColor("#26858689"), 4, 3, -5);
        ShadowDrawable.setShadowDrawable(download_option_layout, Color.parseColor("#ffffff"), 0, Color.parseColor("#26858689"), 4, 3, -5);

        yd_checkbox_view.setOnClickListener(this);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);


        // mVideoOld must be loaded here: initViewByStatus below loops over it and fails on null.
        mVideoOld = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        // The adapter starts with no data and is filled later through setNewData.
        courseDownLoadAdapter = new CacheMangeNewAdapter(this, null, downloadSQLiteHelper);
        swipe_target.setLayoutManager(new LinearLayoutManager(mCtx));

        swipe_target.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);


        // With no item animator, notifyItemChanged redraws a row with no change animation.
        swipe_target.setItemAnimator(null);
        swipe_target.setItemViewCacheSize(100);
        // RecyclerView only allows setHasStableIds before the adapter is attached, which is why it
        // comes before setAdapter.
        courseDownLoadAdapter.setHasStableIds(true);

        // Each checkbox change on a row or chapter recounts the selection through calculate.
        courseDownLoadAdapter.setOnCheckChangeListener(new CacheOnCheckChangeListener(swipe_target, courseDownLoadAdapter) {
            @Override
            public void onCalculateChanged(MultiItemEntity data) {
                CacheManageActivity2.this.calculate(data);
            }
        });

        swipe_target.setAdapter(courseDownLoadAdapter);


        initViewByStatus(EditStatusEnum.NORMAL);
        qaProgressDialog = new QaProgressDialog(this, "加载中");
        qaProgressDialog.setCancelable(true);
        qaProgressDialog.show();
        // Online, the server path decides what is shown; offline, the stored chapters and rows are
        // shown at once.
        if (NetworkUtils.isConnected(this)) {
            getCourseDetail();
        } else {
            showLoadingVideo();
        }


        initDownloadHintView();
        // Starts the study-progress submit service each time this screen is created.
        GartaroSubimtStudyProgresdService.startSubimtStudyService(this);


    }

    /**
     * 计算选中数量
     */
    private void calculate(MultiItemEntity data) {
        // Sets clickBoxIsShowFlag to 1, the same value as EDITED mode. Type-1 rows count as
        // lessons directly; any other row is cast to VideoCourseBean, and only a collapsed chapter
        // adds its sub-items to the counts. Example: three visible lessons all selected plus a
        // collapsed chapter of two with one selected gives courseCount 5 and a selected count of
        // 4. The delete button then shows 4 and the select-all box is unchecked.
        courseDownLoadAdapter.clickBoxIsShowFlag = 1;
        int courseCount = 0;
        totalCheckedCount = 0;
        totalFoldingCount = 0;
        if (CheckUtil.isNotEmpty(courseDownLoadAdapter.getData())) {
            for (MultiItemEntity downLoadVideoItem : courseDownLoadAdapter.getData()) {

                if (downLoadVideoItem.getItemType() == 1) {
                    if (((DownLoadVideo) downLoadVideoItem).getSelected()) {
                        totalCheckedCount++;
                    }
                    courseCount++;
                } else {
                    VideoCourseBean downLoadVideoGroupEntity = (VideoCourseBean) downLoadVideoItem;

                    if (!downLoadVideoGroupEntity.isExpanded()) {
                        List<DownLoadVideo> downLaodVideos = downLoadVideoGroupEntity.getSubItems();
                        for (DownLoadVideo downLoadVideo : downLaodVideos) {
                            if (downLoadVideo.getSelected()) {
                                totalFoldingCount++;
                            }
                            courseCount++;
                        }
                    }
                }
            }
        }

        // No selection greys out and disables the delete button; otherwise it turns red and its
        // label carries the selected total.
        if (totalCheckedCount == 0 && totalFoldingCount == 0) {

            favorite_delete.setEnabled(false);
            favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
            favorite_delete.setText("删除");
        } else {
            favorite_delete.setEnabled(true);
            favorite_delete.setTextColor(CommonUtil.getColor(R.color.red));
            favorite_delete.setText("删除(" + (totalFoldingCount + totalCheckedCount) + ")");
        }

        int isCheckCount = totalCheckedCount + totalFoldingCount;

        // A call with no item and nothing selected leaves the select-all box as it is.
        if (CheckUtil.isEmpty(data) && isCheckCount == 0) {
            return;
        }
        if (isCheckCount == 0) {
            yd_checkbox_view.setChecked(false);
            return;
        }
        // The select-all box is checked only when every counted lesson is selected.
        boolean isCheck = isCheckCount == courseCount ? true : false;
        yd_checkbox_view.setChecked(isCheck);
    }


    /**
     * 开始或停止下载
     */
    public void tostartOrPauseDownload(DownLoadVideo dv) {
        List<DownLoadVideo> startDvs = new ArrayList<>();
        startDvs.add(dv);
        //单个开始下载前，要检查网络变化
        DownloadServiceFix.downloadVideo2checkNetworkStatus(DownloadServiceFix.isSkipCheckVideoDownload(dv), v ->
                downLoadPermissions(startDvs, 2)
        );


    }

    public void PauseDownload(DownLoadVideo dv) {
        CommonUtil.initAccount(dv);
        List<DownLoadVideo> mVideoOld = new ArrayList<>();
        mVideoOld.add(dv);
        downLoadPermissions(mVideoOld, 1);
    }

    /**
     * An empty or null list returns at once. The callback is set before downLoadPermission is
     * called, so it is in place when the check reports back with the rows allowed to continue.
     */
    private void downLoadPermissions(List<DownLoadVideo> downLoadVideos, int type) {
        if (CheckUtil.isEmpty(downLoadVideos)) {
            return;
        }
        CourseVideoCheck.setCheckDownCallBack(new CourseVideoCheck.CourseDownVideoCheckCallBack() {
            @Override
            public void toNextPage(List<DownLoadVideo> downLoadVideos) {
                toDownload(downLoadVideos, type);
                if (type == 1) {
                    EventBus.getDefault().post(new DownLoadPermissionEvent());
                }
            }
        });
        CourseVideoCheck.downLoadPermission(this, courseid, downLoadVideos, type);

    }

    /**
     * Type 1 starts all downloads, so the list contents only matter for the empty check. Type 2
     * starts or pauses the first row only. Any other type does nothing.
     */
    private void toDownload(List<DownLoadVideo> downLoadVideos, int type) {
        if (CheckUtil.isEmpty(downLoadVideos)) {
            return;
        }
        if (type == 1) {
            GartaroDownloadService.getInstance().startAllDownLoadVideo(false);
        } else if (type == 2) {
            DownLoadVideo dv = downLoadVideos.get(0);
            GartaroDownloadService.getInstance().startOrPauseDownload(VideoDataConversion.json2Bean(dv));
        }
    }

    /**
     * Sets the play callback first, then asks CourseVideoCheck to check the lesson within this
     * course. The callback then opens the player.
     */
    private void toNextPage(DownLoadVideo dv) {
        //权限处理
        CourseVideoCheck.setCheckCallBack(new CourseVideoCheck.CourseVideoCheckCallBack() {
            @Override
            public void toPlayPage(DownLoadVideoPermission permission) {
                CacheManageActivity2.this.toPlayPage(permission, dv);
            }
        });

        CourseVideoCheck.toNextPlayPage(this, dv.getLessonId(), courseid);
    }

    /**
     * The seek position is the lecture's stored study length in seconds; any exception leaves it
     * at 0. The first stored marquee row is sent as JSON, or an empty string when there is none.
     * greenChannel makes the ARouter navigation skip route interceptors.
     */
    private void toPlayPage(DownLoadVideoPermission permission, DownLoadVideo dv) {
        int seekToPosition = 0;
        try {
            seekToPosition = getSeekToPosition(dv.getLessonId());
        } catch (Exception ignored) {
        }
        YDMarqueeBean bean = getMarqueeDao();
        String marqueeDaoString = bean != null ? JsonUtil.bean2Json(getMarqueeDao()) : "";
        ARouterUtils.getARouterPostcardInstance("/yd/CachePlayActivity")
                .withSerializable("dPermission", permission)
                .withSerializable("dv", dv)
                .withInt("studyLength", seekToPosition)
                .withString("jsonBean", marqueeDaoString)
                .greenChannel()
                .navigation();
    }

    /**
     * The request carries the token and course id, plus the user id only when it is not -1. With
     * flag 0, a non-null detail that is not a meeting and is a valid purchase continues to
     * queryVideo. Any other detail deletes the local downloads. A non-zero flag does nothing
     * further, and a request error shows the stored list.
     */
    private void getCourseDetail() {
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("classTypeId", courseid);
        if (Setting.getInstance().getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        }
        NetManager.getApiData("course/queryCourseDetail", jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {

            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<CourseBean>>() {
                });
                if (apiResult.getFlag() == 0) {
                    mCourseDetail = (CourseBean) apiResult.getData();
                    if (CheckUtil.isNotEmpty(mCourseDetail) && !mCourseDetail.isMeet() && mCourseDetail.isValidBuy()) {
                        queryVideo();
                    } else {
                        //删除本地缓存
                        deleteDownloadView();
                    }

                }

            }

            @Override
            protected void onHandleError(Throwable e) {
                showLoadingVideo();
            }
        });
    }

    /**
     * Deletes every stored download row for the course id in the returned detail through the
     * download service, then shows a notice dialog. The list on screen is not rebuilt here.
     */
    private void deleteDownloadView() {
        qaProgressDialog.dismiss();
        courseDownLoadAdapter.setIsBug(false);
        //删除数据库缓存
        List<DownLoadVideo> downLoadVideos = SqlUtil.getDownLoadVideoListWithCourseId(mDaoSession, mCourseDetail.getId());
        List<DownLoadVideo2> bean2 = VideoDataConversion.List2Bean2(downLoadVideos);
        GartaroDownloadService.getInstance().deleteDownLoadVideoList(bean2);
        ExamDialog mExamDialog = new ExamDialog(mCtx);
        mExamDialog
                .setContent("当前课程已异动，正在更新数据")
                .setSingleButtonTilte("确定")
                .show();
    }

    /**
     * Only courses with video flag 1 are queried. Other courses show the stored list and return.
     */
    private void queryVideo() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }

        if (mCourseDetail.getVideoFlag() != 1) {
            showLoadingVideo();
            return;
        }

        // Only reached with video flag 1, since other flags returned above.
        if (mCourseDetail.getVideoFlag() == 1) {
            JsonObject jsonObject = BasicBean.newInstance(this);
            jsonObject.addProperty("token", Setting.getInstance().getToken());
            jsonObject.addProperty("classTypeId", mCourseDetail.getId());
            if (Setting.getInstance().getUserId() != -1) {
                jsonObject.addProperty("userId", Setting.getInstance().getUserId());
            }
            NetManager.getApiData("course/queryCourseVideoListNew", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>(this) {

                @Override
                protected void onHandleSuccess(Response<String> response) {

                    VideoListResult apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                    });
                    if (apiResult.getFlag() == 0) {
                        // Kept in the field so later lookups, study-length updates and the chapter
                        // save all use this list.
                        mVideoCourseBean = (List<VideoCourseBean>) apiResult.getData();

                        //转化课程数据
                        List<DownLoadVideo> videoList = CommonUtil.getDownLoadVideoByVCB2(mCourseDetail, mVideoCourseBean, CacheManageActivity2.this);

                        // With stored rows present, their missing chapter fields are filled in and
                        // saved first. The comparison then runs either way through
                        // handleCourseBean.
                        if (CheckUtil.isNotEmpty(mVideoOld)) {
                            //兼容旧数据
                            compatibleData(videoList);
                        } else {
                            handleCourseBean(mVideoCourseBean);
                        }
                        //恢复CourseBean 和章节有关
                        resetCourseBean();
                    }
                }

                @Override
                protected void onHandleError(Throwable e) {
                    showLoadingVideo();
                }
            });

        }
    }


    /**
     * 处理课程章节
     */

    private void handleCourseBean(List<VideoCourseBean> videCourseBean) {
        // An empty chapter list only dismisses the loading dialog: no comparison runs and no list
        // is shown.
        if (videCourseBean.size() == 0) {
            qaProgressDialog.dismiss();
            return;
        }
        // convert2NewVideo runs in the background and sets mVideoNew; toCompareData runs
        // afterwards on the target activity.
        new WeakAsyncTask<List<VideoCourseBean>, Void, Void, CacheManageActivity2>(this) {
            @Override
            protected void handlePostExecute(CacheManageActivity2 target, Void aVoid) {
                target.toCompareData();
            }

            @Override
            protected Void handleBackground(CacheManageActivity2 target, List<VideoCourseBean>... lists) {

                if (CheckUtil.isNotEmpty(lists)) {
                    target.mVideoNew = target.convert2NewVideo(lists[0]);
                }
                return null;
            }
        }.execute(videCourseBean);
    }

    /**
     * Deletes this course's stored chapter rows for the current user. It then stores the
     * current chapters tagged with this course and the current user.
     */
    private void resetCourseBean() {
        // The delete and the insert each run as one transaction. The rows are tagged in the loop
        // so they can be read back with the same user and course keys that
        // SqlUtil.getVideCourseBean receives.
        mDaoSession.getVideoCourseBeanDao().deleteInTx(SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid));
        for (VideoCourseBean videoCourseBean : mVideoCourseBean) {
            videoCourseBean.setCourseId(courseid);
            videoCourseBean.setUserId(Setting.getInstance().getUserId());
        }
        mDaoSession.getVideoCourseBeanDao().insertOrReplaceInTx(mVideoCourseBean);
    }

    /**
     * Identical sets show the stored list directly. A difference, or a null list on either side,
     * opens the update dialog.
     */
    private void toCompareData() {
        if (mVideoOld != null && mVideoNew != null) {
            if (isEqualsVideo(mVideoOld, mVideoNew)) {
                //直接展示页面
                showLoadingVideo();
            } else {
                //弹框 提示是后面更新
                showUpdateDialog();
            }
        } else {
            showUpdateDialog();
        }
    }

    /**
     * 考虑兼容旧数据
     */
    private void compatibleData(List<DownLoadVideo> videoList) {
        // Old entries are matched to new ones by lesson id. A match whose chapter id, chapter
        // update time, chapter name, file type and sort are all set is left as it is. Other
        // matches get the chapter fields copied onto them, and the whole old list is saved. An
        // empty new list only dismisses the loading dialog, so no list is shown.
        if (CheckUtil.isNotEmpty(videoList)) {
            // Every new row is compared with every old row, so the cost grows with the product of
            // both list sizes.
            for (int i = 0; i < videoList.size(); i++) {
                DownLoadVideo video = videoList.get(i);
                for (int j = 0; j < mVideoOld.size(); j++) {
                    DownLoadVideo videoOld = mVideoOld.get(j);
                    if (video.getLessonId().equals(videoOld.getLessonId())) {
                        if (videoOld.getChapterID() != 0 &&
                                videoOld.getChapterUpdateTime() != 0 &&
                                CheckUtil.isNotEmpty(videoOld.getChapterName()) &&
                                CheckUtil.isNotEmpty(videoOld.getFileType()) &&
                                CheckUtil.isNotEmpty(videoOld.getSort())) {
                            //旧数据已完整，无需补全
                            continue;
                        }
                        // The module id is also copied. setData uses it to place each row under
                        // the chapter with that id.
                        videoOld.setModuleId(video.getModuleId());
                        videoOld.setChapterName(video.getChapterName());
                        videoOld.setChapterUpdateTime(video.getChapterUpdateTime());
                        videoOld.setChapterID(video.getChapterID());
                        videoOld.setFileType(video.getFileType());
                        videoOld.setFileId(video.getFileId());
                        videoOld.setSort(video.getSort());
                    }
                }
            }
            mDaoSession.getDownLoadVideoDao().insertOrReplaceInTx(mVideoOld);
            // Continues the same way as the path with no stored rows: background conversion, then
            // comparison.
            handleCourseBean(mVideoCourseBean);
        } else {
            qaProgressDialog.dismiss();
        }

    }

    /**
     * 转化成新的视频
     */
    private List<DownLoadVideo> convert2NewVideo(List<VideoCourseBean> videCourseBean) {
        List<DownLoadVideo> downLoadVideos = new ArrayList<>();
        if (CheckUtil.isEmpty(videCourseBean) || CheckUtil.isEmpty(mCourseDetail)) {
            return downLoadVideos;
        }
        for (VideoCourseBean bean : videCourseBean) {

            List<GartaroLecture> lectures = bean.getLectures();
            if (CheckUtil.isEmpty(lectures)) {
                continue;
            }
            for (GartaroLecture lecture : lectures) {
                VideoStorageTypeEnum typeEnumByName = VideoStorageTypeEnum.getTypeEnumByName(lecture.getStorageType());
                //视频获取VID
                if (lecture.isAudio() || typeEnumByName == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS || typeEnumByName == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                    String vid = "";
                    if (typeEnumByName == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS) {
                        vid = lecture.getWebVideoId();
                    } else if (typeEnumByName == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                        //cc
                        vid = lecture.getVideoCcId();
                    }
                    DownLoadVideo downLoadVideo = new DownLoadVideo();
                    downLoadVideo.setStorageType(typeEnumByName.getName());
                    downLoadVideo.setVid(vid);
                    downLoadVideo.setLessonId(lecture.getId());

                    downLoadVideo.setVideoName(lecture.getLectureName());
                    downLoadVideo.setCourseId(mCourseDetail.getId());
                    downLoadVideo.setCourseName(mCourseDetail.getName());
                    downLoadVideo.setCover(mCourseDetail.getCover());
                    downLoadVideo.setUserId(Setting.getInstance().getUserId());
                    downLoadVideo.setModuleId(bean.getGroupNewId());
                    downLoadVideo.setFileType(lecture.getFileType());
                    downLoadVideo.setFileId(lecture.getFileId());
                    downLoadVideo.setUpdateTime(lecture.getUpdateTime());
                    downLoadVideo.setChapterUpdateTime(bean.getUpdateTime());
                    downLoadVideo.setChapterName(bean.getChapterName());
                    downLoadVideo.setChapterID(bean.getId());
                    downLoadVideo.setBitrate(lecture.getBitrate());
                    downLoadVideos.add(downLoadVideo);
                }
            }
        }

        return downLoadVideos;
    }


    /**
     * Created in initView before the adapter, which receives it in its constructor.
     */
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    /**
     * Builds the flat adapter list of chapter headers, each holding its stored lessons as
     * sub-items. Both the chapters and mVideoOld are sorted in place and rewritten. If either list
     * is empty the result is empty. Example: chapters 7 and 3 and rows with module ids 3, 3 and 9
     * give one header, chapter 3 with two lessons. Chapter 7 is dropped and the module-9 row is
     * not shown.
     */
    private ArrayList<MultiItemEntity> setData(List<VideoCourseBean> videoCourseBeans) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        if (CheckUtil.isNotEmpty(videoCourseBeans) && CheckUtil.isNotEmpty(mVideoOld)) {

            // Sorting the rows first keeps lessons inside each chapter in their sort order,
            // because they are appended in list order.
            Collections.sort(mVideoOld, (o1, o2) -> o1.getSort().compareTo(o2.getSort()));

            for (int i = 0; i < videoCourseBeans.size(); i++) {

                // Each chapter's video list is emptied before refilling, so repeated calls do not
                // add the same rows twice.
                if (CheckUtil.isNotEmpty(videoCourseBeans.get(i).getVideo())) {
                    videoCourseBeans.get(i).getVideo().clear();
                }

                for (int j = 0; j < mVideoOld.size(); j++) {
                    if (videoCourseBeans.get(i).getId().longValue() == mVideoOld.get(j).getModuleId()) {
                        videoCourseBeans.get(i).getVideo().add(mVideoOld.get(j));
                    }
                }
            }
            //按章节id排序
            Collections.sort(videoCourseBeans, (o1, o2) -> o1.getId().compareTo(o2.getId()));

            for (VideoCourseBean bean : videoCourseBeans) {
                if (CheckUtil.isNotEmpty(bean.getSubItems())) {
                    bean.getSubItems().clear();
                }
                if (CheckUtil.isEmpty(bean.getVideo())) {
                    continue;
                }
                // Every chapter comes back unselected and collapsed. The loop below also clears
                // each row's selected flag, so any rebuild wipes the selection.
                bean.setGroupSelected(false);
                bean.setExpanded(false);
                if (CheckUtil.isNotEmpty(mVideoOld)) {
                    for (DownLoadVideo videoBean : mVideoOld) {
                        videoBean.setSelected(false);
                        if (bean.getId().longValue() == videoBean.getModuleId()) {
                            bean.addSubItem(videoBean);
                        }
                    }
                }
                res.add(bean);
            }
        }
        return res;
    }

    /**
     * 获取某视频的播放点
     */
    public int getSeekToPosition(long lessonId) {
        GartaroLecture gartaroLectureByLeid = getGartaroLectureByLeid(lessonId);
        if (CheckUtil.isNotEmpty(gartaroLectureByLeid)) {
            if (gartaroLectureByLeid.getStudyLength() > 0) {
                return gartaroLectureByLeid.getStudyLength();
            }
        }
        return 0;
    }

    /**
     * Linear search over the in-memory server chapters. It returns null before a successful
     * queryVideo or when no lecture has this id.
     */
    public GartaroLecture getGartaroLectureByLeid(long lessonId) {
        if (CheckUtil.isEmpty(mVideoCourseBean)) {
            return null;
        }
        for (VideoCourseBean chapter : mVideoCourseBean) {

            List<GartaroLecture> lectures = chapter.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (GartaroLecture lecture : lectures) {
                    if (lecture.getId() == lessonId) {
                        return lecture;
                    }
                }
            }
        }
        return null;
    }


    /**
     * NORMAL hides row checkboxes, shows the download bar and clears every row's selection;
     * mVideoOld must be non-null here. EDITED shows the checkboxes and the delete bar. In both
     * modes the title-bar button flips the mode through changeEditStatus.
     */
    private void initViewByStatus(EditStatusEnum mStatus) {
        this.editStatusEnum = mStatus;
        switch (this.editStatusEnum) {
            case NORMAL:
                ydcustomnavigationview.showRightView().initRightText(getString(R.string.option_edited), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initViewByStatus(changeEditStatus());
                    }
                });
                courseDownLoadAdapter.clickBoxIsShowFlag = 0;
                courseDownLoadAdapter.notifyDataSetChanged();
                favorite_option_layout.setVisibility(View.GONE);
                download_option_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < mVideoOld.size(); i++) {
                    mVideoOld.get(i).setSelected(false);
                }
                break;
            case EDITED:
                courseDownLoadAdapter.clickBoxIsShowFlag = 1;
                courseDownLoadAdapter.notifyDataSetChanged();
                ydcustomnavigationview.showRightView().initRightText(getString(R.string.option_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initViewByStatus(changeEditStatus());
                    }
                });
                download_option_layout.setVisibility(View.GONE);
                favorite_option_layout.setVisibility(View.VISIBLE);
                this.initAllSelectView(true);
                break;
            default:
                break;
        }
    }

    /**
     * Any mode other than NORMAL maps back to NORMAL.
     */
    private EditStatusEnum changeEditStatus() {
        if (this.editStatusEnum == EditStatusEnum.NORMAL) {
            return EditStatusEnum.EDITED;
        }
        return EditStatusEnum.NORMAL;
    }


    /**
     * Chooses the content or empty view from the adapter data, not from mVideoOld.
     */
    private void initViewByData() {
        if (CheckUtil.isNotEmpty(courseDownLoadAdapter.getData())) {
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * Also shows the download bar.
     */
    private void showContent() {
        empty.setVisibility(View.GONE);
        swipe_target.setVisibility(View.VISIBLE);
        download_option_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty hint text and image.
     */
    private void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        SimplifySpanBuild emptyBuilder = new SimplifySpanBuild();
        emptyBuilder.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(emptyBuilder.build());
        empty.setImageBg(R.mipmap.download_new_bg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadStateEvent(DownloadStateEvent event) {
        //刷新下载数据
        int position = getPostion(event.getLessonid());
        if (position >= 0) {
            courseDownLoadAdapter.notifyItemChanged(position);
        }
        if (event.getState() == DownloadState.COMPLETED) {
            initDownloadHintView();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //取消加载dialog
        getIProgressDialog().dismiss();
    }

    /**
     * Returns the first stored marquee row, or null when the table is empty.
     */
    private YDMarqueeBean getMarqueeDao() {
        List<YDMarqueeBean> marqueeBeans = mDaoSession.getYDMarqueeBeanDao().loadAll();
        if (CheckUtil.isNotEmpty(marqueeBeans)) {
            return marqueeBeans.get(0);
        }
        return null;
    }

    /**
     * 设置下载进度提示
     */
    private void initDownloadHintView() {
        long fileLength = SqlUtil.getDownLoadVideoCompleteNum(mDaoSession, Setting.getInstance().getUserId(), courseid);
        long freeSize = DeviceInfoManager.getInstance(this).getSDAvailableSize();
        String availableSize = FileUtils.getFileSizeBySize(freeSize);
        SimplifySpanBuild mSpanBuilder = new SimplifySpanBuild();
        mSpanBuilder.append(new SpecialTextUnit("已存:"))
                .append(new SpecialTextUnit(String.valueOf(fileLength)))
                .append("/可用空间:" + availableSize);//可用空间
        yd_dl_tv_cache_manage_hint.setText(mSpanBuilder.build());
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.yd_checkbox_view) {
            yd_checkbox_view.changeCheckState();
            courseDownLoadAdapter.checkedAll(yd_checkbox_view.isChecked());

        }
    }


    /**
     * Handles the delayed STOP_ALL message by stopping all downloads through the service instance.
     */
    WeakReferenceHandler wHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object target) {
            if (msg.what == STOP_ALL) {
                GartaroDownloadService.getInstance().stopAllDownLoadVideo();
            }
        }
    };

    /**
     * 显示加载视频
     */

    private void showLoadingVideo() {
        qaProgressDialog.dismiss();
        List<VideoCourseBean> mRead = SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid);
        if (CheckUtil.isNotEmpty(mRead)) {
            ArrayList<MultiItemEntity> res = setData(mRead);
            courseDownLoadAdapter.setNewData(res);
            courseDownLoadAdapter.expandAll();
            showContent();
            if (CheckUtil.isEmpty(courseDownLoadAdapter.getData())) {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }


    /**
     * 新旧视频是否相等
     */
    private boolean isEqualsVideo(List<DownLoadVideo> oldVideo, List<DownLoadVideo> newVideo) {

        LinkedHashSet<DownLoadVideo> oldLinkedHashSet = new LinkedHashSet<>(oldVideo);
        HashSet<DownLoadVideo> newHashSet = new HashSet<>(newVideo);
        //取差集
        oldLinkedHashSet.removeAll(newHashSet);
        LinkedHashSet<DownLoadVideo> newLinkedHashSet = new LinkedHashSet<>(newVideo);
        boolean equalsVideo = newLinkedHashSet.containsAll(oldLinkedHashSet);
        return equalsVideo;
    }

    /**
     * Works on two sets: old rows missing from the new list, and new rows missing from the old
     * list. Each old-only row with a stored record is matched against the new-only rows. An equal
     * row copies its names and is updated without a download notification. A row with the same
     * lesson id is saved, marked pausing, sent through PauseDownload and announced with a
     * CourseStateChangeEvent. Rows with no stored record or no match are deleted. It runs on the
     * background thread of the update dialog's task.
     */
    private void updateVideo() {

        LinkedHashSet<DownLoadVideo> newLinkedHashSet = new LinkedHashSet<>(mVideoNew);
        LinkedHashSet<DownLoadVideo> oldLinkedHashSet = new LinkedHashSet<>(mVideoOld);
        HashSet<DownLoadVideo> newHashSet = new HashSet<>(mVideoNew);
        oldLinkedHashSet.removeAll(newHashSet);
        newLinkedHashSet.removeAll(new HashSet<>(mVideoOld));

        for (DownLoadVideo oldNewVideo : oldLinkedHashSet) {
            DownLoadVideo downLoadVideo = SqlUtil.getCourseVideoLessonId(mDaoSession, courseid, Setting.getInstance().getUserId(),
                    Setting.getInstance().getCompanyId(), oldNewVideo.getVid(), oldNewVideo.getLessonId());
            DownLoadVideo item = null;
            boolean compare = false;
            if (downLoadVideo != null) {
                for (DownLoadVideo newVideo : newLinkedHashSet) {
                    //名称不一样或章节名称不一样
                    if (oldNewVideo.equals(newVideo)) {
                        oldNewVideo.setVideoName(newVideo.getVideoName());
                        oldNewVideo.setChapterName(newVideo.getChapterName());
                        oldNewVideo.setSelected(false);
                        //更新数据库item 不走下载通知
                        mDaoSession.getDownLoadVideoDao().update(oldNewVideo);
                        compare = true;
                        break;
                    } else if (downLoadVideo.getLessonId().equals(newVideo.getLessonId())) {
                        item = newVideo;
                        SqlUtil.update2DownLoadVideo(mDaoSession, courseid, item);
                        //VID不一样，取消下载
                        //下载状态变成正在暂停，然后暂停下载
                        GartaroDownloadService.changeVideoState(item.getLessonId(), item.getVid(), DownloadState.PAUSEING);
                        PauseDownload(item);
                        EventBus.getDefault().post(new CourseStateChangeEvent());
                        compare = true;
                        break;
                    }
                }
            }

            if (!compare) {
                //如果lessonId全部都不一样 删除
                GartaroDownloadService.getInstance().deleteDownLoadVideo(VideoDataConversion.json2Bean(oldNewVideo));
            }
        }
    }

    /**
     * Cancel shows the stored list unchanged. Confirm runs updateVideo in the background, then
     * saves the server chapters, rereads mVideoOld and rebuilds the list on the target activity.
     */
    private void showUpdateDialog() {
        qaProgressDialog.dismiss();
        ExamDialog updateDialog = new ExamDialog(mCtx);
        updateDialog
                .setGreenTitle(mCtx.getResources().getString(R.string.download_dialog_title))
                .setContent(mCtx.getResources().getString(R.string.download_dialog_content))
                .setLeft("取消")
                .setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog dialog) {
                        dialog.dismiss();
                        showLoadingVideo();
                    }
                }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
            @Override
            public void clickRight(ExamDialog dialog) {
                dialog.dismiss();
                new WeakAsyncTask<Void, Void, Void, CacheManageActivity2>(CacheManageActivity2.this) {

                    @Override
                    protected void handlePostExecute(CacheManageActivity2 target, Void aVoid) {
                        target.resetCourseBean();
                        target.mVideoOld = SqlUtil.getCourseVideoListByKey(target.mDaoSession, target.courseid, Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
                        target.showLoadingVideo();
                    }

                    @Override
                    protected Void handleBackground(CacheManageActivity2 target, Void... voids) {
                        target.updateVideo();
                        return null;
                    }
                }.execute();
            }
        });
        updateDialog.show();
    }

}
