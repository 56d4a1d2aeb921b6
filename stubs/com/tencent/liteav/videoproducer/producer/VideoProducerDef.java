/*
 * Stand-in for the Tencent LiteAV SDK (the SDK can't be had): the kinds of stream a video
 * producer sends.
 */
package com.tencent.liteav.videoproducer.producer;

public final class VideoProducerDef {

    public enum StreamType {
        STREAM_TYPE_BIG_VIDEO,
        STREAM_TYPE_SMALL_VIDEO,
        STREAM_TYPE_SUB_VIDEO
    }

    private VideoProducerDef() {
    }
}
