/*
 * Shared by the vendor downloader stand-ins in stubs/: copies a media source (a file or an http(s)
 * URL) to a target file off the main thread, going on from what an earlier, stopped transfer left
 * in the file, and reports progress, the end or the failure on the main thread.
 */
package standin;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Transfer {

    public interface Listener {
        void onProgress(long doneBytes, long totalBytes);

        void onFinished(File file);

        void onFailed(IOException error);
    }

    private static final long REPORT_EVERY_MS = 200;

    private final String source;
    private final File target;
    private final Listener listener;
    private volatile boolean running;
    private volatile long done;
    private volatile long total = -1;
    private volatile long bytesPerSecond;

    public Transfer(String source, File target, Listener listener) {
        this.source = source;
        this.target = target;
        this.listener = listener;
        this.done = target.isFile() ? target.length() : 0;
    }

    public File target() {
        return target;
    }

    public boolean isRunning() {
        return running;
    }

    public long done() {
        return done;
    }

    /** The length of the source, or -1 before the transfer learnt it. */
    public long total() {
        return total;
    }

    public long bytesPerSecond() {
        return bytesPerSecond;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        Media.background(this::copy);
    }

    /** Stops after the block being written; the bytes so far stay in the target for a later start. */
    public void stop() {
        running = false;
    }

    private void copy() {
        try {
            total = Media.length(source);
            long offset = target.isFile() ? target.length() : 0;
            if (total >= 0 && offset > total) {
                offset = 0;
            }
            File folder = target.getAbsoluteFile().getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("can't create " + folder);
            }
            done = offset;
            long startedAt = SystemClock.uptimeMillis();
            long reportedAt = 0;
            long startDone = offset;
            try (InputStream in = Media.open(source, offset); OutputStream out = new FileOutputStream(target, offset > 0)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; running && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    bytesPerSecond = (done - startDone) * 1000 / Math.max(1, now - startedAt);
                    if (now - reportedAt >= REPORT_EVERY_MS) {
                        reportedAt = now;
                        long doneNow = done;
                        long totalNow = total;
                        Media.main(() -> listener.onProgress(doneNow, totalNow));
                    }
                }
            }
            if (!running) {
                return;
            }
            running = false;
            if (total < 0) {
                total = done;
            }
            long doneNow = done;
            Media.main(() -> {
                listener.onProgress(doneNow, doneNow);
                listener.onFinished(target);
            });
        } catch (IOException e) {
            running = false;
            Media.main(() -> listener.onFailed(e));
        }
    }
}
