package com.bokecc.room.drag.view.multimedia.inter;

/**
 * Told when an inserted media player was closed.
 */
public interface InterViewListener {

    void onClose(CCInterBaseView view);
}
