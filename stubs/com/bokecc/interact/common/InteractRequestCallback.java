// Stand-in for the CC SDKs' interaction request callback (com.bokecc.interact.common), which can't
// be had.
package com.bokecc.interact.common;

public interface InteractRequestCallback<T> {

    void onSuccess(T result);

    void onFailure(String errorCode, String message);
}
