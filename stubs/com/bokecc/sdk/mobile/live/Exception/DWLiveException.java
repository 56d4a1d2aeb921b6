// Stand-in for the CC live SDK's error type (com.bokecc.sdk.mobile.live.Exception), which can't be
// had: DWLive and DWLiveReplay report a refused login with it.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends java.lang.Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
