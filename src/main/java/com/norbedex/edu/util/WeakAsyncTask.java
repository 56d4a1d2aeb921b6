/*
 * Runs background work for an owner object held only weakly, passing that owner to the subclass's
 * handleBackground and handlePostExecute.
 */
package com.norbedex.edu.util;

import com.norbedex.edu.util.download.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask that holds its owner weakly: both steps get the owner, and are skipped once it is
 * gone.
 */
public abstract class WeakAsyncTask<Params, Progress, Result, Target> extends AsyncTask<Params, Progress, Result> {

    private final WeakReference<Target> target;

    public WeakAsyncTask(Target target) {
        this.target = new WeakReference<>(target);
    }

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        Target owner = target.get();
        // A collected owner skips the work and yields a null result.
        return owner == null ? null : handleBackground(owner, params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        // The owner is read again because it can be collected while the background step runs.
        Target owner = target.get();
        if (owner != null) {
            handlePostExecute(owner, result);
        }
    }

    protected abstract Result handleBackground(Target target, Params... params);

    protected abstract void handlePostExecute(Target target, Result result);
}
