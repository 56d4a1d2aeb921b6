/*
 * Shows a course's replay lessons grouped under expandable modules and lets the user select
 * lessons and start downloading them. onCreate reads the course from the intent, asks
 * ReplayDownLoadPrenster for the lesson list, and registers a callback on the shared
 * GartaroReplayDownloadService that writes download state through the DaoSession and posts
 * EventBus events. The subscriber methods here receive those events to redraw rows, refresh the
 * storage hint and reload data. setData turns groups into rows, taking each lesson's stored copy
 * from the database when one exists, while calculate keeps the start button count and the
 * select-all box in step with the adapter's selection.
 */
package com.dravadex.norbedex.view.activity.replayCache;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.gartaro.video.live_replay.bean.LessonsBean2;
import com.gartaro.video.live_replay.reInterface.ReplayDownLoadInterface;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.DeviceInfoManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DataConversion;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.event.BaseEvent;
import com.norbedex.edu.view.event.DownloadStateEvent;
import com.norbedex.edu.view.event.ReDownLaodItemClickEventBus;
import com.norbedex.edu.view.event.ReplayRefreshDataEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.replayCache.adapter.ReCourseDownLoadAdapter;
import com.dravadex.norbedex.view.activity.replayCache.listener.ReplayOnCheckChangeListener;
import com.dravadex.norbedex.view.activity.replayCache.presenter.ReplayDownLoadPrenster;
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

