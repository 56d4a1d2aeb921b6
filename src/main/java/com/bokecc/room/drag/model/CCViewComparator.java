package com.bokecc.room.drag.model;

import java.util.Comparator;

/**
 * Orders board operations by their time, earliest first, so they are replayed in order.
 */
public class CCViewComparator implements Comparator<DomVideoBean> {

    @Override
    public int compare(DomVideoBean first, DomVideoBean second) {
        return Long.compare(first.getTime(), second.getTime());
    }
}
