/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the signals the room defined itself.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

public class ExtraSelector extends SignalSelector {
    public ExtraSelector() {
        super("custom");
    }
}
