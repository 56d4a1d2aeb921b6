/*
 * Declares callbacks for a document board: receiving a document list, showing a document by id,
 * paging, zooming, naming, and switching drawing or read-only mode.
 */
package com.bokecc.room.drag.view.board;

import com.bokecc.room.drag.model.DocListBean;

public interface DocBoardCallback {

    void setDocList(DocListBean docList);

    void showDoc(String docId,boolean isRefresh);

    void onPrevPage();

    void onNextPage();

    void onZoomIn();

    void onZoomOut();

    void setCanDraw(boolean b);

    void showName(String docName);

    void showTitle(String docTitle);

    void setReadOnly(boolean b);
}
