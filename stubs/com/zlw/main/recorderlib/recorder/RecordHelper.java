// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: records the
// microphone with the platform's MediaRecorder into a new file of the record folder, reports the
// loudness every 100 ms while recording, and the file when stopped.
package com.zlw.main.recorderlib.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHelper {
    /**
     * The library's states also include PAUSE, for its pause and resume calls; this stub has
     * neither the state nor the calls.
     */
    public enum RecordState {
        IDLE, RECORDING, STOP, FINISH
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordState state = RecordState.IDLE;
    /**
     * The library records raw PCM with AudioRecord on its own thread and encodes from that; this
     * stub leaves capture and encoding to the platform MediaRecorder, so the loudness comes from
     * getMaxAmplitude polled on the main looper.
     */
    private MediaRecorder recorder;
    private File file;
    private RecordStateListener recordStateListener;
    private RecordResultListener recordResultListener;
    private RecordSoundSizeListener recordSoundSizeListener;

    private final Runnable soundSize = new Runnable() {
        @Override
        public void run() {
            if (state != RecordState.RECORDING || recorder == null) {
                return;
            }
            int amplitude = recorder.getMaxAmplitude();
            if (recordSoundSizeListener != null) {
                recordSoundSizeListener.onSoundSize(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            handler.postDelayed(this, 100);
        }
    };

    public RecordState getState() {
        return state;
    }

    public void start(String directory, RecordConfig.RecordFormat format) {
        if (state != RecordState.IDLE) {
            return;
        }
        File folder = new File(directory);
        folder.mkdirs();
        file = new File(folder, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date()) + format.getExtension());
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(format.getOutputFormat());
            recorder.setAudioEncoder(format.getAudioEncoder());
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            if (recordStateListener != null) {
                recordStateListener.onError("录音失败: " + e.getMessage());
            }
            return;
        }
        changeState(RecordState.RECORDING);
        handler.post(soundSize);
    }

    public void stop() {
        if (state != RecordState.RECORDING) {
            return;
        }
        handler.removeCallbacks(soundSize);
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was recorded: there is no file.
            recorded = false;
        }
        release();
        changeState(RecordState.STOP);
        if (recorded && recordResultListener != null) {
            recordResultListener.onResult(file);
        } else if (!recorded) {
            file.delete();
            if (recordStateListener != null) {
                recordStateListener.onError("录音时间太短");
            }
        }
        changeState(RecordState.IDLE);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        recordResultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        recordSoundSizeListener = listener;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void changeState(RecordState newState) {
        state = newState;
        if (recordStateListener != null) {
            recordStateListener.onStateChange(newState);
        }
    }
}
