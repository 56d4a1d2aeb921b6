/*
 * Lists the cached replay lessons of one course and lets the user start or stop all downloads,
 * select lessons and delete them. onCreate binds views and fields, then initView reads the
 * course's lessons from the local database. When online, the presenter fetches course details and
 * returns them through setHttpListData; when offline, the list is built from the cached rows. A
 * callback on the download service writes state changes to the database and posts EventBus events,
 * which the subscribers here handle on the main thread to refresh rows and the storage hint. A
 * title-bar toggle switches between a download bar and a delete bar.
 */
package com.dravadex.norbedex.view.activity.replayCache;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.gartaro.video.live_replay.bean.LessonsBean2;
import com.gartaro.video.live_replay.reInterface.ReplayDownLoadInterface;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.service.GartaroSubimtStudyProgresdService;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DataConversion;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.QaProgressDialog;
import com.norbedex.edu.view.event.BaseEvent;
import com.norbedex.edu.view.event.DownloadStateEvent;
import com.norbedex.edu.view.event.ReDownLaodItemClickEventBus;
import com.norbedex.edu.view.event.ReplayRefreshDataEvent;
import com.norbedex.edu.view.typeEnum.EditStatusEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.NetworkUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.replayCache.adapter.ReCacheMangeNewAdapter;
import com.dravadex.norbedex.view.activity.replayCache.contract.RepalyCacheManageContract;
import com.dravadex.norbedex.view.activity.replayCache.listener.ReplayOnCheckChangeListener;
import com.dravadex.norbedex.view.activity.replayCache.presenter.ReplayCacheManagePresenter;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.ShadowDrawable;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplayCacheManageActivity extends BaseActivity implements View.OnClickListener, RepalyCacheManageContract.View {

    /**
     * courseid and orderID are public and are read in initView after ARouter's inject call;
     * nothing in this class assigns them.
     */
    public long courseid;
    static String YDHXSTRING = "Example Corp";

    /**
     * Set in createComponent through the application component; takeView in onCreate and dropView
     * in onDestroy mark the span in which it reports back to this view.
     */
    @Inject
    ReplayCacheManagePresenter presenter;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.yd_checkbox_view)
    YDCheckBoxView yd_checkbox_view;
    @BindView(R.id.download_all_stop)
    Button download_all_stop;
    @BindView(R.id.download_all_start)
    Button download_all_start;
    @BindView(R.id.download_option_layout)
    LinearLayout download_option_layout;
    @BindView(R.id.favorite_delete)
    Button favorite_delete;
    @BindView(R.id.favorite_option_layout)
    LinearLayout favorite_option_layout;
    @BindView(R.id.yd_dl_tv_cache_manage_hint)
    TextView yd_dl_tv_cache_manage_hint;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    /**
     * Created with no data in initRecycleView. Its items are either type-1 LessonsBean rows or
     * LivePlayBean groups that hold LessonsBean children.
     */
    private ReCacheMangeNewAdapter courseDownLoadAdapter;
    /**
     * Current mode: NORMAL shows the download bar, EDITED shows the delete bar and turns on the
     * item checkboxes.
     */
    private EditStatusEnum editStatusEnum;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.norbedex.edu.ysk.R.id.my_course_empty)
    EmptyHintView empty;
    EventBus eventBus;
    private QaProgressDialog qaProgressDialog;

    /**
     * The course's lessons as loaded from the database. hasSelected and showDeleteDialogViewState
     * read selection flags from this list, not from the adapter.
     */
    private List<LessonsBean> mLessonsBeanList;
    public int orderID;


    /**
     * Lesson id to adapter position, filled through addPostion. A repeated id overwrites the
     * earlier entry, so the newest position is the one used.
     */
    Map<Long, Integer> vMap = new HashMap<>();

    public void addPostion(Long Lessonsid, int postion) {

        vMap.put(Lessonsid, postion);

    }

    private int getPostion(Long Lessonsid) {
        Integer integer = vMap.get(Lessonsid);
        // A lesson with no recorded position (map returns null) gives -1, which the download-state
        // handler takes as "no row to refresh".
        return CheckUtil.isEmpty(integer) ? -1 : integer;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The checkbox flips its own state first, and that new state is then applied to every
            // item.
            case R.id.yd_checkbox_view:
                yd_checkbox_view.changeCheckState();
                courseDownLoadAdapter.checkedAll(yd_checkbox_view.isChecked());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent baseEvent) {
        // Flag 1000 is what postNumChange in the download callback posts, so a change in the
        // download count refreshes the saved/free-space hint.
        if (baseEvent.getFlag() == 1000) {
            initDownloadHintView();
        }
    }

    private void updateListView() {
        courseDownLoadAdapter.notifyDataSetChanged();
        swipe_target.invalidate();
    }


    @OnClick(R.id.favorite_delete)
    void delete() {
        // An empty selection only shows a toast; otherwise the presenter opens the confirmation
        // dialog.
        if (!hasSelected()) {
            YDToastUtil.showMessage(mCtx, "请选择要删除的内容", Toast.LENGTH_LONG);
            return;
        }
        presenter.showDeleteDialog(mCtx);
    }

    //是否有选中删除项
    private boolean hasSelected() {
        for (LessonsBean item : mLessonsBeanList) {
            if (item.getSelected()) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.download_all_stop)
    void stopAll() {
        // The lessons to stop are read from the database rather than the adapter and converted to
        // the service's LessonsBean2 type; with no rows there is nothing to stop.
        List<LessonsBean> reVideoListData = SqlUtil.getReVideoListData(mDaoSession, getCourseID(), Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        if (CheckUtil.isEmpty(reVideoListData)) return;
        List<LessonsBean2> stringList = DataConversion.List2Bean2(reVideoListData);
        GartaroReplayDownloadService.stopAllDownLoadVideo(stringList);
    }

    @OnClick(R.id.download_all_start)
    void startAll() {
        // The start work runs inside the callback passed to the network-status check, so it
        // happens only if that helper calls it back; the list is redrawn afterwards to show the
        // new states.
        DownloadServiceFix.downloadVideo2checkNetworkStatus(false, view -> {
            presenter.starAll(this);
            courseDownLoadAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation application = (YunApplation) getApplication();
        // Fills presenter, mDaoSession and mNetManager, all of which onCreate uses right after
        // super.onCreate.
        application.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind looks up the @BindView fields, and
        // takeView must run before initView, because initView asks the presenter for data that is
        // returned to this view.
        setContentView(R.layout.activity_cache_manage);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter.takeView(this);
        initView();
    }

    private void initView() {
        eventBus = EventBus.getDefault();
        // Registration comes first so that events posted while the screen is being built are not
        // missed. initRecycleView must run before initViewByStatus, which uses the adapter, and
        // the dialog must exist before the offline branch dismisses it.
        eventBus.register(this);
        initTitle();
        setStyleAndColor();
        initRecycleView();
        initViewByStatus(EditStatusEnum.NORMAL);
        initLoadingDialog();
        initDownloadHintView();
        // The course rows read here are used only on the offline path; the lesson list is kept for
        // both paths.
        List<LivePlayBean> replayCourseDownLoadList = SqlUtil.getReplayCourseDownLoadList(mDaoSession, Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        mLessonsBeanList = SqlUtil.getReVideoListByKey(mDaoSession, courseid, Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        // Online, the loading dialog stays up until setHttpListData or errorData closes it.
        // Offline, generateData joins the cached course rows with the lessons and expandAll opens
        // every group straight away.
        if (NetworkUtils.isConnected(this)) {
            presenter.getCourseDetail(courseid);
            presenter.setOrderId(orderID);
        } else {
            courseDownLoadAdapter.setNewData(presenter.generateData(replayCourseDownLoadList, mLessonsBeanList));
            courseDownLoadAdapter.expandAll();
            qaProgressDialog.dismiss();
        }
        yd_checkbox_view.setOnClickListener(this);
        GartaroSubimtStudyProgresdService.startSubimtStudyService(this); //事件上报服务
        // The download service calls these methods. Database work goes through SqlUtil and
        // mDaoSession, while UI updates are only posted as events, which the @Subscribe methods
        // here receive on the main thread whatever thread posted them.
        GartaroReplayDownloadService.getInstance().setReplayDownLoadInterface(new ReplayDownLoadInterface() {
            @Override
            public void updateReDownLoadVideoState(long lessonId, String videoId, String state) {
                SqlUtil.updateReDownLoadVideoState(mDaoSession,lessonId,videoId,state);
            }

            @Override
            public void refreshVideoState(long lessonId, String videoId, DownloadState state) {
                EventBus.getDefault().post(new DownloadStateEvent(lessonId,videoId, state));
            }

            @Override
            public void insertOrReplaceDb(LessonsBean2 bean) {
                 mDaoSession.getLessonsBeanDao().insertOrReplace(DataConversion.json2Bean(bean));
            }

            @Override
            public void deleteReplayDownView(GartaroReplayDownloadService gartaroReplayDownloadService,List<LessonsBean2> vcbList) {
                // The database deletion runs on a new thread so the caller is not blocked while
                // rows are removed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SqlUtil.deleteReplayDownView(gartaroReplayDownloadService,mDaoSession, DataConversion.List2Bean(vcbList));
                    }
                }
                ).start();

            }

            @Override
            public void postNumChange() {
                EventBus.getDefault().post(new BaseEvent(1000));
            }
        });
    }



    private void initLoadingDialog() {
        qaProgressDialog = new QaProgressDialog(this, "加载中");
        qaProgressDialog.setCancelable(true);
        qaProgressDialog.show();
    }

    private void initRecycleView() {
        courseDownLoadAdapter = new ReCacheMangeNewAdapter(this, null);
        swipe_target.setLayoutManager(new LinearLayoutManager(mCtx));
        /*去除RecycleView滑动到顶部和底部的阴影*/
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);
        swipe_target.setItemAnimator(null);
        swipe_target.setItemViewCacheSize(100);
        // Stable ids are turned on before setAdapter; RecyclerView refuses this change once the
        // adapter has observers.
        courseDownLoadAdapter.setHasStableIds(true);
        courseDownLoadAdapter.setOnCheckChangeListener(new ReplayOnCheckChangeListener(swipe_target, courseDownLoadAdapter) {
            @Override
            public void onCalculateChanged(MultiItemEntity data) {
                // Any checkbox change recounts the selection, updating the delete button and the
                // select-all box.
                calculate(data);
            }
        });
        swipe_target.setAdapter(courseDownLoadAdapter);

    }

    private void setStyleAndColor() {
        TextViewUtils.setTextStyle(download_all_stop, Typeface.BOLD);
        TextViewUtils.setTextStyle(download_all_start, Typeface.BOLD);
        TextViewUtils.setTextStyle(favorite_delete, Typeface.BOLD);
        yd_checkbox_view.setTextStyle();
        ShadowDrawable.setShadowDrawable(favorite_option_layout, CommonUtil.getColor(R.color.white),
                0, CommonUtil.getColor(R.color.card_shad),
                4, 3, -5);
        ShadowDrawable.setShadowDrawable(download_option_layout, CommonUtil.getColor(R.color.white),
                0, CommonUtil.getColor(R.color.card_shad),
                4, 3, -5);
    }

    private void initTitle() {
        ydcustomnavigationview.initTitle(getString(R.string.cache_manage));
    }

    /**
     * Type-1 items are counted as loose lessons; other items are groups, and a group's children
     * are counted only when the group is collapsed. Expanded groups are skipped, so each lesson is
     * counted once as long as an expanded group's children sit in the list as type-1 items.
     * Example: three loose lessons with one selected, plus a collapsed group of two with both
     * selected, gives checkPlayCount 1, checkCount 2 and total 5. The button then reads 删除(3), and
     * since 3 ≠ 5 the select-all box is unchecked.
     */
    private void calculate(MultiItemEntity data) {

        // Uses the same flag value as EDITED mode, so the checkboxes stay visible after a change.
        courseDownLoadAdapter.clickBoxIsShowFlag = 1;
        int checkCount = 0;
        int total = 0;
        int checkPlayCount = 0;
        //获取课程以及下面任务状态
        if (CheckUtil.isNotEmpty(courseDownLoadAdapter.getData())) {
            for (MultiItemEntity item : courseDownLoadAdapter.getData()) {
                if (item.getItemType() == 1) {
                    LessonsBean itemData = (LessonsBean) item;
                    if (itemData.getSelected()) {
                        checkPlayCount++;
                    }
                    total++;
                } else {
                    LivePlayBean courseBean = (LivePlayBean) item;
                    if (courseBean.isExpanded()) {
                        continue;
                    }
                    List<LessonsBean> lessonsBeanList = courseBean.getSubItems();
                    for (LessonsBean lessonsBean : lessonsBeanList) {
                        if (lessonsBean.getSelected()) {
                            checkCount++;
                        }
                        total++;
                    }
                }

            }
        }
        if (checkPlayCount == 0 && checkCount == 0) {
            favorite_delete.setEnabled(false);
            favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
            favorite_delete.setText("删除");
        } else {
            favorite_delete.setEnabled(true);
            favorite_delete.setTextColor(CommonUtil.getColor(R.color.red));
            favorite_delete.setText("删除(" + (checkPlayCount + checkCount) + ")");
        }

        checkCount += checkPlayCount;
        // With no item passed in and nothing selected, the select-all box is left as it was.
        if (CheckUtil.isEmpty(data) && checkCount == 0) {
            return;
        }
        if (checkCount == 0) {
            // The box is checked only when every counted lesson is selected.
            yd_checkbox_view.setChecked(false);
        } else {
            yd_checkbox_view.setChecked(checkCount == total);
        }
    }

    private void initViewByStatus(EditStatusEnum editStatusEnum) {
        this.editStatusEnum = editStatusEnum;
        // The mode is stored first so that changeEditStatus, called from the title button, flips
        // from the mode now shown.
        switch (this.editStatusEnum) {
            case NORMAL:
                setEditViewState();
                break;
            case EDITED:
                setCancelViewState();
                break;
        }
    }

    private void setCancelViewState() {
        // Flag 1 shows the row checkboxes and 0 hides them; the full redraw makes every row pick
        // up the change.
        courseDownLoadAdapter.clickBoxIsShowFlag = 1;
        courseDownLoadAdapter.notifyDataSetChanged();
        ydcustomnavigationview.showRightView().initRightText(getString(R.string.option_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initViewByStatus(changeEditStatus());
            }
        });
        download_option_layout.setVisibility(View.GONE);
        favorite_option_layout.setVisibility(View.VISIBLE);
    }

    private void setEditViewState() {
        ydcustomnavigationview.showRightView().initRightText(getString(R.string.option_edited), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initViewByStatus(changeEditStatus());
            }
        });
        courseDownLoadAdapter.clickBoxIsShowFlag = 0;
        courseDownLoadAdapter.notifyDataSetChanged();
        favorite_option_layout.setVisibility(View.GONE);
        download_option_layout.setVisibility(View.VISIBLE);

    }

    private EditStatusEnum changeEditStatus() {
        // Toggles between the two modes; any value other than NORMAL becomes NORMAL.
        return editStatusEnum == EditStatusEnum.NORMAL ? EditStatusEnum.EDITED : EditStatusEnum.NORMAL;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRePlayDownloadStateEvent(DownloadStateEvent event) {
        // Only the row recorded for this lesson is redrawn. A completed download also changes the
        // saved count, so the hint is rebuilt.
        int postion = getPostion(event.getLessonid());
        if (postion >= 0) {
            courseDownLoadAdapter.notifyItemChanged(postion);
        }
        if (event.getState() == DownloadState.COMPLETED) {
            initDownloadHintView();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadItemClickEvent(ReDownLaodItemClickEventBus lessonsBean) {
        // Flag 1 with a lesson means a row was tapped. Online, the presenter checks the agreement
        // first; offline, the lesson opens straight on the play page.
        if (lessonsBean.getFlag() == 1 && CheckUtil.isNotEmpty(lessonsBean.getDownLoadVideo())) {
            final LessonsBean downLoadVideo = lessonsBean.getDownLoadVideo();
            if (NetworkUtils.isConnected(this)) {
                presenter.checkAgreementSign(downLoadVideo, this);
            } else {
                presenter.toPlayPage(this, downLoadVideo);
            }
        }

    }

    private void initDownloadHintView() {
        // Counts completed downloads for the current user and course, then shows that count next
        // to the device's free storage, formatted as a size.
        long completeCount = SqlUtil.getReDownLoadVideoCompleteNum(mDaoSession, Setting.getInstance().getUserId(), courseid);
        String canUserSpace = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDAvailableSize());
        SimplifySpanBuild build = new SimplifySpanBuild();
        build.append(new SpecialTextUnit("已存:"))
                .append(new SpecialTextUnit(String.valueOf(completeCount)))
                .append("/可用空间:" + canUserSpace);
        yd_dl_tv_cache_manage_hint.setText(build.build());


    }

    @Override
    public void setHttpListData(List<LivePlayBean> data, CourseBean courseBean) {
        // The dialog is closed whether or not data came back. A non-empty result is merged with
        // the local lessons and fully expanded; an empty one shows the placeholder.
        qaProgressDialog.dismiss();
        if (CheckUtil.isNotEmpty(data)) {
            showContent();
            courseDownLoadAdapter.setNewData(presenter.generateData(data, mLessonsBeanList));
            courseDownLoadAdapter.expandAll();
        } else {
            showEmpty();
        }


    }

    @Override
    public void showDeleteDialogViewState() {
        // Splits the lessons into selected ones, which are handed to the download service for
        // deletion, and the rest, which become the new list. Example: four lessons with one
        // selected leave three in mLessonsBeanList.
        if (CheckUtil.isNotEmpty(mLessonsBeanList)) {
            List<LessonsBean> delectList = new ArrayList<>();
            List<LessonsBean> mAllLessonsList = new ArrayList<>();
            for (LessonsBean lessonsBean : mLessonsBeanList) {
                if(lessonsBean.getSelected()){
                    delectList.add(lessonsBean);
                }else {
                    mAllLessonsList.add(lessonsBean);
                }

            }

            GartaroReplayDownloadService.getInstance().deleteDownLoadVideoList(DataConversion.List2Bean2(delectList));
            mLessonsBeanList = mAllLessonsList;
        }
        // After deletion the list is fetched again, the mode flips back, and the select-all box
        // and delete button are reset to their empty state.
        presenter.getHttpListData(courseid);
        initViewByStatus(changeEditStatus());
        yd_checkbox_view.setChecked(false);
        favorite_delete.setEnabled(false);
        favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
        favorite_delete.setText("删除");
    }

    @Override
    public long getCourseID() {
        return courseid;
    }

    @Override
    public void errorData() {
        // On an error only the dialog is closed; the list keeps whatever it showed before.
        if (CheckUtil.isNotEmpty(qaProgressDialog)) {
            qaProgressDialog.dismiss();
        }
    }


    private void showContent() {
        empty.setVisibility(View.GONE);
        swipe_target.setVisibility(View.VISIBLE);
        download_option_layout.setVisibility(View.VISIBLE);
    }


    private void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(simplifySpanBuild.build());
        empty.setImageBg(R.mipmap.download_new_bg);
    }


    @Override
    protected void onDestroy() {
        // The refresh event for this course is posted before this activity unregisters. The
        // isRegistered check covers the case where initView never reached register.
        EventBus.getDefault().post(new ReplayRefreshDataEvent(courseid));
        presenter.dropView();
        if (CheckUtil.isNotEmpty(eventBus) && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
