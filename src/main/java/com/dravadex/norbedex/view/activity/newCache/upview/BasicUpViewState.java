/*
 * Each method writes all four views of the DownloadViewBean every time, so a call fully replaces
 * what the other set. The bean must hold all four views, since both methods dereference each one.
 */
package com.dravadex.norbedex.view.activity.newCache.upview;

import android.view.View;

/**
 * Shows or hides the progress part of a download cell; the state ring always stays.
 */
public class BasicUpViewState {

    /**
     * 显示进度区域
     */
    public void showOrHintView(DownloadViewBean viewHolder) {
        viewHolder.getYdDlDownProgressView().setVisibility(View.VISIBLE);
        viewHolder.getYdDlProgressbar().setVisibility(View.VISIBLE);
        viewHolder.getYdDltvProgress().setVisibility(View.VISIBLE);
        viewHolder.getYdDltvMm().setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏不属于未下载状态的view
     */
    public void showUiFlagState(DownloadViewBean viewHolder) {
        viewHolder.getYdDlDownProgressView().setVisibility(View.VISIBLE);
        viewHolder.getYdDlProgressbar().setVisibility(View.GONE);
        viewHolder.getYdDltvProgress().setVisibility(View.GONE);
        viewHolder.getYdDltvMm().setVisibility(View.GONE);
        // Resetting the bar to 0 keeps an old percentage from showing when the bar becomes visible
        // again.
        viewHolder.getYdDlProgressbar().setProgress(0);
    }
}
