// Stand-in for OkServer (com.lzy.okserver), which no registry serves: the members this app calls, over OkGo's stand-in and OkHttp 4.
package com.lzy.okserver.download;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * One file download that can pause and go on where it stopped (an HTTP Range request over the bytes
 * already written). Its state is saved in OkGo's DownloadManager at each change of status.
 */
public class DownloadTask implements Runnable {
    public Progress progress;

    private Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile boolean pauseRequested;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    /** A task brought back from its saved state; the request is made again from the URL. */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = OkGo.<File>get(progress.url);
    }

    /**
     * The priority is only stored in this stub, and tasks run in the thread pool's own order,
     * whereas OkServer queues waiting tasks by their priority.
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    /** Queues the task unless it is already queued or running; a finished task whose file is still there reports onFinish again. */
    public void start() {
        // This stub starts a task that was never saved, whereas OkServer throws
        // IllegalStateException when start is called before save.
        switch (progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
            case Progress.ERROR:
                pauseRequested = false;
                progress.status = Progress.WAITING;
                save();
                post(listener -> listener.onStart(progress));
                OkDownload.getInstance().getThreadPool().execute(this);
                break;
            case Progress.FINISH:
                File file = progress.filePath == null ? null : new File(progress.filePath);
                if (file != null && file.isFile()) {
                    post(listener -> listener.onFinish(file, progress));
                } else {
                    progress.status = Progress.NONE;
                    progress.currentSize = 0;
                    start();
                }
                break;
            default:
                break;
        }
    }

    /** Stops a queued or running task; the bytes written so far stay for the next start. */
    public void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            pauseRequested = true;
            if (progress.status == Progress.WAITING) {
                OkDownload.getInstance().getThreadPool().remove(this);
                paused();
            }
        }
    }

    /** Stops the task and forgets it, deleting its file if asked. */
    public void remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        post(listener -> listener.onRemove(progress));
    }

    @Override
    public void run() {
        if (pauseRequested || progress.status != Progress.WAITING) return;
        progress.status = Progress.LOADING;
        try {
            download();
            if (pauseRequested) {
                paused();
            } else {
                progress.status = Progress.FINISH;
                progress.fraction = 1;
                save();
                File file = new File(progress.filePath);
                post(listener -> listener.onFinish(file, progress));
            }
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            save();
            post(listener -> listener.onError(progress));
        }
    }

    private void download() throws IOException {
        // Without a set name, this stub takes only the last path segment of the URL, whereas
        // OkServer first looks for a file name in the response's Content-Disposition header.
        if (progress.fileName == null) {
            List<String> segments = HttpUrl.get(progress.url).pathSegments();
            progress.fileName = segments.get(segments.size() - 1);
        }
        File dir = new File(progress.folder);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        long start = file.isFile() ? file.length() : 0;
        request.headers("Range", "bytes=" + start + "-");
        okhttp3.Response response = request.execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + progress.url);
            boolean append = response.code() == 206;
            progress.currentSize = append ? start : 0;
            progress.totalSize = body.contentLength() < 0 ? -1 : progress.currentSize + body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!pauseRequested && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    if (progress.add(read)) post(listener -> listener.onProgress(progress));
                }
            }
        } finally {
            response.close();
        }
    }

    private void paused() {
        progress.status = Progress.PAUSE;
        save();
        post(listener -> listener.onProgress(progress));
    }

    private interface Report {
        void to(DownloadListener listener);
    }

    private void post(final Report report) {
        Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            List<DownloadListener> current;
            synchronized (listeners) {
                current = new ArrayList<>(listeners.values());
            }
            for (DownloadListener listener : current) report.to(listener);
        });
    }
}
