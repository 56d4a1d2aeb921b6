package com.norbedex.edu.view.event;

/**
 * Hides the unread dot of an entry; type is the route path of the entry's page, e.g.
 * "/yd/MyMsgActivity".
 */
public class EventGoneDotEvent {

    private String type;

    public EventGoneDotEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
