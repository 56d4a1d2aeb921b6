// Stand-in for the CC live SDK demo module's replay download manager
// (com.bokecc.dwlivedemo.download), which the tree doesn't hold: it runs up to the set number of
// HdDwonLoadUtils tasks at once (the tasks running are in downLoaddingQuery, keyed by package URL)
// and keeps the rest waiting, keeps every record in the TasksManagerDBController store, and tells
// the DownLoadTaskListener (see its codes).
package com.bokecc.dwlivedemo.download;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class DownLoadManager {

    private static TasksManagerDBController tasksManagerDBController;

    /** The tasks running now, by package URL. */
    private final LinkedHashMap<String, HdDwonLoadUtils> downLoaddingQuery = new LinkedHashMap<>();
    private final LinkedList<DownLoadBean> waiting = new LinkedList<>();
    private int downLoaddingQuerySize = 1;
    private DownLoadTaskListener downLoadTaskListener;

    public static synchronized void openTasksManagerDBController(Context context) {
        if (tasksManagerDBController == null) {
            tasksManagerDBController = new TasksManagerDBController(context);
        }
    }

    public static synchronized void closeTasksManagerDBController() {
        if (tasksManagerDBController != null) {
            tasksManagerDBController.close();
            tasksManagerDBController = null;
        }
    }

    /** Null until DWApplication.init has run. */
    public static TasksManagerDBController getTasksManagerDBController() {
        return tasksManagerDBController;
    }

    public void setDownLoaddingQuerySize(int size) {
        downLoaddingQuerySize = Math.max(1, size);
    }

    public DownLoadTaskListener getDownLoadTaskListener() {
        return downLoadTaskListener;
    }

    public void setDownLoadTaskListener(DownLoadTaskListener listener) {
        downLoadTaskListener = listener;
    }

    public void start(DownLoadBean bean) {
        if (bean == null) {
            return;
        }
        synchronized (this) {
            if (downLoaddingQuery.containsKey(bean.getUrl()) || isWaiting(bean.getUrl())) {
                tellError(bean, 12, "already downloading");
                return;
            }
        }
        TasksManagerDBController store = tasksManagerDBController;
        boolean isNew = store != null && store.getDownLoadBeanByUrl(bean.getUrl()) == null;
        save(bean);
        if (isNew && downLoadTaskListener != null) {
            downLoadTaskListener.addDateSuccess(bean);
        }
        enqueue(bean);
    }

    /** Goes on from the bytes already written. */
    public void reStart(DownLoadBean bean) {
        start(bean);
    }

    /** Starts again from nothing. */
    public void reDownload(DownLoadBean bean) {
        if (bean == null) {
            return;
        }
        drop(bean.getUrl());
        new File(bean.getPath()).delete();
        bean.setProgress(0);
        start(bean);
    }

    public void pause(DownLoadBean bean) {
        if (bean == null) {
            return;
        }
        HdDwonLoadUtils task = drop(bean.getUrl());
        DownLoadBean live = task != null ? task.getBean() : bean;
        live.setTaskStatus(3);
        bean.setTaskStatus(3);
        save(live);
        tellStatus(3, live);
        next();
    }

    public void delete(DownLoadBean bean) {
        if (bean == null) {
            return;
        }
        drop(bean.getUrl());
        File file = new File(bean.getPath());
        if (file.exists() && !file.delete()) {
            tellError(bean, 2, "delete failed");
        }
        if (tasksManagerDBController != null) {
            tasksManagerDBController.delete(bean.getUrl());
        }
        next();
    }

    void progressed(HdDwonLoadUtils task) {
        save(task.getBean());
        if (downLoadTaskListener != null) {
            downLoadTaskListener.onProcess(task.getBean());
        }
    }

    void finished(HdDwonLoadUtils task) {
        DownLoadBean bean = task.getBean();
        synchronized (this) {
            downLoaddingQuery.remove(bean.getUrl());
        }
        bean.setTaskStatus(4);
        save(bean);
        if (downLoadTaskListener != null) {
            downLoadTaskListener.onProcess(bean);
        }
        tellStatus(4, bean);
        // The stand-in's package needs no unpacking: once written it is ready to play (10).
        bean.setTaskStatus(10);
        save(bean);
        tellStatus(10, bean);
        next();
    }

    void failed(HdDwonLoadUtils task, String message) {
        DownLoadBean bean = task.getBean();
        synchronized (this) {
            downLoaddingQuery.remove(bean.getUrl());
        }
        bean.setTaskStatus(5);
        save(bean);
        tellError(bean, 5, message);
        next();
    }

    private void enqueue(DownLoadBean bean) {
        HdDwonLoadUtils task = null;
        synchronized (this) {
            if (downLoaddingQuery.size() < downLoaddingQuerySize) {
                task = new HdDwonLoadUtils(bean, this);
                downLoaddingQuery.put(bean.getUrl(), task);
                bean.setTaskStatus(2);
            } else {
                waiting.add(bean);
                bean.setTaskStatus(0);
            }
        }
        save(bean);
        tellStatus(task != null ? 1 : 0, bean);
        if (task != null) {
            task.start();
        }
    }

    private void next() {
        DownLoadBean bean;
        synchronized (this) {
            if (downLoaddingQuery.size() >= downLoaddingQuerySize || waiting.isEmpty()) {
                return;
            }
            bean = waiting.removeFirst();
        }
        enqueue(bean);
    }

    /** Stops and forgets the task or waiting record of a URL; returns the task if one ran. */
    private synchronized HdDwonLoadUtils drop(String url) {
        HdDwonLoadUtils task = downLoaddingQuery.remove(url);
        if (task != null) {
            task.stop();
        }
        for (Iterator<DownLoadBean> it = waiting.iterator(); it.hasNext(); ) {
            if (it.next().getUrl().equals(url)) {
                it.remove();
            }
        }
        return task;
    }

    private boolean isWaiting(String url) {
        for (DownLoadBean bean : waiting) {
            if (bean.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    private void save(DownLoadBean bean) {
        if (tasksManagerDBController != null) {
            tasksManagerDBController.save(bean);
        }
    }

    private void tellStatus(int status, DownLoadBean bean) {
        if (downLoadTaskListener != null) {
            downLoadTaskListener.statusChange(status, bean);
        }
    }

    private void tellError(DownLoadBean bean, int code, String message) {
        if (downLoadTaskListener != null) {
            downLoadTaskListener.error(bean, code, message);
        }
    }
}
