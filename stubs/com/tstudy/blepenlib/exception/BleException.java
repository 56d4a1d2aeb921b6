/*
 * Stand-in for the smart-pen SDK (see BlePenStreamManager): why a pen operation failed.
 */
package com.tstudy.blepenlib.exception;

public class BleException extends Exception {

    public static final int ERROR_CODE_NOT_INIT = 100;

    private final int code;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return getMessage();
    }
}
