/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): what a replay login learns of the
 * channel and the video (see PLVSceneLoginManager).
 */
package com.plv.livescenes.feature.login;

import com.plv.livescenes.config.PLVLiveChannelType;

public class PLVPlaybackLoginResult extends PLVLiveLoginResult {

    private final String vid;

    public PLVPlaybackLoginResult(String channelId, String vid, PLVLiveChannelType channelType, String langType) {
        super(channelId, channelType, langType);
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}
