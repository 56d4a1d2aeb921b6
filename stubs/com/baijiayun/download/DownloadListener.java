/*
 * Stand-in for the Baijiayun player SDK (the SDK can't be had): what a DownloadTask reports, on
 * the main thread.
 */
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpException;

public interface DownloadListener {
    void onProgress(DownloadTask task);

    void onError(DownloadTask task, HttpException error);

    void onPaused(DownloadTask task);

    void onStarted(DownloadTask task);

    void onFinish(DownloadTask task);

    void onDeleted(DownloadTask task);
}
