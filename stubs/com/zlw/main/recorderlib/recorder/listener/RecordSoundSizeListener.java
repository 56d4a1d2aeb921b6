// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: the members this app calls.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    /** The loudness now, in dB from 0 to about 90. */
    void onSoundSize(int soundSize);
}
