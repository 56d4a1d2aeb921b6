/*
 * Base for the expandable cache list adapter, where type-0 rows are VideoCourseBean groups and
 * type-1 rows are DownLoadVideo children. It handles single checkbox clicks and select-all,
 * reporting each change and a recount to the OnCheckChangeListener. It also maps file types to
 * labels, scales download progress, and switches between the progress views and the finished view.
 */
package com.dravadex.norbedex.view.activity.newCache.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.model.Progress;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.view.activity.replayCache.listener.OnCheckChangeListener;
import com.dravadex.norbedex.view.widget.CourseDownLoadProgressbar;
import com.dravadex.norbedex.view.widget.DownProgressView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.List;

public abstract class BasicCacheAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Null until set, and every use checks for null first.
     */
    protected OnCheckChangeListener onCheckChangeListener;


    public BasicCacheAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    //checkbox 点击
    public class OnCheckBoxClickListener implements View.OnClickListener {

        /**
         * Position and item type are captured when the listener is built and passed back unchanged
         * on each click.
         */
        int mPosition;
        int mItemType;
        private MultiItemEntity mEntity;

        public OnCheckBoxClickListener(MultiItemEntity entity, int position, int itemType) {
            mPosition = position;
            mItemType = itemType;
            this.mEntity = entity;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored unless a listener is set and the view is a YDCheckBoxView. The
            // box flips its own state first, so isChecked already reports the new value when the
            // full data list and entity go to onCheckedChanged.
            if (onCheckChangeListener != null && v instanceof YDCheckBoxView) {
                YDCheckBoxView tickBoxView = (YDCheckBoxView) v;
                tickBoxView.changeCheckState();
                onCheckChangeListener.onCheckedChanged(getData(), mEntity, mPosition, tickBoxView.isChecked(), mItemType);
                onCheckChangeListener.onCalculateChanged(mEntity);
            }
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
        // Triggers a recount with a null entity right away, so the count reflects the current
        // selection.
        if (onCheckChangeListener != null) {
            //统计选中的数量
            onCheckChangeListener.onCalculateChanged(null);
        }
    }

    public void checkedAll(boolean isChecked) {
        for (int i = 0; i < getData().size(); i++) {
            // Types other than 0 and 1 are skipped. Children of a collapsed group are not rows in
            // the data list, so they are set through getSubItems; children of an expanded group
            // are visible type-1 rows and are set in their own iteration.
            if (getData().get(i).getItemType() == 0) {
                //一级目录
                VideoCourseBean parent = (VideoCourseBean) getData().get(i);
                if (!parent.isExpanded()) {
                    //没有打开
                    for (int j = 0; j < parent.getSubItems().size(); j++) {
                        if (parent.getSubItems().get(j).getSelected() != isChecked) {
                            parent.getSubItems().get(j).setSelected(isChecked);
                        }
                    }
                }
                if (parent.isGroupSelected() != isChecked) {
                    parent.setGroupSelected(isChecked);
                }

            } else if (getData().get(i).getItemType() == 1) {
                //二级目录
                DownLoadVideo child = (DownLoadVideo) getData().get(i);
                if (child.getSelected() != isChecked) {
                    child.setSelected(isChecked);
                }
            }
        }
        // A single full refresh runs after all rows are updated, followed by a recount.
        notifyDataSetChanged();
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCalculateChanged(null);
        }
    }

    public String getCourseType(DownLoadVideo cvCache) {
        String cvt = "其他";
        // Unknown types keep the default label. A null fileType throws NullPointerException from
        // the string switch.
        switch (cvCache.getFileType()) {
            case "test":
                cvt = "文本";
                break;
            case "ppt":
                cvt = "PPT";
                break;
            case "doc":
                cvt = "DOC";
                break;
            case "audio":
                cvt = "音频";
                break;
            case "flash":
                cvt = "FLASH";
                break;
            case "video":
                cvt = "视频";

                break;
        }
        return cvt;
    }

    //计算进度条
    public int getPro(Progress progress, int videoCount) {
        // Scales progress to the range 0 to videoCount. For example, 50 of 200 bytes with
        // videoCount 100 gives 5000 / 200 = 25. totalSize must be non-zero.
        long currentSize = progress.currentSize;//当前位置
        long totalSize = progress.totalSize;//大小
        return (int) (currentSize * videoCount / totalSize);
    }


    //状态改变
    public void viewHideState(CourseDownLoadProgressbar cdpb, DownProgressView arcProgress, TextView tvProSize, TextView tvProSizeUnit, View mLoadFinished) {
        // Finished state: hides all progress views, shows the finished view and resets the bar to
        // 0.
        cdpb.setVisibility(View.GONE);
        tvProSizeUnit.setVisibility(View.GONE);
        tvProSize.setVisibility(View.GONE);
        arcProgress.setVisibility(View.GONE);
        mLoadFinished.setVisibility(View.VISIBLE);
        cdpb.setProgress(0);
    }

    public void showOrHintView(CourseDownLoadProgressbar cprogressbar, DownProgressView arcProgress, TextView tvProSize, TextView tvProSizeUnit, View mLoadFinished) {
        // Reverses viewHideState, but leaves the bar's progress value as it is.
        mLoadFinished.setVisibility(View.GONE);
        arcProgress.setVisibility(View.VISIBLE);
        cprogressbar.setVisibility(View.VISIBLE);
        tvProSizeUnit.setVisibility(View.VISIBLE);
        tvProSize.setVisibility(View.VISIBLE);
    }

}
