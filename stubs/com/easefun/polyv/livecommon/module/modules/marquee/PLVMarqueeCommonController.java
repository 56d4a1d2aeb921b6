/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): the code of the marquee a scene
 * runs over the video.
 */
package com.easefun.polyv.livecommon.module.modules.marquee;

public final class PLVMarqueeCommonController {

    private static final PLVMarqueeCommonController INSTANCE = new PLVMarqueeCommonController();
    private String code;

    private PLVMarqueeCommonController() {
    }

    public static PLVMarqueeCommonController getInstance() {
        return INSTANCE;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
