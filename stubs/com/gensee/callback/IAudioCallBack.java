/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the audio notices of a room.
 */
package com.gensee.callback;

public interface IAudioCallBack {
    void onAudioJoinConfirm(boolean joined);

    void onAudioMicAvailable(boolean available);

    void onAudioMicOpened();

    void onAudioMicClosed();

    void onAudioSpeakerOpened();

    void onAudioSpeakerClosed();

    void onAudioLevel(int level, long userId);
}
