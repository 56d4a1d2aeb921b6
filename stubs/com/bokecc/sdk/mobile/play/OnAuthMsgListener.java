// Stand-in for the CC VOD SDK's trial-authorization callback (com.bokecc.sdk.mobile.play), which
// can't be had. The stand-in service has no authorization plug-in, so DWIjkMediaPlayer never calls
// it.
package com.bokecc.sdk.mobile.play;

public interface OnAuthMsgListener {

    void onAuthMsg(int allowPlayWholeVideo, int freeWatchSeconds, String msg, MarqueeInfo info);
}
