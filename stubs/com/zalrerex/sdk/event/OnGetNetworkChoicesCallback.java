/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the network lines the room can be watched on.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.NetWorkEntity;

public interface OnGetNetworkChoicesCallback {
    void onGetChoicesSuccess(NetWorkEntity netWorkEntity);

    void onGetChoicesError(String msg);
}
