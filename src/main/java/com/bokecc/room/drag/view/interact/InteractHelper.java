package com.bokecc.room.drag.view.interact;

/**
 * The interactions a menu starts.
 */
public class InteractHelper {
}
