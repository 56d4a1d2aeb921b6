package com.dravadex.norbedex.view.widget.slidingdrawer;

/**
 * Told when the drawer has closed.
 */
public interface OnDrawerCloseListener {
    void onDrawerClosed();
}
