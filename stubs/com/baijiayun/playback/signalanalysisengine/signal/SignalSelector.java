/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had): a selector
 * takes the signals of the kinds it serves (by message_type prefix) from a replay's signal file,
 * keeps them in time order and answers the ones in a time range.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.SignalModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class SignalSelector {

    protected final List<SignalModel> models = new ArrayList<>();
    private final String[] prefixes;

    protected SignalSelector(String... prefixes) {
        this.prefixes = prefixes;
    }

    /** Takes the signal when its kind is served here; false leaves it to the next selector. */
    public boolean doSelector(String messageType, int offset, JsonObject message) {
        for (String prefix : prefixes) {
            if (messageType.startsWith(prefix)) {
                models.add(new SignalModel(messageType, offset, message));
                return true;
            }
        }
        return false;
    }

    /** All signals are read: puts them in time order. */
    public void onSelectionEnd() {
        models.sort(Comparator.comparingInt(SignalModel::getOffset));
    }

    public void clear() {
        models.clear();
    }

    /** The signals from startTime on, before endTime or up to it with includeEnd (seconds). */
    public List<SignalModel> slice(int startTime, int endTime, boolean includeEnd) {
        List<SignalModel> slice = new ArrayList<>();
        for (SignalModel model : models) {
            int at = model.getOffset();
            if (at >= startTime && (at < endTime || includeEnd && at == endTime)) {
                slice.add(model);
            }
        }
        return slice;
    }
}
