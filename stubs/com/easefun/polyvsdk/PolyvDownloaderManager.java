/*
 * Stand-in for the Polyv VOD SDK's download queue (the SDK can't be had; see PolyvDownloader). One
 * downloader per video, bit rate and file type; at most the queue count of them download at once,
 * the others wait in the order they were started.
 */
package com.easefun.polyvsdk;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PolyvDownloaderManager {

    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();
    private static final Deque<PolyvDownloader> WAITING = new ArrayDeque<>();
    private static final Set<PolyvDownloader> RUNNING = new HashSet<>();
    private static int queueCount = 1;

    private PolyvDownloaderManager() {
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        return getPolyvDownloader(vid, bitrate, 0);
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        return DOWNLOADERS.computeIfAbsent(vid + "_" + bitrate + "_" + fileType, key -> new PolyvDownloader(vid, bitrate, fileType));
    }

    public static synchronized void setDownloadQueueCount(int count) {
        queueCount = Math.max(1, count);
        next();
    }

    public static synchronized boolean isWaitingDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = DOWNLOADERS.get(vid + "_" + bitrate + "_" + fileType);
        return downloader != null && WAITING.contains(downloader);
    }

    /** Called by PolyvDownloader.start: runs it now or lets it wait. */
    static synchronized void enqueue(PolyvDownloader downloader) {
        if (RUNNING.contains(downloader) || WAITING.contains(downloader)) {
            return;
        }
        WAITING.addLast(downloader);
        next();
    }

    /** Called by PolyvDownloader when it stops, finishes or fails. */
    static synchronized void finished(PolyvDownloader downloader) {
        WAITING.remove(downloader);
        RUNNING.remove(downloader);
        next();
    }

    private static void next() {
        while (RUNNING.size() < queueCount && !WAITING.isEmpty()) {
            PolyvDownloader downloader = WAITING.removeFirst();
            RUNNING.add(downloader);
            downloader.run();
        }
    }
}
