/*
 * Stand-in for the Polyv VOD SDK's uploader (the SDK can't be had; see stubs/standin). The video
 * service can't be reached, so an upload reads the file through, reports the bytes read, and on
 * success gives the video the id the service would hand out: from then on the id stands for this
 * file, and PolyvVideoView plays it. It fails when no account is configured or the file can't be read.
 */
package com.easefun.polyvsdk.upload;

import android.os.SystemClock;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import standin.Media;

public class PolyvUploader {

    public static final int FAIL_NOT_CONFIGURED = 1;
    public static final int FAIL_FILE_ERROR = 2;

    public interface UploadListener {
        void success(long spendTime, String vid);

        void fail(int errorCode);

        void upCount(long totalSize, long uploadedSize);
    }

    private final String filePath;
    private final String title;
    private final String description;
    private UploadListener listener;

    PolyvUploader(String filePath, String title, String description) {
        this.filePath = filePath;
        this.title = title;
        this.description = description;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public void start() {
        UploadListener callback = listener;
        if (!PolyvSDKClient.getInstance().isConfigured()) {
            Media.main(() -> callback.fail(FAIL_NOT_CONFIGURED));
            return;
        }
        long startedAt = SystemClock.uptimeMillis();
        Media.background(() -> {
            File file = new File(filePath);
            long total = file.length();
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[64 * 1024];
                long read = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, n);
                    read += n;
                    long readNow = read;
                    Media.main(() -> callback.upCount(total, readNow));
                }
                StringBuilder vid = new StringBuilder();
                for (byte b : digest.digest()) {
                    vid.append(String.format("%02x", b));
                }
                Media.publish(vid.toString(), file.getPath());
                long spent = SystemClock.uptimeMillis() - startedAt;
                Media.main(() -> callback.success(spent, vid.toString()));
            } catch (IOException | NoSuchAlgorithmException e) {
                Media.main(() -> callback.fail(FAIL_FILE_ERROR));
            }
        });
    }
}
