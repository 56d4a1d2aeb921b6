/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the shared-document notices of a room.
 */
package com.gensee.callback;

import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;

public interface IDocCallBack {
    void onDocJoinConfirm(boolean joined);

    void onDocOpened(PduDoc doc);

    void onDocClosed(int docId);

    void onDocPageReady(int docId, PduPage page, byte[] data);

    void onDocPageSize(int docId, int pageIndex);

    void onDocGotoPage(int docId, int pageId, int step);

    void onDocGotoAnimation(int docId, int pageIndex, int step);

    void onDocReceiveAnno(int docId, int pageId, AbsAnno anno);

    void onDocRemoveAnno(int docId, int pageId, long annoId);

    void onDocUploadStatus(String docName, int status, int progress);

    void onDocPublish(int docId, boolean changePage, boolean pageEnable, boolean questionEnable);

    void onDocSavedOnServer(int docId, boolean saved, boolean fitSize);

    void onDocRename(int docId, String name);

    void onPageChanged(int docId, int pageIndex, int width, int height);
}
