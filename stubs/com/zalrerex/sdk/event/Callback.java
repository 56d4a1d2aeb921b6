/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the answer to a request sent to the room.
 */
package com.zalrerex.sdk.event;

public interface Callback {
    void success(Object result);

    void failed(String message);
}
