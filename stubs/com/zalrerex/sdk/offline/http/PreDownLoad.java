/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see offline/PlaybackDownloader): the
 * answer to adding a replay download.
 */
package com.zalrerex.sdk.offline.http;

public final class PreDownLoad {

    public interface OnappendDownloadListener {
        void success();

        void fail(int code, String message);
    }

    private PreDownLoad() {
    }
}
