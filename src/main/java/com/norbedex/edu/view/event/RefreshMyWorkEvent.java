package com.norbedex.edu.view.event;

/**
 * Refreshes the homework list: flag 1 after a submission, flag 2 to filter by the course id (-1
 * for all courses).
 */
public class RefreshMyWorkEvent {

    private int flag;
    private int id;

    public RefreshMyWorkEvent(int flag) {
        this(flag, -1);
    }

    public RefreshMyWorkEvent(int flag, int id) {
        this.flag = flag;
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }
}
