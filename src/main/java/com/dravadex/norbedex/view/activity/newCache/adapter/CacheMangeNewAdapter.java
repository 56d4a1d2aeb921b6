/*
 * Binds a two-level download list: chapter header rows (type 0) that expand or collapse their
 * lessons, and lesson rows (type 1) that show each download's progress. For a lesson row, convert
 * picks a renderer by storage type: Polyv uses its SQLite record and downloader manager, CC uses
 * its download wrapper, and anything else is audio tracked by an OkDownload task. Both video
 * renderers also need the lesson's persisted record from GartaroDownloadService and show an idle
 * row without it. clickBoxIsShowFlag is read only while binding, so rows must be rebound after it
 * changes.
 */
package com.dravadex.norbedex.view.activity.newCache.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.gartaro.video.videoplay.cc_config.DownloadInfo;
import com.gartaro.video.videoplay.listener.CCDownloadController;
import com.gartaro.video.videoplay.listener.CCDownloadWrapper;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.view.event.DownLaodItemClickEventBus;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.view.activity.newCache.CacheManageActivity2;
import com.dravadex.norbedex.view.widget.CourseDownLoadProgressbar;
import com.dravadex.norbedex.view.widget.DownProgressView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CacheMangeNewAdapter extends BasicCacheAdapter {
    /**
     * Icon resource ids set in the constructor: a collapsed chapter shows show and an expanded
     * chapter shows hide.
     */
    private int show;
    private int hide;
    static String YDHXSTRING = "Example Education Inc.";
    /**
     * A value of 1 puts the list in selection mode, with header and lesson checkboxes shown and
     * the lesson's progress ring hidden; any other value hides the header checkbox.
     */
    public int clickBoxIsShowFlag = 0; // yd_dltitle_cb 的显示
    /**
     * Read at tap time, not while binding: true posts the lesson click event, false only shows a
     * toast. Starts true.
     */
    private boolean isbuy=true;
    /**
     * Queried by vid on every bind of a Polyv lesson row to get byte counts.
     */
    private  PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private CacheManageActivity2 activity2;

    public CacheMangeNewAdapter(CacheManageActivity2 activity, List<MultiItemEntity> data, PolyvDownloadSQLiteHelper polyvDownloadSQLiteHelper) {
        super(data);
        downloadSQLiteHelper = polyvDownloadSQLiteHelper;
        activity2=activity;
        // View type 0 is the chapter header layout and 1 the lesson row layout; convert switches
        // on the same two numbers.
        addItemType(0, R.layout.yd_dl_item_title);
        addItemType(1, R.layout.yd_dl_item);
        show = R.mipmap.xigrig_up;
        hide = R.mipmap.xigrig_down;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final VideoCourseBean videoCourseBean = (VideoCourseBean) item;
                YDCheckBoxView checkBox_title = (YDCheckBoxView) helper.getView(R.id.yd_dltitle_cb);
                final TextView yd_dl_title = (TextView) helper.getView(R.id.yd_dl_tvtitle);
                final ImageView yd_dl_down_image = (ImageView) helper.getView(R.id.yd_dl_down_image);
                yd_dl_title.setText(videoCourseBean.getChapterName());
                // The click handler below swaps the icon the same way when it toggles expansion.
                yd_dl_down_image.setImageResource(videoCourseBean.isExpanded() ? hide : show);
                checkBox_title.setOnClickListener(new OnCheckBoxClickListener(item, helper.getPosition(), videoCourseBean.getItemType()));
                // Writes the checkbox only when it differs from the chapter's group flag, so a
                // recycled view takes this chapter's selection.
                if (checkBox_title.isChecked() != (videoCourseBean.isGroupSelected())) {
                    checkBox_title.setChecked(videoCourseBean.isGroupSelected());
                }
                if (clickBoxIsShowFlag == 1) {
                    checkBox_title.setVisibility(View.VISIBLE);
                } else {
                    checkBox_title.setVisibility(View.GONE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any failure while expanding or collapsing is only printed, which can
                        // leave the icon unchanged.
                        try {
                            if (videoCourseBean.hasSubItem()) {
                                // Position is read at tap time rather than captured while binding,
                                // because expanding or collapsing chapters above shifts this
                                // header's row.
                                int strPos = helper.getAdapterPosition();
                                if (videoCourseBean.isExpanded()) {
                                    //收缩
                                    collapse(strPos, true);
                                    yd_dl_down_image.setImageResource(show);
                                } else {
                                    //展开
                                    expand(strPos, true);
                                    yd_dl_down_image.setImageResource(hide);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 1:
                final DownLoadVideo dlv = (DownLoadVideo) item;
                // 已有下载状态或音频时记录位置
                if (!dlv.getState().equals(DownloadState.NORMAL.getName()) || dlv.isAudio()) {
                    activity2.addPostion(dlv.getLessonId(), helper.getLayoutPosition());
                }
                SuperButton yd_dl_sb = (SuperButton) helper.getView(R.id.yd_dl_sb);
                TextView yd_dl_tv = (TextView) helper.getView(R.id.yd_dl_item_title);
                yd_dl_tv.setText(dlv.getVideoName());
                yd_dl_sb.setText(getCourseType(dlv));
                YDCheckBoxView ydCheckBoxView = (YDCheckBoxView) helper.getView(R.id.yd_dlitem_cb);
                CourseDownLoadProgressbar ydDlProgressbar = (CourseDownLoadProgressbar) helper.getView(R.id.yd_dl_progressbar);
                final DownProgressView ydDownProgressView = (DownProgressView) helper.getView(R.id.yd_dl_down_progress_view);
                final TextView ydDltvProgress = (TextView) helper.getView(R.id.yd_dltv_progress);
                // The Polyv speed listener compares against this tag, so a recycled view now
                // showing another lesson ignores stale speed callbacks.
                ydDltvProgress.setTag(String.valueOf(dlv.getLessonId()));
                final TextView ydDltvMm = (TextView) helper.getView(R.id.yd_dltv_mm);
                final ConstraintLayout yd_dl_item_position = (ConstraintLayout) helper.getView(R.id.yd_dl_item_position);
                ydDlProgressbar.setProgressColor(CommonUtil.getThemeColor());

                yd_dl_item_position.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isbuy) {
                            EventBus.getDefault().post(new DownLaodItemClickEventBus(dlv, 1));
                        }else {
                            YDToastUtil.showStringToast(mContext,"您已退出此课程，稍后会发生删除操作");
                        }
                    }
                });
                ydCheckBoxView.setOnClickListener(new OnCheckBoxClickListener(item, helper.getPosition(), dlv.getItemType()));
                if (ydCheckBoxView.isChecked() != (dlv.getSelected())) {
                    ydCheckBoxView.setChecked(dlv.getSelected());
                }

                // Polyv (BLVS) and CC lessons get their own renderers; every other storage type is
                // rendered as audio.
                VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(dlv.getStorageType());
                switch (videoStorageTypeEnum) {
                    //保利威
                    case VIDEO_STORAGE_TYPE_BLVS:
                        initItemBlvsView(ydDlProgressbar, ydDownProgressView, ydDltvProgress, ydDltvMm, ydCheckBoxView, dlv);
                        break;
                    case VIDEO_STORAGE_TYPE_CC:
                        initItemCCView(ydDlProgressbar, ydDownProgressView, ydDltvProgress, ydDltvMm, ydCheckBoxView, dlv);
                        break;
                    default:
                        initItemAudio(ydDlProgressbar, ydDownProgressView, ydDltvProgress, ydDltvMm, ydCheckBoxView, dlv);
                        break;
                }
                // Must run after the storage-type renderer, which can make the progress ring
                // visible again; in selection mode this hides it and shows the checkbox.
                checikBJ(ydDownProgressView, ydCheckBoxView);
                break;
            default:
                break;
        }
    }

    /**
     * 下载音频
     * @param ydCcDpb
     * @param ydCcRdd
     * @param ydCcTvTips
     * @param ydCcTvTime
     * @param ydCcBtnPlay
     * @param entity
     */
    private void initItemAudio(CourseDownLoadProgressbar ydCcDpb, final DownProgressView ydCcRdd, final TextView ydCcTvTips,
                               TextView ydCcTvTime, YDCheckBoxView ydCcBtnPlay, DownLoadVideo entity) {
        // OkDownload tasks are looked up by the lesson id as a string, so progress appears only
        // for a task registered under that key.
        DownloadTask task = OkDownload.getInstance().getTask(String.valueOf(entity.getLessonId()));
        // No task: the row is unchecked, its progress views hidden and the ring reset to NORMAL.
        if (CheckUtil.isEmpty(task)) {
            ydCcBtnPlay.setChecked(false);
            viewHideState(ydCcDpb, ydCcRdd, ydCcTvTips, ydCcTvTime, ydCcBtnPlay);
            ydCcRdd.initStateWtihProgress(DownloadState.NORMAL, 0);
        } else {
            Progress progress = task.progress;
            String downloadLength = Formatter.formatFileSize(mContext, progress.currentSize);
            String totalLength = Formatter.formatFileSize(mContext, progress.totalSize);
            showOrHintView(ydCcDpb, ydCcRdd, ydCcTvTips, ydCcTvTime, ydCcBtnPlay);
            switch (progress.status) {
                /**
                 * 下载错误
                 */
                case Progress.ERROR:
                    // getPro is called with 360 for the ring view and with 100 for the progress
                    // bar.
                    ydCcRdd.initStateWtihProgress(DownloadState.ERROR, getPro(progress, 360));
                    ydCcTvTips.setText("下载出错");
                    ydCcTvTime.setText(downloadLength + "/" + totalLength);
                    ydCcDpb.setProgress(getPro(progress, 100));
                    break;
                /**
                 * 下载中
                 */
                case Progress.LOADING:
                    String speed = Formatter.formatFileSize(mContext, progress.speed);
                    ydCcRdd.initStateWtihProgress(DownloadState.DOWNLOGING, getPro(progress, 360));
                    ydCcTvTips.setText(String.format("%s/s", speed));
                    ydCcTvTime.setText(downloadLength + "/" + totalLength);
                    ydCcDpb.setProgress(getPro(progress, 100));
                    break;
                /**
                 * 完成
                 */
                case Progress.FINISH:
                    // A finished task draws the ring as COMPLETED with 0 and pins the bar at 100
                    // whatever the recorded sizes are.
                    ydCcRdd.initStateWtihProgress(DownloadState.COMPLETED, 0);
                    ydCcTvTips.setText("下载完成");
                    ydCcTvTime.setText(downloadLength + "/" + totalLength);
                    ydCcDpb.setProgress(100);
                    break;
                /**
                 * 等待
                 */
                case Progress.WAITING:
                    ydCcRdd.initStateWtihProgress(DownloadState.WAITING, 0);
                    ydCcTvTips.setText("等待下载");
                    ydCcTvTime.setText(downloadLength + "/" + totalLength);
                    ydCcDpb.setProgress(getPro(progress, 100));
                    break;
                /**
                 * 暂停
                 */
                case Progress.PAUSE:
                    ydCcRdd.initStateWtihProgress(DownloadState.PAUSEING, getPro(progress, 360));
                    ydCcTvTips.setText("暂停下载");
                    ydCcTvTime.setText(downloadLength + "/" + totalLength);
                    ydCcDpb.setProgress(getPro(progress, 100));
                    break;
                /**
                 * 未开始下载及其他状态
                 */
                default:
                    // Every status not listed above falls back to the hidden layout.
                    viewHideState(ydCcDpb, ydCcRdd, ydCcTvTips, ydCcTvTime, ydCcBtnPlay);
                    break;
            }

        }
    }

    /**
     * 保利威下载videoview初始化
     * @param ydCcDpb
     * @param ydCcRdd
     * @param ydCcTvTips
     * @param ydCcTvTime
     * @param ydCcBtnPlay
     */
    private void initItemBlvsView(final CourseDownLoadProgressbar ydCcDpb, DownProgressView ydCcRdd, final TextView ydCcTvTips,
                                  final TextView ydCcTvTime, YDCheckBoxView ydCcBtnPlay, DownLoadVideo entity) {
        // Two sources are combined: the Polyv record supplies byte counts, while the persisted
        // record from the download service supplies the state that picks the branch below.
        PolyvDownloadInfo downloadFileByVid = this.downloadSQLiteHelper.getDownloadFileByVid(entity.getVid());
        DownLoadVideo downLoadVideo = VideoDataConversion.json2Bean(GartaroDownloadService.getDownLoadVideoFromMap(entity.getLessonId()));
        // Without a persisted record the row is reset to idle even if Polyv still holds data for
        // the vid.
        if (CheckUtil.isEmpty(downLoadVideo)) {
            //初始化
            ydCcBtnPlay.setChecked(false);
            viewHideState(ydCcDpb, ydCcRdd, ydCcTvTips, ydCcTvTime, ydCcBtnPlay);
            ydCcRdd.initStateWtihProgress(DownloadState.NORMAL, 0);
            return;
        }
        // When Polyv has no record for the vid but the service does, only the bar is zeroed and
        // the other views are left as they are.
        if (CheckUtil.isNotEmpty(downloadFileByVid)) {
            //已下载数
            long currentProgress = downloadFileByVid.getPercent();
            // 总数
            long totalSize = downloadFileByVid.getTotal();
            // 文件大小
            long fileSize = downloadFileByVid.getFilesize();
            //清晰度
            int definition = downloadFileByVid.getBitrate();
            //文件类型
            int fileType = downloadFileByVid.getFileType();
            // Turns Polyv's percent and total into a whole-number percentage, with 0 for a zero
            // total. Example: percent 30, total 60 gives port 50; a fileSize of 200000000 bytes
            // gives currentSize 100000000, percent 50.0 and degree 180. Because port is an int,
            // currentSize is rounded down to a whole percent of the file.
            int port = totalSize != 0 ? (int) (currentProgress * 100 / totalSize) : 0;
            long currentSize = fileSize * port / 100;
            double percent = 0;
            double degree = 0;
            if (fileSize > 0) {
                percent = (currentSize * 100.0) / fileSize;
                // Computed in long arithmetic before widening, so degree is a whole number; the
                // fileSize check avoids dividing by zero and leaves both values at 0.
                degree = 360L * currentSize / fileSize;
            }
            PolyvDownloader loader = PolyvDownloaderManager.getPolyvDownloader(entity.getVid(), definition, fileType);
            String progressSizeStr = String.format("%s/%s", Formatter.formatFileSize(mContext,currentSize), Formatter.formatFileSize(mContext,fileSize));
            showOrHintView(ydCcDpb, ydCcRdd, ydCcTvTips, ydCcTvTime, ydCcBtnPlay);
            // Branch order matters: completed and downloading come from the persisted state, but
            // the manager's waiting queue is checked before the persisted paused and normal
            // states, so a queued video shows as waiting even if its stored state says paused.
            if (downLoadVideo.getState().equals(DownloadState.COMPLETED.getName())) {     // 已完成
                ydCcTvTips.setText("下载完成");
                ydCcTvTime.setText(progressSizeStr);
                ydCcDpb.setProgress(100);
                ydCcRdd.changeState(DownloadState.COMPLETED);
            } else if (downLoadVideo.getState().equals(DownloadState.DOWNLOGING.getName())) {   //下载中
                final String rowTag = String.valueOf(entity.getLessonId());
                // Installed on each bind of a downloading row; the tag check drops speed updates
                // once this text view shows another lesson.
                loader.setPolyvDownloadSpeedListener(new IPolyvDownloaderSpeedListener() {
                    @Override
                    public void onSpeed(final int speed) {
                        if (rowTag.equals(ydCcTvTips.getTag())) {
                            ydCcTvTips.setText(Formatter.formatShortFileSize(mContext, speed) + "/s");
                        }
                    }
                });
                ydCcRdd.initStateWtihProgress(DownloadState.DOWNLOGING, degree);
                ydCcTvTime.setText(progressSizeStr);
                // Until a speed callback has written text ending in /s, the tips are cleared so a
                // recycled view does not keep another row's status label.
                if (!ydCcTvTips.getText().toString().endsWith("/s")) {
                    ydCcTvTips.setText("");
                }
                ydCcDpb.setProgress((int) percent);
            } else if (PolyvDownloaderManager.isWaitingDownload(entity.getVid(), definition, fileType)) {  // 等待下载
                // Waiting and paused rows switch the ring's second colour to the divider colour
                // before changing state.
                ydCcRdd.setmSecondColor(CommonUtil.getColor(R.color.tab_divider_color));
                ydCcTvTips.setText("等待下载");
                ydCcRdd.changeState(DownloadState.WAITING);
                ydCcTvTime.setText(progressSizeStr);
                ydCcDpb.setProgress((int) percent);
            } else if (downLoadVideo.getState().equals(DownloadState.PAUSEING.getName())) { //暂停
                ydCcRdd.setmSecondColor(CommonUtil.getColor(R.color.tab_divider_color));
                ydCcTvTips.setText("暂停下载");
                ydCcRdd.changeState(DownloadState.PAUSEING);
                ydCcTvTime.setText(progressSizeStr);
                ydCcDpb.setProgress((int) percent);
            } else if (downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) { // 未下载
                viewHideState(ydCcDpb, ydCcRdd, ydCcTvTips, ydCcTvTime, ydCcBtnPlay);
            }
        } else {
            //初始化
            ydCcDpb.setProgress(0);
        }
    }


    private void initItemCCView(CourseDownLoadProgressbar ydCcDpb, final DownProgressView ydCcRdd, final TextView ydCcTvTips,
                                TextView ydCcTvTime, YDCheckBoxView ydCcBtnPlay, DownLoadVideo entity) {
        // The wrapper may be absent; its DownloadInfo is only checked for presence, while status,
        // progress text, speed and bar values all come from the wrapper.
        CCDownloadWrapper wrapper = CCDownloadController.getDownloaderWrapperByVid(entity.getVid());
        DownLoadVideo downLoadVideo = VideoDataConversion.json2Bean(GartaroDownloadService.getDownLoadVideoFromMap(entity.getLessonId()));
        DownloadState stateTypeEnumByName = DownloadState.NORMAL;
        DownloadInfo info = null;
        if (CheckUtil.isNotEmpty(wrapper)) {
            info = wrapper.getDownloadInfo();
        }
        if (CheckUtil.isNotEmpty(downLoadVideo)) {
            stateTypeEnumByName = DownloadState.getTypeEnumByName(downLoadVideo.getState());
            if (CheckUtil.isNotEmpty(info)) {
                showOrHintView(ydCcDpb, ydCcRdd, ydCcTvTips, ydCcTvTime, ydCcBtnPlay);
                // A status other than the four handled leaves the views as showOrHintView set
                // them, with any text from an earlier binding.
                switch (wrapper.getStatus()) {
                    case 100://等待
                        ydCcRdd.changeState(DownloadState.WAITING);
                        ydCcTvTips.setText("等待下载");
                        ydCcTvTime.setText(wrapper.getDownloadProgressText(mContext));
                        // The wrapper is asked for a 100-based value for the bar and a 360-based
                        // value for the ring, and both are cast to int.
                        ydCcDpb.setProgress((int)wrapper.getDownloadProgressBarValue(100));
                        break;
                    case 300://暂停
                        ydCcRdd.changeState(DownloadState.PAUSEING);
                        ydCcTvTips.setText("暂停下载");
                        ydCcTvTime.setText(wrapper.getDownloadProgressText(mContext));
                        ydCcDpb.setProgress((int)wrapper.getDownloadProgressBarValue(100));
                        break;
                    case 400://完成
                        ydCcRdd.changeState(DownloadState.COMPLETED);
                        ydCcTvTips.setText("下载完成");
                        ydCcTvTime.setText(wrapper.getDownloadProgressText(mContext));
                        ydCcDpb.setProgress(100);

                        break;
                    case 200://下载中
                        ydCcRdd.initStateWtihProgress(DownloadState.DOWNLOGING, (int)wrapper.getDownloadProgressBarValue(360));
                        ydCcTvTips.setText(wrapper.getSpeed(mContext));
                        ydCcTvTime.setText(wrapper.getDownloadProgressText(mContext));
                        ydCcDpb.setProgress((int)wrapper.getDownloadProgressBarValue(100));
                        break;

                }
            } else {
                // A persisted record without a live CC download shows an empty bar and the stored
                // state on the ring.
                ydCcDpb.setProgress(0);
                ydCcRdd.changeState(stateTypeEnumByName);
            }
        } else {
            //初始化
            ydCcBtnPlay.setChecked(false);
            // No persisted record: the row is unchecked and shows only its checkbox, and the ring
            // gets NORMAL because stateTypeEnumByName was never overwritten.
            ydCcRdd.setVisibility(View.GONE);
            ydCcDpb.setVisibility(View.GONE);
            ydCcBtnPlay.setVisibility(View.VISIBLE);
            ydCcDpb.setProgress(0);
            ydCcRdd.initStateWtihProgress(stateTypeEnumByName, 0);
        }
    }

    private void checikBJ(DownProgressView ydDownProgressView, YDCheckBoxView ydCheckBoxView) {
        // Acts only in selection mode; with any other flag value the visibility set by the
        // renderer stays.
        if (clickBoxIsShowFlag == 1) {
            ydDownProgressView.setVisibility(View.GONE);
            ydCheckBoxView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only stores the flag; it takes effect on the next lesson-row tap without rebinding.
     */
    public void setIsBug(boolean isbuy){
      this.isbuy=isbuy;
    }

    /**
     * Ids equal the adapter position, so an item's id changes when chapters above it expand or
     * collapse.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
