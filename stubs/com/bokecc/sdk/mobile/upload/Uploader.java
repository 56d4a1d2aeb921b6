// Stand-in for the CC VOD SDK's uploader (com.bokecc.sdk.mobile.upload), which can't be had: on a
// worker thread it gives the file a new video id and stores it in the stand-in service (see
// VodSource: copied into a file: base, or sent with PUT to an http base) as <id>.mp4, where the
// player and the downloader then find it. It tells progress as the bytes go, and status 200
// uploading and 400 finished; a failure comes to handleException with status 500.
package com.bokecc.sdk.mobile.upload;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.util.VodSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

public class Uploader {

    private static final int UPLOAD = 200;
    private static final int FINISH = 400;
    private static final int FAIL = 500;

    private final VideoInfo videoInfo;
    private final String apiKey;
    private UploadListener uploadListener;

    public Uploader(VideoInfo videoInfo, String apiKey) {
        this.videoInfo = videoInfo;
        this.apiKey = apiKey;
    }

    public void setUploadListener(UploadListener listener) {
        uploadListener = listener;
    }

    public void start() {
        final UploadListener listener = uploadListener;
        new Thread(() -> {
            try {
                File file = new File(String.valueOf(videoInfo.getFilePath()));
                if (!file.isFile()) {
                    throw new HuodeException(VodSource.ERROR_UNAVAILABLE, "no such file: " + videoInfo.getFilePath());
                }
                String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
                URL target = VodSource.videoUrl(id, videoInfo.getUserId(), apiKey);
                videoInfo.setVideoId(id);
                if (listener != null) {
                    listener.onVideoInfoUpdate(videoInfo);
                    listener.handleStatus(videoInfo, UPLOAD);
                }
                send(file, target, listener);
                if (listener != null) {
                    listener.handleStatus(videoInfo, FINISH);
                }
            } catch (HuodeException e) {
                if (listener != null) {
                    listener.handleException(e, FAIL);
                }
            } catch (IOException | URISyntaxException e) {
                if (listener != null) {
                    listener.handleException(new HuodeException(VodSource.ERROR_UNAVAILABLE, e.getMessage()), FAIL);
                }
            }
        }, "Uploader").start();
    }

    private void send(File file, URL target, UploadListener listener) throws IOException, URISyntaxException {
        HttpURLConnection http = null;
        OutputStream out;
        if ("file".equals(target.getProtocol())) {
            out = new FileOutputStream(new File(target.toURI()));
        } else {
            http = (HttpURLConnection) target.openConnection();
            http.setRequestMethod("PUT");
            http.setDoOutput(true);
            http.setFixedLengthStreamingMode(file.length());
            out = http.getOutputStream();
        }
        long total = file.length();
        long sent = 0;
        long began = System.currentTimeMillis();
        try (InputStream in = new FileInputStream(file); OutputStream to = out) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                to.write(buffer, 0, n);
                sent += n;
                if (listener != null) {
                    long millis = Math.max(1, System.currentTimeMillis() - began);
                    listener.handleProcess(sent, total, String.format(Locale.ROOT, "%.1fKB/s", sent / 1.024 / millis));
                }
            }
        }
        if (http != null && http.getResponseCode() >= 300) {
            throw new IOException("HTTP " + http.getResponseCode() + " for " + target);
        }
    }
}
