/*
 * Packs a producer and a Rotation into a Runnable that hands both to
 * VideoProducerImpl.applyRotation when it is run.
 */
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.base.util.Rotation;

/**
 * 将旋转角度交给 VideoProducerImpl 处理的任务
 */
final class RotationRunnable implements Runnable {
    private final VideoProducerImpl                 producer;
    /**
     * Both references are final and set once, so running the task more than once passes the same
     * rotation each time.
     */
    private final Rotation rotation;

    private RotationRunnable(VideoProducerImpl producer, Rotation rotation) {
        this.producer = producer;
        this.rotation = rotation;
    }

    public static Runnable create(VideoProducerImpl producer, Rotation rotation) {
        return new RotationRunnable(producer, rotation);
    }

    @Override
    public final void run() {
        VideoProducerImpl.applyRotation(producer, rotation);
    }
}
