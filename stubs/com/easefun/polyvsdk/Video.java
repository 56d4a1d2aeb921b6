/*
 * Stand-in for the Polyv VOD SDK's video-information loader (the SDK can't be had; see
 * stubs/standin). The information is read off the main thread from a finished download of the
 * video, else from the media published for the id; an id that neither knows loads as null, as the
 * service answers an unknown video.
 */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.io.IOException;

import standin.Media;

public class Video extends PolyvVideoVO {

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    Video(String vid, String source, long durationMs, long fileSize) {
        super(vid, source, durationMs, fileSize);
    }

    public static void loadVideo(String vid, OnVideoLoaded listener) {
        Media.background(() -> {
            Video video = load(vid, PolyvBitRate.ziDong.getNum());
            Media.main(() -> listener.onloaded(video));
        });
    }

    /** Reads the video information on the calling thread (PolyvVideoView's loader too); null when the video can't be found or read. */
    public static Video load(String vid, int bitRate) {
        File downloaded = PolyvSDKClient.getInstance().findDownloaded(vid, bitRate);
        String source = downloaded != null ? downloaded.getPath() : Media.resolve(vid);
        if (source == null) {
            return null;
        }
        try {
            return new Video(vid, source, Media.durationMs(source), Media.length(source));
        } catch (IOException e) {
            return null;
        }
    }
}
