/*
 * Turns the replay download library's task callbacks into per-lesson DownloadState updates in
 * GartaroReplayDownloadService. statusChange maps numeric task statuses to states. error marks
 * codes 3 and 5 as ERROR and hands the other listed codes to showToast. onProcess reports
 * DOWNLOGING on every progress tick. The class keeps no state of its own, so each callback works
 * only from the bean it receives.
 */
package com.gartaro.video.live_replay.listener;

import android.text.TextUtils;

import com.bokecc.dwlivedemo.download.DownLoadBean;
import com.bokecc.dwlivedemo.download.DownLoadTaskListener;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

import java.util.List;

/**
 * Forwards replay download task callbacks to GartaroReplayDownloadService, keyed by lesson id and a
 * video key.
 */
public class CCRepalyDownloadListener implements DownLoadTaskListener {

    private void showToast(String msg) {
        if(TextUtils.isEmpty(msg)){

        }
    }

    @Override
    public void addDateSuccess(DownLoadBean downLoadBean) {

    }

    @Override
    public void onProcess(DownLoadBean downLoadBean) {
        // Progress refresh keys the video by the bean's numeric id; the state change keys it by room
        // id, as statusChange and error do.
        GartaroReplayDownloadService.refreshVideoState(downLoadBean.getLessonId(),
                String.valueOf(downLoadBean.getId()), DownloadState.DOWNLOGING);

        GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                downLoadBean.getRoomId(), DownloadState.DOWNLOGING);
    }

    @Override
    public void getAllDateResult(List<DownLoadBean> list) {

    }

    @Override
    public void statusChange(int i, DownLoadBean downLoadBean) {
        // Statuses not listed here, for example 2, reach the default branch and leave the stored
        // state unchanged.
        switch (i) {
            //等待
            case 0:
                GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                        downLoadBean.getRoomId(), DownloadState.WAITING);
                break;
            //下载
            case 1:
                GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                        downLoadBean.getRoomId(), DownloadState.DOWNLOGING);
                break;
            //暂停
            case 3:
                GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                        downLoadBean.getRoomId(), DownloadState.PAUSEING);
                break;
            //完成
            case 4:
                // Status 4 continues into case 10, so a task reported as 4 gets COMPLETED written
                // twice and one reported as 10 gets it once.
                GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                        downLoadBean.getRoomId(), DownloadState.COMPLETED);
                // fall through
            case 10:
                GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                        downLoadBean.getRoomId(), DownloadState.COMPLETED);
                break;
            //错误（未知错误）
            case 5:
                GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                        downLoadBean.getRoomId(), DownloadState.ERROR);
                break;
            default:
                break;
        }
    }

    @Override
    public void error(DownLoadBean downLoadBean, int i, String s) {
        // Only codes 3 and 5 change the stored state; the other listed codes only pass a message
        // to showToast, and unlisted codes do nothing.
        switch (i) {
            //删除失败
            case 2:
                showToast("删除失败");
                break;
            case 3:
            case 5:
                GartaroReplayDownloadService.changeVideoState(downLoadBean.getLessonId(),
                        downLoadBean.getRoomId(), DownloadState.ERROR);
                break;
            //暂停失败
            case 4:
                showToast("暂停失败");
                break;
            //更新本地数据失败
            case 6:
                showToast("更新本地数据库失败");
                break;
            //重复下载
            case 12:
                showToast("重复下载");
                break;
            default:
                break;
        }
    }
}
