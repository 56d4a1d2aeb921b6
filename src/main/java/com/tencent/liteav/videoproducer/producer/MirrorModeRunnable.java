/*
 * Packs a producer and a mirror mode into a Runnable, so that VideoProducerImpl.applyMirrorMode
 * gets both values only when whoever holds the task runs it.
 */
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.videobase.base.GLConstants;

/**
 * 将镜像模式交给 VideoProducerImpl 处理的任务
 */
final class MirrorModeRunnable implements Runnable {
    private final VideoProducerImpl                 producer;
    private final GLConstants.MirrorMode             mirrorMode;

    private MirrorModeRunnable(VideoProducerImpl producer, GLConstants.MirrorMode mirrorMode) {
        this.producer = producer;
        this.mirrorMode = mirrorMode;
    }

    /**
     * Callers see only Runnable; the constructor is private, so this factory is the only way to
     * build the task.
     */
    public static Runnable create(VideoProducerImpl producer, GLConstants.MirrorMode mirrorMode) {
        return new MirrorModeRunnable(producer, mirrorMode);
    }

    @Override
    public final void run() {
        VideoProducerImpl.applyMirrorMode(producer, mirrorMode);
    }
}
