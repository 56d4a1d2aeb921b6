package com.bokecc.room.drag.manager;

/**
 * Sizes of the room's screen layout.
 */
public class ScreenConfigManager {

    private static final ScreenConfigManager instance = new ScreenConfigManager();

    /**
     * In the 1v1 layout, two videos are stacked beside the board: each is this part of the
     * content's height.
     */
    private static final float VIDEO_HEIGHT_RATIO = 0.4f;

    public static ScreenConfigManager getInstance() {
        return instance;
    }

    public float getVideoHeightRatio() {
        return VIDEO_HEIGHT_RATIO;
    }
}
