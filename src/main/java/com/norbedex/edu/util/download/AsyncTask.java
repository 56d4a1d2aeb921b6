package com.norbedex.edu.util.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work on a background thread with its result handed back on the main thread: doInBackground
 * runs on a shared worker thread, then onPostExecute runs on the main looper.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            MAIN.post(() -> onPostExecute(result));
        });
        return this;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }
}
