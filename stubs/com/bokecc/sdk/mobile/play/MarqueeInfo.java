// Stand-in for the CC VOD SDK's marquee bean (com.bokecc.sdk.mobile.play), which can't be had: only
// named by OnAuthMsgListener.
package com.bokecc.sdk.mobile.play;

public class MarqueeInfo {
}
