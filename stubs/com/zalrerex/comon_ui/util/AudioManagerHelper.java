/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): changes the media volume by a swipe: the offset is a share of the whole range from where the swipe began.
 */
package com.zalrerex.comon_ui.util;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagerHelper {

    private final AudioManager audioManager;
    private int startVolume;

    public AudioManagerHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void startVolumeOffset() {
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** percent of the whole range, up when positive. */
    public void volumeOffset(float percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.max(0, Math.min(max, startVolume + Math.round(percent * max)));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void stopVolumeOffset() {
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
