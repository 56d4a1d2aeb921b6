package com.bokecc.room.drag.view.multimedia.doc;

/**
 * The document board's painting.
 */
public class DocPaintSuperView {

    /**
     * Told about the paint tools the user chose on the board.
     */
    public interface PaintListener {
    }

    /**
     * A video synced into a document (by its rid) needs the room's board history.
     */
    public interface VideoSyncListener {
        void onSyncVideo(String rid);
    }
}
