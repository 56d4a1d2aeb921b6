/*
 * Adapter for the replay-cache management list, which shows two row kinds from one flat data list:
 * group headers (type 0, LivePlayBean) that expand or collapse, and lesson rows (type 1,
 * LessonsBean) under them. For each lesson row, convert picks a binder by the lesson's
 * live-company type. That binder reads the provider's download record and sets the progress, size
 * text, status text and click action, which pauses, resumes or posts a play event on the default
 * EventBus. Checkbox clicks and checkedAll change the selection flags on the beans and report
 * through the registered ReplayOnCheckChangeListener. The per-second speed shown for some
 * providers depends on the lesson's perFinishSize, which each bind both reads and overwrites.
 */
package com.dravadex.norbedex.view.activity.replayCache.adapter;

import android.content.Context;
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
import com.norbedex.edu.view.event.ReDownLaodItemClickEventBus;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.base.typeEnum.LiveCompanyTypeEnum;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCacheManageActivity;
import com.dravadex.norbedex.view.activity.replayCache.listener.ReplayOnCheckChangeListener;
import com.dravadex.norbedex.view.widget.VideoDownLoadView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-type adapter from the quick-adapter library. Every item's getItemType must be 0 or 1 to
 * match the layouts registered in the constructor.
 */
public class ReCacheMangeNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Mipmap resource ids for the header arrow. An expanded group shows hide and a collapsed group
     * shows show.
     */
    private int show, hide;
    static String YDHXSTRING = "Example Corp";

    /**
     * 为 1 时显示勾选框
     */
    public int clickBoxIsShowFlag = 0;

    /**
     * Stays null until setOnCheckChangeListener is called. While it is null, a checkbox click does
     * nothing at all, and the box is not even toggled.
     */
    private ReplayOnCheckChangeListener onCheckChangeListener;
    /**
     * Receives each lesson's layout position, keyed by lesson id, every time a lesson row is
     * bound.
     */
    private ReplayCacheManageActivity activity;

    /**
     * Registers type 0 to the title layout and type 1 to the download row layout, then caches the
     * two arrow icons.
     */
    public ReCacheMangeNewAdapter(ReplayCacheManageActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.yd_dl_item_title);
        addItemType(1, R.layout.repaly_down_item);
        show = R.mipmap.xigrig_up;
        hide = R.mipmap.xigrig_down;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Rows whose view type is neither 0 nor 1 are left unbound.
        switch (holder.getItemViewType()) {
            case 0:
                LivePlayBean lv0 = (LivePlayBean) item;
                YDCheckBoxView cbBox = holder.getView(R.id.yd_dltitle_cb);
                TextView tvText = holder.getView(R.id.yd_dl_tvtitle);
                ImageView downLoadImage = holder.getView(R.id.yd_dl_down_image);
                LinearLayout ShowDownContent = holder.getView(R.id.yd_dl_click);
                tvText.setText(lv0.getModuleName());
                downLoadImage.setImageResource(lv0.isExpanded() ? hide : show);
                // A new listener is made on each bind for the item; the position is looked up on
                // click, since rows move when groups expand or collapse.
                cbBox.setOnClickListener(new OnCheckBoxClickListener(holder.getAdapterPosition(), item, 0));
                // Copies the group's selection flag onto the box, but only when the two differ.
                if (cbBox.isChecked() != lv0.isGroupSelected()) {
                    cbBox.setChecked(lv0.isGroupSelected());
                }
                // Edit mode (flag 1) shows the group checkbox, and any other value hides it. The
                // flag is read only at bind time, so a change shows once rows are rebound.
                if (clickBoxIsShowFlag == 1) {
                    cbBox.setVisibility(View.VISIBLE);
                } else {
                    cbBox.setVisibility(View.GONE);
                }
                // The position is read when the click happens, not at bind time, because expanding
                // or collapsing earlier groups shifts rows. A group with no sub items ignores the
                // click. The arrow icon is swapped here directly, without a rebind, and any
                // exception is printed and swallowed.
                ShowDownContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (lv0.hasSubItem()) {
                                int pos = holder.getAdapterPosition();
                                if (lv0.isExpanded()) {
                                    collapse(pos, true);
                                    downLoadImage.setImageResource(show);
                                } else {
                                    expand(pos, true);
                                    downLoadImage.setImageResource(hide);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 1:
                LessonsBean lv1 = (LessonsBean) item;
                // Each bind overwrites the stored position for this lesson id, so the activity
                // holds the position from the most recent bind.
                activity.addPostion(lv1.getLessonId(), holder.getLayoutPosition());
                VideoDownLoadView vdView = holder.getView(R.id.repaly_download_view);
                YDCheckBoxView vdItemCb = vdView.getVdItemCb();
                vdView.setSupperButtonText("回放");
                if (vdItemCb.isChecked() != lv1.getSelected()) {
                    vdItemCb.setChecked(lv1.getSelected());
                }
                // Lesson rows pass the bean's own item type to the listener, while header rows
                // pass the literal 0.
                vdItemCb.setOnClickListener(new OnCheckBoxClickListener(holder.getAdapterPosition(), item, lv1.getItemType()));
                // The CC and CC cloud-class types share one binder. Unmatched types fall to
                // default, which sets nothing further on the row.
                LiveCompanyTypeEnum type = LiveCompanyTypeEnum.getTypeEnumByName(lv1.getLiveType());
                switch (type) {
                    case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                    case LIVE_COMPANY_TYPE_CC:
                        initItemCCView(vdView, holder, lv1);
                        break;
                    case LIVE_COMPANY_TYPE_HT:
                        initItemHtView(vdView, lv1);
                        break;
                    case LIVE_COMPANY_TYPE_BJY:
                        initItemBJYView(vdView, lv1);
                        break;
                    case LIVE_COMPANY_TYPE_ZS:
                        initItemZsView(vdView,holder,lv1);
                        break;
                    case LIVE_COMPANY_TYPE_BLVS:
                        initItemBlvsView(vdView,holder,lv1);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void initItemBlvsView(VideoDownLoadView vdView, BaseViewHolder holder, LessonsBean lv1) {

    }

    private void initItemZsView(VideoDownLoadView vdView, BaseViewHolder holder, LessonsBean lv1) {

    }

    /**
     * CC视频
     *
     * @param vdView
     * @param holder
     * @param lv1
     */
    private void initItemCCView(VideoDownLoadView vdView, BaseViewHolder holder, LessonsBean lv1) {
        ConstraintLayout vdItemPosition = vdView.getVdItemPosition();
        // Turns the lesson into the CC download bean through a JSON conversion. An empty result
        // means no download record exists, so the row shows its not-downloaded state.
        DownLoadBean vodBean = GartaroReplayDownloadService.lessonsBean2DownLoadBean(DataConversion.json2Bean(lv1));
        vdView.setTag(holder);
        vdView.setItemTitleText(lv1.getLessonName());
        vdView.setSupperButtonText("回放");
        if (CheckUtil.isNotEmpty(vodBean)) {
            int progress = 0;
            //设置进度
            float rate = 0f;
            int cata;
            // The guard keeps rate at 0 when total is 0 or less.
            if (vodBean.getTotal() > 0) {
                rate = vodBean.getProgress() * 1.0f / vodBean.getTotal();//获取当前百分比
            }
            // Any status of 4 or more, other than the error code 5, forces a full bar. For
            // example, a completed task (10) shows 100 even if the stored progress is below the
            // total.
            if (vodBean.getTaskStatus() >= 4 && vodBean.getTaskStatus() != 5) {
                rate = 1;
            }
            // Worked example: progress 30 with total 120 gives rate 0.25, so progress is 25 and
            // cata is 90 degrees of 360.
            progress = (int) (rate * 100);
            cata = (int) (vodBean.getProgress() / (float) vodBean.getTotal() * 360);
            String finishMM = FileUtils.getFileSizeBySize(vodBean.getProgress());//最终下载的MM
            String totalMM = FileUtils.getFileSizeBySize(vodBean.getTotal());//总大小
            int itemFlag = vodBean.getTaskStatus();//当前的下载状态
            vdView.setDownLoadingViewShow();
            vdView.setCourseDownLoadProgressbar(progress);
            vdView.setVdTvMm(finishMM + "/" + totalMM);
            if (clickBoxIsShowFlag == 1) {
                vdView.cacheManageEditViewState();
            } else {
                vdView.cacheManageCancelViewState();
            }
            // Status codes follow the inline comments: 10 complete, 2 downloading, 3 paused, 0
            // waiting, 5 error. Any other code sets no status text and no click action.
            switch (itemFlag) {
                case 10://下载完成
                    //设置下载状态
                    vdView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(itemFlag));
                    vdView.setinitStateWtihProgress(DownloadState.COMPLETED, cata);
                    // Before posting the play event with code 1, the click stamps the lesson with
                    // live type "cc" and the downloaded file path.
                    vdItemPosition.setOnClickListener(v -> {
                        lv1.setLiveType("cc");
                        lv1.setLocalUrl(vodBean.getPath());
                        ReDownLaodItemClickEventBus reDownLaodItemClickEventBus = new ReDownLaodItemClickEventBus(lv1, 1);
                        EventBus.getDefault().post(reDownLaodItemClickEventBus);
                    });
                    break;
                case 2://下载中
                    //获取当前的pro
                    long currentPro = vodBean.getProgress();
                    //与上次刷新时的差值作为速度
                    long temp = currentPro - lv1.getPerFinishSize();
                    String elapsedPro = FileUtils.getFileSizeBySize(temp);
                    vdView.setinitStateWtihProgress(DownloadState.DOWNLOGING, cata);
                    // Pauses the CC task, then rebinds every row so the paused state appears.
                    vdItemPosition.setOnClickListener(v -> {
                        GartaroReplayDownloadService.pauseDownloadTask(vodBean);
                        notifyDataSetChanged();
                    });
                    vdView.setVdTvProgress(elapsedPro + "/s");
                    // This must run after the difference is taken, or the next bind would compare
                    // against the current value and show zero.
                    lv1.setPerFinishSize(currentPro);
                    break;
                case 3://暂停下载
                    //设置下载状态
                    vdView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(itemFlag));
                    vdView.setinitStateWtihProgress(DownloadState.PAUSEING, cata);
                    // Paused and waiting rows resume with argument 1, while the error row passes
                    // 0.
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownLoadCC(vodBean,1));
                    break;
                case 0://等待下载
                    //设置下载状态
                    vdView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(itemFlag));
                    vdView.setinitStateWtihProgress(DownloadState.WAITING, cata);
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownLoadCC(vodBean,1));
                    break;
                case 5://下载错误
                    //设置下载状态
                    vdView.setVdTvProgress(GartaroReplayDownloadService.parseStatus(itemFlag));
                    vdView.setinitStateWtihProgress(DownloadState.ERROR, cata);
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownLoadCC(vodBean,0));
                    break;
            }
        } else {
            vdView.setNoDownLoadViewShow();
        }
    }

    /**
     * HT回放
     *
     * @param vdView
     * @param lv1
     */
    private void initItemHtView(VideoDownLoadView vdView, LessonsBean lv1) {
        ConstraintLayout vdItemPosition = vdView.getVdItemPosition();
        // Starts in the not-downloaded state and switches to the download view only if the
        // downloader has a record. The live room number serves both as the lookup key and as the
        // download id.
        vdView.setNoDownLoadViewShow();
        vdView.setItemTitleText(lv1.getLessonName());
        vdView.setSupperButtonText("回放");
        DownloadInfoMode downLoadInfo = PlaybackDownloader.getInstance().getDownLoadInfo(lv1.getLiveRoomNo());
        String downLoadUrl = lv1.getLiveRoomNo();
        if (CheckUtil.isNotEmpty(downLoadInfo)) {
            vdView.setDownLoadingViewShow();
            // The float cast prevents integer division. For example, finishSize 50 of totalSize
            // 200 gives progress 25 and cata 90.
            int progress = (int) ((float) downLoadInfo.finishSize / downLoadInfo.totalSize * 100);
            int cata = (int) ((float) downLoadInfo.finishSize / (float) downLoadInfo.totalSize * 360);
            String finishMm = FileUtils.getFileSizeBySize(downLoadInfo.finishSize);
            String totalMM = FileUtils.getFileSizeBySize(downLoadInfo.totalSize);
            vdView.setVdTvMm(finishMm + "/" + totalMM);
            if (clickBoxIsShowFlag == 1) {
                vdView.cacheManageEditViewState();
            } else {
                vdView.cacheManageCancelViewState();
            }

            // State codes follow the inline comments and are numbered differently from CC: 0 not
            // downloaded, 3 waiting, 1 downloading, 2 paused, 5 complete, 4 error.
            switch (downLoadInfo.state) {
                case 0://未下载
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.NORMAL, cata);
                    vdView.setVdTvProgress("未下载");
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadHt(downLoadUrl));
                    break;
                case 3://等待下载
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.WAITING, cata);
                    vdView.setVdTvProgress("等待下载");
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadHt(downLoadUrl));
                    break;
                case 1://下载中
                    long finishSize = downLoadInfo.finishSize;
                    // Speed uses the same perFinishSize difference as the CC branch, and the bean
                    // is updated after the text is set.
                    long primaryDownloadSizeBjy1 = finishSize - lv1.getPerFinishSize();
                    String speedText = FileUtils.getFileSizeBySize(primaryDownloadSizeBjy1);
                    vdView.setVdTvProgress(speedText + "/s");
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.DOWNLOGING, cata);
                    vdItemPosition.setOnClickListener(v -> {
                        // Pauses by room number, then rebinds all rows so the new state appears.
                        PlaybackDownloader.getInstance().pauseDownload(downLoadUrl);
                        notifyDataSetChanged();
                    });
                    lv1.setPerFinishSize(finishSize);

                    break;
                case 2://暂停下载
                    vdView.setVdTvProgress("暂停下载");
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.PAUSEING, cata);
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadHt(downLoadUrl));

                    break;
                case 5://下载完成
                    vdView.setVdTvProgress("下载完成");
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.COMPLETED, cata);
                    // A completed HT row plays on click through the same event used by
                    // showPlayButton.
                    showHtPlayButton(mContext, vdItemPosition, lv1);

                    break;
                case 4://下载错误
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.ERROR, cata);
                    vdView.setVdTvProgress("下载错误");
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadHt(downLoadUrl));
                    break;
            }
        } else {
            vdView.setNoDownLoadViewShow();
        }
    }

    /**
     * BJY回放
     *
     * @param vdView
     * @param lv1
     */
    private void initItemBJYView(VideoDownLoadView vdView, LessonsBean lv1) {
        ConstraintLayout vdItemPosition = vdView.getVdItemPosition();
        vdView.setItemTitleText(lv1.getLessonName());
        vdView.setSupperButtonText("回放");
        // The room number is parsed as a long for every SDK call, so a non-numeric value throws
        // NumberFormatException. The second argument is always 0 in this class.
        long totalLength = BjyVideoSDKManager.getInstance().getTotalLength(Long.parseLong(lv1.getLiveRoomNo()), 0);
        long downloadedLength = BjyVideoSDKManager.getInstance().getDownloadedLength(Long.parseLong(lv1.getLiveRoomNo()), 0);
        // A non-empty task status means the SDK knows this room, and only then is the download
        // view shown.
        if (CheckUtil.isNotEmpty(BjyVideoSDKManager.getInstance().getTaskStatus(Long.parseLong(lv1.getLiveRoomNo()), 0))) {
            vdView.setDownLoadingViewShow();
            // Worked example: 40 of 160 downloaded gives percent 0.25, so progress is 25 and cata
            // is 90.
            float percent = downloadedLength / (totalLength * 1f);
            int progress = (int) (percent * 100);
            int cata = (int) (percent * 360);
            String finishMm = FileUtils.getFileSizeBySize(downloadedLength);
            String totalMm = FileUtils.getFileSizeBySize(totalLength);
            vdView.setVdTvMm(finishMm + "/" + totalMm);
            if (clickBoxIsShowFlag == 1) {
                vdView.cacheManageEditViewState();
            } else {
                vdView.cacheManageCancelViewState();
            }
            switch (BjyVideoSDKManager.getInstance().getTaskStatus(Long.parseLong(lv1.getLiveRoomNo()), 0)) {
                // A New task is shown exactly like a paused one, and clicking it starts the
                // download.
                case New:
                case Pause:
                    vdView.setVdTvProgress("暂停下载");
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.PAUSEING, cata);
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadBjy(lv1.getLiveRoomNo()));
                    break;
                case Downloading:
                    // Unlike CC and HT, this speed comes straight from the SDK, and perFinishSize
                    // is not used.
                    long readSize = BjyVideoSDKManager.getInstance().getDownloadedSpeed(Long.parseLong(lv1.getLiveRoomNo()), 0);//每秒的大小
                    vdView.setVdTvProgress(FileUtils.getFileSizeBySize(readSize) + "/s");
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.DOWNLOGING, cata);
                    vdItemPosition.setOnClickListener(v -> {
                        BjyVideoSDKManager.getInstance().bjyDownPause(Long.parseLong(lv1.getLiveRoomNo()), 0);
                        notifyDataSetChanged();
                    });
                    break;
                case Finish:
                    vdView.setVdTvProgress("下载完成");
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.COMPLETED, cata);
                    // Unlike the CC branch, the lesson's live type and local path are not changed
                    // before the play event is posted.
                    showPlayButton(lv1, vdItemPosition);
                    break;
                case Error:
                    vdView.setCourseDownLoadProgressbar(progress);
                    vdView.setinitStateWtihProgress(DownloadState.ERROR, cata);
                    vdView.setVdTvProgress("下载错误");
                    vdItemPosition.setOnClickListener(v -> DownloadServiceFix.startVideoDownloadBjy(lv1.getLiveRoomNo()));
                    break;
            }
        } else {
            vdView.setNoDownLoadViewShow();
        }
    }


    /**
     * 点击后发送播放事件
     *
     * @param lv1
     * @param vdItemPosition
     */
    private void showPlayButton(LessonsBean lv1, ConstraintLayout vdItemPosition) {
        // Posts a ReDownLaodItemClickEventBus with code 1 on the default EventBus, and whichever
        // subscriber handles that event starts playback.
        vdItemPosition.setOnClickListener(v -> {
            ReDownLaodItemClickEventBus reDownLaodItemClickEventBus = new ReDownLaodItemClickEventBus(lv1, 1);
            EventBus.getDefault().post(reDownLaodItemClickEventBus);
        });
    }

    private void showHtPlayButton(Context context, ConstraintLayout vdItemCheckedIcon, LessonsBean lv1) {
        // Posts the same event and code as showPlayButton. The context argument plays no part in
        // the click.
        vdItemCheckedIcon.setOnClickListener(v -> {
            ReDownLaodItemClickEventBus reDownLaodItemClickEventBus = new ReDownLaodItemClickEventBus(lv1, 1);
            EventBus.getDefault().post(reDownLaodItemClickEventBus);

        });

    }

    /**
     * One instance is made per checkbox bind. The stored position is not read in onClick, which
     * recomputes the position from the entity instead.
     */
    private class OnCheckBoxClickListener implements View.OnClickListener {
        int mPosition;
        int mItemType;
        private MultiItemEntity mEntity;

        private OnCheckBoxClickListener(int position, MultiItemEntity entity, int itemType) {
            mPosition = position;
            mItemType = itemType;
            mEntity = entity;
        }

        @Override
        public void onClick(View v) {
            if (onCheckChangeListener != null && v instanceof YDCheckBoxView) {
                YDCheckBoxView cbView = (YDCheckBoxView) v;
                // The box toggles itself before reporting, so the state passed on is the new one,
                // and the entity is then handed to onCalculateChanged.
                cbView.changeCheckState();
                // The position is the entity's index in the data list plus the header count. For
                // example, index 3 with one header view reports 4.
                onCheckChangeListener.onCheckedChanged(getData(), mEntity, getData().indexOf(mEntity) + getHeaderLayoutCount(), cbView.isChecked(), mItemType);
                onCheckChangeListener.onCalculateChanged(mEntity);
            }
        }
    }

    /**
     * Registering a listener triggers an immediate onCalculateChanged(null) call. Passing null
     * clears the listener without a callback.
     */
    public void setOnCheckChangeListener(ReplayOnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCalculateChanged(null);
        }
    }

    /**
     * Uses the adapter position as the id, so an item's id changes when rows move.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Walks the flat data list. A collapsed group's children are not in that list, so they are set
     * through getSubItems. An expanded group's children appear in the list as type 1 items and are
     * handled there.
     */
    public void checkedAll(boolean checked) {
        // True means nothing has changed yet, and any change sets it to false. Example: if every
        // item already matches checked, nothing is redrawn and no callback is made.
        boolean hasChanged = true;//如果list里面的数据没有改变
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == 0) {
                LivePlayBean lv0 = (LivePlayBean) getData().get(i);
                if (!lv0.isExpanded()) {
                    for (int j = 0; j < lv0.getSubItems().size(); j++) {
                        if (lv0.getSubItems().get(j).getSelected() != checked) {
                            lv0.getSubItems().get(j).setSelected(checked);
                            hasChanged = false;
                        }
                    }
                }
                // When the group flag already matches, continue skips the reset below, but a
                // change to a collapsed group's children has already cleared the flag.
                if (lv0.isGroupSelected() != checked) {
                    lv0.setGroupSelected(checked);
                } else {
                    continue;
                }
            } else if (getData().get(i).getItemType() == 1) {
                LessonsBean lv1 = (LessonsBean) getData().get(i);
                if (lv1.getSelected() != checked) {
                    lv1.setSelected(checked);
                } else {
                    continue;
                }
            } else {
                continue;
            }
            hasChanged = false;
        }
        // Redraws once and asks for one recalculation, with a null entity, after all items are
        // updated.
        if (!hasChanged) {
            notifyDataSetChanged();
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCalculateChanged(null);
            }
        }
    }


}
