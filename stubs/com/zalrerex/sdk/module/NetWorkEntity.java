/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the network lines of the room.
 */
package com.zalrerex.sdk.module;

import java.util.ArrayList;

public class NetWorkEntity {
    private ArrayList<CDNItem> cdnItems;

    public NetWorkEntity() {
    }

    public NetWorkEntity(ArrayList<CDNItem> cdnItems) {
        this.cdnItems = cdnItems;
    }

    public ArrayList<CDNItem> getCdnItems() {
        return cdnItems;
    }
}
