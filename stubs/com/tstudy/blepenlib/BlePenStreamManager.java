/*
 * Stand-in for the smart-pen SDK (com.tstudy.blepenlib; the SDK and the pen, a Bluetooth device,
 * can't be had). init checks the licence key the app gives; the vendor's licence check can't be
 * made here, so like any licence stand-in it refuses, and the pen stays off: a scan finds no pen,
 * a connection fails with the reason, and nothing is ever connected.
 */
package com.tstudy.blepenlib;

import android.content.Context;
import android.util.Log;

import com.tstudy.blepenlib.callback.BleGattCallback;
import com.tstudy.blepenlib.callback.BlePenStreamCallback;
import com.tstudy.blepenlib.callback.BleScanCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

import java.util.Collections;

import standin.Media;

public final class BlePenStreamManager {

    private static final BlePenStreamManager INSTANCE = new BlePenStreamManager();

    private boolean initialised;
    private boolean log;

    private BlePenStreamManager() {
    }

    public static BlePenStreamManager getInstance() {
        return INSTANCE;
    }

    /** Checks the licence key; the stand-in can't check it, so it refuses it. */
    public boolean init(Context context, byte[] licenseKey) {
        initialised = false;
        return initialised;
    }

    public void enableLog(boolean enable) {
        log = enable;
    }

    /** Looks for pens nearby; without an initialised SDK none is found. */
    public void scan(BleScanCallback callback) {
        Media.main(() -> {
            callback.onScanStarted(initialised);
            callback.onScanFinished(Collections.<BleDevice>emptyList());
        });
    }

    public void cancelScan() {
    }

    public void connect(BleDevice device, BleGattCallback gattCallback, BlePenStreamCallback streamCallback) {
        Media.main(() -> {
            gattCallback.onStartConnect();
            gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_NOT_INIT, "pen SDK not initialised"));
        });
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public void disconnect(BleDevice device) {
    }

    /** Asks a connected pen for its battery and memory; none is connected. */
    public void getPenInfo() {
        if (log) {
            Log.d("BlePen", "getPenInfo without a connected pen");
        }
    }

    /** Sets the clock of a connected pen; none is connected. */
    public void setPenRTC(long timeMillis) {
    }

    /** Makes a connected pen send its strokes as they are drawn; none is connected. */
    public void setRealtimeMode() {
    }
}
