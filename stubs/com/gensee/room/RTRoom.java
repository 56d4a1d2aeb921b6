/*
 * Stand-in for the Gensee live-room SDK's room of the process (the SDK can't be had; see RtSdk).
 * Its routine answers which audio processing the device offers (the platform's gain control,
 * noise suppression and echo cancelling; voice detection has no platform counterpart, so it is
 * off), and its video event takes frames the app captured itself while the joined user's camera is
 * open in the room. The stand-in sends the frames nowhere; it checks and counts them.
 */
package com.gensee.room;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.gensee.taskret.OnTaskRet;
import com.gensee.videoparam.IVideoCoreInterface;
import com.gensee.videoparam.VideoParam;

import standin.Media;

public final class RTRoom {

    public final class Routine {

        private Routine() {
        }

        public void audioGetAgcFlag(OnTaskRet ret) {
            answer(ret, AutomaticGainControl.isAvailable());
        }

        public void audioGetVadFlag(OnTaskRet ret) {
            answer(ret, false);
        }

        public void audioGetNoiseFlag(OnTaskRet ret) {
            answer(ret, NoiseSuppressor.isAvailable());
        }

        public void audioGetEcFlag(OnTaskRet ret) {
            answer(ret, AcousticEchoCanceler.isAvailable());
        }

        private void answer(OnTaskRet ret, boolean on) {
            if (ret != null) {
                Media.main(() -> ret.onTaskRet(true, on ? 1 : 0, on ? "on" : "off"));
            }
        }
    }

    /** Takes the frames of a custom capture. */
    public final class VideoEvent implements IVideoCoreInterface {

        private long framesSent;

        private VideoEvent() {
        }

        @Override
        public void sendVideoData(byte[] data, VideoParam param) {
            RtSdk sdk = joined;
            if (sdk == null || !sdk.isCameraOpen() || data == null || param == null
                    || param.width <= 0 || param.height <= 0 || data.length < param.width * param.height * 3 / 2) {
                return;
            }
            framesSent++;
        }

        /** The frames taken since the process began. */
        public long getFramesSent() {
            return framesSent;
        }
    }

    private static final RTRoom INSTANCE = new RTRoom();

    private final Routine routine = new Routine();
    private final VideoEvent videoEvent = new VideoEvent();
    private volatile RtSdk joined;

    private RTRoom() {
    }

    public static RTRoom getIns() {
        return INSTANCE;
    }

    public Routine getRoutine() {
        return routine;
    }

    public VideoEvent getVideoEvent() {
        return videoEvent;
    }

    void setJoined(RtSdk sdk) {
        joined = sdk;
    }
}
