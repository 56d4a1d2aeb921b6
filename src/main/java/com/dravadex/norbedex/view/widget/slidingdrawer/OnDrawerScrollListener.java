package com.dravadex.norbedex.view.widget.slidingdrawer;

/**
 * Told when the drawer starts and ends moving.
 */
public interface OnDrawerScrollListener {
    void onScrollStarted();

    void onScrollEnded();
}
