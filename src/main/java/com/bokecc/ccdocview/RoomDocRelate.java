/*
 * Plain holder that pairs one room id with one document id; both start null, and the setters
 * accept any value without checks.
 */
package com.bokecc.ccdocview;

import com.bokecc.robust.ChangeQuickRedirect;

/**
 * 房间Id和文档id的关联关系
 */

public class RoomDocRelate {
    public static ChangeQuickRedirect changeQuickRedirect;

    //房间ID
    private String roomId;
    //文档ID
    private String docId;

    public void setmRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getmRoomId() {
        return roomId;
    }

    public void setmDocid(String docid) {
        this.docId = docid;
    }

    public String getmDocid() {
        return docId;
    }

}
