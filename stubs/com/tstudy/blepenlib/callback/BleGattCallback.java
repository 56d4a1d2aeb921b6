/*
 * Stand-in for the smart-pen SDK (see BlePenStreamManager): what a connection to a pen reports.
 */
package com.tstudy.blepenlib.callback;

import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice device, BleException exception);

    public abstract void onConnectSuccess(BleDevice device);

    public abstract void onDisConnected(boolean activeDisconnect, BleDevice device);
}
