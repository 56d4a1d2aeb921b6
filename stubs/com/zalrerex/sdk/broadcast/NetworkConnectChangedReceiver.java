/*
 * Stand-in for the zalrerex live SDK's network watcher (the SDK can't be had): registered for
 * connectivity changes, it tells the observers the type of the active network, or -1 without one.
 */
package com.zalrerex.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrerex.sdk.broadcast.interfaces.NetworkChangeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final List<NetworkChangeObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    public static void addNetworkChangeObserver(NetworkChangeObserver observer) {
        if (!OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static void removeNetworkChangeObserver(NetworkChangeObserver observer) {
        OBSERVERS.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        int type = active != null && active.isConnected() ? active.getType() : -1;
        for (NetworkChangeObserver observer : OBSERVERS) {
            observer.onNetworkChange(type);
        }
    }
}
