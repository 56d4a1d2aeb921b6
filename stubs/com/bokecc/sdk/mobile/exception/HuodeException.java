// Stand-in for the CC VOD SDK's error type (com.bokecc.sdk.mobile.exception), which can't be had:
// the player, downloader and uploader stand-ins report their failures with it.
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {

    private final int errorCode;

    public HuodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getIntErrorCode() {
        return errorCode;
    }
}
