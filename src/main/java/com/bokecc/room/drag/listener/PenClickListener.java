package com.bokecc.room.drag.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the system dialogs being closed, which the home key does, and tells the callback.
 */
public class PenClickListener extends BroadcastReceiver {

    private PenClickCallback callback;

    public void setCallback(PenClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            callback.onHomeKeyClick();
        }
    }

    public interface PenClickCallback {
        void onHomeKeyClick();
    }
}
