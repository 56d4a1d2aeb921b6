package com.bokecc.room.drag.model;

/**
 * An event of the room, handed to the room activity's onInteractEvent: what is the event code,
 * obj/obj2/obj3 its values.
 */
public class MyEBEvent {

    public int what;
    public Object obj;
    public Object obj2;
    public Object obj3;
}
