/*
 * Renders one download row for a CC video. initCcView finds the CC download wrapper by vid and the
 * app's DownLoadVideo entry by lessonId. When both carry data, it picks the layout from the
 * wrapper's numeric status. Progress is asked from the wrapper scaled to 100 for the bar and 360
 * for the ring, and setProfressOrState writes status text, size text and bar value together.
 * Without wrapper data the ring falls back to the stored state, and without an app entry the row
 * is reset.
 */
package com.dravadex.norbedex.view.activity.newCache.upview;

import android.content.Context;

import com.gartaro.video.videoplay.GartaroDownloadService;
import com.gartaro.video.videoplay.cc_config.DownloadInfo;
import com.gartaro.video.videoplay.listener.CCDownloadController;
import com.gartaro.video.videoplay.listener.CCDownloadWrapper;
import com.norbedex.edu.util.VideoDataConversion;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;

/**
 * CC 视频下载
 */
public class CcUpViewState extends BasicUpViewState {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static CcUpViewState instance;

    public CcUpViewState() {

    }

    public static CcUpViewState getInstance() {
        if (instance == null) {
            instance = new CcUpViewState();
        }
        return instance;
    }

    public void initCcView(DownloadViewBean viewHolder, Context context, int position, int isFrist) {
        CCDownloadWrapper ccDownloadWrapper = CCDownloadController.getDownloaderWrapperByVid(viewHolder.getVideo().getVid());
        DownLoadVideo dLvideo = VideoDataConversion.json2Bean(GartaroDownloadService.getDownLoadVideoFromMap(viewHolder.getVideo().getLessonId()));
        // Stays null when no wrapper exists, so a non-null downloadInfo also means
        // ccDownloadWrapper is non-null when getStatus is called below.
        DownloadInfo downloadInfo = null;
        if (CheckUtil.isNotEmpty(ccDownloadWrapper)) {
            downloadInfo = ccDownloadWrapper.getDownloadInfo();
        }
        if (CheckUtil.isNotEmpty(dLvideo)) {
            // Read only when the wrapper has no download info.
            DownloadState stateByName = DownloadState.getTypeEnumByName(dLvideo.getState());

            if (CheckUtil.isNotEmpty(downloadInfo)) {
                int status = ccDownloadWrapper.getStatus();
                // The layout follows the wrapper status, not the stored state name, and unknown
                // codes hide the item views.
                switch (status) {
                    case 100:    // 等待下载
                        showOrHintView(viewHolder);
                        viewHolder.getYdDlDownProgressView().changeState(DownloadState.WAITING);
                        setProfressOrState(viewHolder, "等待下载", context, ccDownloadWrapper, (int) ccDownloadWrapper.getDownloadProgressBarValue(100));
                        break;
                    case 200:    // 下载中
                        showOrHintView(viewHolder);
                        viewHolder.getYdDlDownProgressView().initStateWtihProgress(DownloadState.DOWNLOGING, (int) ccDownloadWrapper.getDownloadProgressBarValue(360));
                        // While downloading, the status text shows the speed reported by the
                        // wrapper in place of a fixed label.
                        String speed = ccDownloadWrapper.getSpeed(context);
                        setProfressOrState(viewHolder, speed, context, ccDownloadWrapper, (int) ccDownloadWrapper.getDownloadProgressBarValue(100));
                        break;
                    case 400:    // 下载完成
                        showOrHintView(viewHolder);
                        // 修改标志为下载完成
                        viewHolder.getYdDlDownProgressView().changeState(DownloadState.COMPLETED);
                        // A completed row gets a full bar without asking the wrapper.
                        setProfressOrState(viewHolder, "下载完成", context, ccDownloadWrapper, 100);
                        break;
                    case 300:    //任务暂停
                        showOrHintView(viewHolder);
                        // 修改标志为暂停
                        viewHolder.getYdDlDownProgressView().initStateWtihProgress(DownloadState.PAUSEING, (int) ccDownloadWrapper.getDownloadProgressBarValue(360));
                        setProfressOrState(viewHolder, "暂停下载", context, ccDownloadWrapper, (int) ccDownloadWrapper.getDownloadProgressBarValue(100));
                        break;
                    default:
                        // 隐藏不属于Item类型的view
                        showUiFlagState(viewHolder);
                }
            } else {
                // 修改标志
                viewHolder.getYdDlProgressbar().setProgress(0);
                // With no wrapper data the bar is zeroed just above, and the ring shows the state
                // mapped from the stored name.
                viewHolder.getYdDlDownProgressView().changeState(stateByName);
            }

        } else {
            // 清除选中状态
            if (position == 0) {
                // Only the row at position 0 has its check box and selection flag cleared when no
                // app entry exists.
                viewHolder.getYdDlitemCb().setChecked(false);
                viewHolder.getVideo().setSelected(false);
            }
            // Only when isFrist is 0 are the item views hidden and the ring reset to not
            // downloaded.
            if (isFrist == 0) {
                // 隐藏不属于Item类型的view
                showUiFlagState(viewHolder);
                // 修改标志为未下载
                viewHolder.getYdDlDownProgressView().initStateWtihProgress(DownloadState.NORMAL, 0);
            }
        }
    }

    /**
     * 设置当前的view状态
     */
    private void setProfressOrState(DownloadViewBean viewHolder, String isProgress, Context context, CCDownloadWrapper downloadInfo, int rate) {
        viewHolder.getYdDltvProgress().setText(isProgress);
        // The size text is read from the wrapper, so every caller passes a wrapper that exists.
        viewHolder.getYdDltvMm().setText(downloadInfo.getDownloadProgressText(context));
        viewHolder.getYdDlProgressbar().setProgress(rate);
    }

}
