/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): a click on a promotional image.
 */
package com.zalrerex.sdk.module;

public class PopupClickNoticeBean {
    public String id;
    public String xid;
}
