// Stand-in for OkServer (com.lzy.okserver), which no registry serves: the members this app calls, over OkGo's stand-in and OkHttp 4.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The download tasks by tag, the folder new ones save into and the pool they run on (three at a time unless set). */
public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder = new File(Environment.getExternalStorageDirectory(), "download").getPath();
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task with this tag, made from the request if there is none yet. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    /** Makes tasks again from saved states; one that was running when the app stopped comes back paused. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) progress.status = Progress.PAUSE;
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public void removeTask(String tag) {
        taskMap.remove(tag);
    }
}
