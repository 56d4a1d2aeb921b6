/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the time nodes of the courseware (its chapters).
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

import java.util.ArrayList;
import java.util.List;

public class SummarySelector extends SignalSelector {
    public SummarySelector() {
        super("summary");
    }

    public List<SignalModel> getNodes() {
        return new ArrayList<>(models);
    }
}
