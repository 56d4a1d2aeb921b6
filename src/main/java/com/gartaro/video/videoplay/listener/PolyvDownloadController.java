/*
 * Keeps, for each video id, the list of lesson ids waiting on that video. Each listener it returns
 * reports progress, success and failure to every lesson in that list, so lessons sharing one
 * download stay in step. Clearing removes one lesson and drops the entry once no lessons remain.
 */
package com.gartaro.video.videoplay.listener;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.dravadex.norbedex.basemodule.base.typeEnum.DownloadState;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One progress listener a Polyv video, telling every lesson that shares the video of its
 * download, as CCDownloadController does for CC videos.
 */
public class PolyvDownloadController {

    /**
     * A concurrent map and copy-on-write lists let download callbacks iterate while lessons are
     * added or removed.
     */
    private static final Map<String, List<Long>> lessonIdMap = new ConcurrentHashMap<>();

    public static IPolyvDownloaderProgressListener addPolyvDownloadListener(long lessonId, final String vid) {
        List<Long> lessonIds = lessonIdMap.get(vid);
        if (lessonIds == null) {
            lessonIds = new CopyOnWriteArrayList<>();
            lessonIdMap.put(vid, lessonIds);
        }
        // A lesson is listed only once, even if it asks for a listener several times.
        if (!lessonIds.contains(lessonId)) {
            lessonIds.add(lessonId);
        }
        // The listener holds this list object itself, so lessons added later for the same vid are
        // told too, as long as the entry exists.
        final List<Long> listening = lessonIds;
        return new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                changeState(listening, vid, DownloadState.DOWNLOGING);
            }

            @Override
            public void onDownloadSuccess() {
                changeState(listening, vid, DownloadState.COMPLETED);
            }

            @Override
            public void onDownloadFail(String reason) {
                changeState(listening, vid, DownloadState.ERROR);
            }
        };
    }

    /**
     * Returns true only while other lessons still listen to the video, so its download goes on.
     */
    public static boolean clearPolyvDownloadListener(long lessonId, String vid) {
        List<Long> lessonIds = lessonIdMap.get(vid);
        if (lessonIds == null) {
            return false;
        }
        // The long is boxed to a Long, so this removes by value, not by index.
        lessonIds.remove(lessonId);
        // With two lessons on one vid, clearing the first returns true. Clearing the second
        // empties the list, drops the entry and returns false.
        if (lessonIds.isEmpty()) {
            lessonIdMap.remove(vid);
            return false;
        }
        return true;
    }

    private static void changeState(List<Long> lessonIds, String vid, DownloadState state) {
        for (Long lessonId : lessonIds) {
            GartaroDownloadService.changeVideoState(lessonId, vid, state);
        }
    }
}
