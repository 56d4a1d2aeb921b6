/*
 * Stand-in for the zalrerex live SDK's replay downloader (the SDK can't be had; see
 * stubs/standin). A replay is added by its access token and room: its media is the one published
 * as the token (standin.Media); one without media is refused. Downloads run at most the thread
 * size at once, the others wait; each change is told to the room's observer on the main thread.
 * The list of downloads is kept in the app's files and read back by init. HtSdk plays a finished
 * download of a token instead of fetching it.
 */
package com.zalrerex.sdk.offline;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Media;
import standin.Transfer;

public final class PlaybackDownloader {

    /** Told of every change of one download. */
    public interface DownloadObserver {
        void onChange(DownloadInfoMode info);
    }

    private static final PlaybackDownloader INSTANCE = new PlaybackDownloader();

    private final Map<String, DownloadInfoMode> downloads = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new HashMap<>();
    private final Map<String, DownloadObserver> observers = new HashMap<>();
    private final Gson gson = new Gson();
    private File folder;
    private int threadSize = 1;

    private PlaybackDownloader() {
    }

    public static PlaybackDownloader getInstance() {
        return INSTANCE;
    }

    /** Reads back the downloads kept in the app's files; one that was running is paused. */
    public synchronized void init(Context context) {
        folder = new File(context.getApplicationContext().getFilesDir(), "ht_playback");
        File list = new File(folder, "downloads.json");
        if (!list.isFile()) {
            return;
        }
        try {
            List<DownloadInfoMode> saved = gson.fromJson(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<DownloadInfoMode>>() {
                    }.getType());
            for (DownloadInfoMode info : saved) {
                if (info.state == DownloadInfoMode.STATE_DOWNLOADING || info.state == DownloadInfoMode.STATE_WAITING) {
                    info.state = DownloadInfoMode.STATE_PAUSED;
                }
                downloads.putIfAbsent(info.roomId, info);
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable list is a list without downloads.
        }
    }

    public synchronized void setDownLoadThreadSize(int size) {
        threadSize = Math.max(1, size);
        next();
    }

    public void appendDownloadTask(String token, String roomId, String title, String cover, PreDownLoad.OnappendDownloadListener listener) {
        String source = TextUtils.isEmpty(token) ? null : Media.resolve(token);
        synchronized (this) {
            if (folder == null || TextUtils.isEmpty(roomId) || source == null) {
                String reason = folder == null ? "下载器未初始化" : source == null ? "回放不存在" : "房间号为空";
                Media.main(() -> listener.fail(folder == null ? -1 : 404, reason));
                return;
            }
            if (!downloads.containsKey(roomId)) {
                DownloadInfoMode info = new DownloadInfoMode();
                info.roomId = roomId;
                info.token = token;
                info.source = source;
                info.path = new File(folder, md5(roomId) + ".mp4").getPath();
                downloads.put(roomId, info);
                save();
            }
        }
        Media.main(listener::success);
    }

    public synchronized DownloadInfoMode getDownLoadInfo(String roomId) {
        return roomId == null ? null : downloads.get(roomId);
    }

    public synchronized void addDownLoadObserver(String roomId, DownloadObserver observer) {
        observers.put(roomId, observer);
    }

    public synchronized void removeObserver(String roomId) {
        observers.remove(roomId);
    }

    /** Lets a download wait for its turn. */
    public synchronized void startDownload(String roomId) {
        DownloadInfoMode info = downloads.get(roomId);
        if (info == null || info.state == DownloadInfoMode.STATE_DONE || info.state == DownloadInfoMode.STATE_DOWNLOADING) {
            return;
        }
        info.state = DownloadInfoMode.STATE_WAITING;
        changed(info);
        next();
    }

    public synchronized void startAllDownLoad() {
        for (String roomId : new ArrayList<>(downloads.keySet())) {
            startDownload(roomId);
        }
    }

    public synchronized void pauseDownload(String roomId) {
        DownloadInfoMode info = downloads.get(roomId);
        if (info == null || info.state != DownloadInfoMode.STATE_DOWNLOADING && info.state != DownloadInfoMode.STATE_WAITING) {
            return;
        }
        Transfer transfer = transfers.remove(roomId);
        if (transfer != null) {
            transfer.stop();
        }
        info.state = DownloadInfoMode.STATE_PAUSED;
        changed(info);
        next();
    }

    public synchronized void pauseAllDownload() {
        for (String roomId : new ArrayList<>(downloads.keySet())) {
            pauseDownload(roomId);
        }
    }

    public synchronized void deleteDownload(String roomId) {
        Transfer transfer = transfers.remove(roomId);
        if (transfer != null) {
            transfer.stop();
        }
        DownloadInfoMode info = downloads.remove(roomId);
        if (info != null) {
            new File(info.path).delete();
            new File(info.path + ".part").delete();
        }
        observers.remove(roomId);
        save();
        next();
    }

    /** The finished download of a replay token, or null. */
    public synchronized String findDownloaded(String token) {
        for (DownloadInfoMode info : downloads.values()) {
            if (info.state == DownloadInfoMode.STATE_DONE && info.token != null && info.token.equals(token) && new File(info.path).isFile()) {
                return info.path;
            }
        }
        return null;
    }

    /** The downloaded copy of a thumbnail of a replay, or null; the stand-in downloads none but what lies in place. */
    public String getThumbnailPath(String playbackId, String thumbUrl) {
        if (folder == null || TextUtils.isEmpty(thumbUrl)) {
            return null;
        }
        File thumb = new File(new File(folder, "thumbs/" + playbackId), md5(thumbUrl));
        return thumb.isFile() ? thumb.getPath() : null;
    }

    /** Stops every download; the downloads stay listed, paused. */
    public synchronized void destroy() {
        for (Transfer transfer : transfers.values()) {
            transfer.stop();
        }
        transfers.clear();
        for (DownloadInfoMode info : downloads.values()) {
            if (info.state == DownloadInfoMode.STATE_DOWNLOADING || info.state == DownloadInfoMode.STATE_WAITING) {
                info.state = DownloadInfoMode.STATE_PAUSED;
            }
        }
        observers.clear();
        save();
    }

    private void next() {
        for (DownloadInfoMode info : downloads.values()) {
            if (transfers.size() >= threadSize) {
                return;
            }
            if (info.state == DownloadInfoMode.STATE_WAITING) {
                start(info);
            }
        }
    }

    private void start(DownloadInfoMode info) {
        Transfer transfer = new Transfer(info.source, new File(info.path + ".part"), new Transfer.Listener() {
            @Override
            public void onProgress(long doneBytes, long totalBytes) {
                synchronized (PlaybackDownloader.this) {
                    if (transfers.get(info.roomId) == null || info.state != DownloadInfoMode.STATE_DOWNLOADING) {
                        return;
                    }
                    info.finishSize = doneBytes;
                    info.totalSize = Math.max(totalBytes, 0);
                    changed(info);
                }
            }

            @Override
            public void onFinished(File file) {
                synchronized (PlaybackDownloader.this) {
                    transfers.remove(info.roomId);
                    info.state = file.renameTo(new File(info.path)) ? DownloadInfoMode.STATE_DONE : DownloadInfoMode.STATE_FAILED;
                    info.finishSize = new File(info.path).length();
                    info.totalSize = info.finishSize;
                    changed(info);
                    next();
                }
            }

            @Override
            public void onFailed(IOException error) {
                synchronized (PlaybackDownloader.this) {
                    transfers.remove(info.roomId);
                    info.state = DownloadInfoMode.STATE_FAILED;
                    changed(info);
                    next();
                }
            }
        });
        transfers.put(info.roomId, transfer);
        info.state = DownloadInfoMode.STATE_DOWNLOADING;
        changed(info);
        transfer.start();
    }

    private void changed(DownloadInfoMode info) {
        save();
        DownloadObserver observer = observers.get(info.roomId);
        if (observer != null) {
            Media.main(() -> observer.onChange(info));
        }
    }

    private void save() {
        if (folder == null || !folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        try {
            Files.write(new File(folder, "downloads.json").toPath(),
                    gson.toJson(new ArrayList<>(downloads.values())).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Written again on the next change.
        }
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
