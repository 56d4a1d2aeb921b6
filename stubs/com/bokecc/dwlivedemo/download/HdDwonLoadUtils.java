// Stand-in for the CC live SDK demo module's replay package download task
// (com.bokecc.dwlivedemo.download), which the tree doesn't hold: on a worker thread it fetches the
// record's package URL into its path, going on from the bytes already there, and tells its
// DownLoadManager about progress (at most twice a second), the end and failures.
package com.bokecc.dwlivedemo.download;

import com.bokecc.sdk.mobile.util.VodSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HdDwonLoadUtils {

    private final DownLoadBean bean;
    private final DownLoadManager manager;
    private volatile boolean stopped;

    HdDwonLoadUtils(DownLoadBean bean, DownLoadManager manager) {
        this.bean = bean;
        this.manager = manager;
    }

    DownLoadBean getBean() {
        return bean;
    }

    void start() {
        new Thread(this::download, "HdDwonLoadUtils").start();
    }

    void stop() {
        stopped = true;
    }

    private void download() {
        try {
            File file = new File(bean.getPath());
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long written = file.length();
            VodSource.Stream stream = VodSource.open(new URL(bean.getUrl()), written);
            long told = 0;
            try (InputStream in = stream.in; OutputStream out = new FileOutputStream(file, true)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopped) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    bean.setProgress(written);
                    bean.setTotal(Math.max(stream.total, written));
                    long now = System.currentTimeMillis();
                    if (now - told >= 500) {
                        told = now;
                        manager.progressed(this);
                    }
                }
            }
            if (!stopped) {
                bean.setProgress(written);
                bean.setTotal(written);
                manager.finished(this);
            }
        } catch (IOException | RuntimeException e) {
            if (!stopped) {
                manager.failed(this, String.valueOf(e.getMessage()));
            }
        }
    }
}
