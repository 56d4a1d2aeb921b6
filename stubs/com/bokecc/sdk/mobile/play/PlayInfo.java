// Stand-in for the CC VOD SDK's play info (com.bokecc.sdk.mobile.play), which can't be had: what
// DWIjkMediaPlayer prepared.
package com.bokecc.sdk.mobile.play;

public class PlayInfo {

    private final int defaultDefinition;

    public PlayInfo(int defaultDefinition) {
        this.defaultDefinition = defaultDefinition;
    }

    public int getDefaultDefinition() {
        return defaultDefinition;
    }
}
