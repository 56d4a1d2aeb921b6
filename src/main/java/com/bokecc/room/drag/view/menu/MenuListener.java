package com.bokecc.room.drag.view.menu;

/**
 * Told when the menu bar is hidden or shown again.
 */
public interface MenuListener {

    void onMenuVisibilityChanged(boolean isStatusBarHidden);
}
