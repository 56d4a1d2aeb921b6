/*
 * Wraps a two-button AlertDialog that is built once in the constructor, shows the exit-room
 * message and reports the choice to the callback. show and dismiss may be called repeatedly on the
 * same dialog.
 */
package com.bokecc.room.drag.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bokecc.room.drag.R;

/**
 * Asked when the back key is pressed in a group: confirming leaves the group for the main room.
 */
public class ChangeNameDialog {

    private final Dialog dialog;

    public ChangeNameDialog(Activity activity, final ChangeNameCallback callback) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.cc_saas_exit_room)
                .setNegativeButton(R.string.cc_saas_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The callback is used without a null check, so a null one fails on the
                        // first tap; AlertDialog closes itself after either button.
                        callback.onCancel();
                    }
                })
                .setPositiveButton(R.string.cc_saas_affirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onConfirm();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Guarded so that dismissing a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ChangeNameCallback {
        void onConfirm();

        void onCancel();
    }
}
