/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): which channel kinds a scene plays.
 * The cloud-class scene plays camera channels with or without slides.
 */
package com.easefun.polyv.livecommon.module.config;

import com.plv.livescenes.config.PLVLiveChannelType;

public final class PLVLiveScene {

    private PLVLiveScene() {
    }

    public static boolean isCloudClassSceneSupportType(PLVLiveChannelType channelType) {
        return channelType == PLVLiveChannelType.ALONE || channelType == PLVLiveChannelType.PPT;
    }
}
