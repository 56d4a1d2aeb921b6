// Stand-in for the CC SDKs' media player callback (com.bokecc.common.stream), which can't be had:
// what CCAtlasClient.startPlay tells about an inserted media stream.
package com.bokecc.common.stream;

public interface CCStreamPlayerCallback {

    void onPlayStart();

    void onPlayPause();

    void onPlayResume();

    void onPlayStop();

    void onPlayEnd();

    void onPlayError(int error);

    void onBufferBegin();

    void onBufferEnd();

    void onSeekComplete(int code, long position);

    void onVideoBegin();

    void onAudioBegin();

    void onSize(int videoWidth, int videoHeight);

    void onProcessInterval(long position);

    void onLoadComplete();
}
