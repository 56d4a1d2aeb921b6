/*
 * Holds a record id and an int sync status. The two-argument constructor sets both, and either can
 * be changed later with its setter.
 */
package com.norbedex.edu.view.event;

public class YdTK2UnLoginSyncFinish {
    static String YDHXSTRING = "Example Vendor";
    private long recordId;//播放表recordId
    private int syncStatus;// 0没同步1同步过且成功

    public YdTK2UnLoginSyncFinish(long recordId, int syncStatus) {
        this.recordId = recordId;
        this.syncStatus = syncStatus;
    }
    /**
     * Sets only the status, so recordId keeps its default of 0. A receiver cannot tell this apart
     * from a real record id of 0.
     */
    public YdTK2UnLoginSyncFinish( int syncStatus) {

        this.syncStatus = syncStatus;
    }

    /*客户端生成的播放表id*/
    public long getRecordId() {
        return recordId;
    }

    /*客户端生成的播放表id*/
    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    /*登录之后做离线做题回流的状态1成功*/
    public int getSyncStatus() {
        return syncStatus;
    }

    /*登录之后做离线做题回流的状态1成功*/
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }
}
