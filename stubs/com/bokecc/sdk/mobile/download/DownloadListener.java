// Stand-in for the CC VOD SDK's download callback (com.bokecc.sdk.mobile.download), which can't be
// had: what Downloader tells as it works.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {

    /** The extension of the file being written. */
    void getFormat(String format);

    void handleCancel(String videoId);

    void handleException(HuodeException exception, int status);

    /** Bytes written so far, the whole length and the speed. */
    void handleProcess(long start, long end, String downSpeed);

    void handleStatus(String videoId, int status);
}
