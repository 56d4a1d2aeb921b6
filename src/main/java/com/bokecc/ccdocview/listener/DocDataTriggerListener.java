package com.bokecc.ccdocview.listener;

/**
 * Told what the document page asked for: data to trigger (a script function) or a click on a
 * page action.
 */
public interface DocDataTriggerListener {

    void triggerData(String function);

    void onDpActionClick();
}
