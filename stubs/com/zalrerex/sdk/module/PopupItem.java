/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a promotional image: 0 opens url; duration is in seconds.
 */
package com.zalrerex.sdk.module;

public class PopupItem {
    public String id;
    public String image;
    public String url;
    public int pupUpType;
    public int duration;
}
