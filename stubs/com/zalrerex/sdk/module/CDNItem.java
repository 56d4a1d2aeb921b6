/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a network line the room can be watched on.
 */
package com.zalrerex.sdk.module;

import java.util.ArrayList;

public class CDNItem {
    private String name;
    private String host;
    private ArrayList<NetItem> operators;

    public CDNItem() {
    }

    public CDNItem(String name, String host, ArrayList<NetItem> operators) {
        this.name = name;
        this.host = host;
        this.operators = operators;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public ArrayList<NetItem> getOperators() {
        return operators;
    }
}
