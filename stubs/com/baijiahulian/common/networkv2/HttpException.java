/*
 * Stand-in for the Baijiayun SDK's network error (the SDK can't be had; see
 * com/baijiayun/download/DownloadManager): a failed request or transfer, with a code.
 */
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
