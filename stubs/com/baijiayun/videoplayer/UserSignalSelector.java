/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): what the users did in the replay (each signal carries an action).
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

import java.util.ArrayList;
import java.util.List;

public class UserSignalSelector extends SignalSelector {
    public UserSignalSelector() {
        super("user");
    }

    public List<SignalModel> queryByAction(int action) {
        List<SignalModel> found = new ArrayList<>();
        for (SignalModel model : models) {
            if (String.valueOf(action).equals(model.getString("action"))) {
                found.add(model);
            }
        }
        return found;
    }
}
