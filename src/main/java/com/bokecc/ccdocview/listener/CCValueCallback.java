package com.bokecc.ccdocview.listener;

/**
 * Receives the value a document page's script answered with.
 */
public interface CCValueCallback<T> {

    void onReceiveValue(T value);
}
