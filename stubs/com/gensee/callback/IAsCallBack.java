/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the screen-sharing notices of a room (application and desktop sharing).
 */
package com.gensee.callback;

public interface IAsCallBack {
    void onAsBegin(long userId);

    void onAsEnd();

    void onAsData(byte[] data, int width, int height);

    void onDsBegin(long userId);

    void onDsEnd();
}
