/*
 * A download-list item that inflates a layout with a checkbox, a button, a title, two progress
 * texts, a DownProgressView and a CourseDownLoadProgressbar, with a setter for each. One XML color
 * attribute is read at construction and applied to both progress widgets. The show methods switch
 * between a downloading state, an edit state with the checkbox, and a not-downloaded state by
 * changing which children are visible.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.SuperButton;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

/**
 * 描述:自定义下载管理View
 */

public class VideoDownLoadView extends FrameLayout {
    private ConstraintLayout vdItemPosition;
    private DownProgressView vdProgressView;
    private YDCheckBoxView vdItemCb;
    private SuperButton vdSb;
    private TextView vdItemTitle;
    private TextView vdTvProgress;
    private TextView vdTvMm;
    private CourseDownLoadProgressbar vdProgressbar;
    private int progressViewColor;

    public VideoDownLoadView(Context context) {
        this(context,null);
    }

    public VideoDownLoadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoDownLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoDownLoadView, defStyleAttr, defStyleAttr);
        // Index 0 of the VideoDownLoadView styleable array is read as an int color; if the
        // attribute is absent, the theme color is used.
        progressViewColor = typedArray.getInt(0,
                CommonUtil.getThemeColor());
        typedArray.recycle();
        initView(context);
    }
    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.video_download_view, this);
        vdItemPosition = root.findViewById(R.id.vd_item_position);
        vdProgressView = root.findViewById(R.id.vd_progress_view);
        vdItemCb = root.findViewById(R.id.vd_item_cb);
        vdSb = root.findViewById(R.id.vd_sb);
        vdItemTitle = root.findViewById(R.id.vd_item_title);
        vdTvProgress = root.findViewById(R.id.vd_tv_progress);
        vdTvMm = root.findViewById(R.id.vd_tv_mm);
        vdProgressbar = root.findViewById(R.id.vd_progressbar);
        // The same color goes to the progress view's second color and to the bar, so both match
        // from the start.
        vdProgressView.setmSecondColor(progressViewColor);
        vdProgressbar.setProgressColor(progressViewColor);
    }

    public ConstraintLayout getVdItemPosition() {
        return vdItemPosition;
    }

    public void setVdProgressViewColor(int color) {
        // Changes only the progress view; the bar keeps the color set in initView.
        vdProgressView.setmSecondColor(color);
    }

    /**
     * Passes the state and progress straight to vdProgressView.
     */
    public void setinitStateWtihProgress(DownloadState state, double mProgress) {
        vdProgressView.initStateWtihProgress(state, mProgress);
    }

    public YDCheckBoxView getVdItemCb() {
        return vdItemCb;
    }


    public void setCheckBoxVisibility(int visible) {
        // The checkbox is checked with CheckUtil here, unlike the other setters.
        if (CheckUtil.isNotEmpty(vdItemCb)) {
            vdItemCb.setVisibility(visible);
        }
    }

    public void setSupperButtonText(String text) {
        vdSb.setText(text);
    }

    public void setItemTitleText(String title) {
        vdItemTitle.setText(title);
    }

    public void setVdTvProgress(String p) {
        vdTvProgress.setText(p);
    }

    public void setVdTvMm(String mm) {
        vdTvMm.setText(mm);
    }

    public void setCourseDownLoadProgressbar(int p) {
        vdProgressbar.setProgress(p);
    }

    /**
     * 显示正在下载中的界面
     */
    public void setDownLoadingViewShow() {
        // Hides the checkbox and shows the progress view, both progress texts and the bar;
        // setNoDownLoadViewShow reverses each of these.
        vdItemCb.setVisibility(GONE);
        vdProgressView.setVisibility(VISIBLE);
        vdTvProgress.setVisibility(VISIBLE);
        vdTvMm.setVisibility(VISIBLE);
        vdProgressbar.setVisibility(VISIBLE);
        vdTvProgress.setVisibility(VISIBLE);
    }

    /**
     * 缓存管理页面显示编辑状态
     */
    public void cacheManageEditViewState(){
        // Swaps only the checkbox and the progress view; the texts and the bar keep their current
        // visibility.
        vdItemCb.setVisibility(VISIBLE);
        vdProgressView.setVisibility(GONE);
    }

    /**
     * 缓存管理页面显示取消此状态
     */
    public void cacheManageCancelViewState(){
        // Reverse of cacheManageEditViewState, again leaving the texts and the bar as they are.
        vdItemCb.setVisibility(GONE);
        vdProgressView.setVisibility(VISIBLE);
    }

    /**
     * 下载管理页面未下载视图
     */
    public void setNoDownLoadViewShow() {
        // Shows the checkbox and hides the progress view, both texts and the bar.
        vdItemCb.setVisibility(VISIBLE);
        vdProgressView.setVisibility(GONE);
        vdTvProgress.setVisibility(GONE);
        vdTvMm.setVisibility(GONE);
        vdProgressbar.setVisibility(GONE);
        vdTvProgress.setVisibility(GONE);
    }
}
