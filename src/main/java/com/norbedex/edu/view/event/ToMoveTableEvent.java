/*
 * Carries a single int, named name, fixed at construction and read through getName.
 */
package com.norbedex.edu.view.event;

/**
 * 切换页面
 */

public class ToMoveTableEvent {
    static String YDHXSTRING = "Example Vendor";
    int name;

    public ToMoveTableEvent(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }
}
