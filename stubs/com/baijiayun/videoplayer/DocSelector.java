/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the signals of the documents.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

public class DocSelector extends SignalSelector {
    public DocSelector() {
        super("doc");
    }
}
