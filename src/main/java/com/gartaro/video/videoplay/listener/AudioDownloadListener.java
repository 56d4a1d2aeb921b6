/*
 * Maps each OkGo download callback to a DownloadState and reports it through
 * GartaroDownloadService.changeVideoState. The lesson id comes from the task's tag and the vid
 * from the record in extra1.
 */
package com.gartaro.video.videoplay.listener;

import com.gartaro.video.videoplay.GartaroDownloadService;
import com.gartaro.video.videoplay.bean.DownLoadVideo2;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

import java.io.File;

/**
 * Tells the download service of an audio download's progress. The task's tag is the lesson id and
 * its extra1 the record (see GartaroDownloadService.startDownloadAudio).
 */
public class AudioDownloadListener extends DownloadListener {

    public AudioDownloadListener() {
        super("AudioDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        changeState(progress, DownloadState.DOWNLOGING);
    }

    @Override
    public void onProgress(Progress progress) {
        // Only the waiting, paused and loading statuses are passed on from here. Errors and
        // finishing arrive through their own callbacks below.
        switch (progress.status) {
            case Progress.WAITING:
                changeState(progress, DownloadState.WAITING);
                break;
            case Progress.PAUSE:
                changeState(progress, DownloadState.PAUSEING);
                break;
            case Progress.LOADING:
                changeState(progress, DownloadState.DOWNLOGING);
                break;
        }
    }

    @Override
    public void onError(Progress progress) {
        changeState(progress, DownloadState.ERROR);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        changeState(progress, DownloadState.COMPLETED);
    }

    @Override
    public void onRemove(Progress progress) {
    }

    private void changeState(Progress progress, DownloadState state) {
        // extra1 must hold a DownLoadVideo2, or the cast throws. When it is null, the state is
        // still sent, with a null vid.
        DownLoadVideo2 data = (DownLoadVideo2) progress.extra1;
        // The tag must be a decimal lesson id such as "42". Any other tag throws
        // NumberFormatException, and no state is sent.
        long lessonId = Long.parseLong(progress.tag);
        GartaroDownloadService.changeVideoState(lessonId, data == null ? null : data.getVid(), state);
    }
}
