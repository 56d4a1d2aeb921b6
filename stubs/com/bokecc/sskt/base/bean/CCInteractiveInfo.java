// Stand-in for the CC cloud classroom SDK's running-activity state (com.bokecc.sskt.base.bean),
// which can't be had: no activity runs in the stand-in room.
package com.bokecc.sskt.base.bean;

public class CCInteractiveInfo {

    private String dice_activity_id;
    private int dice_activity_status;

    public String getDice_activity_id() {
        return dice_activity_id;
    }

    public int getDice_activity_status() {
        return dice_activity_status;
    }
}
