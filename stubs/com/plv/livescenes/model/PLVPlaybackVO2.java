/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): the answer to a replay lookup
 * (see PLVApiManager). dataObj is the data as it came (a JSON tree, or Base64 JSON when
 * encrypted); PLVRxEncryptDataFunction reads it into data.
 */
package com.plv.livescenes.model;

public class PLVPlaybackVO2 {

    public static class Data {
        private String vid;
        private String channelId;
        private String playbackOrigin;

        public String getVid() {
            return vid;
        }

        public String getChannelId() {
            return channelId;
        }

        /** "vod" for a video of the VOD library, "playback" for a recording of the channel. */
        public String getPlaybackOrigin() {
            return playbackOrigin;
        }
    }

    private final Object dataObj;
    private final boolean encryption;
    private Data data;

    public PLVPlaybackVO2(Object dataObj, boolean encryption) {
        this.dataObj = dataObj;
        this.encryption = encryption;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
