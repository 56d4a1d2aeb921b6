/*
 * Builds one observer per lesson and room. On each change from the downloader, it maps the numeric
 * state to a DownloadState and hands it, with the lesson id and room number, to the service.
 */
package com.gartaro.video.live_replay.listener;

import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

/**
 * Turns the zalrerex replay downloader's changes of one room into the replay download service's
 * states of the lesson.
 */
public class HTDownloadController {

    public static PlaybackDownloader.DownloadObserver addHTDownloadListener(final long lessonId, final String roomNo) {
        return info -> GartaroReplayDownloadService.changeVideoState(lessonId, roomNo, toState(info.state));
    }

    private static DownloadState toState(int state) {
        switch (state) {
            case DownloadInfoMode.STATE_DOWNLOADING:
                return DownloadState.DOWNLOGING;
            case DownloadInfoMode.STATE_PAUSED:
                return DownloadState.PAUSEING;
            case DownloadInfoMode.STATE_WAITING:
                return DownloadState.WAITING;
            case DownloadInfoMode.STATE_FAILED:
                return DownloadState.ERROR;
            case DownloadInfoMode.STATE_DONE:
                return DownloadState.COMPLETED;
            default:
                // Any state not listed above is reported as NORMAL rather than ignored.
                return DownloadState.NORMAL;
        }
    }
}
