/*
 * Packs a producer and a scale type into a Runnable, deferring the
 * VideoProducerImpl.applyScaleType call until the task is run.
 */
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.videobase.base.GLConstants;

/**
 * 将缩放类型交给 VideoProducerImpl 处理的任务
 */
final class ScaleTypeRunnable implements Runnable {
    private final VideoProducerImpl                 producer;
    private final GLConstants.GLScaleType            scaleType;

    private ScaleTypeRunnable(VideoProducerImpl producer, GLConstants.GLScaleType scaleType) {
        this.producer = producer;
        this.scaleType = scaleType;
    }

    public static Runnable create(VideoProducerImpl producer, GLConstants.GLScaleType scaleType) {
        return new ScaleTypeRunnable(producer, scaleType);
    }

    @Override
    public final void run() {
        // The static helper receives the producer explicitly because this class holds it only as a
        // field, not as an outer instance.
        VideoProducerImpl.applyScaleType(producer, scaleType);
    }
}
