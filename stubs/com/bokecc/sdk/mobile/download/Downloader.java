// Stand-in for the CC VOD SDK's downloader (com.bokecc.sdk.mobile.download), which can't be had: it
// fetches a CC video from the stand-in service (see VodSource) into <dir><title>.pcm, the name the
// app's own MediaUtil looks for, on a worker thread. It tells progress as the bytes are written,
// picks up a partly written file where it stopped, tries again up to the reconnect limit, and
// reports status 100 waiting, 200 downloading, 300 paused and 400 finished.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.util.VodSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

public class Downloader {

    private static final int WAIT = 100;
    private static final int DOWNLOAD = 200;
    private static final int PAUSE = 300;
    private static final int FINISH = 400;
    private static final String FORMAT = ".pcm";

    private final String dirPath;
    private final String title;
    private final String videoId;
    private final String userId;
    private final String apiKey;
    private int reconnectLimit;
    private volatile DownloadListener downloadListener;
    private OnProcessDefinitionListener onProcessDefinitionListener;
    private volatile int status = WAIT;
    /** Bumped by pause and cancel, so that a worker still running stops. */
    private volatile int run;

    public Downloader(String dirPath, String title, String videoId, String userId, String apiKey, String verificationCode) {
        this.dirPath = dirPath;
        this.title = title;
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
    }

    /** A downloader that only answers getDefinitionMap(). */
    public Downloader(String videoId, String userId, String apiKey, String verificationCode) {
        this(null, videoId, videoId, userId, apiKey, verificationCode);
    }

    public void setDownloadDefinition(int definition) {
        // the stand-in service keeps one rendition a video
    }

    /**
     * The flag is ignored in this stub, whereas the CC VOD SDK uses it to switch its requests
     * between HTTP and HTTPS.
     */
    public void setHttps(boolean https) {
        // the scheme is the one the service's base URL names
    }

    public void setReconnectLimit(int limit) {
        reconnectLimit = Math.max(0, limit);
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public void setOnProcessDefinitionListener(OnProcessDefinitionListener listener) {
        onProcessDefinitionListener = listener;
    }

    /** Asks the service whether it has the video, and in which definition. */
    public void getDefinitionMap() {
        final OnProcessDefinitionListener listener = onProcessDefinitionListener;
        new Thread(() -> {
            try {
                VodSource.open(VodSource.videoUrl(videoId, userId, apiKey), 0).in.close();
                HashMap<Integer, String> map = new HashMap<>();
                map.put(VodSource.DEFINITION, VodSource.DEFINITION_NAME);
                if (listener != null) {
                    listener.onProcessDefinition(map);
                }
            } catch (HuodeException e) {
                if (listener != null) {
                    listener.onProcessException(e);
                }
            } catch (IOException e) {
                if (listener != null) {
                    listener.onProcessException(new HuodeException(VodSource.ERROR_UNAVAILABLE, e.getMessage()));
                }
            }
        }, "Downloader-definitions").start();
    }

    public void start() {
        if (status == DOWNLOAD) {
            return;
        }
        final int mine = ++run;
        setStatus(DOWNLOAD);
        new Thread(() -> download(mine), "Downloader").start();
    }

    public void resume() {
        start();
    }

    public void pause() {
        run++;
        setStatus(PAUSE);
    }

    public void setToWaitStatus() {
        run++;
        setStatus(WAIT);
    }

    public void cancel() {
        run++;
        status = PAUSE;
        File file = file();
        if (file != null) {
            file.delete();
        }
        DownloadListener listener = downloadListener;
        if (listener != null) {
            listener.handleCancel(videoId);
        }
    }

    private File file() {
        return dirPath == null ? null : new File(dirPath, title + FORMAT);
    }

    private void setStatus(int status) {
        this.status = status;
        DownloadListener listener = downloadListener;
        if (listener != null) {
            listener.handleStatus(videoId, status);
        }
    }

    private void download(int mine) {
        File file = file();
        DownloadListener listener = downloadListener;
        if (listener != null) {
            listener.getFormat(FORMAT);
        }
        int attempts = 0;
        while (true) {
            try {
                if (file == null) {
                    throw new HuodeException(VodSource.ERROR_UNAVAILABLE, "no download folder");
                }
                URL url = VodSource.videoUrl(videoId, userId, apiKey);
                file.getParentFile().mkdirs();
                long written = file.length();
                VodSource.Stream stream = VodSource.open(url, written);
                long total = stream.total;
                long since = System.currentTimeMillis();
                long sinceBytes = written;
                String speed = "0KB/s";
                try (InputStream in = stream.in; OutputStream out = new FileOutputStream(file, true)) {
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (mine != run) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        written += n;
                        long now = System.currentTimeMillis();
                        if (now - since >= 1000) {
                            speed = String.format(Locale.ROOT, "%.1fKB/s", (written - sinceBytes) / 1.024 / (now - since));
                            since = now;
                            sinceBytes = written;
                        }
                        if (downloadListener != null) {
                            downloadListener.handleProcess(written, total > 0 ? total : written, speed);
                        }
                    }
                }
                if (mine == run) {
                    if (downloadListener != null) {
                        downloadListener.handleProcess(written, written, speed);
                    }
                    setStatus(FINISH);
                }
                return;
            } catch (HuodeException e) {
                stopWith(mine, e);
                return;
            } catch (IOException e) {
                if (mine != run) {
                    return;
                }
                if (attempts++ < reconnectLimit) {
                    continue;
                }
                stopWith(mine, new HuodeException(VodSource.ERROR_UNAVAILABLE, e.getMessage()));
                return;
            }
        }
    }

    private void stopWith(int mine, HuodeException e) {
        if (mine != run) {
            return;
        }
        status = PAUSE;
        DownloadListener listener = downloadListener;
        if (listener != null) {
            listener.handleException(e, PAUSE);
        }
    }
}
