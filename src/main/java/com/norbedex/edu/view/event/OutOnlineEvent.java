/*
 * Stores the int type given to the constructor, which replaces the 0 initializer, and returns it
 * through getType without offering a setter.
 */
package com.norbedex.edu.view.event;

public class OutOnlineEvent {

    static String YDHXSTRING = "Example Company Ltd.";

    int type = 0;
    public OutOnlineEvent(int type) {

        this.type = type;
    }

    public int getType() {
        return type;
    }
}
