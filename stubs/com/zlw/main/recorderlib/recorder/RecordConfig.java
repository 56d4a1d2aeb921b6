// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: the formats
// asked for. No served package encodes MP3 on Android, so an MP3 recording is AAC in an MPEG-4 file
// (.m4a), which the platform player plays as well.
package com.zlw.main.recorderlib.recorder;

import android.media.MediaRecorder;

public class RecordConfig {
    public enum RecordFormat {
        MP3(".m4a", MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC);

        private final String extension;
        private final int outputFormat;
        private final int audioEncoder;

        RecordFormat(String extension, int outputFormat, int audioEncoder) {
            this.extension = extension;
            this.outputFormat = outputFormat;
            this.audioEncoder = audioEncoder;
        }

        public String getExtension() {
            return extension;
        }

        public int getOutputFormat() {
            return outputFormat;
        }

        public int getAudioEncoder() {
            return audioEncoder;
        }
    }
}
