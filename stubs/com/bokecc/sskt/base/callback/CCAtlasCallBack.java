// Stand-in for the CC cloud classroom SDK's answer callback (com.bokecc.sskt.base.callback), which
// can't be had.
package com.bokecc.sskt.base.callback;

public interface CCAtlasCallBack<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String message);
}
