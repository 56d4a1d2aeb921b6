/*
 * Holds only the listener interface through which the pen button's click, switch click and long
 * click are reported.
 */
package com.bokecc.room.drag.listener;

/**
 * The smart pen's button.
 */
public class ButtonEventManager {

    public interface ButtonEventListener {
        void onClick();

        void onSwitchClick();

        void onLongClick();
    }
}
