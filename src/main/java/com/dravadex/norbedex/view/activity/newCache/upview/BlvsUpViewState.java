/*
 * Renders one download row for a video handled by the Polyv SDK. initBlvsView reads the SDK's
 * download record for the row's vid and the app's DownLoadVideo entry for its lessonId. From these
 * it picks a completed, downloading, waiting, paused or not-downloaded layout. Progress numbers
 * come from the SDK record and the state mostly from the app entry, except waiting, which the SDK
 * decides. BasicUpViewState helpers show or hide view groups, and setProgressOrState writes status
 * text, size text and bar value together.
 */
package com.dravadex.norbedex.view.activity.newCache.upview;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.util.VideoDataConversion;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;

/**
 * Blvs数据对象解析
 */
public class BlvsUpViewState extends BasicUpViewState {
    /**
     * Created on the first getInstance call and shared afterwards; the public constructor still
     * allows other instances.
     */
    private static BlvsUpViewState instance;

    public BlvsUpViewState() {

    }

    public static BlvsUpViewState getInstance() {
        if (instance == null) {
            instance = new BlvsUpViewState();
        }
        return instance;
    }

    /**
     * 根据当前item 数据类型，初始化View
     */
    public void initBlvsView(DownloadViewBean viewHolder, Context context, PolyvDownloadSQLiteHelper helper, int position, int isFirst) {
        // 根据videoid查询下载状态
        PolyvDownloadInfo downloadInfo = helper.getDownloadFileByVid(viewHolder.getVideo().getVid());
        // The app entry is parsed from a JSON string looked up by lessonId; when it is empty the
        // else branch resets the row instead.
        DownLoadVideo dLvideo = VideoDataConversion.json2Bean(GartaroDownloadService.getDownLoadVideoFromMap(viewHolder.getVideo().getLessonId()));
        if (CheckUtil.isNotEmpty(dLvideo)){
            if (CheckUtil.isNotEmpty(downloadInfo)){
                long percent = downloadInfo.getPercent();
                long total = downloadInfo.getTotal();
                long fileSize = downloadInfo.getFilesize();
                int bitrate = downloadInfo.getBitrate();
                int status = downloadInfo.getFileType();
                // 百分比进度
                double progress = 0;
                // 环形进度（0-360）
                double angle = 0;
                // A zero total leaves both values at 0 and avoids dividing by zero. The math is
                // integer math in long, so the fraction is cut before widening to double: percent
                // 1536 and total 4096 give 153600/4096 = 37 percent and 552960/4096 = 135 degrees.
                if (total != 0) {
                    progress = 100L * percent / total;
                    angle = 360L * percent / total;
                }
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(viewHolder.getVideo().getVid(), bitrate);
                // The downloaded amount and the full file size are each formatted as a readable
                // size and joined with a slash.
                String percentText = String.format("%s/%s", Formatter.formatFileSize(context, percent),
                        Formatter.formatFileSize(context, fileSize));
                // Branch order matters: a stored completed or downloading state wins over the SDK
                // waiting check, which wins over a stored paused state. A state matching no
                // branch, or a missing SDK record, leaves the row as it was.
                if(dLvideo.getState().equals(DownloadState.COMPLETED.getName())){    // 下载完成
                    // 展示区域
                    showOrHintView(viewHolder);
                    // 修改标志为下载完成
                    viewHolder.getYdDlDownProgressView().changeState(DownloadState.COMPLETED);
                    String percentWC = "下载完成";
                    setProgressOrState(viewHolder,percentWC,percentText,100);
                }else if(dLvideo.getState().equals(DownloadState.DOWNLOGING.getName())){   // 下载中
                    showOrHintView(viewHolder);
                    // 监听下载速度
                    final String boundVid = viewHolder.getVideo().getVid();
                    downloader.setPolyvDownloadSpeedListener(new IPolyvDownloaderSpeedListener() {
                        @Override
                        public void onSpeed(int speed) {
                            // The adapter tags the row's text view with the vid it shows now.
                            if (TextUtils.equals(boundVid, (CharSequence) viewHolder.getYdDltvProgress().getTag())) {
                                viewHolder.getYdDltvProgress().setText(Formatter.formatShortFileSize(context, speed) + "/s");
                            }
                        }
                    });
                    viewHolder.getYdDlDownProgressView().initStateWtihProgress(DownloadState.DOWNLOGING,angle);
                    viewHolder.getYdDltvMm().setText(percentText);
                    // Text not ending in "/s" is a leftover status label from an earlier bind, so
                    // it is cleared until the first speed arrives, while an existing speed reading
                    // is kept.
                    if(!viewHolder.getYdDltvProgress().getText().toString().endsWith("/s")){
                        viewHolder.getYdDltvProgress().setText("");
                    }
                    viewHolder.getYdDlProgressbar().setProgress((int)progress);
                }else if (PolyvDownloaderManager.isWaitingDownload(viewHolder.getVideo().getVid(), bitrate, status)){ // 等待下载
                    showOrHintView(viewHolder);
                    String percentDD = "等待下载";
                    // 设置当前进度，等待下载状态
                    setProgressOrState(viewHolder,percentDD,percentText,(int)progress);
                    // 修改标志为等待下载
                    viewHolder.getYdDlDownProgressView().changeState(DownloadState.WAITING);
                }else if (dLvideo.getState().equals(DownloadState.PAUSEING.getName())) {  // 暂停下载
                    showOrHintView(viewHolder);
                    // 修改标志为暂停
                    viewHolder.getYdDlDownProgressView().changeState(DownloadState.PAUSEING);
                    String percentZT = "暂停下载";
                    setProgressOrState(viewHolder,percentZT,percentText,(int)progress);
                } else if(dLvideo.getState().equals(DownloadState.NORMAL.getName())){
                    // 隐藏不属于Item类型的view
                    showUiFlagState(viewHolder);
                }
            }
        } else {
            // 清除选中状态
            if (position == 0) {
                // Only the row at position 0 has its check box and selection flag cleared when no
                // app entry exists.
                viewHolder.getYdDlitemCb().setChecked(false);
                viewHolder.getVideo().setSelected(false);
            }
            // Only when isFirst is 0 are the item views hidden and the ring reset to not
            // downloaded with zero progress.
            if (isFirst == 0) {
                showUiFlagState(viewHolder);
                // 修改标志为未下载
                viewHolder.getYdDlDownProgressView().initStateWtihProgress(DownloadState.NORMAL,0);
            }
        }
    }

    /**
     * 设置当前的view状态
     */
    private void setProgressOrState(DownloadViewBean viewHolder,String isProgress,String position,int rate){
        // isProgress carries the status text, position the size text, and rate the bar value on a
        // 0 to 100 scale.
        viewHolder.getYdDltvProgress().setText(isProgress);
        viewHolder.getYdDltvMm().setText(position);
        viewHolder.getYdDlProgressbar().setProgress(rate);
    }
}
