/*
 * Stand-in for the Tencent LiteAV SDK (the SDK can't be had): a video producer that keeps the
 * picture settings its tasks (MirrorModeRunnable, RotationRunnable, ...) apply to it; it
 * captures and encodes nothing.
 */
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.base.util.Rotation;
import com.tencent.liteav.videobase.base.GLConstants;

public class VideoProducerImpl {

    private GLConstants.MirrorMode mirrorMode = GLConstants.MirrorMode.AUTO;
    private Rotation rotation = Rotation.NORMAL;
    private GLConstants.GLScaleType scaleType = GLConstants.GLScaleType.CENTER_CROP;
    private VideoProducerDef.StreamType streamType = VideoProducerDef.StreamType.STREAM_TYPE_BIG_VIDEO;

    static void applyMirrorMode(VideoProducerImpl producer, GLConstants.MirrorMode mirrorMode) {
        producer.mirrorMode = mirrorMode;
    }

    static void applyRotation(VideoProducerImpl producer, Rotation rotation) {
        producer.rotation = rotation;
    }

    static void applyScaleType(VideoProducerImpl producer, GLConstants.GLScaleType scaleType) {
        producer.scaleType = scaleType;
    }

    static void applyStreamType(VideoProducerImpl producer, VideoProducerDef.StreamType streamType) {
        producer.streamType = streamType;
    }
}
