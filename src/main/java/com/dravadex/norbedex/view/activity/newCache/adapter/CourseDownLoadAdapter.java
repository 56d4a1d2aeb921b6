/*
 * Binds each row of the course download list. Chapter rows show their name, a group check box that
 * appears only while some lesson is still in the NORMAL state, and an arrow that expands or
 * collapses the chapter. Lesson rows report their position to the activity and bundle their
 * progress views in a DownloadViewBean for the view-state helper of the lesson's storage type. The
 * public itemCheckFlag and showUIFlag are passed to those helpers on each bind, so a change takes
 * effect when the rows are next bound.
 */
package com.dravadex.norbedex.view.activity.newCache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.DownLaodItemClickEventBus;
import com.norbedex.edu.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.view.activity.newCache.CourseDownLoadActivity;
import com.dravadex.norbedex.view.activity.newCache.upview.BlvsUpViewState;
import com.dravadex.norbedex.view.activity.newCache.upview.CcUpViewState;
import com.dravadex.norbedex.view.activity.newCache.upview.DownloadViewBean;
import com.dravadex.norbedex.view.widget.CourseDownLoadProgressbar;
import com.dravadex.norbedex.view.widget.DownProgressView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The chapters (type 0) and lessons (type 1) of one course on the download screen. A lesson not
 * yet downloaded can be checked; a tap on a lesson posts DownLaodItemClickEventBus with flag 0.
 */
public class CourseDownLoadAdapter extends BasicCacheAdapter {

    /**
     * 条目点击状态: 1 once the user has checked something
     */
    public int itemCheckFlag = 0;

    /**
     * 0 resets rows without a download to the not-downloaded look
     */
    public int showUIFlag = 0;

    private final CourseDownLoadActivity activity;
    private final PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Arrow images: show is drawn on a collapsed chapter, hide on an expanded one.
     */
    private final int show;
    private final int hide;

    /**
     * View type 0 uses the chapter layout and type 1 the lesson layout; the data must hold a
     * VideoCourseBean for type 0 and a DownLoadVideo for type 1, because convert and getItemId
     * cast by type.
     */
    public CourseDownLoadAdapter(CourseDownLoadActivity activity, List<MultiItemEntity> data, PolyvDownloadSQLiteHelper downloadSQLiteHelper) {
        super(data);
        this.activity = activity;
        this.downloadSQLiteHelper = downloadSQLiteHelper;
        addItemType(0, R.layout.yd_dl_item_title);
        addItemType(1, R.layout.yd_dl_item);
        show = R.mipmap.xigrig_up;
        hide = R.mipmap.xigrig_down;
    }

    @Override
    public long getItemId(int position) {
        MultiItemEntity item = getData().get(position);
        // Chapters get negative ids, -1 minus groupNewId, so they stay apart from lesson ids as
        // long as both are non-negative. For example, a chapter with groupNewId 5 gets -6, while a
        // lesson with lessonId 5 keeps 5.
        return item.getItemType() == 0 ? -1 - ((VideoCourseBean) item).getGroupNewId() : ((DownLoadVideo) item).getLessonId();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            VideoCourseBean videoCourseBean = (VideoCourseBean) item;
            YDCheckBoxView checkBoxTitle = helper.getView(R.id.yd_dltitle_cb);
            ImageView downImage = helper.getView(R.id.yd_dl_down_image);
            ((TextView) helper.getView(R.id.yd_dl_tvtitle)).setText(videoCourseBean.getChapterName());
            checkBoxTitle.setOnClickListener(new OnCheckBoxClickListener(item, helper.getAdapterPosition(), 0));
            // The state is pushed to the box only when it differs, so rebinding an unchanged row
            // leaves the box untouched.
            if (checkBoxTitle.isChecked() != videoCourseBean.isGroupSelected()) {
                checkBoxTitle.setChecked(videoCourseBean.isGroupSelected());
            }
            boolean canDownload = false;
            // One NORMAL lesson is enough to show the group box; a chapter with no lessons, or
            // none in NORMAL, hides it.
            for (DownLoadVideo video : videoCourseBean.getSubItems()) {
                if (DownloadState.NORMAL.getName().equals(video.getState())) {
                    canDownload = true;
                    break;
                }
            }
            checkBoxTitle.setVisibility(canDownload ? View.VISIBLE : View.GONE);
            downImage.setImageResource(videoCourseBean.isExpanded() ? hide : show);
            helper.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than bind time, because expanding or
                // collapsing earlier chapters shifts it.
                int position = helper.getAdapterPosition();
                if (videoCourseBean.isExpanded()) {
                    collapse(position, true);
                    downImage.setImageResource(show);
                } else {
                    expand(position, true);
                    downImage.setImageResource(hide);
                }
            });
            return;
        }
        DownLoadVideo video = (DownLoadVideo) item;
        // This runs on every bind, so the activity gets the new position again after rows shift.
        activity.addPostion(video.getLessonId(), helper.getAdapterPosition());
        ((TextView) helper.getView(R.id.yd_dl_item_title)).setText(video.getVideoName());
        ((SuperButton) helper.getView(R.id.yd_dl_sb)).setText(getCourseType(video));
        CourseDownLoadProgressbar progressbar = helper.getView(R.id.yd_dl_progressbar);
        progressbar.setProgressColor(CommonUtil.getThemeColor());
        YDCheckBoxView checkBox = helper.getView(R.id.yd_dlitem_cb);
        checkBox.setOnClickListener(new OnCheckBoxClickListener(item, helper.getAdapterPosition(), 1));
        if (checkBox.isChecked() != video.getSelected()) {
            checkBox.setChecked(video.getSelected());
        }
        checkBox.setVisibility(DownloadState.NORMAL.getName().equals(video.getState()) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.yd_dl_item_position).setOnClickListener(v -> EventBus.getDefault().post(new DownLaodItemClickEventBus(video, 0)));

        DownloadViewBean viewBean = new DownloadViewBean();
        viewBean.setVideo(video);
        viewBean.setYdDlProgressbar(progressbar);
        viewBean.setYdDlDownProgressView((DownProgressView) helper.getView(R.id.yd_dl_down_progress_view));
        viewBean.setYdDltvProgress((TextView) helper.getView(R.id.yd_dltv_progress));
        // A recycled view is tagged here with the vid of the lesson now bound to it.
        viewBean.getYdDltvProgress().setTag(video.getVid());
        viewBean.setYdDltvMm((TextView) helper.getView(R.id.yd_dltv_mm));
        viewBean.setYdDlitemCb(checkBox);
        // BLVS and CC lessons are set up by their own helper, which also receives the two flags.
        // Any other storage type falls to default, where the bar and both texts are hidden and the
        // bar is reset to 0 before the ring's state is set.
        switch (VideoStorageTypeEnum.getTypeEnumByName(video.getStorageType())) {
            case VIDEO_STORAGE_TYPE_BLVS:
                BlvsUpViewState.getInstance().initBlvsView(viewBean, mContext, downloadSQLiteHelper, itemCheckFlag, showUIFlag);
                break;
            case VIDEO_STORAGE_TYPE_CC:
                CcUpViewState.getInstance().initCcView(viewBean, mContext, itemCheckFlag, showUIFlag);
                break;
            default:
                // audio: the state the download service holds for the lesson
                BlvsUpViewState.getInstance().showUiFlagState(viewBean);
                viewBean.getYdDlDownProgressView().changeState(GartaroDownloadService.getVideoState(video.getLessonId()));
                break;
        }
    }
}
