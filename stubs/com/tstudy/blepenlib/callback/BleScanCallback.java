/*
 * Stand-in for the smart-pen SDK (see BlePenStreamManager): what a scan for pens reports.
 */
package com.tstudy.blepenlib.callback;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Every advertisement of a pen, before onScanning tells of each pen once. */
    public void onLeScan(BleDevice device) {
    }

    public abstract void onScanning(BleDevice device);

    public abstract void onScanFinished(List<BleDevice> devices);
}
