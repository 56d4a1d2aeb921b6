/*
 * Shows a course's chapters and lessons as an expandable checklist, lets the user pick lessons to
 * download and start them, and keeps rows and the storage hint up to date as downloads progress.
 * The chapter list arrives as JSON through a sticky CourseDownloadDataStrEvent and is kept in
 * videoCourseBeans. refreshData rebuilds the adapter rows from it through generateData, which
 * merges each lesson with the state GartaroDownloadService holds for it. Each checkbox change runs
 * calculate, which counts selected lessons still in the NORMAL state to drive the start button and
 * the select-all box. The start button serializes that selection with getDownloadListStr and hands
 * it to DownLoadPrenster, while EventBus events redraw single rows, refresh the hint or open a
 * finished lesson.
 */
package com.dravadex.norbedex.view.activity.newCache;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.view.event.BaseEvent;
import com.norbedex.edu.view.event.CourseDownloadDataStrEvent;
import com.norbedex.edu.view.event.DownLaodItemClickEventBus;
import com.norbedex.edu.view.event.DownLoadPermissionEvent;
import com.norbedex.edu.view.event.DownloadStateEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.newCache.adapter.CourseDownLoadAdapter;
import com.dravadex.norbedex.view.activity.newCache.listener.CacheOnCheckChangeListener;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDownLoadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_dl_recyclelist)
    RecyclerView yddlRecyclelist;
    @BindView(R.id.yd_dl_confirm_dialog_configm)
    Button yd_dl_confirm_dialog_configm;
    @BindView(R.id.yd_dl_tv_cache_hint)
    TextView yd_dl_tv_cache_hint;
    @BindView(R.id.yd_checkbox_view)
    YDCheckBoxView yd_checkbox_view;
    @BindView(R.id.yd_dl_linear_cb)
    LinearLayout yd_dl_linear_cb;
    private CourseDownLoadAdapter adapter;
    private List<VideoCourseBean> videoCourseBeans;
    /**
     * Rebuilt on each calculate call as the row count that must be fully checked for the
     * select-all box to turn on.
     */
    private int num;
    private DownLoadPrenster prenster;
    private long classTypeId;
    /**
     * Selected NORMAL lessons that are visible rows; totalFoldingCount below counts the same
     * inside collapsed chapters, and their sum is the number shown on the start button.
     */
    private int totalCheckedCount;
    private int totalFoldingCount;

    private Intent mIntent;
    private int orderId;

    private int productType;
    private int productId;
    private String courseName;
    private String jsonStr;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    static String YDHXSTRING = "Sample Org";
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    /**
     * Accessor for the injected session, which is null until injection has run.
     */
    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * mDaoSession is read later in this method, so the injection done in createComponent must
     * already have happened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_down_load);
        ButterKnife.bind(this);
        getIntentData();
        // Registering delivers any pending sticky CourseDownloadDataStrEvent at once on this
        // thread, so videoCourseBeans can be filled before the adapter exists; the refreshData
        // call at the end of this method then builds the rows.
        EventBus.getDefault().register(this);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        // Restoring downloads and loading this user's records must come before any generateData
        // call, which looks each lesson up in GartaroDownloadService to show its current state.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        List<DownLoadVideo> downLoadVideoList = SqlUtil.getDownLoadVideoListWithUserAndCompany(mDaoSession, Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        GartaroDownloadService.initDownData(VideoDataConversion.List2Bean2(downLoadVideoList));
        // Starts with no data; rows only appear once refreshData finds both the adapter and a
        // parsed chapter list.
        adapter = new CourseDownLoadAdapter(this, null, downloadSQLiteHelper);
        initTitle();
        yddlRecyclelist.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the frequent notifyItemChanged calls from download-state events
        // redraw rows without change animations.
        yddlRecyclelist.setItemAnimator(null);
        yddlRecyclelist.setItemViewCacheSize(100);
        // Every check change on a row or chapter recounts the selection, passing the entity that
        // changed.
        adapter.setOnCheckChangeListener(new CacheOnCheckChangeListener(yddlRecyclelist, adapter) {
            @Override
            public void onCalculateChanged(MultiItemEntity entity) {
                calculate(entity);
            }
        });
        adapter.setHasStableIds(true);
        yddlRecyclelist.setAdapter(adapter);
        // Created after getIntentData so the presenter receives the real order id, or -1 when the
        // intent lacks it.
        prenster = new DownLoadPrenster(this, orderId);
        refreshData();
    }

    private void getIntentData() {
        mIntent = getIntent();
        // Missing extras fall back to -1 for the class and order ids and 0 for product type and
        // id; courseName can be null.
        classTypeId = mIntent.getLongExtra("classId", -1);
        orderId = mIntent.getIntExtra("courseOrderId", -1);
        productType = mIntent.getIntExtra("product_type", 0);
        productId = mIntent.getIntExtra("product_id", 0);
        courseName = mIntent.getStringExtra("courseName");

    }

    private void initTitle() {
        Drawable tintDrawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.drawable.close_page), ColorStateList.valueOf(CommonUtil.getColor(R.color.black_2a)));
        ydcustomnavigationview.initTitle(getString(R.string.cache_course)).setLeftView(tintDrawable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).showRightView().initRightText(getString(R.string.cache_manage), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both adapter flags go back to 0 before leaving; onDownLoadPermissionEvent sets
                // showUIFlag to 1, and calculate and select-all set itemCheckFlag to 1.
                adapter.showUIFlag = 0;
                adapter.itemCheckFlag = 0;
                Intent mIntent = new Intent(CourseDownLoadActivity.this, CacheManageActivity2.class);
                mIntent.putExtra("COURSE_ID", getClassTypeId());
                startActivity(mIntent);
            }
        });
        yd_checkbox_view.setTextStyle();
        TextViewUtils.setTextStyle(yd_dl_confirm_dialog_configm, 1);
        yd_dl_confirm_dialog_configm.setOnClickListener(this);
        yd_checkbox_view.setOnClickListener(this);
        yd_dl_linear_cb.setOnClickListener(this);
        initDownloadHintView();
    }

    /**
     * Turns the parsed chapters into chapter headers carrying their lessons as sub-items. Each
     * chapter is copied into a fresh VideoCourseBean holding only name, group id, id and update
     * time, while lessons without a service record are the same objects as in videoCourseBeans and
     * are reset in place.
     */
    private ArrayList<MultiItemEntity> generateData(List<VideoCourseBean> videoCourseBeans) {
        ArrayList<MultiItemEntity> mList = new ArrayList<>();
        for (VideoCourseBean videoCourseBean : videoCourseBeans
        ) {
            VideoCourseBean videoCourseBean1 = new VideoCourseBean();
            videoCourseBean1.setChapterName(videoCourseBean.getChapterName());
            videoCourseBean1.setGroupNewId(videoCourseBean.getGroupNewId());
            videoCourseBean1.setId(videoCourseBean.getId());
            videoCourseBean1.setUpdateTime(videoCourseBean.getUpdateTime());
            videoCourseBean1.setGroupSelected(false);
            // chapters without videos are left out of the list
            if (CheckUtil.isEmpty(videoCourseBean.getDownLoadVideos())) {
                continue;
            }
            // Sorts the source list in place by ascending sort value, so lessons with sort 3, 1, 2
            // become rows 1, 2, 3; a null sort value throws in compareTo.
            Collections.sort(videoCourseBean.getDownLoadVideos(), (o1, o2) -> o1.getSort().compareTo(o2.getSort()));
            for (DownLoadVideo downLoadVideo : videoCourseBean.getDownLoadVideos()
            ) {
                // A record held by GartaroDownloadService takes priority, so the row shows the
                // live download state, while sort, file type and file id still come from the
                // course data.
                DownLoadVideo videFromMap = VideoDataConversion.json2Bean(GartaroDownloadService.getDownLoadVideoFromMap(downLoadVideo.getLessonId()));
                if (CheckUtil.isNotEmpty(videFromMap)) {
                    videFromMap.setSelected(false);
                    videFromMap.setSort(downLoadVideo.getSort());
                    videFromMap.setFileType(downLoadVideo.getFileType());
                    videFromMap.setFileId(downLoadVideo.getFileId());
                    videoCourseBean1.addSubItem(videFromMap);
                } else {
                    // With no service record the lesson is shown as not yet downloaded.
                    downLoadVideo.setSelected(false);
                    downLoadVideo.setState(DownloadState.NORMAL.getName());
                    videoCourseBean1.addSubItem(downLoadVideo);
                }
            }
            mList.add(videoCourseBean1);
        }

        return mList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // onClick runs on the UI thread, so runOnUiThread runs this block immediately; the
            // selection is therefore read before refreshData below rebuilds the rows with every
            // selection cleared.
            case R.id.yd_dl_confirm_dialog_configm:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<DownLoadVideo> downLoadVideos = prenster.strToListData(getDownloadListStr());
                        if (CheckUtil.isNotEmpty(downLoadVideos)) {
                            // The account is set up from the first selected lesson before the
                            // batch is queued.
                            CommonUtil.initAccount(downLoadVideos.get(0));
                            prenster.todownLoadAll(downLoadVideos);
                        }
                    }
                });
                refreshData();
                // After queuing, the button returns to its disabled start state because the
                // rebuilt rows have no selection.
                yd_dl_confirm_dialog_configm.setText("开始");
                yd_dl_confirm_dialog_configm.setEnabled(false);
                yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
                break;
            // The wrapper row and the box itself toggle the same way, then the new box state is
            // applied to every row.
            case R.id.yd_dl_linear_cb:
            case R.id.yd_checkbox_view:
                yd_checkbox_view.changeCheckState();
                adapter.itemCheckFlag = 1;
                adapter.checkedAll(yd_checkbox_view.isChecked());
                break;

        }
    }

    /**
     * Switches the adapter to its showUIFlag 1 display, rebuilds and redraws every row, and clears
     * any selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadPermissionEvent(DownLoadPermissionEvent event) {
        adapter.showUIFlag = 1;
        adapter.itemCheckFlag = 0;
        refreshData();
        updateListView();
        resetButtonOrCheckBoxState();
    }

    /**
     * Sticky, so a list posted before this screen registered is still delivered. It only stores
     * and persists the list; rows change on the next refreshData call.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCourseDownloadDataStrEvent(CourseDownloadDataStrEvent event) {
        String dataStr = event.getDataStr();
        if (CheckUtil.isNotEmpty(dataStr)) {
            jsonStr = dataStr;
            try {
                List<VideoCourseBean> videoCourseBeans = JsonUtil.json2List(dataStr, new TypeToken<List<VideoCourseBean>>() {
                });
                // Only a successful parse replaces the field; on failure the stack trace is
                // printed and the earlier list stays.
                this.videoCourseBeans = videoCourseBeans;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try block videoCourseBeans is the field again, so this checks whichever
            // list survived the parse.
            if (CheckUtil.isNotEmpty(videoCourseBeans)) {
                List<VideoCourseBean> videCourseBean = SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), classTypeId);
                // Chapters are written only when the database has none for this user and class id,
                // so an existing stored list is never updated from here.
                if (CheckUtil.isEmpty(videCourseBean))
                    mDaoSession.getVideoCourseBeanDao().insertOrReplaceInTx(videoCourseBeans);
            }
        }

    }

    /**
     * Builds the JSON passed to the presenter: every chapter header with its download list
     * replaced by the selected NORMAL lessons whose module id equals the chapter's group id.
     * Lessons of an expanded chapter are read from their own rows, and those of a collapsed
     * chapter, which are not rows, from getSubItems. For example, a chapter with group id 7
     * holding a selected NORMAL lesson A and a selected COMPLETED lesson B ends up listing only A.
     */
    public String getDownloadListStr() {
        List<VideoCourseBean> videoCourseBeans = new ArrayList<>();
        List<DownLoadVideo> downLoadVideos = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            MultiItemEntity multiItemEntity = adapter.getData().get(i);
            int itemType = multiItemEntity.getItemType();
            if (itemType == 0) {
                VideoCourseBean videoCourseBean = (VideoCourseBean) multiItemEntity;
                if (!videoCourseBean.isExpanded()) {
                    List<DownLoadVideo> subItems = videoCourseBean.getSubItems();
                    for (DownLoadVideo downLoadVideo : subItems
                    ) {
                        if (downLoadVideo.getSelected() && downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                            downLoadVideos.add(downLoadVideo);
                        }
                    }
                }
                videoCourseBeans.add(videoCourseBean);
            }
            if (itemType == 1) {
                DownLoadVideo downLoadVideo = (DownLoadVideo) multiItemEntity;
                if (downLoadVideo.getSelected() && downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                    downLoadVideos.add(downLoadVideo);
                }
            }
        }
        for (int i = 0; i < videoCourseBeans.size(); i++) {
            // Clears and refills the lists on the chapter objects the adapter holds, so chapters
            // with nothing selected are still serialized, with empty lists.
            videoCourseBeans.get(i).getDownLoadVideos().clear();
            for (int j = 0; j < downLoadVideos.size(); j++) {
                DownLoadVideo downLoadVideo = downLoadVideos.get(j);
                if (videoCourseBeans.get(i).getGroupNewId() == downLoadVideo.getModuleId() && downLoadVideo.getSelected()) {
                    videoCourseBeans.get(i).getDownLoadVideos().add(downLoadVideos.get(j));
                }

            }
        }

        return JsonUtil.list2Json(videoCourseBeans);
    }

    /**
     * Recounts the selection from the adapter rows. size counts visible selected lessons that are
     * not NORMAL, and groupCount counts chapter headers.
     */
    private void calculate(MultiItemEntity entity) {
        num = 0;
        adapter.itemCheckFlag = 1;
        totalCheckedCount = 0;
        totalFoldingCount = 0;
        int size = 0;
        int groupCount = 0;
        if (CheckUtil.isNotEmpty(adapter.getData())) {
            for (MultiItemEntity multiItemEntity : adapter.getData()
            ) {
                int itemType1 = multiItemEntity.getItemType();
                if (itemType1 == 1) {
                    DownLoadVideo downLoadVideo = (DownLoadVideo) multiItemEntity;
                    if (downLoadVideo.getSelected() && downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                        totalCheckedCount++;
                    }
                    if (downLoadVideo.getSelected() && !downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                        size++;
                    }
                } else {
                    VideoCourseBean videoCourseBean = (VideoCourseBean) multiItemEntity;
                    if (!videoCourseBean.isExpanded()) {
                        List<DownLoadVideo> subItems = videoCourseBean.getSubItems();
                        for (DownLoadVideo downLoadVideo : subItems
                        ) {
                            if (downLoadVideo.getSelected() && downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                                totalFoldingCount++;
                            }
                        }
                    }
                    groupCount++;
                }

            }
        }
        // Nothing startable selected: the button is disabled and grey; otherwise it shows the
        // combined count, for example 3 visible plus 2 folded gives a count of 5.
        if (totalCheckedCount == 0 && totalFoldingCount == 0) {
            yd_dl_confirm_dialog_configm.setEnabled(false);
            yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
            yd_dl_confirm_dialog_configm.setText("开始");
        } else {
            yd_dl_confirm_dialog_configm.setEnabled(true);
            yd_dl_confirm_dialog_configm.setTextColor(CommonUtil.getThemeColor());
            yd_dl_confirm_dialog_configm.setText("开始(" + (totalCheckedCount + totalFoldingCount) + ")");
        }
        int totalChecked = totalCheckedCount + totalFoldingCount;
        // A recount with no changed entity and no selection returns without touching the
        // select-all box.
        if (CheckUtil.isEmpty(entity) && totalChecked == 0) {
            return;
        }
        if (totalChecked == 0) {
            yd_checkbox_view.setChecked(false);
            return;
        }
        // Selected rows that are already downloading or done are taken out of the rows that must
        // be checked. Example: 2 expanded chapters with 5 lesson rows, one of them selected and
        // COMPLETED, gives num = 7 - 1 = 6, so the box turns on only when the 4 NORMAL rows are
        // all selected (4 + 2 = 6).
        if (size == 0) {
            num = adapter.getData().size();
        } else {
            num = adapter.getData().size() - size;
        }

        // Lessons in collapsed chapters are not rows and count toward neither side, so with every
        // chapter collapsed and any folded selection, 0 + groupCount equals num and the box is
        // checked.
        if (totalCheckedCount + groupCount != num) {
            yd_checkbox_view.setChecked(false);
        } else {
            if (!yd_checkbox_view.isChecked()) {
                yd_checkbox_view.setChecked(true);
            }
        }
    }

    @Override
    protected void createComponent() {
        // Dagger fills mDaoSession and mNetManager here through the application component.
        super.createComponent();
        ((YunApplation) getApplication())
                .getAppComponent()
                .inject(this);
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dropped after unregistering; onResume and refreshData both check for null before using
        // it.
        adapter = null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent baseEvent) {
        // Only flag 1000 is handled; it refreshes the stored-count and free-space line.
        if (baseEvent.getFlag() == 1000) {
            initDownloadHintView();
        }
    }

    /**
     * Adapter position per lesson id, filled through addPostion; a later call for the same id
     * overwrites the earlier position.
     */
    Map<Long, Integer> vMap = new HashMap<>();

    public void addPostion(Long leid, int position) {
        vMap.put(leid, position);
    }

    /**
     * Returns -1 when the lesson id was never recorded.
     */
    private int getPostion(Long leid) {
        int postion = -1;
        Integer integer = vMap.get(leid);
        if (CheckUtil.isNotEmpty(integer)) {
            postion = integer;
        }
        return postion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadStateEvent(DownloadStateEvent event) {
        // Only the row whose position was recorded is redrawn; a finished download also changes
        // the stored count, so the hint is rebuilt.
        adapter.showUIFlag = 0;
        int postion = getPostion(event.getLessonid());
        if (postion >= 0) {
            adapter.notifyItemChanged(postion);
        }
        if (event.getState() == DownloadState.COMPLETED) {
            initDownloadHintView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadItemClickEvent(DownLaodItemClickEventBus loadItemClickEventBus) {
        // Only flag 0 is handled, and the lesson is reloaded from the database for the current
        // user, audio by lesson id and video by lesson id and vid. A lesson with no stored record,
        // or one still in the NORMAL state, leads to no action.
        if (loadItemClickEventBus.getFlag() == 0) {
            if (CheckUtil.isNotEmpty(loadItemClickEventBus.getDownLoadVideo())) {
                DownLoadVideo downLoadVideo = loadItemClickEventBus.getDownLoadVideo();
                if (downLoadVideo.isAudio()) {
                    downLoadVideo = SqlUtil.getDownLoadAudio(mDaoSession, downLoadVideo.getLessonId(), Setting.getInstance().getUserId());
                } else {
                    downLoadVideo = SqlUtil.getDownLoadVideoByVid(this, mDaoSession, downLoadVideo.getLessonId(), downLoadVideo.getVid(), Setting.getInstance().getUserId());
                }
                if (CheckUtil.isNotEmpty(downLoadVideo)) {
                    CommonUtil.initAccount(downLoadVideo);
                    DownloadState typeEnumByName = DownloadState.getTypeEnumByName(downLoadVideo.getState());
                    if (typeEnumByName == DownloadState.COMPLETED) {//播放已下载的视频
                        // Product type, product id and course name from the intent go along to the
                        // presenter's agreement check.
                        prenster.checkAgreement(downLoadVideo, productType, productId, courseName);
                    } else if (!downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {//加入下载队列
                        List<DownLoadVideo> strings = new ArrayList<>();
                        strings.add(downLoadVideo);
                        // Any other started state is sent back to the download queue as a one-item
                        // list.
                        prenster.downLoadAll(strings, 0);
                    }

                }
            }


        }
    }

    private void updateListView() {
        // Rebinds every row, unlike the single-row update used for download-state events.
        adapter.notifyDataSetChanged();
        yddlRecyclelist.invalidate();
    }

    private void initDownloadHintView() {
        //获取当前课程已下载的视频个数
        long downLoadVideoCompleteNum = SqlUtil.getDownLoadVideoCompleteNum(mDaoSession, Setting.getInstance().getUserId(), getClassTypeId());
        String availableSize = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDAvailableSize());
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("已存:"))
                .append(new SpecialTextUnit(String.valueOf(downLoadVideoCompleteNum)))
                .append("/可用空间:" + availableSize);
        yd_dl_tv_cache_hint.setText(simplifySpanBuild.build());
    }

    /**
     * Resume position for a lesson: its study length when the lecture exists and the length is
     * positive, else 0; for example 120 gives 120 and -1 gives 0.
     */
    public int getSeekToPosition(long leid) {
        int seek = 0;
        GartaroLecture lectureByLeid = getGartaroLectureByLeid(leid);
        if (CheckUtil.isNotEmpty(lectureByLeid) && lectureByLeid.getStudyLength() > 0) {
            seek = lectureByLeid.getStudyLength();
        }
        return seek;
    }

    /**
     * Linear search over every chapter's lectures; the first id match wins, and null comes back
     * when nothing is parsed or no lecture matches.
     */
    public GartaroLecture getGartaroLectureByLeid(long leid) {
        if (CheckUtil.isEmpty(videoCourseBeans)) return null;
        for (VideoCourseBean courseBean : videoCourseBeans
        ) {
            List<GartaroLecture> lectures = courseBean.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (GartaroLecture yl : lectures
                ) {
                    if (yl.getId() == leid) {
                        return yl;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        // Rows are rebuilt, which clears every selection, so the screen comes back with nothing
        // selected and the button disabled.
        refreshData();
        resetButtonOrCheckBoxState();
        totalCheckedCount = 0;
        super.onPause();
    }

    /**
     * Does nothing until both the adapter and the parsed list exist, and keeps the current rows
     * when generateData returns nothing. expandAll turns every lesson into its own row.
     */
    private void refreshData() {
        if (CheckUtil.isNotEmpty(adapter) && CheckUtil.isNotEmpty(videoCourseBeans)) {
            ArrayList<MultiItemEntity> multiItemEntities = generateData(videoCourseBeans);
            if (CheckUtil.isNotEmpty(multiItemEntities)) {
                adapter.setNewData(multiItemEntities);
                adapter.expandAll();
            }
        }
    }

    @Override
    protected void onResume() {
        if (null != adapter) {
            // The rebuild is posted to the list and runs after 200 ms, while the controls are
            // reset right away.
            yddlRecyclelist.postDelayed(() -> refreshData(), 200);
            resetButtonOrCheckBoxState();
            totalCheckedCount = 0;
            super.onResume();
            if (NetworkUtils.isConnected(this) == false) {
                dismiss();
            }
        }
    }

    /**
     * Returns the select-all box and the start button to their empty-selection state.
     */
    private void resetButtonOrCheckBoxState() {
        if (yd_checkbox_view.isChecked()) {
            yd_checkbox_view.setChecked(false);
        }
        yd_dl_confirm_dialog_configm.setText("开始");
        yd_dl_confirm_dialog_configm.setEnabled(false);
        yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
    }
}
