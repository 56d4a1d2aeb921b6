/*
 * Stand-in for the Polyv foundation SDK's quality-of-service tracer (the SDK can't be had): it
 * measures how long a request took; the stand-in keeps the time instead of reporting it.
 */
package com.plv.foundationsdk.log.qos.loading;

import android.os.SystemClock;

public class PLVQosLoadingTracer {

    private long beganAt;
    private long tookMs = -1;

    public void begin() {
        beganAt = SystemClock.uptimeMillis();
    }

    public void end() {
        tookMs = SystemClock.uptimeMillis() - beganAt;
    }

    /** How long the traced request took, or -1 before it ended. */
    public long getTookMs() {
        return tookMs;
    }
}
