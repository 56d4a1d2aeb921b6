/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the signals of the whiteboard.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

public class WhiteboardSelector extends SignalSelector {
    public WhiteboardSelector() {
        super("wb");
    }
}
