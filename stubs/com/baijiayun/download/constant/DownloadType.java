/*
 * Stand-in for the Baijiayun player SDK (the SDK can't be had): what a download task fetches, a
 * video alone or a replay (its video and its signal file).
 */
package com.baijiayun.download.constant;

public enum DownloadType {
    VIDEO,
    PLAYBACK
}
