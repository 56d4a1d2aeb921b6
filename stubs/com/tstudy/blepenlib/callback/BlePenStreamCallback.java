/*
 * Stand-in for the smart-pen SDK (see BlePenStreamManager): what a connected pen sends.
 */
package com.tstudy.blepenlib.callback;

import com.tstudy.blepenlib.data.CoordinateInfo;

public abstract class BlePenStreamCallback {

    public abstract void onNewSession(String fileName, String sessionId, String userId);

    public abstract void onRemainBatteryAndMemory(int batteryPercent, int usedMemory, int remainMemory);

    public abstract void onCoordDraw(CoordinateInfo info);

    /** type 1: the time the pen went down; type 2: the minutes until it switches off. */
    public abstract void onPenTimeOrPenOffTime(int type, long time);

    public abstract void onWarnActiveReport(int warnType);
}
