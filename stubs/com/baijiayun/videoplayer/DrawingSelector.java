/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the strokes drawn on the whiteboard.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

public class DrawingSelector extends SignalSelector {
    public DrawingSelector() {
        super("shape");
    }
}
