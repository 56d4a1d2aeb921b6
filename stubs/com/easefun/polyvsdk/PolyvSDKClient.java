/*
 * Stand-in for the Polyv VOD SDK's client (the SDK can't be had; see stubs/standin). It keeps the
 * account configuration the app hands in, the viewer and the download folder. The player and the
 * uploader refuse to work until an account is configured, as the service does.
 */
package com.easefun.polyvsdk;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;

public final class PolyvSDKClient {

    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private String configString;
    private String secretKey;
    private String paramsKey;
    private Application application;
    private String viewerId;
    private File downloadDir;

    private PolyvSDKClient() {
    }

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    /** The account configuration: the configuration string and the two keys it is read with. */
    public void settingsWithConfigString(String configString, String secretKey, String paramsKey) {
        this.configString = configString;
        this.secretKey = secretKey;
        this.paramsKey = paramsKey;
    }

    public void initSetting(Application application) {
        this.application = application;
    }

    public boolean isConfigured() {
        return application != null && !TextUtils.isEmpty(configString) && !TextUtils.isEmpty(secretKey)
                && !TextUtils.isEmpty(paramsKey);
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** The download folder the app chose, else the app's own files folder once initSetting ran. */
    public File getDownloadDir() {
        if (downloadDir == null && application != null) {
            return new File(application.getFilesDir(), "polyvdownload");
        }
        return downloadDir;
    }

    /** The file a download of vid at bitRate is written to. */
    File downloadFile(String vid, int bitRate) {
        File folder = getDownloadDir();
        return folder == null ? null : new File(folder, vid + "_" + bitRate + ".mp4");
    }

    /** A finished download of vid, at bitRate when there is one, else at any bit rate. */
    public File findDownloaded(String vid, int bitRate) {
        File folder = getDownloadDir();
        File[] files = folder == null ? null : folder.listFiles((dir, name) -> name.startsWith(vid + "_") && name.endsWith(".mp4"));
        if (files == null || files.length == 0) {
            return null;
        }
        for (File file : files) {
            if (file.getName().equals(vid + "_" + bitRate + ".mp4")) {
                return file;
            }
        }
        return files[0];
    }
}
