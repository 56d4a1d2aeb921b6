/*
 * Stand-in for the Polyv VOD SDK's downloader (the SDK can't be had; see stubs/standin). It
 * downloads the media published for the video id into the download folder of PolyvSDKClient,
 * through the queue of PolyvDownloaderManager, and reports progress and speed; the progress is
 * also written to PolyvDownloadSQLiteHelper. A finished download is what PolyvVideoView plays
 * for the id from then on.
 */
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;

import java.io.File;
import java.io.IOException;

import standin.Media;
import standin.Transfer;

public class PolyvDownloader implements Transfer.Listener {

    private final String vid;
    private final int bitrate;
    private final int fileType;
    private IPolyvDownloaderProgressListener progressListener;
    private IPolyvDownloaderSpeedListener speedListener;
    private Context context;
    private Transfer transfer;

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        speedListener = listener;
    }

    /** Queues the download; it starts when the queue has room. */
    public void start(Context context) {
        this.context = context.getApplicationContext();
        PolyvDownloaderManager.enqueue(this);
    }

    public void stop() {
        if (transfer != null) {
            transfer.stop();
        }
        PolyvDownloaderManager.finished(this);
    }

    public boolean isDownloading() {
        return transfer != null && transfer.isRunning();
    }

    /** Called by PolyvDownloaderManager when the download's turn comes. */
    void run() {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        String source = Media.resolve(vid);
        File target = client.downloadFile(vid, bitrate);
        if (!client.isConfigured() || source == null || target == null) {
            fail(!client.isConfigured() ? "no account configured" : source == null ? "video not found" : "no download folder");
            return;
        }
        transfer = new Transfer(source, new File(target.getPath() + ".part"), this);
        transfer.start();
    }

    @Override
    public void onProgress(long doneBytes, long totalBytes) {
        PolyvDownloadSQLiteHelper.getInstance(context).update(vid, bitrate, fileType, doneBytes, Math.max(totalBytes, 0));
        if (progressListener != null) {
            progressListener.onDownload(doneBytes, Math.max(totalBytes, 0));
        }
        if (speedListener != null && transfer != null) {
            speedListener.onSpeed((int) transfer.bytesPerSecond());
        }
    }

    @Override
    public void onFinished(File file) {
        File target = PolyvSDKClient.getInstance().downloadFile(vid, bitrate);
        PolyvDownloaderManager.finished(this);
        if (target == null || !file.renameTo(target)) {
            fail("can't keep the download");
            return;
        }
        if (progressListener != null) {
            progressListener.onDownloadSuccess();
        }
    }

    @Override
    public void onFailed(IOException error) {
        fail(error.getMessage());
    }

    private void fail(String reason) {
        PolyvDownloaderManager.finished(this);
        if (progressListener != null) {
            progressListener.onDownloadFail(reason);
        }
    }
}
