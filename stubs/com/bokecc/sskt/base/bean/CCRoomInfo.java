// Stand-in for the CC cloud classroom SDK's room settings (com.bokecc.sskt.base.bean), which can't
// be had: the stand-in's rooms use the default layout (0).
package com.bokecc.sskt.base.bean;

public class CCRoomInfo {

    private int layoutMode;

    public int getLayoutMode() {
        return layoutMode;
    }
}
