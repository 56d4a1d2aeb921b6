// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the members this app calls, over OkHttp 4.
package com.lzy.okgo.db;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved state of each download, by tag, kept in the app's files folder (okgo_download) so that
 * OkDownload.restore can bring the tasks back after a restart, as OkGo's database did.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final Map<String, Progress> records = new LinkedHashMap<>();
    private final File file;

    private DownloadManager(Context context) {
        file = context == null ? null : new File(context.getFilesDir(), "okgo_download");
        if (file != null && file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                @SuppressWarnings("unchecked")
                List<Progress> saved = (List<Progress>) in.readObject();
                for (Progress progress : saved) records.put(progress.tag, progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager(OkGo.getInstance().getContext());
        return instance;
    }

    /** Every saved download, oldest first. */
    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records.values());
    }

    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
        write();
    }

    public synchronized void delete(String tag) {
        if (records.remove(tag) != null) write();
    }

    private void write() {
        if (file == null) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(records.values()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
