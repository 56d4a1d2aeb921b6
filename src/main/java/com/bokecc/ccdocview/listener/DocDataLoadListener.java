package com.bokecc.ccdocview.listener;

/**
 * Asked, once the page has loaded, whether document data is waiting to be drawn.
 */
public interface DocDataLoadListener {

    boolean haveWaitingData();
}
