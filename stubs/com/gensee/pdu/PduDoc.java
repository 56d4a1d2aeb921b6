/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a document shared in a room.
 */
package com.gensee.pdu;

public class PduDoc {
    private final int docId;
    private final String docName;
    private final int curPage;

    public PduDoc(int docId, String docName, int curPage) {
        this.docId = docId;
        this.docName = docName;
        this.curPage = curPage;
    }

    public int getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    /** The id of the page shown. */
    public int getCurPage() {
        return curPage;
    }
}
