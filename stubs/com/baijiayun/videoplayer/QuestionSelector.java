/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the questions asked in the replay.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

import java.util.ArrayList;
import java.util.List;

public class QuestionSelector extends SignalSelector {
    public QuestionSelector() {
        super("question");
    }

    public List<SignalModel> getQuestions() {
        return new ArrayList<>(models);
    }
}
