package com.bokecc.room.drag.view.video.adapter;

/**
 * The video bar's tiles.
 */
public class VideoAdapter {

    /**
     * The answer to the video bar's question (going on the mic by tapping the own tile).
     */
    public interface VideoActionListener {
        void onConfirm();

        void onCancel();
    }
}
