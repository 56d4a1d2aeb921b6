/*
 * Packs a producer and a stream type into a Runnable whose run passes both to
 * VideoProducerImpl.applyStreamType.
 */
package com.tencent.liteav.videoproducer.producer;

/**
 * 将视频流类型交给 VideoProducerImpl 处理的任务
 */
final class StreamTypeRunnable implements Runnable {
    private final VideoProducerImpl                 producer;
    private final VideoProducerDef.StreamType       streamType;

    private StreamTypeRunnable(VideoProducerImpl producer, VideoProducerDef.StreamType streamType) {
        this.producer = producer;
        this.streamType = streamType;
    }

    /**
     * The values are captured here, so the task applies the stream type given at creation,
     * whenever it later runs.
     */
    public static Runnable create(VideoProducerImpl producer, VideoProducerDef.StreamType streamType) {
        return new StreamTypeRunnable(producer, streamType);
    }

    @Override
    public final void run() {
        VideoProducerImpl.applyStreamType(producer, streamType);
    }
}
