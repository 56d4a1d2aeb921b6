package com.bokecc.ccdocview.net;

/**
 * The progress of a download; the total is -1 when it is not known.
 */
public interface ProgressListener {

    void onProgressStart(long total);

    void onProgressChanged(long read, long total);

    void onProgressFinish();
}
