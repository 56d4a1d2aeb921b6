/*
 * A BaseEvent subclass whose constructor relays its position argument unchanged to super.
 */
package com.norbedex.edu.view.event;

public class HomeCouponItemOnClickEvent extends BaseEvent {

    static String YDHXSTRING = "Example Company Ltd.";

    public HomeCouponItemOnClickEvent(int whichPosition) {
        super(whichPosition);
    }
}
