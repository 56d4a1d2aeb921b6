// Stand-in for the CC SDKs' media stream (com.bokecc.stream.bean), which can't be had: another
// member's stream; nobody else publishes in the stand-in's rooms.
package com.bokecc.stream.bean;

public class CCStream {

    private String streamId;
    private String userid;
    private String subRenderId;
    private boolean screenStream;
    private boolean interCutVideo;
    private boolean interCutAudio;
    private boolean hasImprove;

    public String getStreamId() {
        return streamId;
    }

    public String getUserid() {
        return userid;
    }

    public String getSubRenderId() {
        return subRenderId;
    }

    public boolean isScreenStream() {
        return screenStream;
    }

    public boolean isInterCutVideo() {
        return interCutVideo;
    }

    public boolean isInterCutAudio() {
        return interCutAudio;
    }

    public boolean getHasImprove() {
        return hasImprove;
    }
}
