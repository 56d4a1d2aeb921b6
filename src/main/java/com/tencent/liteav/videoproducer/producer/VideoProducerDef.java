package com.tencent.liteav.videoproducer.producer;

/**
 * The kinds of stream a video producer makes.
 */
public final class VideoProducerDef {

    public enum StreamType {
        /** The main (big) picture. */
        MAIN,
        /** The small picture sent beside it. */
        SUB
    }

    private VideoProducerDef() {
    }
}
