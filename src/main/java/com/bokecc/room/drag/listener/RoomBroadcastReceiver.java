/*
 * Every received intent is forwarded, unfiltered, to the single listener set on it. If no listener
 * is set, broadcasts are dropped.
 */
package com.bokecc.room.drag.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the room's broadcasts to its listener.
 */
public class RoomBroadcastReceiver extends BroadcastReceiver {

    private RoomBroadcastListener listener;

    /**
     * This replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(RoomBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onReceive(intent);
        }
    }

    public interface RoomBroadcastListener {
        void onReceive(Intent intent);
    }
}
