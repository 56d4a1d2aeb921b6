package com.bokecc.room.drag.listener;

/**
 * The document controls: refresh, turn the page, zoom.
 */
public interface DocControlListener {

    void refresh();

    void onFlip(boolean prev);

    void onZoom(boolean out);
}
