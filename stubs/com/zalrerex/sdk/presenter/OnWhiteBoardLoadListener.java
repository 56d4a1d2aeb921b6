/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the whiteboard of the room has loaded.
 */
package com.zalrerex.sdk.presenter;

public interface OnWhiteBoardLoadListener {
    void onWhiteBoardLoad();
}
