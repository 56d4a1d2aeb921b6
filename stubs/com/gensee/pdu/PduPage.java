/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a page of a document shared in a room.
 */
package com.gensee.pdu;

public class PduPage {
    private final int docId;
    private final int pageId;

    public PduPage(int docId, int pageId) {
        this.docId = docId;
        this.pageId = pageId;
    }

    public int getDocId() {
        return docId;
    }

    public int getPageId() {
        return pageId;
    }
}
