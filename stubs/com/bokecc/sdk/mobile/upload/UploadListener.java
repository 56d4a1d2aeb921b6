// Stand-in for the CC VOD SDK's upload callback (com.bokecc.sdk.mobile.upload), which can't be had:
// what Uploader tells as it works.
package com.bokecc.sdk.mobile.upload;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface UploadListener {

    void onVideoInfoUpdate(VideoInfo videoInfo);

    void handleException(HuodeException exception, int status);

    void handleStatus(VideoInfo videoInfo, int status);

    void handleCancel(String videoId);

    /** Bytes sent so far, the whole length and the speed. */
    void handleProcess(long start, long end, String speed);
}
