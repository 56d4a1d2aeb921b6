/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the signals of the teacher video.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

public class VideoSelector extends SignalSelector {
    public VideoSelector() {
        super("video");
    }
}
