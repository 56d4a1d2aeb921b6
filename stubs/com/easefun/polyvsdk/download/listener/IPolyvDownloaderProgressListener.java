/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvDownloader with the bytes written of the total, and at the end or on a failure.
 */
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(String reason);
}
