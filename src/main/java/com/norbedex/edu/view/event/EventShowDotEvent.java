package com.norbedex.edu.view.event;

/**
 * Shows the unread dot of an entry with a count; type is the route path of the entry's page.
 */
public class EventShowDotEvent {

    private String type;
    private int count;

    public EventShowDotEvent(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
