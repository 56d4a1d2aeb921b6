// Stand-in for OkServer (com.lzy.okserver), which no registry serves: the members this app calls, over OkGo's stand-in and OkHttp 4.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Hears of one download task, on the main thread. Waiting, progress and pause are all reported through
 * onProgress (see progress.status). A task keeps one listener per tag.
 */
public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
