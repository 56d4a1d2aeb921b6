/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): called by PolyvDownloader with the download speed in bytes per second.
 */
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int bytesPerSecond);
}
