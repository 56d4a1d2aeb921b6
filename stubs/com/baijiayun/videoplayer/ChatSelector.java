/*
 * Stand-in for the Baijiayun player SDK's replay signal engine (the SDK can't be had; see
 * SignalSelector): the chat of the replay: messages and notices, and a summary of them.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

import java.util.ArrayList;
import java.util.List;

public class ChatSelector extends SignalSelector {
    private String summary = "";

    public ChatSelector() {
        super("message", "notice");
    }

    public List<SignalModel> getMessages() {
        return ofKind("message");
    }

    public List<SignalModel> getNotices() {
        return ofKind("notice");
    }

    private List<SignalModel> ofKind(String prefix) {
        List<SignalModel> found = new ArrayList<>();
        for (SignalModel model : models) {
            if (model.getMessageType().startsWith(prefix)) {
                found.add(model);
            }
        }
        return found;
    }

    /** The message with message_unique_id, or null. */
    public SignalModel getMessage(int messageUniqueId) {
        for (SignalModel model : models) {
            if (String.valueOf(messageUniqueId).equals(model.getString("message_unique_id"))) {
                return model;
            }
        }
        return null;
    }

    /** The latest value the chat gave key, or null. */
    public String getValue(String key) {
        String value = null;
        for (SignalModel model : models) {
            String found = model.getString(key);
            if (found != null) {
                value = found;
            }
        }
        return value;
    }

    /** Counts the messages, notices, chapters and page turns of the replay. */
    public void buildSummary(List<SignalModel> nodes, List<SignalModel> pages) {
        summary = getMessages().size() + " messages, " + getNotices().size() + " notices, " + nodes.size() + " chapters, "
                + pages.size() + " page turns";
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public void clear() {
        super.clear();
        summary = "";
    }
}
