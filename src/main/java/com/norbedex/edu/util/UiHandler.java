package com.norbedex.edu.util;

import android.os.Message;

/**
 * A WeakReferenceHandler whose per-owner callback is public.
 */
public abstract class UiHandler<T> extends WeakReferenceHandler<T> {

    public UiHandler(T reference) {
        super(reference);
    }

    @Override
    public abstract void handleMessage(Message msg, T reference);
}
