/*
 * Renders a two-level expandable list of replay downloads, with LivePlayBean group rows that hold
 * LessonsBean lesson rows. Grouping uses the item-type mechanism of BaseMultiItemQuickAdapter. For
 * each lesson row, convert picks a binder from the lesson's live type. That binder reads progress
 * and status from the matching download SDK or service and sets the row's click area to start,
 * pause, retry or play. Checkbox clicks and select-all change the beans' selected flags and then
 * ask the ReplayOnCheckChangeListener to recalculate. While binding, each lesson's row position is
 * also reported to the owning activity.
 */
package com.dravadex.norbedex.view.activity.replayCache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.player.BjyVideoSDKManager;
import com.bokecc.dwlivedemo.download.DownLoadBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.util.DataConversion;
import com.norbedex.edu.util.FileUtils;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.event.ReDownLaodItemClickEventBus;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCourseDownLoadActivity;
import com.dravadex.norbedex.view.activity.replayCache.listener.ReplayOnCheckChangeListener;
import com.dravadex.norbedex.view.widget.VideoDownLoadView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReCourseDownLoadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Group header rows use type 0 and lesson rows use type 1. ReParseHelper compares against the
     * literals 0 and 1, so these values must stay in step with it.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * 条目点击状态
     */
    public int itemCheckFlag = 0;

    /**
     * 删除，取消状态
     */
    public int showUIFlag = 0;
    static String YDHXSTRING = "Example Corp";
    /**
     * Set through setOnCheckChangeListener. While it is null, tapping a checkbox does nothing at
     * all, not even toggling the box, because onClick checks it first.
     */
    private ReplayOnCheckChangeListener onCheckChangeListener;

    /**
     * Receives lesson-id-to-position pairs during binding and supplies the DAO session that the HT
     * binder queries.
     */
    private ReplayCourseDownLoadActivity courseDownLoadActivity;
    /**
     * Arrow drawables for group headers. An expanded group displays hide and a collapsed one
     * displays show.
     */
    private int show;
    private int hide;

    /**
     * Maps each item type to its row layout; each data item reports its own type through
     * getItemType.
     */
    public ReCourseDownLoadAdapter(ReplayCourseDownLoadActivity courseDownLoadActivity, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.yd_dl_item_title);
        addItemType(TYPE_LEVEL_1, R.layout.repaly_down_item);
        this.courseDownLoadActivity = courseDownLoadActivity;
        show = R.mipmap.xigrig_up;
        hide = R.mipmap.xigrig_down;
    }

    /**
     * Overwritten every time a lesson row is bound, so getCurrentType returns the type of
     * whichever lesson was bound last, not of a particular row.
     */
    private LiveCompanyTypeEnum companyTypeEnum;

    /**
     * 获取当前视频类型
     *
     * @return
     */
    public LiveCompanyTypeEnum getCurrentType() {
        return companyTypeEnum;
    }

    private void setCurrentType(LiveCompanyTypeEnum liveCompanyTypeEnum) {
        this.companyTypeEnum = liveCompanyTypeEnum;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = helper.getItemViewType();
        if (itemType == TYPE_LEVEL_0) {
            // Type 0 items must be LivePlayBean and type 1 items must be LessonsBean, otherwise
            // these casts throw ClassCastException.
            LivePlayBean moudleData = (LivePlayBean) item;
            YDCheckBoxView ydCheckBoxView = helper.getView(R.id.yd_dltitle_cb);
            TextView ydDlTvtitle = helper.getView(R.id.yd_dl_tvtitle);
            ImageView ydDlDownImage = helper.getView(R.id.yd_dl_down_image);
            LinearLayout ydDlClick = helper.getView(R.id.yd_dl_click);

            ydDlTvtitle.setText(moudleData.getModuleName());
            ydDlDownImage.setImageResource(moudleData.isExpanded() ? hide : show);
            // The position passed in is only the bind-time one; the click handler finds the
            // entity's current index itself.
            ydCheckBoxView.setOnClickListener(new OnCheckBoxClickListener(item, helper.getAdapterPosition(), TYPE_LEVEL_0));
            // setChecked runs only when the view and the bean disagree, which also brings a
            // recycled view back to this group's state.
            if (ydCheckBoxView.isChecked() != moudleData.isGroupSelected()) {
                ydCheckBoxView.setChecked(moudleData.isGroupSelected());
            }
            // The group checkbox is shown only while at least one lesson is still in the NORMAL
            // state. A group whose lessons are all past NORMAL, or that has no lessons, hides it.
            boolean isVisible = false;
            List<LessonsBean> lessonsBeans = moudleData.getSubItems();
            // The labelled break ends the scan at the first NORMAL lesson, since one is enough to
            // decide.
            lable:
            for (LessonsBean lessonsBean : lessonsBeans) {
                if (lessonsBean.getState().equals(DownloadState.NORMAL.getName())) {
                    isVisible = true;
                    break lable;
                }
            }
            if (!isVisible) {
                //全部回放都已经下载完成
                ydCheckBoxView.setVisibility(View.GONE);
            } else {
                ydCheckBoxView.setVisibility(View.VISIBLE);
            }

            //设置分组的响应点击事件
            ydDlClick.setOnClickListener(v -> {
                try {
                    //判断该item是否有子item
                    if (moudleData.hasSubItem()) {
                        //获取这个item的position
                        int position = helper.getAdapterPosition();
                        //判断是否已展开
                        if (moudleData.isExpanded()) {
                            //收起隐藏
                            collapse(position, true);
                            ydDlDownImage.setImageResource(show);
                        } else {
                            //展开显示
                            expand(position, true);
                            ydDlDownImage.setImageResource(hide);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else if (itemType == TYPE_LEVEL_1) {
            LessonsBean lesonData = (LessonsBean) item;
            // Records the lesson id against this row's position each time the row is bound, so the
            // activity's mapping follows the latest layout.
            courseDownLoadActivity.addPostion(lesonData.getLessonId(), helper.getPosition());
            VideoDownLoadView vd_ItemView = helper.getView(R.id.repaly_download_view);
            YDCheckBoxView ydCheckBoxView = vd_ItemView.getVdItemCb();
            if (ydCheckBoxView.isChecked() != lesonData.getSelected()) {
                ydCheckBoxView.setChecked(lesonData.getSelected());
            }
            ydCheckBoxView.setOnClickListener(new OnCheckBoxClickListener(item, helper.getAdapterPosition(), TYPE_LEVEL_1));
            // The lesson's live-type string selects the binder. CC and CC cloud class share one
            // binder. Types not listed fall to the default and leave the row as it is.
            LiveCompanyTypeEnum liveCompanyTypeEnum = LiveCompanyTypeEnum.getTypeEnumByName(lesonData.getLiveType());
            setCurrentType(liveCompanyTypeEnum);
            switch (liveCompanyTypeEnum) {
                case LIVE_COMPANY_TYPE_BJY:
                    initItemBJYView(vd_ItemView, lesonData);
                    break;
                case LIVE_COMPANY_TYPE_CC:
                case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                    initItemCCView(vd_ItemView, helper, lesonData);
                    break;
                case LIVE_COMPANY_TYPE_BLVS:
                    initItemBlvsView(vd_ItemView, helper, lesonData);
                    break;
                case LIVE_COMPANY_TYPE_ZS:
                    initItemZsView(vd_ItemView, helper, lesonData);
                    break;
                case LIVE_COMPANY_TYPE_HT:
                    initItemHtView(vd_ItemView, helper, lesonData);
                    break;
                default:
                    break;
            }
        }
    }

    private void initItemBlvsView(VideoDownLoadView vd_itemView, BaseViewHolder helper, LessonsBean lesonData) {
    }

    private void initItemZsView(VideoDownLoadView vd_itemView, BaseViewHolder helper, LessonsBean lesonData) {
    }


    /**
     * CC下载界面初始化
     *
     * @param vd_ItemView
     * @param helper
     * @param lesonData
     */
    private void initItemCCView(VideoDownLoadView vd_ItemView, BaseViewHolder helper, LessonsBean lesonData) {
        // The title and button text are set before any early return, so even an empty download
        // bean leaves a titled row.
        vd_ItemView.setItemTitleText(lesonData.getLessonName());
        vd_ItemView.setSupperButtonText("回放");
        ConstraintLayout vdItemPosition = vd_ItemView.getVdItemPosition();
        if (lesonData.isToDown()) {
            vd_ItemView.setTag(helper);
            // The lesson goes through a JSON conversion and is then turned into the service's
            // DownLoadBean. If the result is empty, the progress views are not touched.
            DownLoadBean downLoadBean = GartaroReplayDownloadService.lessonsBean2DownLoadBean(DataConversion.json2Bean(lesonData));
            if (CheckUtil.isEmpty(downLoadBean)) {
                return;
            }
            // A total of zero gives a rate of 0 instead of dividing. For example, 30 MB of 120 MB
            // gives 0.25 and a bar of 25.
            float progressRate = downLoadBean.getTotal() > 0L ? downLoadBean.getProgress() * 1.0F / downLoadBean.getTotal() : 0.0F;
            // Any status of 4 or above except 5 (the error code) shows a full bar whatever the
            // byte counts are. Status 10, for example, shows 100.
            float showRate = downLoadBean.getTaskStatus() >= 4 && downLoadBean.getTaskStatus() != 5 ? 1.0F : progressRate;
            // Ring angle in degrees, e.g. 30 MB of 120 MB gives 90.
            int angle = (int) ((float) downLoadBean.getProgress() / downLoadBean.getTotal() * 360.0F);
            String finishSize = FileUtils.getFileSizeBySize(downLoadBean.getProgress());
            String totalSize = FileUtils.getFileSizeBySize(downLoadBean.getTotal());
            int taskStatus = downLoadBean.getTaskStatus();
            vd_ItemView.setDownLoadingViewShow();
            vd_ItemView.setCourseDownLoadProgressbar((int) (showRate * 100.0F));
            vd_ItemView.setVdTvMm(finishSize + "/" + totalSize);
            // Only the codes 0, 1, 2, 3, 5 and 10 get a label and handler here. Other codes show
            // just the bar and size text set above.
            switch (taskStatus) {
                case 0:
                    //等待下载
                    vd_ItemView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(taskStatus));
                    vd_ItemView.setinitStateWtihProgress(DownloadState.WAITING, angle);
                    // Waiting and paused rows restart with flag 1, while the error row passes 0.
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownLoadCC(downLoadBean, 1));
                    break;
                case 1:
                    //开始下载
                    vd_ItemView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(taskStatus));
                    vd_ItemView.setinitStateWtihProgress(DownloadState.DOWNLOGING, angle);
                    // Binding a row whose status is 1 itself calls startDownloadTask; no new click
                    // handler is set for this state.
                    GartaroReplayDownloadService.startDownloadTask(downLoadBean);
                    break;
                case 2:
                    //下载中
                    long progress = downLoadBean.getProgress();
                    String finishSpeed = FileUtils.getFileSizeBySize(progress - lesonData.getPerFinishSize());
                    vd_ItemView.setinitStateWtihProgress(DownloadState.DOWNLOGING, angle);
                    vdItemPosition.setOnClickListener(v -> {
                        //暂停
                        GartaroReplayDownloadService.pauseDownloadTask(downLoadBean);
                        // Rebinding every row lets the paused status show on the next bind.
                        notifyDataSetChanged();
                    });
                    vd_ItemView.setVdTvProgress(finishSpeed + "/s");
                    lesonData.setPerFinishSize(progress);
                    break;
                case 3:
                    //暂停
                    vd_ItemView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(taskStatus));
                    vd_ItemView.setinitStateWtihProgress(DownloadState.PAUSEING, angle);
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownLoadCC(downLoadBean, 1));
                    break;
                case 5:
                    //下载错误  重试
                    vd_ItemView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(taskStatus));
                    vd_ItemView.setinitStateWtihProgress(DownloadState.ERROR, angle);
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownLoadCC(downLoadBean, 0));
                    break;
                case 10:
                    //下载完成，播放按钮
                    vd_ItemView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(taskStatus));
                    vd_ItemView.setinitStateWtihProgress(DownloadState.COMPLETED, angle);
                    vdItemPosition.setOnClickListener(v -> {
                        // Before the event is posted, the lesson is marked as cc and localUrl is
                        // pointed at the downloaded file's path, so the receiver gets both on the
                        // bean.
                        lesonData.setLiveType("cc");
                        lesonData.setLocalUrl(downLoadBean.getPath());
                        EventBus.getDefault().post(new ReDownLaodItemClickEventBus(lesonData, 0));
                    });
                    break;
                default:
                    break;
            }
        } else {
            vd_ItemView.setNoDownLoadViewShow();
            // A lesson not queued for download loses any click handler a recycled view carried, so
            // tapping it does nothing.
            vdItemPosition.setOnClickListener(null);
        }
    }


    /**
     * 网校下载界面初始化
     *
     * @param vd_ItemView
     * @param helper
     * @param lesonData
     */
    private void initItemHtView(VideoDownLoadView vd_ItemView, BaseViewHolder helper, LessonsBean lesonData) {
        ConstraintLayout vdItemPosition = vd_ItemView.getVdItemPosition();
        // The not-downloaded look is applied first and replaced only when download info is found
        // further down.
        vd_ItemView.setNoDownLoadViewShow();
        vd_ItemView.setItemTitleText(lesonData.getLessonName());
        vd_ItemView.setSupperButtonText("回放");
        // parseLong throws NumberFormatException if the course id is not numeric.
        long courseId = Long.parseLong(lesonData.getCourseId());
        // The download UI is shown only when this course has stored replay lessons for the current
        // user and company and the lesson itself is queued.
        List<LessonsBean> reCourseListByKey = SqlUtil.getReVideoListByKey(courseDownLoadActivity.getmDaoSession(), courseId
                , Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        final String liveRoomNo = lesonData.getLiveRoomNo();

        //判断
        if (reCourseListByKey.size() > 0 && lesonData.isToDown()) {
            // Download info is keyed by the lesson's live room number; the same key is used to
            // restart and pause.
            DownloadInfoMode downLoadInfo = PlaybackDownloader.getInstance().getDownLoadInfo(liveRoomNo);
            if (CheckUtil.isNotEmpty(downLoadInfo)) {
                vd_ItemView.setDownLoadingViewShow();
                // Both values come from one ratio, e.g. 50 MB of 200 MB gives 25 percent and 90
                // degrees.
                int progress = (int) (100 * ((float) downLoadInfo.finishSize / (float) downLoadInfo.totalSize));
                int angle = (int) (360 * ((float) downLoadInfo.finishSize / (float) downLoadInfo.totalSize));
                String finishSize = FileUtils.getFileSizeBySize(downLoadInfo.finishSize);
                String totalSize = FileUtils.getFileSizeBySize(downLoadInfo.totalSize);
                vd_ItemView.setVdTvMm(finishSize + "/" + totalSize);
                // This downloader's codes differ from the CC ones: 0 not started, 1 downloading, 2
                // paused, 3 waiting, 4 error, 5 complete. Any other value keeps only the size
                // text.
                switch (downLoadInfo.state) {
                    case 0:
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        //未下载
                        vd_ItemView.setinitStateWtihProgress(DownloadState.NORMAL, angle);
                        vd_ItemView.setVdTvProgress("未下载");
                        vdItemPosition.setOnClickListener(v -> {
                            //再次开始下载
                            DownloadServiceFix.startVideoDownloadHt(liveRoomNo);
                        });
                        break;
                    case 2:
                        //未开始或暂停
                        vd_ItemView.setVdTvProgress("暂停下载");
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.PAUSEING, angle);
                        vdItemPosition.setOnClickListener(v -> {
                            //再次开始下载
                            DownloadServiceFix.startVideoDownloadHt(liveRoomNo);
                        });
                        break;
                    case 3:
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        //未开始或暂停
                        vd_ItemView.setinitStateWtihProgress(DownloadState.WAITING, angle);
                        vd_ItemView.setVdTvProgress("等待下载");
                        vdItemPosition.setOnClickListener(v -> {
                            //再次开始下载
                            DownloadServiceFix.startVideoDownloadHt(liveRoomNo);
                        });
                        break;
                    case 1:
                        //下载中
                        long finishSize1 = downLoadInfo.finishSize;
                        String finishSpeed = FileUtils.getFileSizeBySize(finishSize1 - lesonData.getPerFinishSize());
                        vd_ItemView.setVdTvProgress(finishSpeed + "/s");
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.DOWNLOGING, angle);
                        vdItemPosition.setOnClickListener(v -> {
                            //暂停
                            PlaybackDownloader.getInstance().pauseDownload(liveRoomNo);
                            notifyDataSetChanged();
                        });
                        lesonData.setPerFinishSize(finishSize1);
                        break;
                    case 5:
                        //下载完成，播放按钮
                        vd_ItemView.setVdTvProgress("下载完成");
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.COMPLETED, angle);
                        // Unlike the CC branch, the lesson is posted without setting its live type
                        // or local URL.
                        showHtPlayButton(vdItemPosition, lesonData);
                        break;
                    case 4:
                        //下载错误  重试
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.ERROR, angle);
                        vd_ItemView.setVdTvProgress("下载错误");
                        vdItemPosition.setOnClickListener(v -> {
                            DownloadServiceFix.startVideoDownloadHt(liveRoomNo);

                        });
                        break;
                }
            } else {
                vd_ItemView.setNoDownLoadViewShow();
            }
        } else {
            vd_ItemView.setNoDownLoadViewShow();
        }

    }


    /**
     * 百家云界面初始化
     *
     * @param vd_ItemView
     * @param lesonData
     */
    private void initItemBJYView(VideoDownLoadView vd_ItemView, LessonsBean lesonData) {
        // Each SDK call takes the live room number parsed as a long, plus 0 as its second
        // argument. A non-numeric room number throws before any view is filled.
        ConstraintLayout vdItemPosition = vd_ItemView.getVdItemPosition();
        vd_ItemView.setItemTitleText(lesonData.getLessonName());
        vd_ItemView.setSupperButtonText("回放");
        // Both lengths are read before the queued check, so the SDK is queried even for lessons
        // that are not downloading.
        long totalLength = BjyVideoSDKManager.getInstance().getTotalLength(Long.parseLong(lesonData.getLiveRoomNo()), 0);
        long downloadedLength = BjyVideoSDKManager.getInstance().getDownloadedLength(Long.parseLong(lesonData.getLiveRoomNo()), 0);

        //如果直播课程表中该课程下载了
        if (lesonData.isToDown()) {
            if (CheckUtil.isNotEmpty(BjyVideoSDKManager.getInstance().getTaskStatus(Long.parseLong(lesonData.getLiveRoomNo()), 0))) {
                vd_ItemView.setDownLoadingViewShow();
                // The same ratio feeds both values, e.g. 40 of 160 gives 25 percent and 90
                // degrees.
                int progress = (int) (100 * ((float) downloadedLength / (float) totalLength));
                int angle = (int) (360 * ((float) downloadedLength / (float) totalLength));
                String finishSize = FileUtils.getFileSizeBySize(downloadedLength);
                String totalSize = FileUtils.getFileSizeBySize(totalLength);
                // The SDK status values New, Pause, Error, Downloading and Finish map to NORMAL,
                // PAUSEING, ERROR, DOWNLOGING and COMPLETED. Any other status changes nothing
                // further.
                switch (BjyVideoSDKManager.getInstance().getTaskStatus(Long.parseLong(lesonData.getLiveRoomNo()), 0)) {
                    case New:
                        vd_ItemView.setVdTvProgress("开始下载");
                        vd_ItemView.setVdTvMm(finishSize + "/" + totalSize);
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.NORMAL, angle);
                        vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadBjy(lesonData.getLiveRoomNo()));
                        break;
                    case Pause:
                        vd_ItemView.setVdTvProgress("暂停下载");
                        vd_ItemView.setVdTvMm(finishSize + "/" + totalSize);
                        //未开始或暂停
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.PAUSEING, angle);
                        vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadBjy(lesonData.getLiveRoomNo()));
                        break;
                    case Error:
                        //下载错误  重试
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.ERROR, angle);
                        vd_ItemView.setVdTvMm(finishSize + "/" + totalSize);
                        vd_ItemView.setVdTvProgress("下载错误");
                        vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadBjy(lesonData.getLiveRoomNo()));
                        break;
                    case Downloading:
                        //下载中
                        long downloadedSpeed = BjyVideoSDKManager.getInstance().getDownloadedSpeed(Long.parseLong(lesonData.getLiveRoomNo()), 0);
                        String finishSpeed = FileUtils.getFileSizeBySize(downloadedSpeed);
                        vd_ItemView.setVdTvProgress(finishSpeed + "/s");
                        vd_ItemView.setVdTvMm(finishSize + "/" + totalSize);
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.DOWNLOGING, angle);
                        vdItemPosition.setOnClickListener(v -> {
                            //暂停
                            BjyVideoSDKManager.getInstance().bjyDownPause(Long.parseLong(lesonData.getLiveRoomNo()), 0);
                            notifyDataSetChanged();
                        });
                        break;
                    case Finish:
                        //下载完成，播放按钮
                        vd_ItemView.setVdTvMm(finishSize + "/" + totalSize);
                        vd_ItemView.setVdTvProgress("下载完成");
                        vd_ItemView.setCourseDownLoadProgressbar(progress);
                        vd_ItemView.setinitStateWtihProgress(DownloadState.COMPLETED, angle);
                        showPlayButton(lesonData, vdItemPosition);
                        break;
                    default:
                        break;
                }
            } else {
                vd_ItemView.setNoDownLoadViewShow();
            }
        } else {
            vd_ItemView.setNoDownLoadViewShow();
        }
    }


    /**
     * 显示下载完成后的播放按钮
     *
     * @param lesonData
     * @param vdItemPosition
     */
    private void showPlayButton(LessonsBean lesonData, ConstraintLayout vdItemPosition) {
        // Tapping a finished row posts the lesson with 0 on the default EventBus; the row does no
        // playback itself.
        vdItemPosition.setOnClickListener(view -> {
            EventBus.getDefault().post(new ReDownLaodItemClickEventBus(lesonData, 0));
        });
    }

    /**
     * Does the same as showPlayButton, but takes its arguments in the reverse order.
     */
    private void showHtPlayButton(ConstraintLayout vdItemPosition, LessonsBean lesonData) {
        vdItemPosition.setOnClickListener(view -> {
            EventBus.getDefault().post(new ReDownLaodItemClickEventBus(lesonData, 0));
        });
    }


    /**
     * 设置选择监听器
     *
     * @param onCheckChangeListener 设置选择监听器
     */
    public void setOnCheckChangeListener(ReplayOnCheckChangeListener onCheckChangeListener) {
        // Calls onCalculateChanged with null right away, the same call checkedAll makes after
        // changing every row.
        this.onCheckChangeListener = onCheckChangeListener;
        if (onCheckChangeListener != null)
            onCheckChangeListener.onCalculateChanged(null);
    }


    /**
     * CheckBox的点击事件
     */
    private class OnCheckBoxClickListener implements View.OnClickListener {
        /**
         * 当前第几条数据
         */
        int mPosition;
        /**
         * 当前item type
         */
        int mItemType;

        private MultiItemEntity entity;


        /**
         * The position is looked up on click, since rows move when groups expand or collapse.
         */
        private OnCheckBoxClickListener(MultiItemEntity item, int position, int itemType) {
            this.mPosition = position;
            this.mItemType = itemType;
            this.entity = item;

        }

        @Override
        public void onClick(View view) {
            if (null != onCheckChangeListener && view instanceof YDCheckBoxView) {
                YDCheckBoxView checkBox = ((YDCheckBoxView) view);
                // The view is toggled first, so isChecked already gives the new state. The
                // listener hears onCheckedChanged before onCalculateChanged.
                checkBox.changeCheckState();
                // indexOf matches by equals and returns the first hit. For example, an entity at
                // data index 3 with one header gives position 4.
                onCheckChangeListener.onCheckedChanged(getData(), entity, getData().indexOf(entity) + getHeaderLayoutCount(), checkBox.isChecked(), mItemType);
                onCheckChangeListener.onCalculateChanged(entity);
            }
        }
    }

    /**
     * 全选/取消全选
     *
     * @param checkAll true:全选/false:取消全选
     */
    public void checkedAll(boolean checkAll) {
        // Lessons of a collapsed group are not rows in getData, so they are reached through
        // getSubItems. Lessons of an expanded group appear as their own rows and are set by the
        // level-1 branch.
        for (int index = 0; index < getData().size(); index++) {
            if (getData().get(index).getItemType() == TYPE_LEVEL_0) {
                LivePlayBean itemBean = (LivePlayBean) getData().get(index);
                if (!itemBean.isExpanded()) {
                    //没有展开
                    for (int j = 0; j < itemBean.getSubItems().size(); j++) {
                        if ((itemBean.getSubItems().get(j).getSelected()) != checkAll) {
                            (itemBean.getSubItems().get(j)).setSelected(checkAll);
                        }
                    }
                }
                // Group flags are written only when they differ, matching how the lesson flags are
                // handled.
                if (itemBean.isGroupSelected() != checkAll) {
                    itemBean.setGroupSelected(checkAll);
                }
            } else if (getData().get(index).getItemType() == TYPE_LEVEL_1) {
                LessonsBean reItemBean = (LessonsBean) getData().get(index);
                if (reItemBean.getSelected() != checkAll) {
                    reItemBean.setSelected(checkAll);
                }
            }
        }
        // A single full refresh follows the loop, and the listener is then asked to recalculate
        // with null.
        notifyDataSetChanged();
        if (null != onCheckChangeListener) {
            onCheckChangeListener.onCalculateChanged(null);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so an item's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }
}
