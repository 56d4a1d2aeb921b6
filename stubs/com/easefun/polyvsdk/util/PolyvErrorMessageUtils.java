/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): the message shown for a play error.
 */
package com.easefun.polyvsdk.util;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public final class PolyvErrorMessageUtils {

    private PolyvErrorMessageUtils() {
    }

    public static String getPlayErrorMessage(@PolyvPlayErrorReason.PlayErrorReason int errorReason) {
        switch (errorReason) {
            case PolyvPlayErrorReason.NOT_CONFIGURED:
                return "播放器未配置账号";
            case PolyvPlayErrorReason.VID_EMPTY:
                return "视频id为空";
            case PolyvPlayErrorReason.VIDEO_NOT_FOUND:
                return "视频不存在";
            case PolyvPlayErrorReason.LOADING_VIDEO_ERROR:
                return "视频加载失败";
            default:
                return "播放异常";
        }
    }
}
