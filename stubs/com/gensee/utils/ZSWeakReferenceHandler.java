/*
 * Stand-in for the Gensee live-room SDK's handler helper (the SDK can't be had): a main-thread
 * handler that holds its owner weakly and hands each message on only while the owner lives.
 */
package com.gensee.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ZSWeakReferenceHandler extends Handler {

    private final WeakReference<Object> reference;

    public ZSWeakReferenceHandler(Object reference) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public final void handleMessage(Message msg) {
        Object owner = reference.get();
        if (owner != null) {
            handleMessage(msg, owner);
        }
    }

    protected abstract void handleMessage(Message msg, Object reference);
}
