/*
 * Stand-in for the Tencent LiteAV SDK (the SDK can't be had): how the video producer scales and
 * mirrors the picture.
 */
package com.tencent.liteav.videobase.base;

public final class GLConstants {

    public enum GLScaleType {
        CENTER_CROP,
        FIT_CENTER,
        FILL
    }

    public enum MirrorMode {
        AUTO,
        ENABLE,
        DISABLE
    }

    private GLConstants() {
    }
}
