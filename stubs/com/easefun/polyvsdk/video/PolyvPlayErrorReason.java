/*
 * Stand-in for the Polyv VOD SDK (the SDK can't be had): the reasons PolyvVideoView gives when a
 * video can't be loaded.
 */
package com.easefun.polyvsdk.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PolyvPlayErrorReason {

    /** No account is configured on PolyvSDKClient. */
    public static final int NOT_CONFIGURED = 1;
    /** The id is empty. */
    public static final int VID_EMPTY = 2;
    /** The service knows no video with the id. */
    public static final int VIDEO_NOT_FOUND = 3;
    /** The media could not be read. */
    public static final int LOADING_VIDEO_ERROR = 4;

    @IntDef({NOT_CONFIGURED, VID_EMPTY, VIDEO_NOT_FOUND, LOADING_VIDEO_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }

    private PolyvPlayErrorReason() {
    }
}
