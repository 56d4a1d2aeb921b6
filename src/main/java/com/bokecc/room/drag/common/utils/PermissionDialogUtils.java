/*
 * Checks each permission against the activity. If any is missing, it shows a dialog with the given
 * message that cannot be cancelled; its confirm button calls the listener and its cancel button
 * only closes it. The listener therefore runs at once, or after the user agrees. It does not run
 * when the user cancels or the activity is finishing.
 */
package com.bokecc.room.drag.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.PermissionDialogAgreeListenter;

public class PermissionDialogUtils {

    /**
     * Tells why the permissions are needed before they are asked for. When all of them are held
     * already, the listener is told at once and no dialog shows.
     */
    public static void showPermissionDialog(Activity activity, String[] permissions, String message,
                                            final PermissionDialogAgreeListenter listener) {
        boolean granted = true;
        // Stops at the first missing permission. An empty array counts as all granted and calls
        // the listener directly.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.onClickAgree();
            return;
        }
        // A finishing activity gets no dialog, and the listener is not called.
        if (activity.isFinishing()) {
            return;
        }
        // Because the dialog cannot be cancelled, back and outside taps do not close it, so the
        // user must press one of the two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.cc_saas_cancel, null)
                .setPositiveButton(R.string.cc_saas_affirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickAgree();
                    }
                })
                .show();
    }
}
