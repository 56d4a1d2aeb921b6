/*
 * Stand-in for the Baijiayun player SDK's download task (the SDK can't be had; see
 * DownloadManager). It downloads the video of a replay (and, for a replay, writes its signal file)
 * into the target folder, and reports start, progress, pause, the end or an error to its listener
 * on the main thread; the manager keeps its state across starts of the app.
 */
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.IOException;

import standin.Transfer;

public class DownloadTask implements Transfer.Listener {

    private final DownloadManager manager;
    private final DownloadType downloadType;
    private final DownloadModel videoModel;
    private final DownloadModel signalModel;
    private final String source;
    private TaskStatus status;
    private Transfer transfer;
    private DownloadListener listener;

    DownloadTask(DownloadManager manager, DownloadType downloadType, DownloadModel videoModel, DownloadModel signalModel, String source,
                 TaskStatus status) {
        this.manager = manager;
        this.downloadType = downloadType;
        this.videoModel = videoModel;
        this.signalModel = signalModel;
        this.source = source;
        this.status = status;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }

    public DownloadModel getVideoDownloadInfo() {
        return videoModel;
    }

    /** The signal file of a replay, null for a plain video. */
    public DownloadModel getSignalDownloadInfo() {
        return signalModel;
    }

    /** The source the video is downloaded from. */
    String getSource() {
        return source;
    }

    public TaskStatus getTaskStatus() {
        return status;
    }

    public long getDownloadedLength() {
        return videoModel.downloadLength;
    }

    public long getTotalLength() {
        return videoModel.totalLength;
    }

    /** Bytes per second while downloading, else 0. */
    public long getSpeed() {
        return transfer != null && transfer.isRunning() ? transfer.bytesPerSecond() : 0;
    }

    public void start() {
        if (status == TaskStatus.Finish || transfer != null && transfer.isRunning()) {
            return;
        }
        if (signalModel != null && !signalModel.file().isFile()) {
            try {
                manager.writeSignal(signalModel);
            } catch (IOException e) {
                onFailed(e);
                return;
            }
        }
        transfer = new Transfer(source, videoModel.file(), this);
        status = TaskStatus.Downloading;
        manager.save();
        transfer.start();
        if (listener != null) {
            listener.onStarted(this);
        }
    }

    public void pause() {
        if (status != TaskStatus.Downloading) {
            return;
        }
        transfer.stop();
        status = TaskStatus.Pause;
        manager.save();
        if (listener != null) {
            listener.onPaused(this);
        }
    }

    /** Called by DownloadManager.deleteTask. */
    void delete() {
        if (transfer != null) {
            transfer.stop();
        }
        videoModel.file().delete();
        if (signalModel != null) {
            signalModel.file().delete();
        }
        if (listener != null) {
            listener.onDeleted(this);
        }
    }

    @Override
    public void onProgress(long doneBytes, long totalBytes) {
        if (status != TaskStatus.Downloading) {
            return;
        }
        videoModel.downloadLength = doneBytes;
        videoModel.totalLength = Math.max(totalBytes, 0);
        if (listener != null) {
            listener.onProgress(this);
        }
    }

    @Override
    public void onFinished(File file) {
        videoModel.downloadLength = file.length();
        videoModel.totalLength = file.length();
        status = TaskStatus.Finish;
        manager.save();
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    @Override
    public void onFailed(IOException error) {
        status = TaskStatus.Error;
        manager.save();
        if (listener != null) {
            listener.onError(this, new HttpException(-1, error.getMessage(), error));
        }
    }
}
