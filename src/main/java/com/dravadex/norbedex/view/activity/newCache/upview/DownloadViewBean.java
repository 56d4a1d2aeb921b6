/*
 * Pairs one DownLoadVideo record with the views of the list cell that displays it, so code holding
 * only the record can reach its progress views, text views and check box. Setters only store the
 * reference they are given and getters return it unchanged. Any field stays null until its setter
 * runs, so a caller must not assume all views are present.
 */
package com.dravadex.norbedex.view.activity.newCache.upview;

import android.widget.TextView;

import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.view.widget.CourseDownLoadProgressbar;
import com.dravadex.norbedex.view.widget.DownProgressView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

public class DownloadViewBean {
    private DownLoadVideo video;//素材 cell对应
    private CourseDownLoadProgressbar ydDlProgressbar;//素材 cell对应 进度条view
    private DownProgressView ydDlDownProgressView;//素材 cell对应 处理后的进度条view
    private TextView ydDltvProgress;//素材 cell对应 进度textView
    private TextView ydDltvMm;//素材 cell对应 密码textView
    /**
     * Check box view of the same cell. Unlike the other fields, it carries no note of its own.
     */
    private YDCheckBoxView ydDlitemCb;
    public DownLoadVideo getVideo() {
        return video;
    }
    /** 素材 cell对应  */
    public void setVideo(DownLoadVideo video) {
        this.video = video;
    }
    public CourseDownLoadProgressbar getYdDlProgressbar() {
        return ydDlProgressbar;
    }
    /** 素材 cell对应 进度条view */
    public void setYdDlProgressbar(CourseDownLoadProgressbar ydDlProgressbar) {
        this.ydDlProgressbar = ydDlProgressbar;
    }
    public DownProgressView getYdDlDownProgressView() {
        return ydDlDownProgressView;
    }
    /** 素材 cell对应 处理后的进度条view */
    public void setYdDlDownProgressView(DownProgressView ydDlDownProgressView) {
        this.ydDlDownProgressView = ydDlDownProgressView;
    }
    public TextView getYdDltvProgress() {
        return ydDltvProgress;
    }
    /** 素材 cell对应 进度textView */
    public void setYdDltvProgress(TextView ydDltvProgress) {
        this.ydDltvProgress = ydDltvProgress;
    }
    public TextView getYdDltvMm() {
        return ydDltvMm;
    }
    /** 素材 cell对应 密码textView */
    public void setYdDltvMm(TextView ydDltvMm) {
        this.ydDltvMm = ydDltvMm;
    }

    /**
     * Returns the stored check box, or null if setYdDlitemCb was never called.
     */
    public YDCheckBoxView getYdDlitemCb() {
        return ydDlitemCb;
    }

    public void setYdDlitemCb(YDCheckBoxView ydDlitemCb) {
        this.ydDlitemCb = ydDlitemCb;
    }
}
