/*
 * Stand-in for the Polyv live-scenes SDK (the SDK can't be had): whether a scene could be started.
 */
package com.easefun.polyv.livecommon.module.utils.result;

public final class PLVLaunchResult {

    private final String errorMessage;

    private PLVLaunchResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static PLVLaunchResult success() {
        return new PLVLaunchResult(null);
    }

    public static PLVLaunchResult error(String errorMessage) {
        return new PLVLaunchResult(errorMessage);
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
