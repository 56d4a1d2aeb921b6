/*
 * Registers one BroadcastReceiver on the given activity for screen-on, screen-off and user-present
 * broadcasts, and forwards each to the current ScreenStateListener. setListener unregisters any
 * previous receiver first, so at most one is registered at a time. unregisterListener should run
 * before the activity is destroyed, because the receiver is registered on the activity's context.
 */
package com.bokecc.room.drag.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the room when the screen goes on or off and when the user unlocks it.
 */
public class DragEventManager {

    private final Activity activity;
    private ScreenStateListener listener;
    private BroadcastReceiver receiver;

    public DragEventManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts listening; a null listener only stops it.
     */
    public void setListener(ScreenStateListener listener) {
        // Clearing the old receiver and listener first means two calls to setListener never leave
        // two receivers registered.
        unregisterListener();
        this.listener = listener;
        if (listener == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // The field is read when a broadcast arrives. It holds the listener this
                    // receiver was made for, because setListener and unregisterListener replace
                    // both together.
                    DragEventManager.this.listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    DragEventManager.this.listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    DragEventManager.this.listener.onUserPresent();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The screen on and off broadcasts reach only receivers registered in code, so this
        // registers on the activity.
        activity.registerReceiver(receiver, filter);
    }

    public void unregisterListener() {
        if (receiver != null) {
            // unregisterReceiver throws for a receiver that is not registered, so receiver is set
            // to null to make a second call do nothing.
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * Adds nothing to ScreenStateListener. Its implementers can be passed to setListener like any
     * ScreenStateListener.
     */
    public interface DragEventManagerListener extends ScreenStateListener {
    }
}
