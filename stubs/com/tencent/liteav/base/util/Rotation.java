/*
 * Stand-in for the Tencent LiteAV SDK (the SDK can't be had): a rotation of the picture.
 */
package com.tencent.liteav.base.util;

public enum Rotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int degrees;

    Rotation(int degrees) {
        this.degrees = degrees;
    }

    public int getDegrees() {
        return degrees;
    }
}
