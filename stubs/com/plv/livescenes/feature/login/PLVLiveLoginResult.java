/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): what a live login learns of the
 * channel (see PLVSceneLoginManager).
 */
package com.plv.livescenes.feature.login;

import com.plv.livescenes.config.PLVLiveChannelType;

public class PLVLiveLoginResult {

    private final String channelId;
    private final PLVLiveChannelType channelType;
    private final String langType;

    public PLVLiveLoginResult(String channelId, PLVLiveChannelType channelType, String langType) {
        this.channelId = channelId;
        this.channelType = channelType;
        this.langType = langType;
    }

    public String getChannelId() {
        return channelId;
    }

    public PLVLiveChannelType getChannelTypeNew() {
        return channelType;
    }

    public String getLangType() {
        return langType;
    }
}