public class ReplayCourseDownLoadActivity extends BaseActivity implements View.OnClickListener {
    static String YDHXSTRING = "示例机构";
    @BindView(R.id.yd_dl_tv_cache_hint)
    TextView yd_dl_tv_cache_hint;
    @BindView(R.id.yd_dl_linear_cb)
    LinearLayout yd_dl_linear_cb;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.yd_dl_confirm_dialog_configm)
    Button yd_dl_confirm_dialog_configm;
    @BindView(R.id.yd_dl_recyclelist)
    RecyclerView yddlRecyclelist;
    private boolean httpFlag;
    @BindView(R.id.yd_checkbox_view)
    YDCheckBoxView yd_checkbox_view;
    private long classTypeId;
    private ReplayDownLoadPrenster prenster;
    private ReCourseDownLoadAdapter adapter;
    /**
     * totalCheckedCount counts selected NORMAL lessons shown as rows; totalFoldingCount counts
     * selected NORMAL lessons hidden inside collapsed groups.
     */
    private int totalCheckedCount;
    private int orderId;
    /**
     * Maps a lesson id to its adapter position, filled through addPostion; download-state events
     * use it to redraw only that row.
     */
    Map<Long, Integer> vMap = new HashMap<>();
    private Intent mIntent;
    private int totalFoldingCount;
    private int num;
    private String courseImageUrl;
    private String courseName;
    @Inject
    public NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_down_load);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mIntent = getIntent();
        // The intent must carry a CourseBean under mCourseDetail; without it getParcelableExtra
        // returns null and the next line throws.
        CourseBean courseBean = mIntent.getParcelableExtra("mCourseDetail");
        classTypeId = courseBean.getId();
        orderId = courseBean.getOrderId();
        courseName = courseBean.getName();
        courseImageUrl = courseBean.getCover();
        prenster = new ReplayDownLoadPrenster(this, courseBean);
        initTitle();
        adapter = new ReCourseDownLoadAdapter(this, null);
        yddlRecyclelist.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the frequent notifyItemChanged calls for progress redraw rows in
        // place without change animations.
        yddlRecyclelist.setItemAnimator(null);
        // Keeps up to 100 off-screen row views cached instead of rebinding them through the
        // recycled pool.
        yddlRecyclelist.setItemViewCacheSize(100);
        adapter.setOnCheckChangeListener(new ReplayOnCheckChangeListener(yddlRecyclelist, adapter) {
            //计算状态信息;
            @Override
            public void onCalculateChanged(MultiItemEntity itemEntity) {
                calculate(itemEntity);

            }
        });
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        yddlRecyclelist.setAdapter(adapter);
        httpFlag = true;
        // Fetches the lesson list for this course; onPause and ReplayRefreshDataEvent fetch it
        // again.
        prenster.getReplayData(classTypeId);

        // The service is a singleton, so this replaces any callback set earlier, and the new
        // callback captures this activity's mDaoSession and adapter.
        GartaroReplayDownloadService.getInstance().setReplayDownLoadInterface(new ReplayDownLoadInterface() {
            /**
             * 更新数据库中的视频下载状态
             */
            @Override
            public void updateReDownLoadVideoState(long lessonid, String videoId, String state) {
                SqlUtil.updateReDownLoadVideoState(mDaoSession, lessonid, videoId, state);
            }

            /**
             * 刷新回放界面
             */
            @Override
            public void refreshVideoState(long lessonid, String videoId, DownloadState status) {
                // The event reaches onEventRePlayDownloadStateEvent on the main thread, which
                // redraws that lesson's row.
                EventBus.getDefault().post(new DownloadStateEvent(lessonid, videoId, status));
            }

            @Override
            public void insertOrReplaceDb(LessonsBean2 lessonsBean2) {
                // Converts the service's LessonsBean2 to the database LessonsBean, inserts it or
                // overwrites the row with the same key, then redraws the whole list.
                mDaoSession.getLessonsBeanDao().insertOrReplace(DataConversion.json2Bean(lessonsBean2));
                updateListView();

            }

            @Override
            public void deleteReplayDownView(final GartaroReplayDownloadService context, List<LessonsBean2> list) {
                List<LessonsBean> lessonsBeans = DataConversion.List2Bean(list);
                SqlUtil.deleteReplayDownView(context, mDaoSession, lessonsBeans);
            }

            @Override
            public void postNumChange() {
                // Flag 1000 is the value onEventBaseEvent checks before refreshing the
                // stored-count and free-space hint.
                EventBus.getDefault().post(new BaseEvent(1000));
            }
        });
    }

    private void initTitle() {
        ydcustomnavigationview
                .initTitle(getString(R.string.cache_course))
                .showRightView()
                .initRightText(getString(R.string.cache_manage), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModeController.download2ReplayManage(getClassTypeId(), orderId);
                    }
                });
        yd_checkbox_view.setTextStyle();
        TextViewUtils.setTextStyle(yd_dl_confirm_dialog_configm, Typeface.BOLD);
        yd_dl_confirm_dialog_configm.setOnClickListener(this);
        yd_checkbox_view.setOnClickListener(this);
        yd_dl_linear_cb.setOnClickListener(this);
        initDownloadHintView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping either the check box or the row around it toggles select-all and pushes the
            // new state to every item through checkedAll.
            case R.id.yd_dl_linear_cb:
            case R.id.yd_checkbox_view:
                yd_checkbox_view.changeCheckState();
                adapter.itemCheckFlag = 1;
                adapter.checkedAll(yd_checkbox_view.isChecked());
                break;
            case R.id.yd_dl_confirm_dialog_configm:
                // The download steps are the callback given to the network-status check: on the UI
                // thread the selected lessons are gathered and passed to downLoadAll with the
                // adapter's current type, then the list is reloaded and the start button is set
                // back to disabled and grey with no count.
                DownloadServiceFix.downloadVideo2checkNetworkStatus(false, v1 -> {
                    runOnUiThread(() -> {
                        List<LessonsBean> lessonsBeen = getLessonsData();
                        prenster.downLoadAll(lessonsBeen, adapter.getCurrentType());

                    });
                    prenster.getReplayData(classTypeId);
                    yd_dl_confirm_dialog_configm.setText("开始");
                    yd_dl_confirm_dialog_configm.setEnabled(false);
                    yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
                });

                break;

        }

    }

    //计算选中项信息
    private void calculate(MultiItemEntity itemEntity) {
        // Rescans every adapter row. Lesson rows (type 1) add to totalCheckedCount when selected
        // and NORMAL, or to unHandleCount when selected in any other state. Every other row is a
        // group, counted in isgroup, whose hidden lessons add to totalFoldingCount only while the
        // group is collapsed.
        num = 0;
        adapter.itemCheckFlag = 1;
        totalCheckedCount = 0;
        totalFoldingCount = 0;
        int unHandleCount = 0;
        int isgroup = 0;
        if (CheckUtil.isNotEmpty(adapter.getData())) {
            for (MultiItemEntity pData : adapter.getData()) {
                if (pData.getItemType() == 1) {
                    LessonsBean lessonsBean = (LessonsBean) pData;
                    if (lessonsBean.getSelected() && lessonsBean.getState().equals(DownloadState.NORMAL.getName())) {
                        //选中状态已为选中并且选中项下载状态是未开始下载
                        totalCheckedCount++;
                    }
                    if (lessonsBean.getSelected() && !lessonsBean.getState().equals(DownloadState.NORMAL.getName())) {
                        //计算一级列表下是否有处于不能下载的视频
                        unHandleCount++;
                    }
                    continue;
                }
                LivePlayBean livePlayBean = (LivePlayBean) pData;
                if (!livePlayBean.isExpanded()) {
                    //一级列表已折叠
                    for (LessonsBean lessonsBean : livePlayBean.getSubItems()) {
                        if (lessonsBean.getSelected() && lessonsBean.getState().equals(DownloadState.NORMAL.getName())) {
                            totalFoldingCount++;
                        }
                    }
                }
                isgroup++;
            }
        }
        // The button shows the sum: for example, 3 checked rows plus 2 selected lessons in a
        // collapsed group gives 开始(5); with nothing selected it is disabled and grey.
        if (totalCheckedCount == 0 && totalFoldingCount == 0) {
            yd_dl_confirm_dialog_configm.setEnabled(false);
            yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
            yd_dl_confirm_dialog_configm.setText("开始");
        } else {
            yd_dl_confirm_dialog_configm.setEnabled(true);
            yd_dl_confirm_dialog_configm.setTextColor(CommonUtil.getThemeColor());
            yd_dl_confirm_dialog_configm.setText("开始(" + (totalCheckedCount + totalFoldingCount) + ")");
        }
        int mSelectCount = totalCheckedCount + totalFoldingCount;
        // With no itemEntity and nothing selected the select-all box is left as it is; when an
        // item is given, the box is cleared just below.
        if (CheckUtil.isEmpty(itemEntity) && mSelectCount == 0) {
            return;
        }
        if (mSelectCount == 0) {
            yd_checkbox_view.setChecked(false);
            return;
        }
        // Select-all is ticked when every row is either a group or a selected NORMAL lesson, with
        // rows of selected lessons in other states left out of the total. Example: two expanded
        // groups of two lessons give 6 rows; with all four selected and NORMAL, 4 + 2 equals 6 and
        // the box is ticked. If one selected lesson is downloading, num is 5 and 3 + 2 still
        // matches. If one lesson is unselected, 3 + 2 against 6 clears it.
        if (unHandleCount == 0) {
            num = adapter.getData().size();
        } else {
            num = adapter.getData().size() - unHandleCount;
        }
        if (totalCheckedCount + isgroup != num) {
            yd_checkbox_view.setChecked(false);
        } else {
            if (!yd_checkbox_view.isChecked()) {
                yd_checkbox_view.setChecked(true);
            }
        }
    }

    /**
     * Injects mNetManager and mDaoSession through the application's component; the download
     * callbacks and generateData both read mDaoSession.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy does not try to unregister an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent event) {
        // Only flag 1000, posted by the download callback's postNumChange, refreshes the hint;
        // other BaseEvent flags are ignored.
        if (event.getFlag() == 1000) {
            initDownloadHintView();
        }

    }

    /**
     * Records the latest row position for a lesson id; a repeated id overwrites the earlier
     * position.
     */
    public void addPostion(Long id, int postion) {
        vMap.put(id, postion);
    }

    private int getPostion(Long id) {
        Integer integer = vMap.get(id);
        // Unknown ids return -1, which the state-event handler treats as no row to redraw.
        if (CheckUtil.isEmpty(integer)) {

            return -1;
        }
        return integer.intValue();

    }

    //更新下载进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRePlayDownloadStateEvent(DownloadStateEvent event) {
        // Clears adapter.showUIFlag before any redraw. A lesson with no recorded position skips
        // the single-row redraw, and COMPLETED also redraws every row and recounts the stored
        // videos in the hint.
        adapter.showUIFlag = 0;
        int postion = getPostion(event.getLessonid());
        if (postion >= 0) {
            adapter.notifyItemChanged(postion);
        }
        if (event.getState() == DownloadState.COMPLETED) {
            adapter.notifyDataSetChanged();
            yddlRecyclelist.invalidate();
        }
        if (event.getState() == DownloadState.COMPLETED) {
            initDownloadHintView();   //回放下载被使用空间
        }

    }

    //点击
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadItemClickEvent(ReDownLaodItemClickEventBus event) {

        // Only flag 0 events that carry a lesson go on to the presenter's agreement check for that
        // lesson.
        if (event.getFlag() == 0) {
            if (CheckUtil.isNotEmpty(event.getDownLoadVideo())) {
                LessonsBean downLoadVideo = event.getDownLoadVideo();
                prenster.checkAgreementSign(this, downLoadVideo);
            }
        }
    }

    public void updateListView() {
        adapter.notifyDataSetChanged();
        yddlRecyclelist.invalidate();
    }

    private void initDownloadHintView() {
        // The hint reads 已存:N/可用空间:S, where N is the database count of this user's completed
        // replay videos for the course and S is the getSDAvailableSize value formatted by
        // FileUtils.
        long videoCompleteNum = SqlUtil.getReDownLoadVideoCompleteNum(mDaoSession, Setting.getInstance().getUserId(), getClassTypeId());//回放下载被使用空间
        String sdAvailableSize = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDAvailableSize());
        SimplifySpanBuild build = new SimplifySpanBuild();
        build.append(new SpecialTextUnit("已存:"))
                .append(new SpecialTextUnit(String.valueOf(videoCompleteNum)))
                .append("/可用空间:" + sdAvailableSize);
        yd_dl_tv_cache_hint.setText(build.build());

    }

    @Override
    public void onPause() {
        // Reloads the lesson list each time the activity is paused, before calling through to the
        // superclass.
        prenster.getReplayData(classTypeId);
        super.onPause();
    }


    @Override
    protected void onResume() {
        // Coming back starts with no select-all tick, a disabled start button with no count, and
        // totalCheckedCount reset to 0.
        if (yd_checkbox_view.isChecked()) {
            yd_checkbox_view.setChecked(false);
        }
        yd_dl_confirm_dialog_configm.setText("开始");
        yd_dl_confirm_dialog_configm.setEnabled(false);
        yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
        totalCheckedCount = 0;
        super.onResume();
    }

    public void setData(List<LivePlayBean> livePlayBeans) {
        List<MultiItemEntity> dataList = generateData(livePlayBeans);
        // setNewData replaces the rows with the groups, and expandAll then inserts each group's
        // lessons as rows beneath it.
        adapter.setNewData(dataList);
        adapter.expandAll();

    }


    //同一个返回数据，因同模块Id数据分别放在条目点击进入课程和RecyclerView加载的时防止数据库重复创建相同的数据
    private ArrayList<MultiItemEntity> generateData(List<LivePlayBean> data) {
        // Each lesson already stored for this course is replaced by its database copy, which keeps
        // its saved state and selection. A new lesson is stamped with its group's module and
        // course names, the current company and user ids and this course id, and starts
        // unselected. Groups with no lessons are dropped from the result.
        ArrayList<MultiItemEntity> personList = new ArrayList<>();
        for (LivePlayBean livePlayBean : data) {
            // Group selection is cleared on every rebuild.
            livePlayBean.setGroupSelected(false);
            if (CheckUtil.isNotEmpty(livePlayBean.getLessons())) {
                for (LessonsBean lessonsBean : livePlayBean.getLessons()) {
                    LessonsBean storedLessonsBean = SqlUtil.getLessonsBean(mDaoSession, lessonsBean.getLessonId(), classTypeId);
                    if (CheckUtil.isNotEmpty(storedLessonsBean)) {
                        livePlayBean.addSubItem(storedLessonsBean);
                    } else {
                        lessonsBean.setModuleId(livePlayBean.getModuleId());
                        lessonsBean.setModuleName(livePlayBean.getModuleName());
                        lessonsBean.setCourseName(livePlayBean.getCourseName());
                        lessonsBean.setCompanyId(String.valueOf(Setting.getInstance().getCompanyId()));
                        lessonsBean.setCourseId(String.valueOf(classTypeId));
                        lessonsBean.setUserId(String.valueOf(Setting.getInstance().getUserId()));
                        lessonsBean.setSelected(false);
                        livePlayBean.addSubItem(lessonsBean);
                    }
                }
                personList.add(livePlayBean);
            }
        }
        return personList;
    }

    //获取要缓存的视频数据，准备下载
    private List<LessonsBean> getLessonsData() {
        List<LessonsBean> lessonsBeen = new ArrayList<>();
        List<MultiItemEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Type 0 rows are groups. Lessons of a collapsed group are read from getSubItems
            // because they are not rows in the list.
            if (data.get(i).getItemType() == 0) {
                LivePlayBean group = (LivePlayBean) data.get(i);
                if (!group.isExpanded()) {
                    for (LessonsBean lessonsBean : group.getSubItems()) {
                        if (lessonsBean.getSelected() && lessonsBean.getState().equals(DownloadState.NORMAL.getName())) {
                            lessonsBean.setSelected(false);
                            lessonsBean.setToDown(true);
                            lessonsBean.setCourseName(courseName);
                            lessonsBean.setCourseImage(courseImageUrl);
                            lessonsBean.setOrderID(orderId);
                            lessonsBeen.add(lessonsBean);
                        }
                    }

                }
            } else if (data.get(i).getItemType() == 1) {
                LessonsBean lessonsBean = (LessonsBean) data.get(i);
                if (lessonsBean.getSelected() && lessonsBean.getState().equals(DownloadState.NORMAL.getName())) {
                    lessonsBean.setSelected(false);
                    lessonsBean.setToDown(true);
                    lessonsBean.setCourseName(courseName);
                    lessonsBean.setCourseImage(courseImageUrl);
                    lessonsBean.setOrderID(orderId);
                    lessonsBeen.add(lessonsBean);
                }
            }
        }
        return lessonsBeen;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEvent(ReplayRefreshDataEvent event) {
        // Uses this activity's course id; the event's id is used only when classTypeId is 0.
        prenster.getReplayData(classTypeId != 0 ? classTypeId : event.getClassTypeID());
    }

}
