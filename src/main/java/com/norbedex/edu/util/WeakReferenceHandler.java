package com.norbedex.edu.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so a pending message does not keep a
 * finished screen alive. Messages that arrive after the owner is gone are dropped.
 */
public abstract class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> reference;

    public WeakReferenceHandler(T reference) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public final void handleMessage(Message msg) {
        T target = reference.get();
        if (target != null) {
            handleMessage(msg, target);
        }
    }

    protected abstract void handleMessage(Message msg, T reference);
}
