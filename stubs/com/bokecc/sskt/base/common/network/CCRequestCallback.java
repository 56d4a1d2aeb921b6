// Stand-in for the CC cloud classroom SDK's request callback (com.bokecc.sskt.base.common.network),
// which can't be had: how the classroom's own requests answer.
package com.bokecc.sskt.base.common.network;

public interface CCRequestCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String message);
}
