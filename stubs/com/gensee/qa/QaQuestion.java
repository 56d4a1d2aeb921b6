/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a question asked in a room.
 */
package com.gensee.qa;

public class QaQuestion {
    public static final int OPT_ADD = 1;

    private final String id;
    private final String content;
    private final long askerId;
    private final String askerName;
    private final long time;

    public QaQuestion(String id, String content, long askerId, String askerName, long time) {
        this.id = id;
        this.content = content;
        this.askerId = askerId;
        this.askerName = askerName;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getAskerId() {
        return askerId;
    }

    public String getAskerName() {
        return askerName;
    }

    public long getTime() {
        return time;
    }
}
