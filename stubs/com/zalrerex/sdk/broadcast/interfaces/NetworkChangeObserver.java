/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): told of each change of the network (see NetworkConnectChangedReceiver).
 */
package com.zalrerex.sdk.broadcast.interfaces;

public interface NetworkChangeObserver {
    /** netType is a ConnectivityManager.TYPE_ value, or -1 with no network. */
    void onNetworkChange(int netType);
}
