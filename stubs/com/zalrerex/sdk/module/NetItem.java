/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): one network operator of a line.
 */
package com.zalrerex.sdk.module;

public class NetItem {
    private String name;
    private String host;

    public NetItem() {
    }

    public NetItem(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }
}
