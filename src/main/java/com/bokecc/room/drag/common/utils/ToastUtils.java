package com.bokecc.room.drag.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Toast;

import com.bokecc.room.drag.CCSaasRoomInteractSDK;

/**
 * Toasts and small view helpers of the room.
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the message with the room module's context, on the main thread. Empty messages and
     * a module that was never initialised show nothing.
     */
    public static void showToast(final String message) {
        final Context context = CCSaasRoomInteractSDK.getInstance().getContext();
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clips the view to a rectangle with corners of the given radius in dp.
     */
    public static void setRoundRadius(View view, int radiusDp) {
        final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void dismissDialogs(Dialog[] dialogs) {
        if (dialogs == null) {
            return;
        }
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * A black placeholder that stands where a video will show.
     */
    public static View createView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }
}
