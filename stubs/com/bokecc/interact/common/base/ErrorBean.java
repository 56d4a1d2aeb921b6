// Stand-in for the CC SDKs' interaction request error (com.bokecc.interact.common.base), which
// can't be had: an HTTP status (or -1 when no answer came) and its message.
package com.bokecc.interact.common.base;

public class ErrorBean {

    private final int code;
    private final String message;

    public ErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
