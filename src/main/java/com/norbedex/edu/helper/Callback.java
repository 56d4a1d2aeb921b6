package com.norbedex.edu.helper;

/**
 * A one-shot result handed back from an asynchronous step; null when the step failed.
 */
public interface Callback {
    void onResult(Object obj);
}
