package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.base.util.Rotation;
import com.tencent.liteav.videobase.base.GLConstants;

/**
 * The producer's picture settings. They change only on the producer's own thread: a setting is
 * handed over as one of the *Runnable tasks, which applies it there.
 */
public class VideoProducerImpl {
    private GLConstants.MirrorMode mirrorMode = GLConstants.MirrorMode.AUTO;
    private Rotation rotation = Rotation.NORMAL;
    private GLConstants.GLScaleType scaleType = GLConstants.GLScaleType.CENTER_CROP;
    private VideoProducerDef.StreamType streamType = VideoProducerDef.StreamType.MAIN;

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
