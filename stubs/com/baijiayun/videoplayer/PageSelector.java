/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the page turns of the replay; each carries the url of the page and the key of its document.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageSelector extends SignalSelector {
    public static final int ORDER_ASC = 0;

    public PageSelector() {
        super("page");
    }

    public List<SignalModel> getPages() {
        return new ArrayList<>(models);
    }

    public List<SignalModel> queryEvents(String url, int offset, int limit, int order) {
        return query("url", url, offset, limit, order);
    }

    public List<SignalModel> queryEventsByKey(String key, int offset, int limit, int order) {
        return query("key", key, offset, limit, order);
    }

    /** The turns whose field equals value, in time order (ORDER_ASC) or the reverse, from offset, at most limit. */
    private List<SignalModel> query(String field, String value, int offset, int limit, int order) {
        List<SignalModel> found = new ArrayList<>();
        for (SignalModel model : models) {
            if (value != null && value.equals(model.getString(field))) {
                found.add(model);
            }
        }
        if (order != ORDER_ASC) {
            Collections.reverse(found);
        }
        int from = Math.min(Math.max(offset, 0), found.size());
        return found.subList(from, Math.min(found.size(), from + Math.max(limit, 0)));
    }
}
