/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the roll calls of the replay.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

import java.util.ArrayList;
import java.util.List;

public class RollCallSelector extends SignalSelector {
    public RollCallSelector() {
        super("roll_call");
    }

    /** The names called, in time order. */
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (SignalModel model : models) {
            String name = model.getString("name");
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }
}
